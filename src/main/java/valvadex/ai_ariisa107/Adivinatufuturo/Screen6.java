/*
 * Builds one screen of a small fortune-answer app on the App Inventor runtime, with a picture, a
 * question-mark button, a bold label and a click sound. run(CallContext) declares the screen.
 * Outside the REPL it only queues component descriptors, the Button1 Click event, global variables
 * and deferred property setters in four lists; in the REPL it applies each one immediately.
 * $define calls run and then drains those lists in a fixed order: it registers events, binds
 * globals, forces deferred setters, and creates, configures and initializes the components.
 * dispatchEvent calls the procedure bound in formEnvironment under the component-and-event name,
 * and Button1$Click plays the sound and shows a random answer in the label. Failures go to
 * processException, which reports them as an alert, or in the REPL as a toast plus a bracketed
 * message.
 */
package valvadex.ai_ariisa107.Adivinatufuturo;

import android.widget.Toast;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ReplApplication;
import com.google.appinventor.components.runtime.Sound;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Location;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.ThreadLocation;
import gnu.mapping.UnboundLocationException;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.ports;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * A Form that is also a Runnable. run() executes the screen's declaration body, and the
 * ModuleMethod fields created in the constructor expose its methods and thunks to the Scheme
 * runtime as callable procedures.
 */
public class Screen6 extends Form implements Runnable {

  /**
   * Bound in the form environment under Button1$Click, so lookupHandler returns this procedure for
   * Button1's Click event.
   */
  public final ModuleMethod button1ClickProc;
  public final ModuleMethod defineProc;
  public final ModuleMethod lookupHandlerProc;
  public final ModuleMethod dispatchEventProc;
  public final ModuleMethod processExceptionProc;
  public final ModuleMethod addToFormDoAfterCreationProc;
  public final ModuleMethod addToGlobalVarsProc;
  public final ModuleMethod addToComponentsProc;
  public final ModuleMethod addToEventsProc;
  public final ModuleMethod addToGlobalVarEnvironmentProc;
  public final ModuleMethod isBoundInFormEnvironmentProc;
  public final ModuleMethod lookupInFormEnvironmentProc;
  public final ModuleMethod addToFormEnvironmentProc;
  public final ModuleMethod androidLogFormProc;
  /**
   * run sets this to null at its start, and $define sets it to this only after run returns. It
   * therefore refers to the screen only once the declaration body has executed.
   */
  public static Screen6 Screen6;
  /**
   * Zero-argument procedure that $define queues as the value thunk for *the-null-value*.
   */
  static ModuleMethod nullValueThunk;
  /**
   * Components come in pairs of thunks: run passes the ReplThunk in REPL mode and the InitThunk
   * otherwise.
   */
  static ModuleMethod label1ReplThunk;
  static ModuleMethod formAlignmentThunk;
  static ModuleMethod image1ReplThunk;
  static ModuleMethod image1InitThunk;
  static ModuleMethod button1ReplThunk;
  static ModuleMethod button1InitThunk;
  static ModuleMethod label1InitThunk;
  static ModuleMethod sound1ReplThunk;
  static ModuleMethod sound1InitThunk;
  /**
   * Type tag repeated ten times in ANY_TYPE_LIST, one per element passed to make-yail-list.
   */
  static final SimpleSymbol ANY_SYMBOL;
  static final SimpleSymbol CLOSE_BRACKET_SYMBOL;
  static final SimpleSymbol RESULT_INDICATOR_SYMBOL;
  static final SimpleSymbol FAILURE_SYMBOL;
  static final SimpleSymbol RETURN_TAG_ENDER_SYMBOL;
  static final SimpleSymbol BLOCK_ID_INDICATOR_SYMBOL;
  static final SimpleSymbol OPEN_BRACKET_SYMBOL;
  static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;
  static final SimpleSymbol DISPATCH_EVENT_SYMBOL;
  static final SimpleSymbol PROCESS_EXCEPTION_SYMBOL;
  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;
  static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;
  static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;
  static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;
  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
  public Boolean debugForm;
  public Button Button1;
  static final FString SOUND_TYPE;
  static final SimpleSymbol SOURCE;
  public Sound Sound1;
  static final FString SOUND_TYPE_REPL;
  static final FString LABEL_TYPE;
  static final IntNum FONT_SIZE_VALUE;
  static final SimpleSymbol FONT_SIZE;
  static final SimpleSymbol BOOLEAN_TYPE;
  static final SimpleSymbol FONT_BOLD;
  public Label Label1;
  static final FString LABEL_TYPE_REPL;
  /**
   * Maps symbols to the form itself, to each component, to each event handler and to the repl
   * flag. dispatchEvent and the component-creation pass in $define both read it.
   */
  public Environment formEnvironment;
  /**
   * Holds global variable values; $define binds each queued global here after calling its thunk.
   */
  public Environment globalVarEnvironment;
  /**
   * Pending (component . event) pairs, consed onto the front by addToEvents and registered with
   * EventDispatcher in $define.
   */
  public LList eventsToRegister;
  /**
   * Pending four-element lists (container type name init-thunk), stored newest first; $define
   * reverses the list to restore declaration order.
   */
  public LList componentsToCreate;
  /**
   * Pending two-element lists (name value-thunk), stored newest first.
   */
  public LList globalVarsToCreate;
  /**
   * Pending promises for form-level property setters; $define forces them in declaration order
   * before any component is created.
   */
  public LList formDoAfterCreation;
  static final SimpleSymbol CLICK;
  static final SimpleSymbol BUTTON1_CLICK_SYMBOL;
  /**
   * One-element type list for the single list argument passed to yail-list-pick-random.
   */
  static final PairWithPosition PICK_RANDOM_TYPES;
  /**
   * Ten any entries, matching the ten answer strings that Button1$Click passes to make-yail-list.
   */
  static final PairWithPosition ANY_TYPE_LIST;
  static final SimpleSymbol TEXT;
  static final SimpleSymbol LABEL1_NAME;
  static final SimpleSymbol PLAY;
  static final SimpleSymbol SOUND1_NAME;
  static final FString BUTTON_TYPE;
  static final SimpleSymbol IMAGE_PROPERTY;
  static final IntNum BUTTON_SIZE;
  static final SimpleSymbol BUTTON1_NAME;
  static final FString BUTTON_TYPE_REPL;
  public Image Image1;
  static final FString IMAGE_TYPE;
  static final IntNum IMAGE_WIDTH;
  static final SimpleSymbol WIDTH;
  static final SimpleSymbol TEXT_TYPE;
  static final SimpleSymbol PICTURE;
  static final IntNum IMAGE_HEIGHT;
  static final SimpleSymbol HEIGHT;
  static final SimpleSymbol IMAGE1_NAME;
  static final FString IMAGE_TYPE_REPL;
  static final SimpleSymbol NUMBER_TYPE;
  static final IntNum ALIGN_HORIZONTAL_VALUE;
  static final SimpleSymbol ALIGN_HORIZONTAL;
  static final SimpleSymbol THE_NULL_VALUE;
  static final SimpleSymbol GET;
  static final SimpleSymbol SHOW;
  static final SimpleSymbol GET_MESSAGE;
  static final SimpleSymbol MAKE_TEXT;
  static final Class TOAST_CLASS;
  static final SimpleSymbol REPL;
  public Symbol formNameSymbol;
  static final SimpleSymbol FORM_NAME;
  /**
   * Thread-local bindings for the runtime's REPL message markers. processException reads them only
   * when it builds the REPL error string, and reading an unbound one raises
   * UnboundLocationException.
   */
  static final Location openBracketLocation;
  static final Location blockIdIndicatorLocation;
  static final Location returnTagEnderLocation;
  static final Location failureLocation;
  static final Location resultIndicatorLocation;
  static final Location closeBracketLocation;

  static {
    // Each symbol is obtained through readResolve so that the name resolves to Kawa's canonical
    // symbol instance.
    try {
      ANY_SYMBOL = (SimpleSymbol) new SimpleSymbol("any").readResolve();
      CLOSE_BRACKET_SYMBOL = (SimpleSymbol) new SimpleSymbol("*close-bracket*").readResolve();
      RESULT_INDICATOR_SYMBOL = (SimpleSymbol) new SimpleSymbol("*result-indicator*").readResolve();
      FAILURE_SYMBOL = (SimpleSymbol) new SimpleSymbol("*failure*").readResolve();
      RETURN_TAG_ENDER_SYMBOL = (SimpleSymbol) new SimpleSymbol("*return-tag-ender*").readResolve();
      BLOCK_ID_INDICATOR_SYMBOL = (SimpleSymbol) new SimpleSymbol("*block-id-indicator*").readResolve();
      OPEN_BRACKET_SYMBOL = (SimpleSymbol) new SimpleSymbol("*open-bracket*").readResolve();
      LOOKUP_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      DISPATCH_EVENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      PROCESS_EXCEPTION_SYMBOL = (SimpleSymbol) new SimpleSymbol("process-exception").readResolve();
      ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      ADD_TO_EVENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      ADD_TO_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      // Component class names are kept as FString values; $define passes them to Invoke.make,
      // which constructs the component with the form as its container.
      SOUND_TYPE = new FString("com.google.appinventor.components.runtime.Sound");
      SOURCE = (SimpleSymbol) new SimpleSymbol("Source").readResolve();
      SOUND_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Sound");
      LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      // Font size given to Label1.
      FONT_SIZE_VALUE = IntNum.make(35);
      FONT_SIZE = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
      BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      FONT_BOLD = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      LABEL_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      BUTTON1_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
      // The source-position arguments only annotate the list cells; they do not change the list's
      // value.
      PICK_RANDOM_TYPES = PairWithPosition.make((SimpleSymbol) new SimpleSymbol("list").readResolve(), LList.Empty, "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 118787);
      ANY_TYPE_LIST = PairWithPosition.make(ANY_SYMBOL,
          PairWithPosition.make(ANY_SYMBOL,
          PairWithPosition.make(ANY_SYMBOL,
          PairWithPosition.make(ANY_SYMBOL,
          PairWithPosition.make(ANY_SYMBOL,
          PairWithPosition.make(ANY_SYMBOL,
          PairWithPosition.make(ANY_SYMBOL,
          PairWithPosition.make(ANY_SYMBOL,
          PairWithPosition.make(ANY_SYMBOL,
          PairWithPosition.make(ANY_SYMBOL, LList.Empty,
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106537),
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106533),
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106529),
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106525),
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106521),
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106517),
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106513),
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106509),
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106505),
          "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen6.yail", 106499);
      TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      LABEL1_NAME = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
      PLAY = (SimpleSymbol) new SimpleSymbol("Play").readResolve();
      SOUND1_NAME = (SimpleSymbol) new SimpleSymbol("Sound1").readResolve();
      BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
      IMAGE_PROPERTY = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
      // Used for both Height and Width of Button1, which makes it a 200 by 200 square.
      BUTTON_SIZE = IntNum.make(200);
      BUTTON1_NAME = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
      BUTTON_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
      IMAGE_TYPE = new FString("com.google.appinventor.components.runtime.Image");
      // Image1 is 260 wide and 120 high.
      IMAGE_WIDTH = IntNum.make(260);
      WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      PICTURE = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
      IMAGE_HEIGHT = IntNum.make(120);
      HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      IMAGE1_NAME = (SimpleSymbol) new SimpleSymbol("Image1").readResolve();
      IMAGE_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Image");
      NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      ALIGN_HORIZONTAL_VALUE = IntNum.make(3);
      ALIGN_HORIZONTAL = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      GET = (SimpleSymbol) new SimpleSymbol("get").readResolve();
      SHOW = (SimpleSymbol) new SimpleSymbol("show").readResolve();
      GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      MAKE_TEXT = (SimpleSymbol) new SimpleSymbol("makeText").readResolve();
      TOAST_CLASS = Toast.class;
      REPL = (SimpleSymbol) new SimpleSymbol("repl").readResolve();
      FORM_NAME = (SimpleSymbol) new SimpleSymbol("Screen6").readResolve();
      openBracketLocation = ThreadLocation.getInstance(OPEN_BRACKET_SYMBOL, null);
      blockIdIndicatorLocation = ThreadLocation.getInstance(BLOCK_ID_INDICATOR_SYMBOL, null);
      returnTagEnderLocation = ThreadLocation.getInstance(RETURN_TAG_ENDER_SYMBOL, null);
      failureLocation = ThreadLocation.getInstance(FAILURE_SYMBOL, null);
      resultIndicatorLocation = ThreadLocation.getInstance(RESULT_INDICATOR_SYMBOL, null);
      closeBracketLocation = ThreadLocation.getInstance(CLOSE_BRACKET_SYMBOL, null);
    } catch (Throwable undeclared) {
      // A failure while building these constants escapes as an unchecked throw from class
      // initialization.
      throw rethrow(undeclared);
    }
  }

  /**
   * Declaration body of the screen. It loads the runtime module and resets all form state, then
   * checks the runtime's REPL flag for each item. When the flag is set, the item is applied to the
   * live form at once and any result is written to $result; otherwise it is queued for $define.
   * Items are declared in this order: form alignment, Image1, Button1 with its Click handler and
   * event, Label1, Sound1. Each queued list records that order in reverse.
   */
  public final void run(CallContext $ctx) throws Throwable {
    Consumer $result = $ctx.consumer;
    // The runtime module must be run before any runtime function is used; if the module is not a
    // Runnable, a WrongType is thrown.
    Object runtimeModule = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable;
    try {
      runtimeRunnable = (Runnable) runtimeModule;
    }
    catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runtimeRunnable.run();
    this.debugForm = Boolean.FALSE;
    // Both environments are named after the form; the global one adds a -global-vars suffix,
    // giving Screen6-global-vars.
    this.formEnvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_NAME), "-global-vars");
    this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    Screen6 = null;
    this.formNameSymbol = FORM_NAME;
    this.eventsToRegister = LList.Empty;
    this.componentsToCreate = LList.Empty;
    this.globalVarsToCreate = LList.Empty;
    this.formDoAfterCreation = LList.Empty;
    // Binds repl to FALSE in this form's own environment. processException reads this binding, not
    // the runtime flag, to choose between a toast and an alert.
    addToFormEnvironment(REPL, Boolean.FALSE);
    runtimeModule = require.find("com.google.youngandroid.runtime");
    try {
      runtimeRunnable = (Runnable) runtimeModule;
    }
    catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runtimeRunnable.run();
    // Any value of $Stthis$Mnis$Mnthe$Mnrepl$St other than Boolean.FALSE counts as REPL mode.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_VALUE, NUMBER_TYPE), $result);
    } else {
      // Outside the REPL the alignment setter is wrapped in a promise, so it runs only when
      // $define forces it, after the form has been bound under its name.
      addToFormDoAfterCreation(new Promise(formAlignmentThunk));
    }
    // Each component field starts as null; outside the REPL, $define fills it by name through
    // SlotSet once the component has been constructed.
    this.Image1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, IMAGE_TYPE_REPL, IMAGE1_NAME, image1ReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, IMAGE_TYPE, IMAGE1_NAME, image1InitThunk);
    }
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, BUTTON_TYPE_REPL, BUTTON1_NAME, button1ReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, BUTTON_TYPE, BUTTON1_NAME, button1InitThunk);
    }
    // The handler procedure is bound under Button1$Click, in the runtime's current form
    // environment when in the REPL and in this form's own environment otherwise.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(BUTTON1_CLICK_SYMBOL, button1ClickProc);
    } else {
      addToFormEnvironment(BUTTON1_CLICK_SYMBOL, button1ClickProc);
    }
    // In the REPL the event is registered against the runtime's current form; otherwise the pair
    // is queued and $define registers it against this form.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
    } else {
      addToEvents(BUTTON1_NAME, CLICK);
    }
    this.Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, LABEL_TYPE_REPL, LABEL1_NAME, label1ReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, LABEL_TYPE, LABEL1_NAME, label1InitThunk);
    }
    this.Sound1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, SOUND_TYPE_REPL, SOUND1_NAME, sound1ReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, SOUND_TYPE, SOUND1_NAME, sound1InitThunk);
    }
    // Called last, after every declaration has been either applied or queued.
    runtime.initRuntime();
  }

  /**
   * Sets the same property and value as the REPL branch of run.
   */
  static Object initFormAlignment() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(FORM_NAME, ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_VALUE, NUMBER_TYPE);
  }

  /**
   * Sets Height 120, then Picture, then Width 260 on Image1, and returns the result of the last
   * setter.
   */
  static Object initImage1InRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(IMAGE1_NAME, HEIGHT, IMAGE_HEIGHT, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(IMAGE1_NAME, PICTURE, "cooltext1427878916.png", TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(IMAGE1_NAME, WIDTH, IMAGE_WIDTH, NUMBER_TYPE);
  }

  /**
   * Same settings and order as initImage1InRepl.
   */
  static Object initImage1() throws Throwable {
    runtime.setAndCoerceProperty$Ex(IMAGE1_NAME, HEIGHT, IMAGE_HEIGHT, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(IMAGE1_NAME, PICTURE, "cooltext1427878916.png", TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(IMAGE1_NAME, WIDTH, IMAGE_WIDTH, NUMBER_TYPE);
  }

  /**
   * Gives Button1 a height and width of 200 and an image file in place of text.
   */
  static Object initButton1InRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(BUTTON1_NAME, HEIGHT, BUTTON_SIZE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(BUTTON1_NAME, IMAGE_PROPERTY, "3d_red_question_mark_button_image_165506.png", TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(BUTTON1_NAME, WIDTH, BUTTON_SIZE, NUMBER_TYPE);
  }

  /**
   * Same settings as initButton1InRepl.
   */
  static Object initButton1() throws Throwable {
    runtime.setAndCoerceProperty$Ex(BUTTON1_NAME, HEIGHT, BUTTON_SIZE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(BUTTON1_NAME, IMAGE_PROPERTY, "3d_red_question_mark_button_image_165506.png", TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(BUTTON1_NAME, WIDTH, BUTTON_SIZE, NUMBER_TYPE);
  }

  /**
   * Makes this the current form and plays Sound1 with no arguments. It then builds a ten-item
   * answer list, picks one item at random and writes it to Label1.Text. The return value is
   * whatever the Text setter returns.
   */
  public Object Button1$Click() throws Throwable {
    // Runs before any component call so that the runtime acts on this screen.
    runtime.setThisForm();
    runtime.callComponentMethod(SOUND1_NAME, PLAY, LList.Empty, LList.Empty);
    // chain1 and chain4 link new cells onto the tail and return the new last cell, so answers ends
    // up holding all ten strings (1 + 1 + 4 + 4 = 10). The result of the final chain4 is not kept
    // because nothing is appended after it. Trailing spaces in some strings are part of the text
    // shown.
    Pair answers = LList.list1("Yes");
    Pair tail = LList.chain1(answers, "Undoubtedly ");
    tail = LList.chain4(tail, "Surely yes", "Probably ", "Perhaps", "Can be ");
    LList.chain4(tail, "I do not think", "No", "Unlikely ", "Is possible");
    // make-yail-list receives the raw chain together with the ten-entry type list.
    Object answerList = runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, answers, ANY_TYPE_LIST, "make a list");
    // pick-random receives a one-element argument list that holds the answer list.
    Object randomAnswer = runtime.callYailPrimitive(runtime.yail$Mnlist$Mnpick$Mnrandom, LList.list1(answerList), PICK_RANDOM_TYPES, "pick random item");
    return runtime.setAndCoerceProperty$Ex(LABEL1_NAME, TEXT, randomAnswer, TEXT_TYPE);
  }

  /**
   * Makes Label1 bold with font size 35.
   */
  static Object initLabel1InRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(LABEL1_NAME, FONT_BOLD, Boolean.TRUE, BOOLEAN_TYPE);
    return runtime.setAndCoerceProperty$Ex(LABEL1_NAME, FONT_SIZE, FONT_SIZE_VALUE, NUMBER_TYPE);
  }

  static Object initLabel1() throws Throwable {
    runtime.setAndCoerceProperty$Ex(LABEL1_NAME, FONT_BOLD, Boolean.TRUE, BOOLEAN_TYPE);
    return runtime.setAndCoerceProperty$Ex(LABEL1_NAME, FONT_SIZE, FONT_SIZE_VALUE, NUMBER_TYPE);
  }

  /**
   * Sets Sound1's source to an audio asset file name, passed as text.
   */
  static Object initSound1InRepl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SOUND1_NAME, SOURCE, "double_click.mp3", TEXT_TYPE);
  }

  static Object initSound1() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SOUND1_NAME, SOURCE, "double_click.mp3", TEXT_TYPE);
  }

  /**
   * Receives the messages formatted by the add-to-environment methods and the event-failure
   * messages; its body is empty, so these messages produce no output.
   */
  public void androidLogForm(Object message) {
  }

  /**
   * The put needs formEnvironment to exist already (run creates it). A later put for the same
   * symbol replaces the earlier value.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, formEnvironment, value));
    this.formEnvironment.put(name, value);
  }

  /**
   * Returns defaultValue both when the environment has not been created and when the symbol is
   * unbound, so a caller cannot tell a missing binding from one whose value equals the default.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    boolean environmentExists = this.formEnvironment != null;
    if (environmentExists && this.formEnvironment.isBound(name)) {
      return this.formEnvironment.get(name);
    }
    return defaultValue;
  }

  /**
   * Assumes run has already created formEnvironment.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.formEnvironment.isBound(symbol);
  }

  /**
   * Same pattern as addToFormEnvironment, applied to the global-variable environment.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, globalVarEnvironment, value));
    this.globalVarEnvironment.put(name, value);
  }

  /**
   * Conses a (component . event) pair onto the front, so the list is newest first.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
  }

  /**
   * Each descriptor is (container type name init-thunk); $define reads these positions with car,
   * cadr, caddr and cadddr.
   */
  public void addToComponents(Object container, Object componentType, Object componentName, Object initThunk) {
    this.componentsToCreate = lists.cons(LList.list4(container, componentType, componentName, initThunk), this.componentsToCreate);
  }

  /**
   * Each entry stores a value thunk, not a value; $define calls the thunk later.
   */
  public void addToGlobalVars(Object name, Object value) {
    this.globalVarsToCreate = lists.cons(LList.list2(name, value), this.globalVarsToCreate);
  }

  public void addToFormDoAfterCreation(Object thunk) {
    this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
  }

  /**
   * Reports every throwable to ReplApplication first, then branches on the form's repl binding. If
   * that binding is not FALSE and toasts are allowed, it shows the message as a toast and prints a
   * bracketed result string. Otherwise it opens a runtime error alert with an End Application
   * button. Because run binds repl to FALSE, the alert branch is taken unless that binding is
   * changed.
   */
  public void processException(Object ex) {
    try {
      Throwable e;
      try {
        // A non-Throwable argument raises WrongType before anything is reported.
        e = (Throwable) ex;
      }
      catch (ClassCastException castError) {
        throw new WrongType(castError, "com.google.appinventor.components.runtime.ReplApplication.reportError(java.lang.Throwable)", 1, ex);
      }
      ReplApplication.reportError(e);
      if (lookupInFormEnvironment(REPL) != Boolean.FALSE) {
        if (toastAllowed()) {
          Object exMessage = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
          // Calls Toast.makeText reflectively with this form as context and the exception message,
          // then calls show on the returned toast.
          Object toast = Invoke.invokeStatic.applyN(new Object[] {TOAST_CLASS, MAKE_TEXT, this, exMessage, 5});
          Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(toast, SHOW));
          // Nine pieces are joined in this order: open bracket, Problem, block-id indicator, 0,
          // return-tag ender, failure marker, result indicator, the exception message, close
          // bracket. Each marker piece comes from calling get on the value of its thread-local
          // location.
          Object[] parts = new Object[9];
          Object locationValue;
          try {
            locationValue = openBracketLocation.get();
          } catch (UnboundLocationException unbound) {
            // An unbound marker is rethrown with a runtime source position attached, so the
            // reported error points at the marker that was missing.
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 385, 33);
            throw unbound;
          }
          parts[0] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(locationValue, GET));
          parts[1] = "Problem";
          try {
            locationValue = blockIdIndicatorLocation.get();
          } catch (UnboundLocationException unbound) {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 387, 33);
            throw unbound;
          }
          parts[2] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(locationValue, GET));
          parts[3] = "0";
          try {
            locationValue = returnTagEnderLocation.get();
          } catch (UnboundLocationException unbound) {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 389, 33);
            throw unbound;
          }
          parts[4] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(locationValue, GET));
          try {
            locationValue = failureLocation.get();
          } catch (UnboundLocationException unbound) {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 390, 33);
            throw unbound;
          }
          parts[5] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(locationValue, GET));
          try {
            locationValue = resultIndicatorLocation.get();
          } catch (UnboundLocationException unbound) {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 391, 33);
            throw unbound;
          }
          parts[6] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(locationValue, GET));
          parts[7] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
          try {
            locationValue = closeBracketLocation.get();
          } catch (UnboundLocationException unbound) {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 393, 33);
            throw unbound;
          }
          parts[8] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(locationValue, GET));
          // display writes the joined string, and forceOutput flushes it so the text is delivered
          // at once.
          ports.display(strings.stringAppend(parts));
          ports.forceOutput();
        }
      } else {
        // A YailRuntimeError supplies its own error type, and any other throwable is labelled
        // Runtime Error. A null message is passed on as null.
        Object exMessage = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
        String errorType;
        if (ex instanceof YailRuntimeError) {
          errorType = ((YailRuntimeError) ex).getErrorType();
        } else {
          errorType = "Runtime Error";
        }
        RuntimeErrorAlert.alert(this, exMessage == null ? null : exMessage.toString(), errorType, "End Application");
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns true only when the handler ran without throwing. The component name must be bound in
   * formEnvironment to this exact component object; a different object gives false. An unbound
   * name also unregisters the event so it is no longer delegated here. For example, a click from
   * Button1 looks up the symbol Button1, finds the same Button, and calls the procedure bound
   * under the full event name with args as a list.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    boolean result;
    SimpleSymbol symbol = misc.string$To$Symbol(componentName);
    if (isBoundInFormEnvironment(symbol)) {
      if (lookupInFormEnvironment(symbol) == component) {
        Object handler = lookupHandler(componentName, eventName);
        try {
          // args is turned into a Scheme list from index 0, and its elements are passed as the
          // handler's arguments.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          result = true;
        } catch (Throwable handlerError) {
          androidLogForm(handlerError.getMessage());
          handlerError.printStackTrace();
          processException(handlerError);
          result = false;
        }
      } else {
        result = false;
      }
    }
    else {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      result = false;
    }
    return result;
  }

  /**
   * Converts both names to strings and builds the full event name with
   * EventDispatcher.makeFullEventName. The handler must be bound under the same name run uses,
   * which is Button1$Click for Button1's Click.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    String componentNameString = componentName == null ? null : componentName.toString();
    String eventNameString = eventName == null ? null : eventName.toString();
    String fullEventName = EventDispatcher.makeFullEventName(componentNameString, eventNameString);
    return lookupInFormEnvironment(misc.string$To$Symbol(fullEventName));
  }

  /**
   * Form startup entry point, and its order matters. run queues declarations; the form is then
   * published and bound under its own name so components can find it as their container. After
   * that, events are registered, globals are bound, deferred form setters are forced, and only
   * then are components built. A failure inside run is reported and startup continues with
   * whatever was queued. A YailRuntimeError in the later steps is reported and skips the steps
   * that remain.
   */
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception runError) {
        androidLogForm(runError.getMessage());
        processException(runError);
      }
      Screen6 = this;
      // This binding must exist before component creation, because each descriptor's container
      // symbol, Screen6, is looked up here to get the parent.
      addToFormEnvironment(FORM_NAME, this);
      Object events = this.eventsToRegister;
      // The event list is walked newest first without reversing; with the single Button1 Click
      // entry there is only one possible order.
      while (events != LList.Empty) {
        Pair pair;
        try {
          pair = (Pair) events;
        } catch (ClassCastException castError) {
          throw new WrongType(castError, "arg0", -2, events);
        }
        Object eventInfo = pair.getCar();
        Object comp = lists.car.apply1(eventInfo);
        String compName = comp == null ? null : comp.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, compName, eventName == null ? null : eventName.toString());
        events = pair.getCdr();
      }
      try {
        // Consed onto the front, so after the reverse the null-value global is bound after any
        // other queued global.
        addToGlobalVars(THE_NULL_VALUE, nullValueThunk);
        Object varValPairs = lists.reverse(this.globalVarsToCreate);
        while (varValPairs != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) varValPairs;
          } catch (ClassCastException castError) {
            throw new WrongType(castError, "arg0", -2, varValPairs);
          }
          Object entry = pair.getCar();
          Object var = lists.car.apply1(entry);
          Object valThunk = lists.cadr.apply1(entry);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException castError) {
            throw new WrongType(castError, "add-to-global-var-environment", 0, var);
          }
          // The stored value is the result of calling the thunk, so globals are evaluated here in
          // declaration order.
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
          varValPairs = pair.getCdr();
        }
        // Forcing each promise runs its deferred setter, in this screen only the form alignment,
        // in the order they were queued.
        Object promises = lists.reverse(this.formDoAfterCreation);
        while (promises != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) promises;
          } catch (ClassCastException castError) {
            throw new WrongType(castError, "arg0", -2, promises);
          }
          misc.force(pair.getCar());
          promises = pair.getCdr();
        }
        // Reversed once and reused by all three passes, so every pass sees the components in
        // declaration order: Image1, Button1, Label1, Sound1.
        LList componentDescriptors = lists.reverse(this.componentsToCreate);
        // First create every component, then run the init thunks, then initialize them.
        Object descriptors = componentDescriptors;
        while (descriptors != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) descriptors;
          } catch (ClassCastException castError) {
            throw new WrongType(castError, "arg0", -2, descriptors);
          }
          Object entry = pair.getCar();
          Object componentName = lists.caddr.apply1(entry);
          lists.cadddr.apply1(entry);
          Object componentType = lists.cadr.apply1(entry);
          Object container = lists.car.apply1(entry);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) container;
          } catch (ClassCastException castError) {
            throw new WrongType(castError, "lookup-in-form-environment", 0, container);
          }
          Object containerObject = lookupInFormEnvironment(containerSymbol);
          // Invoke.make builds the component from its class-name string with the form as parent.
          // SlotSet then stores it in the field of the same name, so every component name must
          // match a field of this class.
          Object component = Invoke.make.apply2(componentType, containerObject);
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException castError) {
            throw new WrongType(castError, "add-to-form-environment", 0, componentName);
          }
          // Binding the component under its name is what later lets dispatchEvent match incoming
          // events to this object.
          addToFormEnvironment(componentSymbol, component);
          descriptors = pair.getCdr();
        }
        descriptors = componentDescriptors;
        while (descriptors != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) descriptors;
          } catch (ClassCastException castError) {
            throw new WrongType(castError, "arg0", -2, descriptors);
          }
          Object entry = pair.getCar();
          lists.caddr.apply1(entry);
          Object initThunk = lists.cadddr.apply1(entry);
          // A FALSE thunk means there are no initial properties. Otherwise the thunk sets them,
          // and because every component already exists at this point, its setters can refer to
          // sibling components.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
          descriptors = pair.getCdr();
        }
        descriptors = componentDescriptors;
        while (descriptors != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) descriptors;
          } catch (ClassCastException castError) {
            throw new WrongType(castError, "arg0", -2, descriptors);
          }
          Object entry = pair.getCar();
          Object componentName = lists.caddr.apply1(entry);
          lists.cadddr.apply1(entry);
          // Reads the component back from its field and passes it to the inherited callInitialize
          // as the final step.
          callInitialize(SlotGet.field.apply2(this, componentName));
          descriptors = pair.getCdr();
        }
        return;
      } catch (YailRuntimeError yailError) {
        processException(yailError);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Joins the names of the given symbols and returns the symbol for the joined string, so Button1
   * and Click give Button1Click. Names are pushed onto a list newest first and reversed in place
   * before string-append, which keeps argument order. A non-symbol argument raises WrongType.
   */
  public static SimpleSymbol symbolAppend(Object[] args) throws Throwable {
    LList symbols = LList.makeList(args, 0);
    LList names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) rest;
      } catch (ClassCastException castError) {
        throw new WrongType(castError, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) car;
      } catch (ClassCastException castError) {
        throw new WrongType(castError, "symbol->string", 1, car);
      }
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object string = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence appended;
    try {
      appended = (CharSequence) string;
    } catch (ClassCastException ex) {
      throw new WrongType(ex, "string->symbol", 1, string);
    }
    return misc.string$To$Symbol(appended);
  }

  /**
   * Returns null for any caller.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Registers the module and creates one frame shared by every ModuleMethod, each of which has its
   * own selector number, name and arity. The arity argument packs the argument counts as (max <<
   * 12) | min: 4097 means exactly 1 argument, 8194 exactly 2, 8193 one or two, 16388 exactly 4,
   * and 0 none.
   */
  public Screen6() {
    ModuleInfo.register(this);
    Screen6$frame frame = new Screen6$frame();
    frame.$main = this;
    androidLogFormProc = new ModuleMethod(frame, 1, ANDROID_LOG_FORM_SYMBOL, 4097);
    addToFormEnvironmentProc = new ModuleMethod(frame, 2, ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
    lookupInFormEnvironmentProc = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
    isBoundInFormEnvironmentProc = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
    addToGlobalVarEnvironmentProc = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
    addToEventsProc = new ModuleMethod(frame, 7, ADD_TO_EVENTS_SYMBOL, 8194);
    addToComponentsProc = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS_SYMBOL, 16388);
    addToGlobalVarsProc = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
    addToFormDoAfterCreationProc = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
    processExceptionProc = new ModuleMethod(frame, 11, PROCESS_EXCEPTION_SYMBOL, 4097);
    dispatchEventProc = new ModuleMethod(frame, 12, DISPATCH_EVENT_SYMBOL, 16388);
    lookupHandlerProc = new ModuleMethod(frame, 13, LOOKUP_HANDLER_SYMBOL, 8194);
    ModuleMethod nullValueMethod = new ModuleMethod(frame, 14, null, 0);
    nullValueMethod.setProperty("source-location", "/tmp/runtime6584972069316644587.scm:546");
    nullValueThunk = nullValueMethod;
    defineProc = new ModuleMethod(frame, 15, "$define", 0);
    formAlignmentThunk = new ModuleMethod(frame, 16, null, 0);
    image1ReplThunk = new ModuleMethod(frame, 17, null, 0);
    image1InitThunk = new ModuleMethod(frame, 18, null, 0);
    button1ReplThunk = new ModuleMethod(frame, 19, null, 0);
    button1InitThunk = new ModuleMethod(frame, 20, null, 0);
    button1ClickProc = new ModuleMethod(frame, 21, BUTTON1_CLICK_SYMBOL, 0);
    label1ReplThunk = new ModuleMethod(frame, 22, null, 0);
    label1InitThunk = new ModuleMethod(frame, 23, null, 0);
    sound1ReplThunk = new ModuleMethod(frame, 24, null, 0);
    sound1InitThunk = new ModuleMethod(frame, 25, null, 0);
  }

  /**
   * In this one-argument form an unbound symbol yields Boolean.FALSE. processException compares
   * the result against FALSE, and dispatchEvent compares it against the component.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  /**
   * Runs the declaration body with output sent to VoidConsumer, so values written by writeValues
   * in the REPL branches are discarded. Any throwable is caught and passed, together with the
   * saved consumer, to ModuleBody.runCleanup.
   */
  @Override
  public void run() {
    CallContext $ctx = CallContext.getInstance();
    Consumer $result = $ctx.consumer;
    $ctx.consumer = VoidConsumer.instance;
    Throwable $ex = null;
    try {
      run($ctx);
    } catch (Throwable ex) {
      $ex = ex;
    }
    ModuleBody.runCleanup($ctx, $ex, $result);
  }

  /**
   * The cast to T lets a checked Throwable be thrown from methods that do not declare it. The
   * RuntimeException return type only lets callers write throw rethrow(e) to satisfy flow
   * analysis, because the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
    throw (T) ex;
  }
}
