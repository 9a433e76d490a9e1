/* Stand-in for Kawa 1.x: the language that the running code is written in. */
package gnu.expr;

public abstract class Language {
  private static Language defaults;

  /**
   * This stub only stores the language; Kawa also makes it the current language.
   */
  public static void setDefaults(Language language) {
    defaults = language;
  }
}
