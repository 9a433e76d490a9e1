/*
 * Bridges Kawa's generic procedure calls to the Screen7 form. The Screen7 constructor builds one
 * ModuleMethod per selector, each carrying this frame, and Kawa hands each call back here through
 * the applyN or matchN method for its argument count. The matchN methods check argument types and
 * stage the arguments in a CallContext. The applyN methods cast the arguments and call the
 * matching Screen7 instance method through $main, or a static initializer directly. Selector
 * numbers here must agree with those in the Screen7 constructor. A selector not handled for a
 * given arity falls through to ModuleBody's default handling.
 */
package valvadex.ai_ariisa107.Adivinatufuturo;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/* Routes Kawa module method calls, by selector, to the Screen7 form. */
public 
class Screen7$frame extends ModuleBody
{
  /**
   * Back-reference to the owning form, set by the Screen7 constructor right after it creates the
   * frame. Every instance-method case dereferences it, so it must be assigned before any
   * ModuleMethod on this frame is called.
   */
  Screen7 $main;

  /**
   * Zero-argument thunks. Selectors 14, 16 to 20 and 22 to 25 call static Screen7 methods that
   * need no instance; only 15 and 21 go through $main.
   */
  public Object apply0(ModuleMethod moduleMethod) throws Throwable
  {
    switch (moduleMethod.selector)
      {
      case 14:
	return Screen7.nullThunk();
      case 15:
	// $define returns void, so Values.empty stands as the call's result. Every other void target
	// below follows the same pattern.
	this.$main.$define();
	return Values.empty;
      case 16:
	return Screen7.initScreen7Properties();
      case 17:
	return Screen7.initImage1PropertiesInRepl();
      case 18:
	return Screen7.initImage1Properties();
      case 19:
	return Screen7.initButton1PropertiesInRepl();
      case 20:
	return Screen7.initButton1Properties();
      case 21:
	// Button1$Click returns whatever setting Label1's Text returns, and that value becomes the
	// result of the call.
	return this.$main.Button1$Click();
      case 22:
	return Screen7.initLabel1PropertiesInRepl();
      case 23:
	return Screen7.initLabel1Properties();
      case 24:
	return Screen7.initSound1SourceInRepl();
      case 25:
	return Screen7.initSound1Source();
      }
    // Any other selector is left to ModuleBody's default handling for zero arguments.
    return super.apply0(moduleMethod);
  }

  public Object apply1(ModuleMethod moduleMethod, Object object) throws Throwable
  {
    switch (moduleMethod.selector)
      {
      case 1:
	this.$main.androidLogForm(object);
	return Values.empty;
      // Selector 3 appears here and again in apply2. With one argument it maps to the
      // one-parameter lookupInFormEnvironment overload, whose default is Boolean.FALSE.
      case 3:
	{
	  Symbol symbol;
	  // A failed cast is rethrown as a WrongType naming the procedure and argument position 1. A
	  // non-symbol name is therefore reported against lookup-in-form-environment rather than as a
	  // bare ClassCastException.
	  try
	    {
	      symbol = (Symbol) object;
	    }
	  catch (ClassCastException classCastException)
	    {
	      throw new WrongType(classCastException, "lookup-in-form-environment", 1, object);
	    }
	  return this.$main.lookupInFormEnvironment(symbol);
	}
      case 5: 
	{
	  Symbol symbol;
	  try
	    {
	      symbol = (Symbol) object;
	    }
	  catch (ClassCastException classCastException)
	    {
	      throw new WrongType(classCastException, "is-bound-in-form-environment", 1, object);
	    }
	  // The Java boolean is boxed into the Boolean.TRUE or Boolean.FALSE singletons, because the
	  // form's code compares results against Boolean.FALSE by identity.
	  return (this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE);
	}
      case 10:
	this.$main.addToFormDoAfterCreation(object);
	return Values.empty;
      case 11:
	// The argument is passed uncast; processException itself casts it to Throwable, and match1
	// accepts only a Throwable for this selector.
	this.$main.processException(object);
	return Values.empty;
      }
    return super.apply1(moduleMethod, object);
  }

  public Object apply2(ModuleMethod moduleMethod, Object object1, Object object2) throws Throwable
  {
    switch (moduleMethod.selector)
      {
      case 2:
	{
	  Symbol symbol;
	  try
	    {
	      symbol = (Symbol) object1;
	    }
	  catch (ClassCastException classCastException)
	    {
	      throw new WrongType(classCastException, "add-to-form-environment", 1, object1);
	    }
	  this.$main.addToFormEnvironment(symbol, object2);
	  return Values.empty;
	}
      case 3:
	{
	  Symbol symbol;
	  try
	    {
	      symbol = (Symbol) object1;
	    }
	  catch (ClassCastException classCastException)
	    {
	      throw new WrongType(classCastException, "lookup-in-form-environment", 1, object1);
	    }
	  return this.$main.lookupInFormEnvironment(symbol, object2);
	}
      case 6:
	{
	  Symbol symbol;
	  try
	    {
	      symbol = (Symbol) object1;
	    }
	  catch (ClassCastException classCastException)
	    {
	      throw new WrongType(classCastException, "add-to-global-var-environment", 1, object1);
	    }
	  this.$main.addToGlobalVarEnvironment(symbol, object2);
	  return Values.empty;
	}
      case 7:
	this.$main.addToEvents(object1, object2);
	return Values.empty;
      case 9:
	this.$main.addToGlobalVars(object1, object2);
	return Values.empty;
      case 13:
	// Returns the handler bound in the form environment, or Boolean.FALSE when that name is
	// unbound.
	return this.$main.lookupHandler(object1, object2);
      }
    return super.apply2(moduleMethod, object1, object2);
  }

  public Object apply4(ModuleMethod moduleMethod, Object object1, Object object2, Object object3, Object object4) throws Throwable
  {
    switch (moduleMethod.selector)
      {
      case 8:
	this.$main.addToComponents(object1, object2, object3, object4);
	return Values.empty;
      // Each of the four arguments is cast on its own, so the WrongType reports the exact failing
      // position, 1 through 4, for dispatchEvent.
      case 12:
	{
	  Component component;
	  try
	    {
	      component = (Component) object1;
	    }
	  catch (ClassCastException classCastException)
	    {
	      throw new WrongType(classCastException, "dispatchEvent", 1, object1);
	    }
	  String componentName;
	  try
	    {
	      componentName = (String) object2;
	    }
	  catch (ClassCastException classCastException)
	    {
	      throw new WrongType(classCastException, "dispatchEvent", 2, object2);
	    }
	  String eventName;
	  try
	    {
	      eventName = (String) object3;
	    }
	  catch (ClassCastException classCastException)
	    {
	      throw new WrongType(classCastException, "dispatchEvent", 3, object3);
	    }
	  Object[] args;
	  try
	    {
	      args = (Object[]) object4;
	    }
	  catch (ClassCastException classCastException)
	    {
	      throw new WrongType(classCastException, "dispatchEvent", 4, object4);
	    }
	  return (this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE);
	}
      }
    return super.apply4(moduleMethod, object1, object2, object3, object4);
  }

  /**
   * Accepts each of the twelve zero-argument selectors (14 to 25) the same way. It records the
   * method in proc, sets pc to the arity as every match method here does, and returns 0.
   */
  public int match0(ModuleMethod moduleMethod, CallContext paramCallContext)
  {
    switch (moduleMethod.selector)
      {
      case 14:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 15:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 16:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 17:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 18:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 19:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 20:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 21:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 22:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 23:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 24:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      case 25:
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 0;
	return 0;
      }
    // Unlisted selectors go to the base class for the zero-argument match.
    return super.match0(moduleMethod, paramCallContext);
  }

  /**
   * Selectors 3 and 5 require a Symbol and 11 requires a Throwable. On a mismatch a negative code
   * is returned before the context is touched. Selectors 1 and 10 accept any object.
   */
  public int match1(ModuleMethod moduleMethod, Object paramObject, CallContext paramCallContext)
  {
    switch (moduleMethod.selector)
      {
      case 1:
	paramCallContext.value1 = paramObject;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 1;
	return 0;
      case 3:
	if (!(paramObject instanceof Symbol))
	  return -786431;
	paramCallContext.value1 = paramObject;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 1;
	return 0;
      case 5:
	if (!(paramObject instanceof Symbol))
	  return -786431;
	paramCallContext.value1 = paramObject;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 1;
	return 0;
      case 10:
	paramCallContext.value1 = paramObject;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 1;
	return 0;
      case 11:
	if (!(paramObject instanceof Throwable))
	  return -786431;
	paramCallContext.value1 = paramObject;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 1;
	return 0;
      }
    return super.match1(moduleMethod, paramObject, paramCallContext);
  }

  /**
   * Only the first argument is type-checked, and only for 2, 3 and 6, which need a Symbol name.
   * The second, value argument is never checked.
   */
  public int match2(ModuleMethod moduleMethod, Object paramObject1, Object paramObject2, CallContext paramCallContext)
  {
    switch (moduleMethod.selector)
      {
      case 2:
	if (!(paramObject1 instanceof Symbol))
	  return -786431;
	paramCallContext.value1 = paramObject1;
	paramCallContext.value2 = paramObject2;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 2;
	return 0;
      case 3:
	if (!(paramObject1 instanceof Symbol))
	  return -786431;
	paramCallContext.value1 = paramObject1;
	paramCallContext.value2 = paramObject2;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 2;
	return 0;
      case 6:
	if (!(paramObject1 instanceof Symbol))
	  return -786431;
	paramCallContext.value1 = paramObject1;
	paramCallContext.value2 = paramObject2;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 2;
	return 0;
      case 7:
	paramCallContext.value1 = paramObject1;
	paramCallContext.value2 = paramObject2;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 2;
	return 0;
      case 9:
	paramCallContext.value1 = paramObject1;
	paramCallContext.value2 = paramObject2;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 2;
	return 0;
      case 13:
	paramCallContext.value1 = paramObject1;
	paramCallContext.value2 = paramObject2;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 2;
	return 0;
      }
    return super.match2(moduleMethod, paramObject1, paramObject2, paramCallContext);
  }

  /**
   * Selector 8 stores four untyped values, because addToComponents keeps them as a descriptor list
   * without inspecting them.
   */
  public int match4(ModuleMethod moduleMethod, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, CallContext paramCallContext)
  {
    switch (moduleMethod.selector)
      {
      case 8:
	paramCallContext.value1 = paramObject1;
	paramCallContext.value2 = paramObject2;
	paramCallContext.value3 = paramObject3;
	paramCallContext.value4 = paramObject4;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 4;
	return 0;
      case 12:
	// For selector 12 the checks run in argument order, and each returns a different negative
	// code, one higher per position, so the first bad argument is identified. Values for earlier
	// positions are already stored in the context when a later check fails.
	if (!(paramObject1 instanceof Component))
	  return -786431;
	paramCallContext.value1 = paramObject1;
	if (!(paramObject2 instanceof String))
	  return -786430;
	paramCallContext.value2 = paramObject2;
	if (!(paramObject3 instanceof String))
	  return -786429;
	paramCallContext.value3 = paramObject3;
	if (!(paramObject4 instanceof Object[]))
	  return -786428;
	paramCallContext.value4 = paramObject4;
	paramCallContext.proc = moduleMethod;
	paramCallContext.pc = 4;
	return 0;
      }
    return super.match4(moduleMethod, paramObject1, paramObject2, paramObject3, paramObject4, paramCallContext);
  }
}
