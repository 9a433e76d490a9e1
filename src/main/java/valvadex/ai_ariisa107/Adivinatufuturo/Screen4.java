/*
 * Defines a screen that shows an image, a question-mark button, a label and a sound. Clicking the
 * button plays the sound and shows one of ten answers, picked at random, in the label. run()
 * resets the form state and then either applies each component, property and event at once, when
 * the runtime's this-is-the-repl flag is not false, or queues it on lists. $define calls run(),
 * then registers the queued events, evaluates global variables, forces deferred form settings,
 * creates the components, applies their property thunks and initialises them, in that order.
 * Events come back through dispatchEvent, which finds the handler bound in the form environment,
 * and failures are routed to processException.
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
 * A Form that is also Runnable. The static Screen4 field points at the instance once $define has
 * run.
 */
@SuppressWarnings("unchecked")
public class Screen4 extends Form implements Runnable {
  /**
   * Symbol constants used as keys for component names, property names, type tags and environment
   * entries.
   */
  final static SimpleSymbol anySymbol;
  final static SimpleSymbol closeBracketSymbol;
  final static SimpleSymbol resultIndicatorSymbol;
  final static SimpleSymbol failureSymbol;
  final static SimpleSymbol returnTagEnderSymbol;
  final static SimpleSymbol blockIdIndicatorSymbol;
  final static SimpleSymbol openBracketSymbol;
  final static SimpleSymbol lookupHandlerSymbol;
  final static SimpleSymbol dispatchEventSymbol;
  final static SimpleSymbol processExceptionSymbol;
  final static SimpleSymbol addToFormDoAfterCreationSymbol;
  final static SimpleSymbol addToGlobalVarsSymbol;
  final static SimpleSymbol addToComponentsSymbol;
  final static SimpleSymbol addToEventsSymbol;
  final static SimpleSymbol addToGlobalVarEnvironmentSymbol;
  final static SimpleSymbol isBoundInFormEnvironmentSymbol;
  final static SimpleSymbol lookupInFormEnvironmentSymbol;
  final static SimpleSymbol addToFormEnvironmentSymbol;
  final static SimpleSymbol androidLogFormSymbol;
  /**
   * The REPL and non-REPL type names are separate constants that hold the same class name.
   */
  final static FString soundType;
  final static SimpleSymbol sourceSymbol;
  final static FString soundReplType;
  final static FString labelType;
  /**
   * Label1's font size, 35.
   */
  final static IntNum label1FontSize;
  final static SimpleSymbol fontSizeSymbol;
  final static SimpleSymbol booleanSymbol;
  final static SimpleSymbol fontBoldSymbol;
  final static FString labelReplType;
  final static SimpleSymbol clickSymbol;
  final static SimpleSymbol button1ClickSymbol;
  /**
   * The argument-type list for pick random, which takes one list.
   */
  final static PairWithPosition pickRandomArgTypes;
  /**
   * Ten any entries, one for each answer passed to make a list in Button1$Click.
   */
  final static PairWithPosition makeListArgTypes;
  final static SimpleSymbol textSymbol;
  final static SimpleSymbol label1Symbol;
  final static SimpleSymbol playSymbol;
  final static SimpleSymbol sound1Symbol;
  final static FString buttonType;
  final static SimpleSymbol imageSymbol;
  /**
   * Used for both Button1's height and width, which makes a 200 by 200 button.
   */
  final static IntNum button1Size;
  final static SimpleSymbol button1Symbol;
  final static FString buttonReplType;
  final static FString imageType;
  /**
   * Image1 is 260 wide and 120 high, with the height held in image1Height.
   */
  final static IntNum image1Width;
  final static SimpleSymbol widthSymbol;
  final static SimpleSymbol textTypeSymbol;
  final static SimpleSymbol pictureSymbol;
  final static IntNum image1Height;
  final static SimpleSymbol heightSymbol;
  final static SimpleSymbol image1Symbol;
  final static FString imageReplType;
  final static SimpleSymbol numberSymbol;
  /**
   * Set on the form's AlignHorizontal property as a number.
   */
  final static IntNum alignHorizontalValue;
  final static SimpleSymbol alignHorizontalSymbol;
  final static SimpleSymbol theNullValueSymbol;
  final static SimpleSymbol getSymbol;
  final static SimpleSymbol showSymbol;
  final static SimpleSymbol getMessageSymbol;
  final static SimpleSymbol makeTextSymbol;
  final static Class toastClass;
  final static SimpleSymbol replSymbol;
  final static SimpleSymbol screen4Symbol;
  /**
   * Thread-local bindings of the bracket, indicator and failure symbols. They are read only in
   * processException to frame the REPL error report.
   */
  final static Location loc$$Stopen$Mnbracket$St;
  final static Location loc$$Stblock$Mnid$Mnindicator$St;
  final static Location loc$$Streturn$Mntag$Mnender$St;
  final static Location loc$$Stfailure$St;
  final static Location loc$$Stresult$Mnindicator$St;
  final static Location loc$$Stclose$Mnbracket$St;

  static {
    try {
      // readResolve returns the shared interned symbol for each name, so these constants are the
      // same objects as symbols of the same name used by the runtime.
      anySymbol = (SimpleSymbol)new SimpleSymbol("any").readResolve();
      closeBracketSymbol = (SimpleSymbol)new SimpleSymbol("*close-bracket*").readResolve();
      resultIndicatorSymbol = (SimpleSymbol)new SimpleSymbol("*result-indicator*").readResolve();
      failureSymbol = (SimpleSymbol)new SimpleSymbol("*failure*").readResolve();
      returnTagEnderSymbol = (SimpleSymbol)new SimpleSymbol("*return-tag-ender*").readResolve();
      blockIdIndicatorSymbol = (SimpleSymbol)new SimpleSymbol("*block-id-indicator*").readResolve();
      openBracketSymbol = (SimpleSymbol)new SimpleSymbol("*open-bracket*").readResolve();
      lookupHandlerSymbol = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
      dispatchEventSymbol = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
      processExceptionSymbol = (SimpleSymbol)new SimpleSymbol("process-exception").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
      soundType = new FString("com.google.appinventor.components.runtime.Sound");
      sourceSymbol = (SimpleSymbol)new SimpleSymbol("Source").readResolve();
      soundReplType = new FString("com.google.appinventor.components.runtime.Sound");
      labelType = new FString("com.google.appinventor.components.runtime.Label");
      label1FontSize = IntNum.make(35);
      fontSizeSymbol = (SimpleSymbol)new SimpleSymbol("FontSize").readResolve();
      booleanSymbol = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
      fontBoldSymbol = (SimpleSymbol)new SimpleSymbol("FontBold").readResolve();
      labelReplType = new FString("com.google.appinventor.components.runtime.Label");
      clickSymbol = (SimpleSymbol)new SimpleSymbol("Click").readResolve();
      button1ClickSymbol = (SimpleSymbol)new SimpleSymbol("Button1$Click").readResolve();
      // The file name and integer given to PairWithPosition only record a source position; they do
      // not change the list's contents.
      pickRandomArgTypes = PairWithPosition.make((SimpleSymbol)new SimpleSymbol("list").readResolve(), LList.Empty, "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 118787);
      makeListArgTypes = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, LList.Empty, "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106537), "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106533), "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106529), "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106525), "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106521), "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106517), "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106513), "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106509), "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106505), "../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen4.yail", 106499);
      textSymbol = (SimpleSymbol)new SimpleSymbol("Text").readResolve();
      label1Symbol = (SimpleSymbol)new SimpleSymbol("Label1").readResolve();
      playSymbol = (SimpleSymbol)new SimpleSymbol("Play").readResolve();
      sound1Symbol = (SimpleSymbol)new SimpleSymbol("Sound1").readResolve();
      buttonType = new FString("com.google.appinventor.components.runtime.Button");
      imageSymbol = (SimpleSymbol)new SimpleSymbol("Image").readResolve();
      button1Size = IntNum.make(200);
      button1Symbol = (SimpleSymbol)new SimpleSymbol("Button1").readResolve();
      buttonReplType = new FString("com.google.appinventor.components.runtime.Button");
      imageType = new FString("com.google.appinventor.components.runtime.Image");
      image1Width = IntNum.make(260);
      widthSymbol = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
      textTypeSymbol = (SimpleSymbol)new SimpleSymbol("text").readResolve();
      pictureSymbol = (SimpleSymbol)new SimpleSymbol("Picture").readResolve();
      image1Height = IntNum.make(120);
      heightSymbol = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
      image1Symbol = (SimpleSymbol)new SimpleSymbol("Image1").readResolve();
      imageReplType = new FString("com.google.appinventor.components.runtime.Image");
      numberSymbol = (SimpleSymbol)new SimpleSymbol("number").readResolve();
      alignHorizontalValue = IntNum.make(3);
      alignHorizontalSymbol = (SimpleSymbol)new SimpleSymbol("AlignHorizontal").readResolve();
      theNullValueSymbol = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
      getSymbol = (SimpleSymbol)new SimpleSymbol("get").readResolve();
      showSymbol = (SimpleSymbol)new SimpleSymbol("show").readResolve();
      getMessageSymbol = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
      makeTextSymbol = (SimpleSymbol)new SimpleSymbol("makeText").readResolve();
      toastClass = Toast.class;
      replSymbol = (SimpleSymbol)new SimpleSymbol("repl").readResolve();
      screen4Symbol = (SimpleSymbol)new SimpleSymbol("Screen4").readResolve();
      loc$$Stopen$Mnbracket$St = ThreadLocation.getInstance(openBracketSymbol, null);
      loc$$Stblock$Mnid$Mnindicator$St = ThreadLocation.getInstance(blockIdIndicatorSymbol, null);
      loc$$Streturn$Mntag$Mnender$St = ThreadLocation.getInstance(returnTagEnderSymbol, null);
      loc$$Stfailure$St = ThreadLocation.getInstance(failureSymbol, null);
      loc$$Stresult$Mnindicator$St = ThreadLocation.getInstance(resultIndicatorSymbol, null);
      loc$$Stclose$Mnbracket$St = ThreadLocation.getInstance(closeBracketSymbol, null);
    } catch (Throwable thrown) {
      // Any failure in the static initialiser is rethrown unchanged, which aborts class loading.
      throw rethrow(thrown);
    }
  }

  /**
   * Points at the running form. run() clears it and $define sets it again afterwards.
   */
  public static Screen4 Screen4;
  public Boolean $Stdebug$Mnform$St;
  /**
   * Holds global variables, named after the screen with a -global-vars suffix.
   */
  public Environment global$Mnvar$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Maps symbols to component objects, event handlers, the repl flag and the form itself.
   */
  public Environment form$Mnenvironment;
  /**
   * Newest-first lists filled by the addTo methods during run() and consumed by $define.
   */
  public LList events$Mnto$Mnregister;
  public LList components$Mnto$Mncreate;
  public LList global$Mnvars$Mnto$Mncreate;
  public LList form$Mndo$Mnafter$Mncreation;
  public Button Button1;
  /**
   * These thunks are static and are reassigned by every constructor. They are null until a Screen4
   * has been constructed, and run() passes them on by reference.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod formAlignmentThunk = null;
  static ModuleMethod image1ReplThunk = null;
  static ModuleMethod image1InitThunk = null;
  static ModuleMethod button1ReplThunk = null;
  static ModuleMethod button1InitThunk = null;
  /**
   * A ModuleMethod field, distinct from the method of the same name. It is bound under
   * Button1$Click so that lookupHandler can find it when Button1 is clicked.
   */
  public final ModuleMethod Button1$Click;
  static ModuleMethod label1ReplThunk = null;
  public Label Label1;
  static ModuleMethod label1InitThunk = null;
  public Sound Sound1;
  static ModuleMethod sound1ReplThunk = null;
  static ModuleMethod sound1InitThunk = null;
  public Image Image1;

  /**
   * Builds the registration state that $define consumes. Calling it again starts the state over
   * rather than appending to it.
   */
  public final void run(CallContext $ctx) throws Throwable {
    // REPL-mode results are written to this consumer, and the no-argument run() installs a
    // VoidConsumer so they are discarded.
    Consumer $result = $ctx.consumer;
    ((Runnable)require.find("com.google.youngandroid.runtime")).run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // For example, the form environment is named Screen4 and the global one Screen4-global-vars.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(screen4Symbol));
    this.global$Mnvar$Mnenvironment =
      Environment.make((strings.stringAppend(misc.symbol$To$String(screen4Symbol), "-global-vars")).toString());
    // Cleared so that nothing sees this form as ready until $define sets it again.
    Screen4 = null;
    this.form$Mnname$Mnsymbol = screen4Symbol;
    // All four lists restart empty, so a repeated run() does not duplicate components or events.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    // The repl flag starts false. processException reads it to choose between a toast and an alert
    // dialog.
    addToFormEnvironment(replSymbol, Boolean.FALSE);
    ((Runnable)require.find("com.google.youngandroid.runtime")).run();
    // In a REPL session the property is set at once and its result written out. Otherwise the
    // setting is wrapped in a Promise, which $define forces after global variables and before any
    // component is created.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.setAndCoerceProperty$Ex(screen4Symbol, alignHorizontalSymbol, alignHorizontalValue, numberSymbol), $result);
    } else {
      addToFormDoAfterCreation(new Promise(formAlignmentThunk));
    }
    // Each component field is nulled here and filled in later by $define, which sets the field
    // with the same name.
    this.Image1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen4Symbol, imageReplType, image1Symbol, image1ReplThunk), $result);
    } else {
      addToComponents(screen4Symbol, imageType, image1Symbol, image1InitThunk);
    }
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen4Symbol, buttonReplType, button1Symbol, button1ReplThunk), $result);
    } else {
      addToComponents(screen4Symbol, buttonType, button1Symbol, button1InitThunk);
    }
    // The click handler is bound under Button1$Click in whichever environment is active, so
    // lookupHandler can resolve it.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(button1ClickSymbol, this.Button1$Click);
    } else {
      addToFormEnvironment(button1ClickSymbol, this.Button1$Click);
    }
    // A REPL session registers the event with the dispatcher at once. Otherwise the pair is queued
    // and registered in $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher
        .registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Button1", "Click");
    } else {
      addToEvents(button1Symbol, clickSymbol);
    }
    this.Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen4Symbol, labelReplType, label1Symbol, label1ReplThunk), $result);
    } else {
      addToComponents(screen4Symbol, labelType, label1Symbol, label1InitThunk);
    }
    this.Sound1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen4Symbol, soundReplType, sound1Symbol, sound1ReplThunk), $result);
    } else {
      addToComponents(screen4Symbol, soundType, sound1Symbol, sound1InitThunk);
    }
    runtime.initRuntime();
  }

  /**
   * Applies the same AlignHorizontal setting as the REPL branch in run().
   */
  static Object initScreen4Properties() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(screen4Symbol, alignHorizontalSymbol, alignHorizontalValue, numberSymbol);
  }

  /**
   * Sets height, picture and width in that order and returns the result of the last setting. The
   * normal variant below has the same body.
   */
  static Object initImage1PropertiesInRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(image1Symbol, heightSymbol, image1Height, numberSymbol);
    runtime.setAndCoerceProperty$Ex(image1Symbol, pictureSymbol, "cooltext_italia.png", textTypeSymbol);
    return runtime.setAndCoerceProperty$Ex(image1Symbol, widthSymbol, image1Width, numberSymbol);
  }

  static Object initImage1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(image1Symbol, heightSymbol, image1Height, numberSymbol);
    runtime.setAndCoerceProperty$Ex(image1Symbol, pictureSymbol, "cooltext_italia.png", textTypeSymbol);
    return runtime.setAndCoerceProperty$Ex(image1Symbol, widthSymbol, image1Width, numberSymbol);
  }

  static Object initButton1PropertiesInRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(button1Symbol, heightSymbol, button1Size, numberSymbol);
    // The image value is an asset file name passed as text.
    runtime.setAndCoerceProperty$Ex(button1Symbol, imageSymbol, "3d_red_question_mark_button_image_165506.png", textTypeSymbol);

    return runtime.setAndCoerceProperty$Ex(button1Symbol, widthSymbol, button1Size, numberSymbol);
  }

  static Object initButton1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(button1Symbol, heightSymbol, button1Size, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button1Symbol, imageSymbol, "3d_red_question_mark_button_image_165506.png", textTypeSymbol);
    return runtime.setAndCoerceProperty$Ex(button1Symbol, widthSymbol, button1Size, numberSymbol);
  }

  /**
   * Plays Sound1, builds the answers into a YAIL list and sets Label1's Text to one item picked at
   * random. The return value is whatever that property set returns.
   */
  public Object Button1$Click () throws Throwable {
    
    // Called first so that the symbol-based component calls below resolve against this form.
    runtime.setThisForm();
    runtime.callComponentMethod(sound1Symbol, playSymbol, LList.Empty, LList.Empty);
    // the answers, one of which is picked at random for Label1
    Pair answers = LList.list1("S\u00ec");
    // chain4 and chain1 append after the pair they are given, so answers stays the head of a list
    // of 1 + 4 + 4 + 1 = 10 entries, which matches the ten any entries in makeListArgTypes.
    LList.chain1(LList.chain4(LList.chain4(answers, "Senza dubbio", "Sicuramente s\u00ec", "Probabilmente", "Forse"),
                              "Pu\u00f2 darsi", "Non credo", "No", "Probabilmente no"), "\u00c8 possibile");
    // make a list receives the ten answers and pick random receives that single list, each call
    // checked against its type list.
    return runtime
      .setAndCoerceProperty$Ex(label1Symbol, textSymbol, runtime
                               .callYailPrimitive(runtime.yail$Mnlist$Mnpick$Mnrandom, LList.list1(runtime
                                                                                                   .callYailPrimitive(runtime.make$Mnyail$Mnlist,
                                                                                                                      answers, makeListArgTypes,
                                                                                                                      "make a list")),
                                                  pickRandomArgTypes, "pick random item"), textTypeSymbol);
  }

  static Object initLabel1PropertiesInRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontBoldSymbol, Boolean.TRUE, booleanSymbol);
    return runtime.setAndCoerceProperty$Ex(label1Symbol, fontSizeSymbol, label1FontSize, numberSymbol);
  }

  static Object initLabel1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontBoldSymbol, Boolean.TRUE, booleanSymbol);
    return runtime.setAndCoerceProperty$Ex(label1Symbol, fontSizeSymbol, label1FontSize, numberSymbol);
  }

  static Object initSound1SourceInRepl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(sound1Symbol, sourceSymbol, "double_click.mp3", textTypeSymbol);
  }

  static Object initSound1Source() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(sound1Symbol, sourceSymbol, "double_click.mp3", textTypeSymbol);
  }

  static Object nullThunk()
  {
    return null;
  }
  
  /**
   * Each Scheme-facing ModuleMethod field is created in the constructor with the shared frame and
   * a fixed selector.
   */
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

  /**
   * Has an empty body, so the log strings that callers format are dropped.
   */
  public void androidLogForm(Object value)  {
  }


  /**
   * Binds the name in the form environment and replaces any earlier value bound to the same
   * symbol.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name,
                                         form$Mnenvironment, value));
    this.form$Mnenvironment.put(name, value);
  }
  
  
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

  /**
   * Returns the default when the environment is null or the symbol is unbound. A symbol bound to
   * false also comes back as false, so callers using Boolean.FALSE as the default cannot tell the
   * two apart.
   */
  public Object lookupInFormEnvironment (Symbol name, Object default$Mnvalue)  {
    if (this.form$Mnenvironment == null) {
      return default$Mnvalue;
    } else {  
      if (!(this.form$Mnenvironment.isBound(name))) {
        return default$Mnvalue;
      }
    }
    return this.form$Mnenvironment.get(name);
  }

  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

  /**
   * Unlike lookupInFormEnvironment, this assumes the form environment exists; it is created in
   * run().
   */
  public boolean isBoundInFormEnvironment(Symbol name)  {
    return this.form$Mnenvironment.isBound(name);
  }

  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

  public void addToGlobalVarEnvironment(Symbol name, Object value)  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name,
                                         this.global$Mnvar$Mnenvironment, value));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }

  public final ModuleMethod add$Mnto$Mnevents;

  /**
   * Prepends a component-and-event pair, so the list is newest first, and $define walks it without
   * reversing.
   */
  public void addToEvents (Object component$Mnname, Object event$Mnname)  {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), this.events$Mnto$Mnregister);
  }

  public final ModuleMethod add$Mnto$Mncomponents;

  /**
   * Prepends a four-element list of container, type, name and init thunk. $define reverses the
   * list to restore declaration order.
   */
  public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname,
                              Object init$Mnthunk) 
  {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype,
                                                           component$Mnname, init$Mnthunk),
                                               this.components$Mnto$Mncreate);
  }

  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

  /**
   * Prepends a variable-and-thunk pair. $define reverses the list before calling the thunks.
   */
  public void addToGlobalVars(Object var, Object val$Mnthunk)  {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
  }

  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  
  /**
   * Prepends the thunk. $define reverses the list so the thunks are forced in registration order.
   */
  public void addToFormDoAfterCreation(Object thunk)  {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public final ModuleMethod process$Mnexception;
  
  /**
   * Reports the error through ReplApplication first. When the repl flag is not false it may show a
   * toast and print a framed report; otherwise it shows a RuntimeErrorAlert with the message and
   * either the YAIL error type or Runtime Error. A non-Throwable argument fails the cast and is
   * raised as WrongType.
   */
  public void processException(Object ex) 
  {
    try {
      try {
        ReplApplication.reportError((Throwable) ex);
      } catch (ClassCastException e) {
        throw new WrongType(e,
                            "com.google.appinventor.components.runtime.ReplApplication.reportError(java.lang.Throwable)",
                            1, ex);
      }
      // The one-argument lookup defaults to false, so an unbound repl flag also leads to the alert
      // branch.
      if (lookupInFormEnvironment(replSymbol) != Boolean.FALSE) {
        if (toastAllowed()) {
          // Calls Toast.makeText reflectively with this form, the exception message and the
          // integer 5, then invokes show on the result.
          Scheme
            .applyToArgs
            .apply1(GetNamedPart.getNamedPart
                    .apply2(Invoke.invokeStatic.applyN(new Object[] { toastClass, makeTextSymbol, this,
                    Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol)), Integer.valueOf(5) }),
                            showSymbol));

          // The report is written as open bracket, Problem, block id indicator, 0, return tag
          // ender, failure, result indicator, message and close bracket, with each marker read
          // from its thread-local binding.
          ports.display(strings
                        .stringAppend(new Object[] { Scheme.applyToArgs
                          .apply1(GetNamedPart.getNamedPart.apply2(loc$$Stopen$Mnbracket$St.get(), getSymbol)),
                                                     "Problem",
                                                     Scheme.applyToArgs
                          .apply1(GetNamedPart.getNamedPart.apply2(loc$$Stblock$Mnid$Mnindicator$St.get(), getSymbol)),
                                                     "0",
                                                     Scheme.applyToArgs
                          .apply1(GetNamedPart.getNamedPart.apply2(loc$$Streturn$Mntag$Mnender$St.get(), getSymbol)),
                                                     Scheme.applyToArgs
                          .apply1(GetNamedPart.getNamedPart.apply2(loc$$Stfailure$St.get(), getSymbol)),
                                                     Scheme.applyToArgs
                          .apply1(GetNamedPart.getNamedPart.apply2(loc$$Stresult$Mnindicator$St.get(), getSymbol)),
                                                     Scheme.applyToArgs
                          .apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol)),
                                                     Scheme.applyToArgs
                          .apply1(GetNamedPart.getNamedPart.apply2(loc$$Stclose$Mnbracket$St.get(), getSymbol))
          }));

          // Flushes the output so the report is sent at once.
          ports.forceOutput();
        }
      } else {
        // getMessage may be null, so toString is called only when a message exists.
        Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
        RuntimeErrorAlert
          .alert(this,
                 message == null ? null : message
                 .toString(),
                 ( (ex instanceof YailRuntimeError) ?
                   ((YailRuntimeError) ex).getErrorType() :
                   "Runtime Error" ),
                 "End Application");
      }
    } catch (Throwable thrown) {
      // Any Throwable, checked or not, is rethrown unchanged without wrapping.
      throw rethrow(thrown);
    }
  }

  public final ModuleMethod dispatchEvent;

  /**
   * Handles an event only when the name is bound in the form environment to the very component
   * that fired it. Then it looks up the handler, applies it to the arguments and returns true. A
   * name that is no longer bound unregisters this delegation. A name bound to a different object
   * returns false. A handler that throws is logged, printed, passed to processException and
   * reported as false.
   */
  @Override
  public boolean dispatchEvent (Component componentObject, String registeredComponentName, String eventName, 
                                Object[] args)  {
    
    SimpleSymbol registeredObject;
    registeredObject = misc.string$To$Symbol(registeredComponentName);
    
    boolean find$Mno$Mnclash = isBoundInFormEnvironment(registeredObject);

    if (find$Mno$Mnclash) {
      
      Object eventReceiver = lookupInFormEnvironment(registeredObject);
      // Identity comparison, so a different component registered under the same name is ignored.
      find$Mno$Mnclash = eventReceiver == componentObject;
      
      if (find$Mno$Mnclash) {
        Object handler = lookupHandler(registeredComponentName, eventName);
             
          try {
            // makeList turns the whole array, from index 0, into the handler's argument list; for
            // example, a Click event with an empty array calls a zero-argument handler.
            Scheme.apply.apply2(handler, LList.makeList(args, 0));
            return true;
          } catch (Throwable ex) {
            androidLogForm(ex.getMessage());
            ex.printStackTrace();
            
            processException(ex);
            return false;
          }
      } else {
        return false;
      }
      
    } else {
      // Stops the dispatcher from delegating this component and event to the form again.
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName,
                                                             eventName);
      return false;
    }
    
  }

  public final ModuleMethod lookup$Mnhandler;
  
  /**
   * Builds the full event name from the component and event names, turns it into a symbol and
   * looks it up, returning false when nothing is bound. Null names are passed to makeFullEventName
   * as null. For Button1 and Click it must yield the Button1$Click symbol that run() binds.
   */
  public Object lookupHandler (Object componentName, Object eventName)  {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ?
      null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  public final ModuleMethod $define;

  /**
   * Sets Scheme as the default language, runs run(), and then performs the creation steps in
   * order: register events, evaluate globals, force deferred settings, create components, run
   * their init thunks, initialise them.
   */
  @Override
  public void $define(){
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      // Set after run() even when run() failed.
      Screen4 = this;
      // Binding the screen symbol to this form lets components whose container is Screen4 resolve
      // to it in the creation pass below.
      addToFormEnvironment(screen4Symbol, this);
      LList registrations = events$Mnto$Mnregister;
      // The events list is newest first and is walked as it is; each pair's car and cdr become the
      // component and event names.
      for (Object remaining = registrations; remaining != LList.Empty; remaining = ((Pair)remaining).getCdr()) {
        Object eventInfo = ((Pair)remaining).getCar();
        Object componentName = lists.car.apply1(eventInfo), eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, (componentName == null ? null : componentName.toString()), (eventName == null ? null : eventName.toString()));
      }

      try {
        // Added last, so after the reverse it is evaluated after every earlier variable. Here it
        // is the only entry, and its thunk's result is bound under *the-null-value*.
        addToGlobalVars(theNullValueSymbol, nullValueThunk);
        for (Object varValPairs = lists.reverse(global$Mnvars$Mnto$Mncreate); varValPairs != LList.Empty; varValPairs = ((Pair)varValPairs).getCdr()) {
          Object varVal = ((Pair)varValPairs).getCar();
          Object variable = lists.car.apply1(varVal), val$Mnthunk = lists.cadr.apply1(varVal);
          // Each value thunk is called now and its result stored. A variable name that is not a
          // Symbol fails the cast.
          addToGlobalVarEnvironment((Symbol)variable, Scheme.applyToArgs.apply1(val$Mnthunk));
        }

        // Deferred form settings, such as the AlignHorizontal promise, are forced in registration
        // order before any component exists.
        for (Object thunks = lists.reverse(form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = ((Pair)thunks).getCdr()) {
          Object thunk = ((Pair)thunks).getCar();
          misc.force(thunk);
        }

        // Reversed once and shared by the three passes, so each pass sees declaration order:
        // Image1, Button1, Label1, Sound1.
        LList component_descriptors = lists.reverse(components$Mnto$Mncreate);
        for (Object descriptors = component_descriptors; descriptors != LList.Empty; descriptors = ((Pair)descriptors).getCdr()) {
          Object componentInfo = ((Pair)descriptors).getCar();
          Object component_name = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object component_type = lists.cadr.apply1(componentInfo);
          // The container name is looked up in the form environment; every component here names
          // Screen4, which was bound above. An unbound container yields false.
          Object component_container = lookupInFormEnvironment((Symbol)lists.car.apply1(componentInfo));
          // Constructs the named component type with the container as its single argument.
          Object component_object = Invoke.make.apply2(component_type, component_container);
          // Stores the object in the public field of the same name and binds it under its symbol,
          // so field access and symbol lookup both find it.
          SlotSet.set$Mnfield$Ex.apply3(this, component_name, component_object);
          addToFormEnvironment((Symbol)component_name, component_object);
        }

        // The second pass runs after every component exists, so an init thunk can refer to any of
        // them. A thunk of false is skipped.
        for (Object descriptors = component_descriptors; descriptors != LList.Empty; descriptors = ((Pair)descriptors).getCdr()) {
          Object componentInfo = ((Pair)descriptors).getCar();
          lists.caddr.apply1(componentInfo);
          Object component_thunk = lists.cadddr.apply1(componentInfo);
          if (component_thunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(component_thunk);
          }
        }

        // The third pass calls callInitialize on each component field in declaration order.
        for (Object descriptors = component_descriptors; descriptors != LList.Empty; descriptors = ((Pair)descriptors).getCdr()) {
          Object componentInfo = ((Pair)descriptors).getCar();
          Object component_name = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          callInitialize(SlotGet.field.apply2(this, component_name));
        }

      } catch (YailRuntimeError exception) {
        // Only YailRuntimeError from the creation steps is reported here; any other Throwable
        // reaches the outer catch and is rethrown.
        processException(exception);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  
  /**
   * Joins symbol names into one symbol, so a and b give ab. The names are collected in reverse,
   * reversed in place, then string-appended. Every element must be a Symbol, or the cast throws.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList symbols = LList.makeList(argsArray, 0);
    Object result = LList.Empty;
    for (Object rest = symbols; rest != LList.Empty;) {
      result = Pair.make(misc.symbol$To$String((Symbol) ((Pair) rest).getCar()),
                         result);
      rest = ((Pair) rest).getCdr();
    }
    return misc.string$To$Symbol((CharSequence) Scheme.apply
                                                .apply2(strings.string$Mnappend, LList.reverseInPlace(result)));
  }

  /**
   * Registers the module and creates a single frame that points back at this form. Every
   * ModuleMethod shares that frame and is told apart by its selector number, so these numbers must
   * match the frame's switches.
   */
  public Screen4()  {
    ModuleInfo.register(this);
    Screen4$frame frame = new Screen4$frame();
    frame.$main = this;
    // Each ModuleMethod gets a selector, a name symbol and an integer passed unchanged to
    // ModuleMethod.
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, addToFormEnvironmentSymbol, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, addToGlobalVarEnvironmentSymbol, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, addToEventsSymbol, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, addToFormDoAfterCreationSymbol, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 11, processExceptionSymbol, 4097);
    this.dispatchEvent = new ModuleMethod(frame, 12, dispatchEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 13, lookupHandlerSymbol, 8194);
    
    ModuleMethod nullValueMethod = new ModuleMethod(frame, 14, null, 0);
    // The null-value thunk carries a source-location property naming where it is defined in the
    // runtime.
    nullValueMethod.setProperty("source-location", "runtime.scm:546");
    nullValueThunk = nullValueMethod;
    
    this.$define = new ModuleMethod(frame, 15, "$define", 0);
      
    // The static thunks are rebuilt here, and run() passes these references on, so a Screen4 must
    // be constructed before run() is called.
    formAlignmentThunk = new ModuleMethod(frame, 16, null, 0);
    image1ReplThunk = new ModuleMethod(frame, 17, null, 0);
    image1InitThunk = new ModuleMethod(frame, 18, null, 0);
    button1ReplThunk = new ModuleMethod(frame, 19, null, 0);
    button1InitThunk = new ModuleMethod(frame, 20, null, 0);
    this.Button1$Click = new ModuleMethod(frame, 21, button1ClickSymbol, 0);
    label1ReplThunk = new ModuleMethod(frame, 22, null, 0);
    label1InitThunk = new ModuleMethod(frame, 23, null, 0);
    sound1ReplThunk = new ModuleMethod(frame, 24, null, 0);
    sound1InitThunk = new ModuleMethod(frame, 25, null, 0);

  }
  
  /**
   * Uses Boolean.FALSE as the default, so callers test the result against FALSE by identity.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return (lookupInFormEnvironment(name, Boolean.FALSE));   
  }

  @Override
  public void run() {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(context);
      error = null;
    } catch (Throwable thrown) {
      error = thrown;
    }
    ModuleBody.runCleanup(context, error, consumer);
  }

  /**
   * An unchecked generic cast lets a checked Throwable escape without wrapping. The
   * RuntimeException return type lets callers write throw rethrow(t), but the method never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
