/* Stand-in for Kawa 1.x: a symbol interned by its name, so that one name is one instance. */
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
  private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  /** The one symbol of this name: this one, unless another came first. */
  public Object readResolve() {
    return interned.computeIfAbsent(name, key -> this);
  }
}
