/*
 * Builds one App Inventor screen on Kawa Scheme: a canvas with a title sprite and five flag
 * sprites, plus a click sound, where touching any flag plays the sound and opens another screen.
 * run(CallContext) records each component, event and handler in lists and environments held by the
 * instance. $define then runs that setup, registers the queued events, creates the components in
 * order, applies their property thunks and calls callInitialize on each. At runtime, dispatchEvent
 * maps a component and event name to a handler stored in the form environment and sends any
 * failure to processException. In REPL mode, run adds components and registers events at once
 * instead of queuing them.
 */
package valvadex.ai_ariisa107.Adivinatufuturo;

import android.widget.Toast;

import com.google.appinventor.components.runtime.Canvas;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ImageSprite;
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
import gnu.math.IntNum;

import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.ports;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Runnable entry goes through run(), which calls run(CallContext). $define must run before events
 * arrive, because it fills the environments that dispatchEvent and lookupHandler read.
 */
public class Screen2 extends Form implements Runnable {
  /**
   * Static handle to the current screen. run sets it to null and $define sets it to this after
   * setup, so it is non-null only once $define has passed that point.
   */
  public static Screen2 Screen2;
  /**
   * Set in the constructor and paired with *the-null-value* in $define. That global's value is
   * whatever applying this method returns.
   */
  static ModuleMethod theNullValueThunk = null;
  /**
   * Zero-argument property thunks, assigned in the constructor. They are passed as the fourth
   * element of each component descriptor and applied in $define, or handed to
   * addComponentWithinRepl in REPL mode. Each new instance overwrites these static fields.
   */
  static ModuleMethod canvasInitRepl = null;
  static ModuleMethod canvasInit = null;
  static ModuleMethod tituloInitRepl = null;
  static ModuleMethod tituloInit = null;
  static ModuleMethod espanaInitRepl = null;
  static ModuleMethod espanaInit = null;
  static ModuleMethod italiaInitRepl = null;
  static ModuleMethod italiaInit = null;
  static ModuleMethod franciaInitRepl = null;
  static ModuleMethod franciaInit = null;
  static ModuleMethod inglesInitRepl = null;
  static ModuleMethod inglesInit = null;
  static ModuleMethod portugalInitRepl = null;
  static ModuleMethod portugalInit = null;
  static ModuleMethod soundInitRepl = null;
  static ModuleMethod soundInit = null;
  /**
   * Interned in the static block; a readResolve on a new SimpleSymbol returns the shared instance,
   * so identity comparisons against these work.
   */
  static final SimpleSymbol closeBracketSymbol;
  static final SimpleSymbol resultIndicatorSymbol;
  static final SimpleSymbol failureSymbol;
  static final SimpleSymbol returnTagEnderSymbol;
  static final SimpleSymbol blockIdIndicatorSymbol;
  static final SimpleSymbol openBracketSymbol;
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol processExceptionSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  /**
   * Fully qualified class names used as the component type in a descriptor; Invoke.make in $define
   * instantiates the type with the container as its argument.
   */
  static final FString soundType;
  static final SimpleSymbol sourceSymbol;
  static final FString soundTypeRepl;
  static final SimpleSymbol portugalTouchedSymbol;
  static final SimpleSymbol textSymbol;
  /**
   * One-element list holding the text type symbol, passed to callYailPrimitive as the
   * argument-type list for open another screen. Each Touched handler uses its own copy.
   */
  static final PairWithPosition portugalTouchedPosition;
  static final FString portugalType;
  /**
   * Portugal sits alone on the third row: x 97 plus half of the 120 flag width gives a centre of
   * 157, close to the 157.5 midpoint between the left column centre (20+60=80) and the right
   * column centre (175+60=235).
   */
  static final IntNum portugalY;
  static final IntNum portugalX;
  static final SimpleSymbol portugalSymbol;
  static final FString portugalTypeRepl;
  static final SimpleSymbol inglesTouchedSymbol;
  static final PairWithPosition inglesTouchedPosition;
  static final FString inglesType;
  static final SimpleSymbol inglesSymbol;
  static final FString inglesTypeRepl;
  static final SimpleSymbol franciaTouchedSymbol;
  static final PairWithPosition franciaTouchedPosition;
  static final FString franciaType;
  /**
   * Second flag row. With sprite height 75, the top row spans y 109 to 184, leaving a 32-pixel gap
   * before 216.
   */
  static final IntNum middleRowY;
  static final SimpleSymbol franciaSymbol;
  static final FString franciaTypeRepl;
  static final SimpleSymbol italiaTouchedSymbol;
  static final PairWithPosition italiaTouchedPosition;
  static final FString italiaType;
  /**
   * Left column x for the italia and francia sprites; the right column starts at 175, so a
   * 120-wide flag here ends at 140, 35 pixels before the next column.
   */
  static final IntNum leftColumnX;
  static final SimpleSymbol italiaSymbol;
  static final FString italiaTypeRepl;
  static final SimpleSymbol touchedSymbol;
  static final SimpleSymbol espanaTouchedSymbol;
  static final PairWithPosition espanaTouchedPosition;
  static final SimpleSymbol playSymbol;
  static final SimpleSymbol sound1Symbol;
  static final FString espanaType;
  /**
   * Top row y for italia and espana; the title ends at 15+75=90, so this leaves a 19-pixel gap
   * below it.
   */
  static final IntNum topRowY;
  /**
   * Right column x for espana and ingles; 175+120 gives a right edge of 295.
   */
  static final IntNum rightColumnX;
  /**
   * Shared width of all five flag sprites; changing it affects the column gap and the centring of
   * the portugal sprite.
   */
  static final IntNum flagWidth;
  static final SimpleSymbol espanaSymbol;
  static final FString espanaTypeRepl;
  static final FString tituloType;
  /**
   * Title position and size: x 2, y 15, width 310 and the shared height 75, so it spans x 2 to
   * 312.
   */
  static final IntNum tituloY;
  static final SimpleSymbol ySymbol;
  static final IntNum tituloX;
  static final SimpleSymbol xSymbol;
  static final IntNum tituloWidth;
  static final SimpleSymbol pictureSymbol;
  /**
   * Shared sprite height for the title and all flags. The lowest flag ends at 323+75=398, inside
   * the 500-pixel canvas height.
   */
  static final IntNum spriteHeight;
  static final SimpleSymbol tituloSymbol;
  static final FString tituloTypeRepl;
  static final FString canvasType;
  static final IntNum canvasWidth;
  static final SimpleSymbol widthSymbol;
  static final SimpleSymbol numberSymbol;
  /**
   * Canvas height in pixels; all sprite rows must end above it.
   */
  static final IntNum canvasHeight;
  static final SimpleSymbol heightSymbol;
  static final SimpleSymbol backgroundImageSymbol;
  static final SimpleSymbol canvas1Symbol;
  static final FString canvasTypeRepl;
  static final SimpleSymbol theNullValueSymbol;
  static final SimpleSymbol getSymbol;
  static final SimpleSymbol showSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol makeTextSymbol;
  /**
   * Class passed to Invoke.invokeStatic in processException to build the toast in REPL mode.
   */
  static final Class toastClass;
  static final SimpleSymbol replSymbol;
  static final SimpleSymbol screen2Symbol;
  /**
   * Thread-local locations read in processException to build the bracketed failure line written in
   * REPL mode. They are created in the static block from the matching symbols.
   */
  static final Location openBracketLocation;
  static final Location blockIdIndicatorLocation;
  static final Location returnTagEnderLocation;
  static final Location failureLocation;
  static final Location resultIndicatorLocation;
  static final Location closeBracketLocation;
  /**
   * Set to FALSE in run.
   */
  public Boolean $Stdebug$Mnform$St;
  /**
   * Component fields, set by name through SlotSet in $define. Each field name must match the
   * component symbol in its descriptor, or the set and the later SlotGet fail.
   */
  public Canvas Canvas1;
  public ImageSprite ImageSpriteespana;
  public ImageSprite ImageSpritefrancia;
  public ImageSprite ImageSpriteingles;
  public ImageSprite ImageSpriteitalia;
  public ImageSprite ImageSpriteportugal;
  public ImageSprite ImageSpritetitulo;
  public Sound Sound1;
  /**
   * Component descriptors as four-element lists (container, type name, component name, init
   * thunk), newest first because addToComponents conses onto the front.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Pairs of (component symbol . event symbol), newest first; $define registers each one for
   * delegation.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Thunks or promises forced in $define after the globals are set and before any component is
   * created.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to components, handlers and the screen itself; dispatchEvent and lookupHandler
   * read from it.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Holds the values of global variables, filled in $define from global$Mnvars$Mnto$Mncreate.
   */
  public Environment global$Mnvar$Mnenvironment;
  /**
   * Two-element lists (name, value thunk), newest first; $define reverses them so they are
   * evaluated in the order they were added.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Scheme-callable wrappers for this class's methods, each made in the constructor with its own
   * index into the frame object.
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
  /**
   * Touched handlers stored in the form environment under names such as ImageSpriteespana$Touched.
   * lookupHandler finds them only if EventDispatcher.makeFullEventName builds that same name.
   */
  public final ModuleMethod ImageSpriteespana$Touched;
  public final ModuleMethod ImageSpriteitalia$Touched;
  public final ModuleMethod ImageSpritefrancia$Touched;
  public final ModuleMethod ImageSpriteingles$Touched;
  public final ModuleMethod ImageSpriteportugal$Touched;

  static {
    // Any failure while building the constants is rethrown unchanged through rethrow.
    try {
      // Symbols are created before the values that use them: textSymbol comes before the position
      // lists that contain it, and each symbol comes before its ThreadLocation.
      closeBracketSymbol = (SimpleSymbol) new SimpleSymbol("*close-bracket*").readResolve();
      resultIndicatorSymbol = (SimpleSymbol) new SimpleSymbol("*result-indicator*").readResolve();
      failureSymbol = (SimpleSymbol) new SimpleSymbol("*failure*").readResolve();
      returnTagEnderSymbol = (SimpleSymbol) new SimpleSymbol("*return-tag-ender*").readResolve();
      blockIdIndicatorSymbol = (SimpleSymbol) new SimpleSymbol("*block-id-indicator*").readResolve();
      openBracketSymbol = (SimpleSymbol) new SimpleSymbol("*open-bracket*").readResolve();
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      processExceptionSymbol = (SimpleSymbol) new SimpleSymbol("process-exception").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      soundType = new FString("com.google.appinventor.components.runtime.Sound");
      sourceSymbol = (SimpleSymbol) new SimpleSymbol("Source").readResolve();
      soundTypeRepl = new FString("com.google.appinventor.components.runtime.Sound");
      portugalTouchedSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpriteportugal$Touched").readResolve();
      textSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      portugalTouchedPosition = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen2.yail", 413699);
      portugalType = new FString("com.google.appinventor.components.runtime.ImageSprite");
      portugalY = IntNum.make(323);
      portugalX = IntNum.make(97);
      portugalSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpriteportugal").readResolve();
      portugalTypeRepl = new FString("com.google.appinventor.components.runtime.ImageSprite");
      inglesTouchedSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpriteingles$Touched").readResolve();
      inglesTouchedPosition = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen2.yail", 344067);
      inglesType = new FString("com.google.appinventor.components.runtime.ImageSprite");
      inglesSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpriteingles").readResolve();
      inglesTypeRepl = new FString("com.google.appinventor.components.runtime.ImageSprite");
      franciaTouchedSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpritefrancia$Touched").readResolve();
      franciaTouchedPosition = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen2.yail", 274435);
      franciaType = new FString("com.google.appinventor.components.runtime.ImageSprite");
      middleRowY = IntNum.make(216);
      franciaSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpritefrancia").readResolve();
      franciaTypeRepl = new FString("com.google.appinventor.components.runtime.ImageSprite");
      italiaTouchedSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpriteitalia$Touched").readResolve();
      italiaTouchedPosition = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen2.yail", 204803);
      italiaType = new FString("com.google.appinventor.components.runtime.ImageSprite");
      leftColumnX = IntNum.make(20);
      italiaSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpriteitalia").readResolve();
      italiaTypeRepl = new FString("com.google.appinventor.components.runtime.ImageSprite");
      touchedSymbol = (SimpleSymbol) new SimpleSymbol("Touched").readResolve();
      espanaTouchedSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpriteespana$Touched").readResolve();
      espanaTouchedPosition = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1392307160730_0.0057777540174361874-0/youngandroidproject/../src/valvadex/ai_ariisa107/Adivinatufuturo/Screen2.yail", 135171);
      playSymbol = (SimpleSymbol) new SimpleSymbol("Play").readResolve();
      sound1Symbol = (SimpleSymbol) new SimpleSymbol("Sound1").readResolve();
      espanaType = new FString("com.google.appinventor.components.runtime.ImageSprite");
      topRowY = IntNum.make(109);
      rightColumnX = IntNum.make(175);
      flagWidth = IntNum.make(120);
      espanaSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpriteespana").readResolve();
      espanaTypeRepl = new FString("com.google.appinventor.components.runtime.ImageSprite");
      tituloType = new FString("com.google.appinventor.components.runtime.ImageSprite");
      tituloY = IntNum.make(15);
      ySymbol = (SimpleSymbol) new SimpleSymbol("Y").readResolve();
      tituloX = IntNum.make(2);
      xSymbol = (SimpleSymbol) new SimpleSymbol("X").readResolve();
      tituloWidth = IntNum.make(310);
      pictureSymbol = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
      spriteHeight = IntNum.make(75);
      tituloSymbol = (SimpleSymbol) new SimpleSymbol("ImageSpritetitulo").readResolve();
      tituloTypeRepl = new FString("com.google.appinventor.components.runtime.ImageSprite");
      canvasType = new FString("com.google.appinventor.components.runtime.Canvas");
      canvasWidth = IntNum.make(-2);
      widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      numberSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      canvasHeight = IntNum.make(500);
      heightSymbol = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      backgroundImageSymbol = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      canvas1Symbol = (SimpleSymbol) new SimpleSymbol("Canvas1").readResolve();
      canvasTypeRepl = new FString("com.google.appinventor.components.runtime.Canvas");
      theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getSymbol = (SimpleSymbol) new SimpleSymbol("get").readResolve();
      showSymbol = (SimpleSymbol) new SimpleSymbol("show").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      makeTextSymbol = (SimpleSymbol) new SimpleSymbol("makeText").readResolve();
      toastClass = Toast.class;
      replSymbol = (SimpleSymbol) new SimpleSymbol("repl").readResolve();
      screen2Symbol = (SimpleSymbol) new SimpleSymbol("Screen2").readResolve();
      // Each location is found by symbol with no namespace property; processException reads the
      // current thread's values through them.
      openBracketLocation = ThreadLocation.getInstance(openBracketSymbol, null);
      blockIdIndicatorLocation = ThreadLocation.getInstance(blockIdIndicatorSymbol, null);
      returnTagEnderLocation = ThreadLocation.getInstance(returnTagEnderSymbol, null);
      failureLocation = ThreadLocation.getInstance(failureSymbol, null);
      resultIndicatorLocation = ThreadLocation.getInstance(resultIndicatorSymbol, null);
      closeBracketLocation = ThreadLocation.getInstance(closeBracketSymbol, null);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Builds the screen's state and records its components. Components are recorded before event
   * handlers, and Canvas1 before the sprites, because $define creates them in recorded order and
   * each sprite's container must already be bound.
   */
  public final void run(CallContext ctx)
      throws Throwable {
    // When entered through run(), this is VoidConsumer, so values written here in REPL mode are
    // discarded.
    Consumer result = ctx.consumer;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // Creates two environments named from the screen symbol: "Screen2" for forms and
    // "Screen2-global-vars" for globals.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(screen2Symbol));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(screen2Symbol), "-global-vars");
    // stringAppend result is null-checked before toString; Environment.make receives null if the
    // append returns null.
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    // Clears the static screen handle, which $define sets again after this method returns.
    this.Screen2 = null;
    // Resetting these four lists to empty means a second run starts from a clean queue instead of
    // adding to the old one.
    this.form$Mnname$Mnsymbol = screen2Symbol;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    // Binding repl to FALSE makes processException take the alert path unless something later
    // rebinds the symbol.
    addToFormEnvironment(replSymbol, Boolean.FALSE);
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    // In REPL mode the component is created immediately inside the current form; otherwise only a
    // descriptor is queued for $define.
    this.Canvas1 = null;
    // Each component, handler and event below follows this same two-way choice on the runtime REPL
    // flag.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen2Symbol, canvasTypeRepl, canvas1Symbol, canvasInitRepl), result);
    } else {
      addToComponents(screen2Symbol, canvasType, canvas1Symbol, canvasInit);
    }
    // Title sprite lives in Canvas1, so Canvas1 must be queued earlier; $define looks up the
    // container by name when it creates this sprite.
    this.ImageSpritetitulo = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, tituloTypeRepl, tituloSymbol, tituloInitRepl), result);
    } else {
      addToComponents(canvas1Symbol, tituloType, tituloSymbol, tituloInit);
    }
    this.ImageSpriteespana = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, espanaTypeRepl, espanaSymbol, espanaInitRepl), result);
    } else {
      addToComponents(canvas1Symbol, espanaType, espanaSymbol, espanaInit);
    }
    // The handler is bound under the full event name so lookupHandler can find it. In REPL mode it
    // goes into the runtime's current form environment; otherwise into this instance's.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(espanaTouchedSymbol, this.ImageSpriteespana$Touched);
    } else {
      addToFormEnvironment(espanaTouchedSymbol, this.ImageSpriteespana$Touched);
    }
    // In REPL mode the event is registered with the current form at once; otherwise the pair is
    // queued and registered in $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "ImageSpriteespana", "Touched");
    } else {
      addToEvents(espanaSymbol, touchedSymbol);
    }
    this.ImageSpriteitalia = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, italiaTypeRepl, italiaSymbol, italiaInitRepl), result);
    } else {
      addToComponents(canvas1Symbol, italiaType, italiaSymbol, italiaInit);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(italiaTouchedSymbol, this.ImageSpriteitalia$Touched);
    } else {
      addToFormEnvironment(italiaTouchedSymbol, this.ImageSpriteitalia$Touched);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "ImageSpriteitalia", "Touched");
    } else {
      addToEvents(italiaSymbol, touchedSymbol);
    }
    this.ImageSpritefrancia = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, franciaTypeRepl, franciaSymbol, franciaInitRepl), result);
    } else {
      addToComponents(canvas1Symbol, franciaType, franciaSymbol, franciaInit);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(franciaTouchedSymbol, this.ImageSpritefrancia$Touched);
    } else {
      addToFormEnvironment(franciaTouchedSymbol, this.ImageSpritefrancia$Touched);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "ImageSpritefrancia", "Touched");
    } else {
      addToEvents(franciaSymbol, touchedSymbol);
    }
    this.ImageSpriteingles = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, inglesTypeRepl, inglesSymbol, inglesInitRepl), result);
    } else {
      addToComponents(canvas1Symbol, inglesType, inglesSymbol, inglesInit);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(inglesTouchedSymbol, this.ImageSpriteingles$Touched);
    } else {
      addToFormEnvironment(inglesTouchedSymbol, this.ImageSpriteingles$Touched);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "ImageSpriteingles", "Touched");
    } else {
      addToEvents(inglesSymbol, touchedSymbol);
    }
    this.ImageSpriteportugal = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, portugalTypeRepl, portugalSymbol, portugalInitRepl), result);
    } else {
      addToComponents(canvas1Symbol, portugalType, portugalSymbol, portugalInit);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(portugalTouchedSymbol, this.ImageSpriteportugal$Touched);
    } else {
      addToFormEnvironment(portugalTouchedSymbol, this.ImageSpriteportugal$Touched);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "ImageSpriteportugal", "Touched");
    } else {
      addToEvents(portugalSymbol, touchedSymbol);
    }
    // Sound1 is a child of the screen itself, not of Canvas1, and is queued last; the Touched
    // handlers play it.
    this.Sound1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen2Symbol, soundTypeRepl, sound1Symbol, soundInitRepl), result);
    } else {
      addToComponents(screen2Symbol, soundType, sound1Symbol, soundInit);
    }
    // Runs after all components and events are recorded; the queued components themselves are
    // created later by $define.
    runtime.initRuntime();
  }

  /**
   * Sets Canvas1's background image, height 500 and width through setAndCoerceProperty$Ex, which
   * coerces each value to the named type (text or number). Returns the result of the last set.
   */
  static Object initCanvas()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(canvas1Symbol, backgroundImageSymbol, "fondos-de-escritorio-de-rayas-de-luz_19-132472.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(canvas1Symbol, heightSymbol, canvasHeight, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(canvas1Symbol, widthSymbol, canvasWidth, numberSymbol);
  }

  /**
   * REPL twin of initCanvas with the same three settings; the two must be kept in step or the
   * layout differs between modes.
   */
  static Object initCanvasRepl()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(canvas1Symbol, backgroundImageSymbol, "fondos-de-escritorio-de-rayas-de-luz_19-132472.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(canvas1Symbol, heightSymbol, canvasHeight, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(canvas1Symbol, widthSymbol, canvasWidth, numberSymbol);
  }

  /**
   * Sets the title sprite to height 75, width 310 at (2, 15) with its picture. The REPL twin below
   * must match it.
   */
  static Object initTitulo()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(tituloSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(tituloSymbol, pictureSymbol, "cooltext1427718867.png", textSymbol);
    runtime.setAndCoerceProperty$Ex(tituloSymbol, widthSymbol, tituloWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(tituloSymbol, xSymbol, tituloX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(tituloSymbol, ySymbol, tituloY, numberSymbol);
  }

  static Object initTituloRepl()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(tituloSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(tituloSymbol, pictureSymbol, "cooltext1427718867.png", textSymbol);
    runtime.setAndCoerceProperty$Ex(tituloSymbol, widthSymbol, tituloWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(tituloSymbol, xSymbol, tituloX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(tituloSymbol, ySymbol, tituloY, numberSymbol);
  }

  /**
   * Places espana in the right column, top row: x 175, y 109, 120 by 75.
   */
  static Object initEspana()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(espanaSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(espanaSymbol, pictureSymbol, "espana-flag.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(espanaSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(espanaSymbol, xSymbol, rightColumnX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(espanaSymbol, ySymbol, topRowY, numberSymbol);
  }

  /**
   * Same settings as initEspana, used in REPL mode.
   */
  static Object initEspanaRepl()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(espanaSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(espanaSymbol, pictureSymbol, "espana-flag.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(espanaSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(espanaSymbol, xSymbol, rightColumnX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(espanaSymbol, ySymbol, topRowY, numberSymbol);
  }

  /**
   * Touch on the espana flag: plays Sound1, then opens the screen named Screen3. Returns the
   * result of the open-screen call.
   */
  public Object ImageSpriteespana$Touched(Object x, Object y)
      throws Throwable {
    // The touch coordinates are sanitized but their results are discarded; the handler does not
    // depend on where the flag was touched.
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    // Makes this form current for the runtime before any component call.
    runtime.setThisForm();
    // Plays Sound1 with no arguments and no argument types, before the screen change is requested.
    runtime.callComponentMethod(sound1Symbol, playSymbol, LList.Empty, LList.Empty);
    // Calls the open-another-screen primitive with one text argument. The position list gives the
    // argument types and the last string names the call, which the runtime can report if it fails.
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen3"), espanaTouchedPosition, "open another screen");
  }

  /**
   * Places italia in the left column, top row: x 20, y 109. Identical to initItalia, which
   * follows.
   */
  static Object initItaliaRepl()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(italiaSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(italiaSymbol, pictureSymbol, "Italian_Flag2.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(italiaSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(italiaSymbol, xSymbol, leftColumnX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(italiaSymbol, ySymbol, topRowY, numberSymbol);
  }

  static Object initItalia()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(italiaSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(italiaSymbol, pictureSymbol, "Italian_Flag2.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(italiaSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(italiaSymbol, xSymbol, leftColumnX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(italiaSymbol, ySymbol, topRowY, numberSymbol);
  }

  /**
   * Touch on the italia flag: same sequence as espana, but opens Screen4.
   */
  public Object ImageSpriteitalia$Touched(Object x, Object y)
      throws Throwable {
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    runtime.setThisForm();
    runtime.callComponentMethod(sound1Symbol, playSymbol, LList.Empty, LList.Empty);
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen4"), italiaTouchedPosition, "open another screen");
  }

  /**
   * Places francia in the left column, second row: x 20, y 216.
   */
  static Object initFrancia()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(franciaSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(franciaSymbol, pictureSymbol, "franciaflag.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(franciaSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(franciaSymbol, xSymbol, leftColumnX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(franciaSymbol, ySymbol, middleRowY, numberSymbol);
  }

  static Object initFranciaRepl()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(franciaSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(franciaSymbol, pictureSymbol, "franciaflag.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(franciaSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(franciaSymbol, xSymbol, leftColumnX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(franciaSymbol, ySymbol, middleRowY, numberSymbol);
  }

  /**
   * Touch on the francia flag: plays Sound1 and opens Screen7.
   */
  public Object ImageSpritefrancia$Touched(Object x, Object y)
      throws Throwable {
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    runtime.setThisForm();
    runtime.callComponentMethod(sound1Symbol, playSymbol, LList.Empty, LList.Empty);
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen7"), franciaTouchedPosition, "open another screen");
  }

  /**
   * Places ingles in the right column, second row: x 175, y 216.
   */
  static Object initIngles()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(inglesSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(inglesSymbol, pictureSymbol, "inglaterraflag.JPG", textSymbol);
    runtime.setAndCoerceProperty$Ex(inglesSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(inglesSymbol, xSymbol, rightColumnX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(inglesSymbol, ySymbol, middleRowY, numberSymbol);
  }

  static Object initInglesRepl()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(inglesSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(inglesSymbol, pictureSymbol, "inglaterraflag.JPG", textSymbol);
    runtime.setAndCoerceProperty$Ex(inglesSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(inglesSymbol, xSymbol, rightColumnX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(inglesSymbol, ySymbol, middleRowY, numberSymbol);
  }

  /**
   * Touch on the ingles flag: plays Sound1 and opens Screen6.
   */
  public Object ImageSpriteingles$Touched(Object x, Object y)
      throws Throwable {
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    runtime.setThisForm();
    runtime.callComponentMethod(sound1Symbol, playSymbol, LList.Empty, LList.Empty);
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen6"), inglesTouchedPosition, "open another screen");
  }

  /**
   * Places portugal alone on the third row at (97, 323), roughly centred between the two columns.
   */
  static Object initPortugal()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(portugalSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(portugalSymbol, pictureSymbol, "portugalflag.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(portugalSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(portugalSymbol, xSymbol, portugalX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(portugalSymbol, ySymbol, portugalY, numberSymbol);
  }

  static Object initPortugalRepl()
      throws Throwable {
    runtime.setAndCoerceProperty$Ex(portugalSymbol, heightSymbol, spriteHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(portugalSymbol, pictureSymbol, "portugalflag.jpg", textSymbol);
    runtime.setAndCoerceProperty$Ex(portugalSymbol, widthSymbol, flagWidth, numberSymbol);
    runtime.setAndCoerceProperty$Ex(portugalSymbol, xSymbol, portugalX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(portugalSymbol, ySymbol, portugalY, numberSymbol);
  }

  /**
   * Touch on the portugal flag: plays Sound1 and opens Screen5.
   */
  public Object ImageSpriteportugal$Touched(Object x, Object y)
      throws Throwable {
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    runtime.setThisForm();
    runtime.callComponentMethod(sound1Symbol, playSymbol, LList.Empty, LList.Empty);
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen5"), portugalTouchedPosition, "open another screen");
  }

  /**
   * Sets the sound source file of Sound1; the REPL twin below sets the same value.
   */
  static Object initSound()
      throws Throwable {
    return runtime.setAndCoerceProperty$Ex(sound1Symbol, sourceSymbol, "double_click.mp3", textSymbol);
  }

  static Object initSoundRepl()
      throws Throwable {
    return runtime.setAndCoerceProperty$Ex(sound1Symbol, sourceSymbol, "double_click.mp3", textSymbol);
  }

  public void androidLogForm(Object message) {
  }

  /**
   * Binds or rebinds a symbol in the form environment; the last put for a symbol wins. A formatted
   * message is passed to androidLogForm first.
   */
  public void addToFormEnvironment(Symbol symbol, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
    this.form$Mnenvironment.put(symbol, value);
  }

  /**
   * Returns the bound value, or notFound if the environment is null or the symbol is unbound. It
   * never throws for a missing name.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object notFound) {
    Object result;
    boolean hasEnvironment;
    if (this.form$Mnenvironment == null) {
      hasEnvironment = false;
    } else {
      hasEnvironment = true;
    }

    // Without an environment, or for an unbound name, the default is returned.
    boolean missing;
    if (hasEnvironment) {
      missing = !(this.form$Mnenvironment.isBound(symbol));
    } else {
      missing = true;
    }

    if (missing) {
      result = notFound;
    } else {
      result = this.form$Mnenvironment.get(symbol);
    }
    return result;
  }

  /**
   * Defaults to FALSE, so a symbol bound to FALSE looks the same as an unbound one to callers that
   * compare with Boolean.FALSE.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return this.lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  /**
   * Unlike lookupInFormEnvironment, this does not check for null, so it needs run to have created
   * the form environment first.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.form$Mnenvironment.isBound(symbol);
  }

  /**
   * Same pattern as addToFormEnvironment, but for the global-variable environment filled in
   * $define.
   */
  public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
    this.global$Mnvar$Mnenvironment.put(symbol, value);
  }

  /**
   * Queues a (component . event) pair at the front of the list; $define registers every queued
   * pair.
   */
  public void addToEvents(Object component, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(component, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Queues a four-element descriptor at the front; $define reverses the list, so components are
   * created in the order they were added.
   */
  public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, init), this.components$Mnto$Mncreate);
  }

  /**
   * Queues a (name, thunk) pair; the thunk is applied in $define and its result becomes the
   * global's value.
   */
  public void addToGlobalVars(Object name, Object value) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(name, value), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Queues a thunk at the front; $define forces the queue in the order the thunks were added.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  /**
   * Reports the error, then either shows a toast and writes a bracketed failure line (REPL) or
   * shows an alert. Any throwable raised while doing this is rethrown unchanged.
   */
  public void processException(Object exception) {
    try {
      // The exception is cast to Throwable, so a non-Throwable argument fails here.
      ReplApplication.reportError((Throwable) exception);
      // Tests the repl binding made in run. Only a non-FALSE value takes the toast path; an
      // unbound symbol counts as FALSE.
      if (lookupInFormEnvironment(replSymbol, Boolean.FALSE) != Boolean.FALSE) {
        // If toasts are not allowed in REPL mode, nothing beyond reportError is shown.
        if (toastAllowed()) {
          // Reads the message through Kawa's named-part lookup, so any object with a getMessage
          // method works here.
          Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, getMessageSymbol));
          // Builds a Toast with this form as context and the message, then calls show on it.
          Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(Invoke.invokeStatic.applyN(new Object[]{toastClass, makeTextSymbol, this, message, 5}), showSymbol));
          // Writes one line: the open bracket value, "Problem", the block-id indicator, "0", the
          // tag ender, failure and result indicator values, the message, then the close bracket.
          // Each bracket or indicator value is read from its thread-local location with get.
          ports.display(strings.stringAppend(new Object[]{
              Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(openBracketLocation.get(), getSymbol)),
              "Problem",
              Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(blockIdIndicatorLocation.get(), getSymbol)),
              "0",
              Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(returnTagEnderLocation.get(), getSymbol)),
              Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(failureLocation.get(), getSymbol)),
              Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(resultIndicatorLocation.get(), getSymbol)),
              Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, getMessageSymbol)),
              Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(closeBracketLocation.get(), getSymbol))}));
          // Flushes the port so the failure line is sent right away.
          ports.forceOutput();
        }
      } else {
        // Non-REPL path: the message is turned into a string (null stays null) for the alert.
        Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, getMessageSymbol));
        // A YailRuntimeError supplies its own error type as the title; any other exception gets
        // "Runtime Error". The alert's button text is "End Application".
        RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error", "End Application");
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Returns true only when the named component is bound to this exact object and its handler ran
   * without throwing. Unknown names also cancel delegation for that event.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    boolean result;
    SimpleSymbol componentSymbol;
    // The component name string is interned so it can be compared with the symbols bound in run
    // and $define.
    componentSymbol = misc.string$To$Symbol(componentName);

    // A name not bound in the form environment has no component here, so delegation for that
    // component and event is removed before returning false.
    if (isBoundInFormEnvironment(componentSymbol)) {
      // Identity check: a different object bound under the same name, such as an older component,
      // does not trigger the handler.
      if ((lookupInFormEnvironment(componentSymbol)) != component) {
        result = false;
      } else {
        // The handler is found by its full event name, for example ImageSpriteespana with Touched.
        Object handler = lookupHandler(componentName, eventName);
        try {
          // The event arguments become a Scheme list; each Touched handler here takes two, x and
          // y.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          result = true;
        } catch (Throwable th) {
          // Handler failures are printed and passed to processException, and the event is reported
          // as not handled.
          androidLogForm(th.getMessage());
          th.printStackTrace();
          processException(th);
          result = false;
        }
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      result = false;
    }
    return result;
  }

  /**
   * Builds the full event name with EventDispatcher.makeFullEventName, interns it and looks it up
   * in the form environment. Returns FALSE when nothing is bound, through the one-argument lookup.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    String fullEventName = EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null);
    return lookupInFormEnvironment(misc.string$To$Symbol(fullEventName));
  }

  /**
   * Full startup, in order: run, bind the screen, register queued events, set globals, force the
   * after-creation thunks, then three passes over the components. YailRuntimeError from the later
   * steps goes to processException; any other throwable is rethrown.
   */
  @Override
  public void $define() {
    try {
      // Scheme must be the default language before run evaluates anything.
      Language.setDefaults(Scheme.getInstance());
      try {
        // An Exception from run is reported but does not stop startup, so later steps run on
        // whatever state run left behind.
        run();
      } catch (Exception f) {
        androidLogForm(f.getMessage());
        processException(f);
      }
      // Binding the screen under its own symbol lets Canvas1 and Sound1, whose container is
      // Screen2, find it when they are created.
      this.Screen2 = this;
      addToFormEnvironment(screen2Symbol, this);
      LList events = this.events$Mnto$Mnregister;
      // Registers each queued pair with this form; the list is walked newest first.
      for (Object iter = events; iter != LList.Empty; iter = ((Pair) iter).getCdr()) {
        Object eventInfo = ((Pair) iter).getCar();
        Object componentName = lists.car.apply1(eventInfo);
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
      }
      try {
        // Queued last, but the reverse below makes it the last global evaluated.
        addToGlobalVars(theNullValueSymbol, theNullValueThunk);
        // Reversing restores insertion order, so a global added earlier is set before a later one.
        LList varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        for (Object iter = varValPairs; iter != LList.Empty; iter = ((Pair) iter).getCdr()) {
          Object varVal = ((Pair) iter).getCar();
          Object globalVar = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          // Each value thunk is applied now, and its result, not the thunk, is stored; the name is
          // cast to Symbol.
          addToGlobalVarEnvironment((Symbol) globalVar, Scheme.applyToArgs.apply1(valThunk));
        }
        // Reversed so the thunks run in the order they were added.
        for (Object iter = lists.reverse(this.form$Mndo$Mnafter$Mncreation); iter != LList.Empty; iter = ((Pair) iter).getCdr()) {
          misc.force(((Pair) iter).getCar());
        }
        // Insertion order is used by all three passes: Canvas1, the title, espana, italia,
        // francia, ingles, portugal, then Sound1.
        LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
        // Create every component and bind it to its field and name.
        for (Object iter = componentDescriptors; iter != LList.Empty; iter = ((Pair) iter).getCdr()) {
          Object componentInfo = ((Pair) iter).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          // The container must already be bound. Screen2 is bound above, and Canvas1 is bound by
          // this loop before any sprite that names it.
          Object container = lookupInFormEnvironment((Symbol) containerName);
          // Instantiates the component class from its type name, with the container as the
          // constructor argument.
          Object component = Invoke.make.apply2(componentType, container);
          // Stores the new component in the field named like the component, for example
          // ImageSpriteespana.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
          // Binding by name makes the component usable as a container for later entries and lets
          // dispatchEvent match it.
          addToFormEnvironment((Symbol) componentName, component);
        }
        // Apply the property settings of each component.
        for (Object iter = componentDescriptors; iter != LList.Empty; iter = ((Pair) iter).getCdr()) {
          Object componentInfo = ((Pair) iter).getCar();
          lists.caddr.apply1(componentInfo);
          Object init = lists.cadddr.apply1(componentInfo);
          // A FALSE init entry means there are no property settings for that component.
          if (init != Boolean.FALSE) {
            // Runs only after every component exists, so a thunk can refer to any component on the
            // screen.
            Scheme.applyToArgs.apply1(init);
          }
        }
        for (Object iter = componentDescriptors; iter != LList.Empty; iter = ((Pair) iter).getCdr()) {
          Object componentInfo = ((Pair) iter).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // The third pass gives each component its initialize call only after all property thunks
          // have run.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        return;
      } catch (YailRuntimeError e) {
        processException(e);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Joins the names of the given symbols into one new interned symbol, for example (Screen2,
   * -global-vars) gives Screen2-global-vars. Any element that is not a Symbol causes a
   * ClassCastException.
   */
  public static SimpleSymbol symbolAppend(Object[] symbolsArray)
      throws Throwable {
    LList symbols = LList.makeList(symbolsArray, 0);
    LList lst = LList.Empty;
    for (Object iter = symbols; iter != LList.Empty; ) {
      Pair pair = (Pair) iter;
      iter = pair.getCdr();
      Object symbol = pair.getCar();
      // Names are gathered in reverse by consing onto the front; reverseInPlace below restores the
      // input order.
      lst = Pair.make(misc.symbol$To$String((Symbol) symbol), lst);
    }
    // string-append is applied to the whole list at once, and the result is cast to CharSequence
    // for interning.
    Object string = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(lst));
    return misc.string$To$Symbol((CharSequence) string);
  }

  /**
   * Always returns null.
   */
  static Object theNullValue() {
    return null;
  }

  /**
   * Registers the module and creates the Scheme-callable wrappers. Each ModuleMethod gets the
   * shared frame and a distinct index, which the frame uses to choose what to run.
   */
  public Screen2() {
    ModuleInfo.register(this);
    // The frame holds a back-reference to this instance through $main, so wrappers built here act
    // on this screen.
    Screen2$frame frame = new Screen2$frame();
    frame.$main = this;
    // Each wrapper gets a symbol name and a numeric argument descriptor, passed to ModuleMethod as
    // given.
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
    // A nameless zero-argument wrapper stored in theNullValueThunk; $define applies it to get the
    // value of *the-null-value*.
    ModuleMethod nullValueMethod = new ModuleMethod(frame, 14, null, 0);
    nullValueMethod.setProperty("source-location", "/tmp/runtime6584972069316644587.scm:546");
    theNullValueThunk = nullValueMethod;
    this.$define = new ModuleMethod(frame, 15, "$define", 0);
    // Property thunks for the components, indices 16 to 36, interleaved with the Touched handler
    // wrappers. Each index must stay matched with the frame's dispatch.
    canvasInitRepl = new ModuleMethod(frame, 16, null, 0);
    canvasInit = new ModuleMethod(frame, 17, null, 0);
    tituloInitRepl = new ModuleMethod(frame, 18, null, 0);
    tituloInit = new ModuleMethod(frame, 19, null, 0);
    espanaInitRepl = new ModuleMethod(frame, 20, null, 0);
    espanaInit = new ModuleMethod(frame, 21, null, 0);
    this.ImageSpriteespana$Touched = new ModuleMethod(frame, 22, espanaTouchedSymbol, 8194);
    italiaInitRepl = new ModuleMethod(frame, 23, null, 0);
    italiaInit = new ModuleMethod(frame, 24, null, 0);
    this.ImageSpriteitalia$Touched = new ModuleMethod(frame, 25, italiaTouchedSymbol, 8194);
    franciaInitRepl = new ModuleMethod(frame, 26, null, 0);
    franciaInit = new ModuleMethod(frame, 27, null, 0);
    this.ImageSpritefrancia$Touched = new ModuleMethod(frame, 28, franciaTouchedSymbol, 8194);
    inglesInitRepl = new ModuleMethod(frame, 29, null, 0);
    inglesInit = new ModuleMethod(frame, 30, null, 0);
    this.ImageSpriteingles$Touched = new ModuleMethod(frame, 31, inglesTouchedSymbol, 8194);
    portugalInitRepl = new ModuleMethod(frame, 32, null, 0);
    portugalInit = new ModuleMethod(frame, 33, null, 0);
    this.ImageSpriteportugal$Touched = new ModuleMethod(frame, 34, portugalTouchedSymbol, 8194);
    soundInitRepl = new ModuleMethod(frame, 35, null, 0);
    soundInit = new ModuleMethod(frame, 36, null, 0);
  }

  /**
   * Runnable entry point that runs the module body with output discarded and then leaves cleanup
   * to Kawa.
   */
  @Override
  public void run() {
    CallContext instance = CallContext.getInstance();
    Consumer consumer = instance.consumer;
    // Output is sent to VoidConsumer during run(CallContext), so REPL results written there do not
    // reach the caller's consumer.
    instance.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(instance);
      error = null;
    } catch (Throwable th) {
      // A failure is caught, not thrown here, so runCleanup always receives the saved consumer.
      error = th;
    }
    // The saved consumer and any caught error go to runCleanup, which finishes the call.
    ModuleBody.runCleanup(instance, error, consumer);
  }

  /**
   * Throws the given throwable unchanged through an unchecked generic cast, so checked exceptions
   * can leave methods that do not declare them. Callers write throw rethrow(e) so the compiler
   * sees the path end there, although this method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
