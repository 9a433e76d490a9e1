/* Stand-in for Kawa 1.x: makes objects and calls static methods by name. */
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class Invoke {
  /** (make class-name container): a new instance from the constructor that takes the container. */
  public static final Procedure make = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      for (Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors()) {
        Class<?>[] parameters = constructor.getParameterTypes();
        if (parameters.length == 1 && parameters[0].isInstance(args[1])) {
          try {
            return constructor.newInstance(args[1]);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }
      }
      throw new NoSuchMethodException(args[0] + " has no constructor for " + args[1]);
    }
  };

  /** (invoke-static class name args...): the static method of that name that takes the arguments. */
  public static final Procedure invokeStatic = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      Object[] arguments = Arrays.copyOfRange(args, 2, args.length);
      for (Method method : ((Class<?>) args[0]).getMethods()) {
        if (Modifier.isStatic(method.getModifiers()) && method.getName().equals(args[1].toString())
            && method.getParameterCount() == arguments.length) {
          try {
            return method.invoke(null, arguments);
          } catch (IllegalArgumentException otherTypes) {
            continue;
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }
      }
      throw new NoSuchMethodException(args[1] + " taking " + Arrays.toString(arguments));
    }
  };
}
