/* Stand-in for Kawa 1.x: a place that may hold a value. */
package gnu.mapping;

public abstract class Location {
  /** The value; UnboundLocationException while the place is unset. */
  public abstract Object get();
}
