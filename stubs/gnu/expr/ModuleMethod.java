/* Stand-in for Kawa 1.x: a procedure of a module, which the module's apply methods run by its selector. */
package gnu.expr;

import gnu.mapping.Procedure;

public class ModuleMethod extends Procedure {
  public final int selector;
  final ModuleBody module;
  final Object name;
  /** The most arguments times 4096 plus the fewest; below zero when there is no most. */
  final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    if (numArgs >= 0) {
      switch (args.length) {
        case 0:
          return module.apply0(this);
        case 1:
          return module.apply1(this, args[0]);
        case 2:
          return module.apply2(this, args[0], args[1]);
        case 4:
          return module.apply4(this, args[0], args[1], args[2], args[3]);
      }
    }
    return module.applyN(this, args);
  }

  @Override
  public String toString() {
    return String.valueOf(name);
  }
}
