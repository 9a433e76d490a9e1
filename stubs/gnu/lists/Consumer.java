/* Stand-in for Kawa 1.x: where the values of a module body go. */
package gnu.lists;

public interface Consumer {
  void writeObject(Object value);
}
