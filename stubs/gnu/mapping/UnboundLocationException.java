/* Stand-in for Kawa 1.x: the use of a variable that has no value. */
package gnu.mapping;

public class UnboundLocationException extends RuntimeException {
  private final Symbol name;
  private String where = "";

  public UnboundLocationException(Symbol name) {
    this.name = name;
  }

  public void setLine(String file, int line, int column) {
    where = file + ":" + line + ":" + column + ": ";
  }

  @Override
  public String getMessage() {
    return where + "unbound location " + name;
  }
}
