/*
 * Builds one app screen on the Kawa Scheme runtime with an image, a button, a label and a sound;
 * clicking the button plays the sound and puts one randomly picked answer out of ten into the
 * label. run declares the screen. In REPL mode it creates components and sets properties at once;
 * otherwise it queues component descriptors, event pairs, deferred thunks and handler bindings in
 * per-instance lists. $define calls run and binds the screen in its form environment. It then
 * registers the queued events, creates global variables, forces deferred thunks and builds
 * components in three passes over the descriptors. At run time dispatchEvent finds the handler
 * bound under the full event name and applies it, and failures go through processException, which
 * reports by toast or by alert.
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
 * The constructor must run before run, because run reads the static thunk fields that the
 * constructor assigns.
 */
public class Screen3 extends Form
  implements Runnable
{
  /**
   * Holds the live screen instance. run resets it to null and $define sets it to this after run
   * returns, so it is null while the declarations execute.
   */
  public static Screen3 Screen3;
  /**
   * Thunk for the only global variable, the-null-value. It is assigned in the constructor, so each
   * new instance replaces the static value.
   */
  static ModuleMethod nullValueThunk = null;
  /**
   * Each component has a pair of thunks with identical bodies. REPL thunks go to
   * runtime.addComponentWithinRepl and init thunks are queued through addToComponents.
   */
  static ModuleMethod sound1InitThunk = null;
  /**
   * Sets the screen's AlignHorizontal. In non-REPL mode it is wrapped in a Promise and forced by
   * $define.
   */
  static ModuleMethod formAlignmentThunk = null;
  static ModuleMethod image1ReplThunk = null;
  static ModuleMethod image1InitThunk = null;
  static ModuleMethod button1ReplThunk = null;
  static ModuleMethod button1InitThunk = null;
  static ModuleMethod labelReplThunk = null;
  static ModuleMethod labelInitThunk = null;
  static ModuleMethod sound1ReplThunk = null;
  /**
   * Interned symbols naming runtime procedures, components, properties and the coercion types
   * passed to setAndCoerceProperty$Ex.
   */
  static final SimpleSymbol SYM_ANY;
  static final SimpleSymbol SYM_CLOSE_BRACKET;
  static final SimpleSymbol SYM_RESULT_INDICATOR;
  static final SimpleSymbol SYM_FAILURE;
  static final SimpleSymbol SYM_RETURN_TAG_ENDER;
  static final SimpleSymbol SYM_BLOCK_ID_INDICATOR;
  static final SimpleSymbol SYM_OPEN_BRACKET;
  static final SimpleSymbol SYM_LOOKUP_HANDLER;
  static final SimpleSymbol SYM_DISPATCH_EVENT;
  static final SimpleSymbol SYM_PROCESS_EXCEPTION;
  static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
  static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
  static final SimpleSymbol SYM_ADD_TO_EVENTS;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
  static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ANDROID_LOG_FORM;
  /**
   * Fully qualified component class names. Each plain and _REPL pair holds the same text; one is
   * used when queuing and the other when adding within the REPL.
   */
  static final FString SOUND_CLASS;
  static final SimpleSymbol SYM_SOURCE;
  static final FString SOUND_CLASS_REPL;
  static final FString LABEL_CLASS;
  static final IntNum LABEL_FONT_SIZE;
  static final SimpleSymbol SYM_FONT_SIZE;
  static final SimpleSymbol SYM_BOOLEAN;
  static final SimpleSymbol SYM_FONT_BOLD;
  static final FString LABEL_CLASS_REPL;
  static final SimpleSymbol SYM_CLICK;
  static final SimpleSymbol SYM_BUTTON1_CLICK;
  /**
   * Argument type lists for callYailPrimitive: one list type for pick random item, and ten any
   * types for make a list, one per answer in Button1$Click.
   */
  static final PairWithPosition PICK_RANDOM_TYPES;
  static final PairWithPosition MAKE_LIST_TYPES;
  static final SimpleSymbol SYM_TEXT;
  static final SimpleSymbol SYM_LABELRESPUESTAS;
  static final SimpleSymbol SYM_PLAY;
  static final SimpleSymbol SYM_SOUND1;
  static final FString BUTTON_CLASS;
  static final SimpleSymbol SYM_IMAGE;
  static final IntNum BUTTON_SIZE;
  static final SimpleSymbol SYM_BUTTON1;
  static final FString BUTTON_CLASS_REPL;
  static final FString IMAGE_CLASS;
  static final IntNum IMAGE_WIDTH;
  static final SimpleSymbol SYM_WIDTH;
  static final SimpleSymbol SYM_TEXT_TYPE;
  static final SimpleSymbol SYM_PICTURE;
  static final IntNum IMAGE_HEIGHT;
  static final SimpleSymbol SYM_HEIGHT;
  static final SimpleSymbol SYM_IMAGE1;
  static final FString IMAGE_CLASS_REPL;
  static final SimpleSymbol SYM_NUMBER;
  static final IntNum ALIGN_HORIZONTAL_VALUE;
  static final SimpleSymbol SYM_ALIGN_HORIZONTAL;
  static final SimpleSymbol SYM_THE_NULL_VALUE;
  static final SimpleSymbol SYM_GET;
  static final SimpleSymbol SYM_SHOW;
  static final SimpleSymbol SYM_GET_MESSAGE;
  static final SimpleSymbol SYM_MAKE_TEXT;
  static final Class TOAST_CLASS;
  static final SimpleSymbol SYM_REPL;
  static final SimpleSymbol SYM_SCREEN3;
  /**
   * Thread locations of the markers that frame the REPL error report in processException. Reading
   * an unbound one throws UnboundLocationException.
   */
  static final Location loc$$Stopen$Mnbracket$St;
  static final Location loc$$Stblock$Mnid$Mnindicator$St;
  static final Location loc$$Streturn$Mntag$Mnender$St;
  static final Location loc$$Stfailure$St;
  static final Location loc$$Stresult$Mnindicator$St;
  static final Location loc$$Stclose$Mnbracket$St;
  public Boolean $Stdebug$Mnform$St;
  public Button Button1;
  public Image Image1;
  public Label Labelrespuestas;
  public Sound Sound1;
  /**
   * Pending work lists built by consing onto the front, so each holds its newest entry first.
   * $define reverses three of them to process entries in queue order.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps component names, the screen name, the repl flag and handler names such as Button1$Click
   * to their values. It is created in run, so lookups before run return the default.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Procedure wrappers, each created once in the constructor. Button1$Click is the one bound in
   * the form environment and applied by dispatchEvent.
   */
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod Button1$Click;

  static
  {
    try
    {
      // readResolve returns the interned symbol for the name, so these constants are identical to
      // symbols of the same name made elsewhere, and identity-based environment lookups match.
      SYM_ANY = (SimpleSymbol)new SimpleSymbol("any").readResolve();
      SYM_CLOSE_BRACKET = (SimpleSymbol)new SimpleSymbol("*close-bracket*").readResolve();
      SYM_RESULT_INDICATOR = (SimpleSymbol)new SimpleSymbol("*result-indicator*").readResolve();
      SYM_FAILURE = (SimpleSymbol)new SimpleSymbol("*failure*").readResolve();
      SYM_RETURN_TAG_ENDER = (SimpleSymbol)new SimpleSymbol("*return-tag-ender*").readResolve();
      SYM_BLOCK_ID_INDICATOR = (SimpleSymbol)new SimpleSymbol("*block-id-indicator*").readResolve();
      SYM_OPEN_BRACKET = (SimpleSymbol)new SimpleSymbol("*open-bracket*").readResolve();
      SYM_LOOKUP_HANDLER = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
      SYM_DISPATCH_EVENT = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
      SYM_PROCESS_EXCEPTION = (SimpleSymbol)new SimpleSymbol("process-exception").readResolve();
      SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
      SYM_ADD_TO_COMPONENTS = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
      SYM_ADD_TO_EVENTS = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
      SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
      SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
      SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
      SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
      SYM_ANDROID_LOG_FORM = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
      SOUND_CLASS = new FString("com.google.appinventor.components.runtime.Sound");
      SYM_SOURCE = (SimpleSymbol)new SimpleSymbol("Source").readResolve();
      SOUND_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Sound");
      LABEL_CLASS = new FString("com.google.appinventor.components.runtime.Label");
      // Label FontSize value.
      LABEL_FONT_SIZE = IntNum.make(35);
      SYM_FONT_SIZE = (SimpleSymbol)new SimpleSymbol("FontSize").readResolve();
      SYM_BOOLEAN = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
      SYM_FONT_BOLD = (SimpleSymbol)new SimpleSymbol("FontBold").readResolve();
      LABEL_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Label");
      SYM_CLICK = (SimpleSymbol)new SimpleSymbol("Click").readResolve();
      SYM_BUTTON1_CLICK = (SimpleSymbol)new SimpleSymbol("Button1$Click").readResolve();
      PICK_RANDOM_TYPES = PairWithPosition.make((SimpleSymbol)new SimpleSymbol("list").readResolve(), LList.Empty, "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 118787);
      // Argument types of "make a list": ten times "any"
      MAKE_LIST_TYPES = PairWithPosition.make(SYM_ANY, PairWithPosition.make(SYM_ANY, PairWithPosition.make(SYM_ANY, PairWithPosition.make(SYM_ANY, PairWithPosition.make(SYM_ANY, PairWithPosition.make(SYM_ANY, PairWithPosition.make(SYM_ANY, PairWithPosition.make(SYM_ANY, PairWithPosition.make(SYM_ANY, PairWithPosition.make(SYM_ANY, LList.Empty, "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106537), "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106533), "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106529), "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106525), "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106521), "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106517), "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106513), "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106509), "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106505), "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen3.yail", 106499);
      SYM_TEXT = (SimpleSymbol)new SimpleSymbol("Text").readResolve();
      SYM_LABELRESPUESTAS = (SimpleSymbol)new SimpleSymbol("Labelrespuestas").readResolve();
      SYM_PLAY = (SimpleSymbol)new SimpleSymbol("Play").readResolve();
      SYM_SOUND1 = (SimpleSymbol)new SimpleSymbol("Sound1").readResolve();
      BUTTON_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      SYM_IMAGE = (SimpleSymbol)new SimpleSymbol("Image").readResolve();
      // Used for both Height and Width of Button1, which makes it 200 by 200.
      BUTTON_SIZE = IntNum.make(200);
      SYM_BUTTON1 = (SimpleSymbol)new SimpleSymbol("Button1").readResolve();
      BUTTON_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Button");
      IMAGE_CLASS = new FString("com.google.appinventor.components.runtime.Image");
      // Image1 is set to 260 wide and, below, 120 high.
      IMAGE_WIDTH = IntNum.make(260);
      SYM_WIDTH = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
      SYM_TEXT_TYPE = (SimpleSymbol)new SimpleSymbol("text").readResolve();
      SYM_PICTURE = (SimpleSymbol)new SimpleSymbol("Picture").readResolve();
      IMAGE_HEIGHT = IntNum.make(120);
      SYM_HEIGHT = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
      SYM_IMAGE1 = (SimpleSymbol)new SimpleSymbol("Image1").readResolve();
      IMAGE_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Image");
      SYM_NUMBER = (SimpleSymbol)new SimpleSymbol("number").readResolve();
      // Value for the screen's AlignHorizontal, set with a number coercion.
      ALIGN_HORIZONTAL_VALUE = IntNum.make(3);
      SYM_ALIGN_HORIZONTAL = (SimpleSymbol)new SimpleSymbol("AlignHorizontal").readResolve();
      SYM_THE_NULL_VALUE = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
      SYM_GET = (SimpleSymbol)new SimpleSymbol("get").readResolve();
      SYM_SHOW = (SimpleSymbol)new SimpleSymbol("show").readResolve();
      SYM_GET_MESSAGE = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
      SYM_MAKE_TEXT = (SimpleSymbol)new SimpleSymbol("makeText").readResolve();
      // Target class for the static makeText call in processException.
      TOAST_CLASS = Toast.class;
      SYM_REPL = (SimpleSymbol)new SimpleSymbol("repl").readResolve();
      SYM_SCREEN3 = (SimpleSymbol)new SimpleSymbol("Screen3").readResolve();
      // A null second argument gives the plain thread location for each marker symbol. Values are
      // fetched only when an error report is written.
      loc$$Stopen$Mnbracket$St = ThreadLocation.getInstance(SYM_OPEN_BRACKET, null);
      loc$$Stblock$Mnid$Mnindicator$St = ThreadLocation.getInstance(SYM_BLOCK_ID_INDICATOR, null);
      loc$$Streturn$Mntag$Mnender$St = ThreadLocation.getInstance(SYM_RETURN_TAG_ENDER, null);
      loc$$Stfailure$St = ThreadLocation.getInstance(SYM_FAILURE, null);
      loc$$Stresult$Mnindicator$St = ThreadLocation.getInstance(SYM_RESULT_INDICATOR, null);
      loc$$Stclose$Mnbracket$St = ThreadLocation.getInstance(SYM_CLOSE_BRACKET, null);
    }
    catch (Throwable undeclared)
    {
      // Any failure while building the constants escapes class initialization unchecked.
      throw rethrow(undeclared);
    }
  }

  /**
   * Declares the screen. REPL-mode property results are written to the context's consumer, which
   * run() swaps for VoidConsumer.
   */
  public final void run(CallContext $ctx) throws Throwable
  {
    Consumer $result = $ctx.consumer;
    // Loads the runtime module and runs it as a Runnable so its globals exist before any are read.
    // A result that is not a Runnable becomes WrongType.
    Object runtimeModule = require.find("com.google.youngandroid.runtime");
    Runnable runnable;
    try
    {
      runnable = (Runnable)runtimeModule;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runnable.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // Creates the form environment named Screen3 and the global-variable environment named
    // Screen3-global-vars, replacing any made by an earlier run.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_SCREEN3));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SYM_SCREEN3), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    // Stays null until $define has finished calling run.
    Screen3 = null;
    this.form$Mnname$Mnsymbol = SYM_SCREEN3;
    // Emptying each list keeps a rerun from replaying entries queued earlier.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    // processException reads this flag, and FALSE sends it to the alert branch.
    addToFormEnvironment(SYM_REPL, Boolean.FALSE);
    // Runs the runtime module again before the REPL flag is first read below.
    runtimeModule = require.find("com.google.youngandroid.runtime");
    try
    {
      runnable = (Runnable)runtimeModule;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runnable.run();
    // Any value other than Boolean.FALSE counts as REPL and sets the property now. Otherwise the
    // Promise is forced in $define after the global variables and before the components are
    // created.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_SCREEN3, SYM_ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_VALUE, SYM_NUMBER), $result);
    else
      addToFormDoAfterCreation(new Promise(formAlignmentThunk));
    // In non-REPL mode $define fills this field by setting the field whose name matches the
    // component symbol, so field names must equal component names.
    this.Image1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN3, IMAGE_CLASS_REPL, SYM_IMAGE1, image1ReplThunk), $result);
    else
      addToComponents(SYM_SCREEN3, IMAGE_CLASS, SYM_IMAGE1, image1InitThunk);
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN3, BUTTON_CLASS_REPL, SYM_BUTTON1, button1ReplThunk), $result);
    else
      addToComponents(SYM_SCREEN3, BUTTON_CLASS, SYM_BUTTON1, button1InitThunk);
    // Binds the handler under Button1$Click, the name lookupHandler must build for Button1 Click.
    // REPL mode binds it in the runtime's current form environment instead.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      runtime.addToCurrentFormEnvironment(SYM_BUTTON1_CLICK, this.Button1$Click);
    else
      addToFormEnvironment(SYM_BUTTON1_CLICK, this.Button1$Click);
    // REPL mode registers delegation at once on the runtime's current form. Otherwise the pair is
    // queued and registered in $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Button1", "Click");
    else
      addToEvents(SYM_BUTTON1, SYM_CLICK);
    this.Labelrespuestas = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN3, LABEL_CLASS_REPL, SYM_LABELRESPUESTAS, labelReplThunk), $result);
    else
      addToComponents(SYM_SCREEN3, LABEL_CLASS, SYM_LABELRESPUESTAS, labelInitThunk);
    this.Sound1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN3, SOUND_CLASS_REPL, SYM_SOUND1, sound1ReplThunk), $result);
    else
      addToComponents(SYM_SCREEN3, SOUND_CLASS, SYM_SOUND1, sound1InitThunk);
    // Called after every declaration is applied or queued.
    runtime.initRuntime();
  }

  /**
   * Body behind formAlignmentThunk.
   */
  static Object formAlignmentBody() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(SYM_SCREEN3, SYM_ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_VALUE, SYM_NUMBER);
  }

  /**
   * The REPL and queued initializers are identical, so change both together. Each names its
   * component by symbol, so it works only once that component exists.
   */
  static Object image1ReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_HEIGHT, IMAGE_HEIGHT, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_PICTURE, "cooltext1427710129.png", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_WIDTH, IMAGE_WIDTH, SYM_NUMBER);
  }

  /**
   * Runs in the second pass of $define, after all four components are created.
   */
  static Object image1Body() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_HEIGHT, IMAGE_HEIGHT, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_PICTURE, "cooltext1427710129.png", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_WIDTH, IMAGE_WIDTH, SYM_NUMBER);
  }

  /**
   * Height and Width share BUTTON_SIZE, and Image takes an asset name with a text coercion.
   */
  static Object button1ReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_HEIGHT, BUTTON_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_IMAGE, "3d_red_question_mark_button_image_165506.png", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_WIDTH, BUTTON_SIZE, SYM_NUMBER);
  }

  static Object button1Body() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_HEIGHT, BUTTON_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_IMAGE, "3d_red_question_mark_button_image_165506.png", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_WIDTH, BUTTON_SIZE, SYM_NUMBER);
  }

  /**
   * Handler for Button1 Click, applied by dispatchEvent with no arguments. It sets the runtime's
   * current form before calling any component.
   */
  public Object Button1$Click() throws Throwable
  {
    runtime.setThisForm();
    // Plays the sound before the label changes. A failure here ends the handler, and dispatchEvent
    // reports it.
    runtime.callComponentMethod(SYM_SOUND1, SYM_PLAY, LList.Empty, LList.Empty);
    // The possible answers are chained onto this list in place
    Pair answers = LList.list1("Si");
    // chain4 links four items after the given pair and returns the last new pair, so 1 + 4 + 4 + 1
    // items make a ten-element list headed by answers.
    LList.chain1(LList.chain4(LList.chain4(answers, "Indudablemente", "Seguramente si", "Probablemente", "Quiz\u00e1s"), "Puede ser", "No creo", "No", "Probablemente no"), "Es possible");
    // make a list turns the ten strings into a list typed by the ten any entries. pick random item
    // returns one element, for example the third, Seguramente si, which becomes
    // Labelrespuestas.Text with a text coercion.
    return runtime.setAndCoerceProperty$Ex(SYM_LABELRESPUESTAS, SYM_TEXT, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnpick$Mnrandom, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, answers, MAKE_LIST_TYPES, "make a list")), PICK_RANDOM_TYPES, "pick random item"), SYM_TEXT_TYPE);
  }

  /**
   * Sets FontBold true and FontSize 35 on Labelrespuestas.
   */
  static Object labelReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(SYM_LABELRESPUESTAS, SYM_FONT_BOLD, Boolean.TRUE, SYM_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(SYM_LABELRESPUESTAS, SYM_FONT_SIZE, LABEL_FONT_SIZE, SYM_NUMBER);
  }

  static Object labelBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(SYM_LABELRESPUESTAS, SYM_FONT_BOLD, Boolean.TRUE, SYM_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(SYM_LABELRESPUESTAS, SYM_FONT_SIZE, LABEL_FONT_SIZE, SYM_NUMBER);
  }

  /**
   * Sets the asset name as the Source of Sound1.
   */
  static Object sound1ReplBody() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(SYM_SOUND1, SYM_SOURCE, "double_click.mp3", SYM_TEXT_TYPE);
  }

  static Object sound1Body() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(SYM_SOUND1, SYM_SOURCE, "double_click.mp3", SYM_TEXT_TYPE);
  }

  public void androidLogForm(Object message)
  {
  }

  /**
   * Stores or overwrites the binding. A log message is formatted and passed to androidLogForm
   * first.
   */
  public void addToFormEnvironment(Symbol symbol, Object value)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
    this.form$Mnenvironment.put(symbol, value);
  }

  /**
   * Uses FALSE as the default, so callers cannot tell an unbound name from a name bound to FALSE.
   */
  public Object lookupInFormEnvironment(Symbol symbol)
  {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol symbol, Object default$Mnvalue)
  {
    // Returns the default both when run has not yet created the environment and when the symbol is
    // unbound.
    boolean hasEnvironment = this.form$Mnenvironment != null;
    boolean useDefault = hasEnvironment ? !this.form$Mnenvironment.isBound(symbol) : true;
    return useDefault ? default$Mnvalue : this.form$Mnenvironment.get(symbol);
  }

  /**
   * Reads the environment directly, so it requires run to have created it.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol)
  {
    return this.form$Mnenvironment.isBound(symbol);
  }

  /**
   * Same pattern as addToFormEnvironment, for global variables; $define calls it with each thunk's
   * result.
   */
  public void addToGlobalVarEnvironment(Symbol symbol, Object value)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
    this.global$Mnvar$Mnenvironment.put(symbol, value);
  }

  /**
   * Queues a (component . event) pair such as (Button1 . Click), newest first.
   */
  public void addToEvents(Object componentName, Object eventName)
  {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Queues a four-element descriptor (container type name thunk), which $define reads with car,
   * cadr, caddr and cadddr.
   */
  public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk)
  {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
  }

  /**
   * Queues (var thunk); $define later calls the thunk and stores its result under var.
   */
  public void addToGlobalVars(Object var, Object val$Mnthunk)
  {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Queues a thunk or Promise, which $define forces in queue order.
   */
  public void addToFormDoAfterCreation(Object thunk)
  {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  /**
   * Reports a Throwable passed as Object. It goes to ReplApplication.reportError first, then to
   * the user by toast or alert depending on the repl flag.
   */
  public void processException(Object ex)
  {
    try
    {
      Throwable error;
      try
      {
        // An argument that is not a Throwable becomes WrongType, which the outer catch rethrows.
        error = (Throwable)ex;
      }
      catch (ClassCastException castException)
      {
        throw new WrongType(castException, "com.google.appinventor.components.runtime.ReplApplication.reportError(java.lang.Throwable)", 1, ex);
      }
      ReplApplication.reportError(error);
      // run binds repl to FALSE, so unless that binding is changed, the alert branch below runs.
      if (lookupInFormEnvironment(SYM_REPL) != Boolean.FALSE)
      {
        if (toastAllowed())
        {
          // Calls Toast.makeText(this, message, 5) and then show() through Kawa reflection.
          Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(Invoke.invokeStatic.applyN(new Object[] { TOAST_CLASS, SYM_MAKE_TEXT, this, Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE)), 5 }), SYM_SHOW));
          // Nine parts are joined in order: open bracket, Problem, block-id indicator, 0,
          // return-tag ender, failure marker, result indicator, exception message, close bracket.
          Object[] parts = new Object[9];
          Object openBracket;
          try
          {
            openBracket = loc$$Stopen$Mnbracket$St.get();
          }
          catch (UnboundLocationException unbound)
          {
            // Attaches a source position to the unbound error before rethrowing it; the same is
            // done for each marker below.
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 385, 33);
            throw unbound;
          }
          parts[0] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(openBracket, SYM_GET));
          parts[1] = "Problem";
          Object blockIdIndicator;
          try
          {
            blockIdIndicator = loc$$Stblock$Mnid$Mnindicator$St.get();
          }
          catch (UnboundLocationException unbound)
          {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 387, 33);
            throw unbound;
          }
          parts[2] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(blockIdIndicator, SYM_GET));
          parts[3] = "0";
          Object returnTagEnder;
          try
          {
            returnTagEnder = loc$$Streturn$Mntag$Mnender$St.get();
          }
          catch (UnboundLocationException unbound)
          {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 389, 33);
            throw unbound;
          }
          parts[4] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(returnTagEnder, SYM_GET));
          Object failure;
          try
          {
            failure = loc$$Stfailure$St.get();
          }
          catch (UnboundLocationException unbound)
          {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 390, 33);
            throw unbound;
          }
          parts[5] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(failure, SYM_GET));
          Object resultIndicator;
          try
          {
            resultIndicator = loc$$Stresult$Mnindicator$St.get();
          }
          catch (UnboundLocationException unbound)
          {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 391, 33);
            throw unbound;
          }
          parts[6] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(resultIndicator, SYM_GET));
          parts[7] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
          Object closeBracket;
          try
          {
            closeBracket = loc$$Stclose$Mnbracket$St.get();
          }
          catch (UnboundLocationException unbound)
          {
            unbound.setLine("/tmp/runtime6584972069316644587.scm", 393, 33);
            throw unbound;
          }
          parts[8] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(closeBracket, SYM_GET));
          // Writes the joined report to the current output port and flushes it.
          ports.display(strings.stringAppend(parts));
          ports.forceOutput();
        }
      }
      else
      {
        // The message may be null, and it then reaches the alert as null.
        Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
        // A YailRuntimeError supplies its own error type as the title; any other error uses
        // Runtime Error. The alert's button text is End Application.
        RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      }
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }

  /**
   * Called for delegated events. Returns true only when the bound handler ran without throwing.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String componentName, String eventName, Object[] args)
  {
    // Turns the component name into a symbol for the form-environment lookups.
    SimpleSymbol registeredObject = misc.string$To$Symbol(componentName);
    boolean handled;
    // A name not bound in this form loses its delegation, so later events for it stop coming here.
    if (isBoundInFormEnvironment(registeredObject))
    {
      // Identity check: the event source must be the very object bound under that name.
      if (lookupInFormEnvironment(registeredObject) == componentObject)
      {
        Object handler = lookupHandler(componentName, eventName);
        try
        {
          // The args array becomes the handler's Scheme argument list; Button1$Click takes none.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        }
        catch (Throwable exception)
        {
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
          handled = false;
        }
      }
      else
      {
        handled = false;
      }
    }
    else
    {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      handled = false;
    }
    return handled;
  }

  /**
   * Builds the full event name with EventDispatcher.makeFullEventName, interns it and looks it up;
   * an unbound name yields FALSE.
   */
  public Object lookupHandler(Object component$Mnname, Object event$Mnname)
  {
    // Null names stay null instead of becoming strings.
    String componentNameString = component$Mnname == null ? null : component$Mnname.toString();
    String eventNameString = event$Mnname != null ? event$Mnname.toString() : null;
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentNameString, eventNameString)));
  }

  /**
   * Screen setup entry, called after the constructor. Screen3 is bound before components are made
   * because each container is looked up by that symbol. Global variables and deferred thunks run
   * before components exist, and initializers run only after all components are created.
   */
  @Override
  public void $define()
  {
    try
    {
      // Makes Scheme the default language for the Kawa calls below.
      Language.setDefaults(Scheme.getInstance());
      try
      {
        // An Exception from the declarations is reported, and setup goes on with whatever was
        // queued.
        run();
      }
      catch (Exception exception)
      {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      Screen3 = this;
      // Without this binding the container lookup for each component would return FALSE.
      addToFormEnvironment(SYM_SCREEN3, this);
      Object events = this.events$Mnto$Mnregister;
      // Registers each queued pair for delegation to this form. This list is walked newest first
      // and is not reversed.
      while (events != LList.Empty)
      {
        Pair eventPair;
        try
        {
          eventPair = (Pair)events;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "arg0", -2, events);
        }
        // The pair's car is the component name and its cdr the event name, and both are passed on
        // as strings.
        Object event$Mninfo = eventPair.getCar();
        Object componentName = lists.car.apply1(event$Mninfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(event$Mninfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
        events = eventPair.getCdr();
      }
      try
      {
        // Queued last, so after the reverse it runs after any variable queued earlier.
        addToGlobalVars(SYM_THE_NULL_VALUE, nullValueThunk);
        Object varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        while (varValPairs != LList.Empty)
        {
          Pair varValPair;
          try
          {
            varValPair = (Pair)varValPairs;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, varValPairs);
          }
          Object var$Mnval = varValPair.getCar();
          Object var = lists.car.apply1(var$Mnval);
          Object val$Mnthunk = lists.cadr.apply1(var$Mnval);
          Symbol symbol;
          try
          {
            symbol = (Symbol)var;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          // Calls the thunk with no arguments. The null value thunk returns null, which is stored
          // as the variable's value.
          addToGlobalVarEnvironment(symbol, Scheme.applyToArgs.apply1(val$Mnthunk));
          varValPairs = varValPair.getCdr();
        }
        // Reversed so deferred thunks run in queue order. In non-REPL mode the AlignHorizontal
        // Promise is the only one queued here.
        Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
        while (thunks != LList.Empty)
        {
          Pair thunkPair;
          try
          {
            thunkPair = (Pair)thunks;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, thunks);
          }
          // force evaluates a Promise and keeps its value.
          misc.force(thunkPair.getCar());
          thunks = thunkPair.getCdr();
        }
        // Reversed to declaration order, Image1, Button1, Labelrespuestas, Sound1; the same list
        // is then walked three times.
        LList component$Mndescriptors = lists.reverse(this.components$Mnto$Mncreate);
        // First pass: create every component and bind it in the form environment
        Object descriptors = component$Mndescriptors;
        while (descriptors != LList.Empty)
        {
          Pair descriptorPair;
          try
          {
            descriptorPair = (Pair)descriptors;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, descriptors);
          }
          Object component$Mninfo = descriptorPair.getCar();
          Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          lists.cadddr.apply1(component$Mninfo);
          Object component$Mntype = lists.cadr.apply1(component$Mninfo);
          Object containerName = lists.car.apply1(component$Mninfo);
          Symbol containerSymbol;
          try
          {
            containerSymbol = (Symbol)containerName;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          // All four descriptors name Screen3, bound just above, as their container.
          Object component$Mncontainer = lookupInFormEnvironment(containerSymbol);
          // Creates an instance of the named class with the container as its single constructor
          // argument.
          Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
          // Stores the new object in the public field of the same name, for example Button1.
          SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
          Symbol componentSymbol;
          try
          {
            componentSymbol = (Symbol)component$Mnname;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "add-to-form-environment", 0, component$Mnname);
          }
          addToFormEnvironment(componentSymbol, component$Mnobject);
          descriptors = descriptorPair.getCdr();
        }
        // Second pass: run the property initializers
        descriptors = component$Mndescriptors;
        while (descriptors != LList.Empty)
        {
          Pair descriptorPair;
          try
          {
            descriptorPair = (Pair)descriptors;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, descriptors);
          }
          Object component$Mninfo = descriptorPair.getCar();
          lists.caddr.apply1(component$Mninfo);
          Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
          // FALSE marks a descriptor without an initializer; all four here have one.
          if (init$Mnthunk != Boolean.FALSE)
            Scheme.applyToArgs.apply1(init$Mnthunk);
          descriptors = descriptorPair.getCdr();
        }
        // Third pass: initialize the created components
        descriptors = component$Mndescriptors;
        while (descriptors != LList.Empty)
        {
          Pair descriptorPair;
          try
          {
            descriptorPair = (Pair)descriptors;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, descriptors);
          }
          Object component$Mninfo = descriptorPair.getCar();
          Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          lists.cadddr.apply1(component$Mninfo);
          // Passes each component, read back from its field, to callInitialize inherited from
          // Form.
          callInitialize(SlotGet.field.apply2(this, component$Mnname));
          descriptors = descriptorPair.getCdr();
        }
        return;
      }
      catch (YailRuntimeError yailException)
      {
        // A YailRuntimeError in these steps is reported and ends setup without rethrowing; any
        // other Throwable goes through rethrow.
        processException(yailException);
      }
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }

  /**
   * Joins the names of the given symbols into one interned symbol; for example, Button1 and Click
   * give Button1Click. An argument that is not a Symbol raises WrongType.
   */
  public static SimpleSymbol symbolAppend(Object[] $symbols) throws Throwable
  {
    LList symbols = LList.makeList($symbols, 0);
    LList names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty)
    {
      Pair pair;
      try
      {
        pair = (Pair)rest;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object element = pair.getCar();
      Symbol symbol;
      try
      {
        symbol = (Symbol)element;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "symbol->string", 1, element);
      }
      // Names are collected in reverse and reversed in place below, which restores argument order.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence sequence;
    try
    {
      sequence = (CharSequence)appended;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "string->symbol", 1, appended);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Body of nullValueThunk, giving the-null-value its null initial value.
   */
  static Object nullValueBody()
  {
    return null;
  }

  /**
   * Registers the module and builds every procedure wrapper over one frame whose $main is this
   * instance. Each wrapper carries a distinct index into that frame, so indexes must stay unique.
   */
  public Screen3()
  {
    ModuleInfo.register(this);
    Screen3$frame frame = new Screen3$frame();
    frame.$main = this;
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, SYM_ANDROID_LOG_FORM, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, SYM_ADD_TO_EVENTS, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, SYM_ADD_TO_COMPONENTS, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, SYM_ADD_TO_GLOBAL_VARS, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 11, SYM_PROCESS_EXCEPTION, 4097);
    this.dispatchEvent = new ModuleMethod(frame, 12, SYM_DISPATCH_EVENT, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 13, SYM_LOOKUP_HANDLER, 8194);
    // Wrappers with a null name are thunks; this one also gets a source-location property.
    ModuleMethod nullValueMethod = new ModuleMethod(frame, 14, null, 0);
    nullValueMethod.setProperty("source-location", "/tmp/runtime6584972069316644587.scm:546");
    nullValueThunk = nullValueMethod;
    this.$define = new ModuleMethod(frame, 15, "$define", 0);
    // These static thunks are reassigned on each construction and point at the newest instance's
    // frame.
    formAlignmentThunk = new ModuleMethod(frame, 16, null, 0);
    image1ReplThunk = new ModuleMethod(frame, 17, null, 0);
    image1InitThunk = new ModuleMethod(frame, 18, null, 0);
    button1ReplThunk = new ModuleMethod(frame, 19, null, 0);
    button1InitThunk = new ModuleMethod(frame, 20, null, 0);
    this.Button1$Click = new ModuleMethod(frame, 21, SYM_BUTTON1_CLICK, 0);
    labelReplThunk = new ModuleMethod(frame, 22, null, 0);
    labelInitThunk = new ModuleMethod(frame, 23, null, 0);
    sound1ReplThunk = new ModuleMethod(frame, 24, null, 0);
    sound1InitThunk = new ModuleMethod(frame, 25, null, 0);
  }

  /**
   * Runnable entry: runs the body with output discarded, then hands the saved consumer and any
   * error to ModuleBody.runCleanup.
   */
  @Override
  public void run()
  {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    // With VoidConsumer in place, values that REPL-mode steps write in run(CallContext) are
    // dropped.
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try
    {
      run(context);
      error = null;
    }
    catch (Throwable thrown)
    {
      error = thrown;
    }
    ModuleBody.runCleanup(context, error, consumer);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The unchecked cast lets a checked Throwable leave without being declared. The
    // RuntimeException return type only allows callers to write throw rethrow(x), and the method
    // never returns normally.
    throw (T)thrown;
  }
}
