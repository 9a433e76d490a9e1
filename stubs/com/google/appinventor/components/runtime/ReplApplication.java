/* Stand-in for App Inventor's runtime: the companion (REPL) app, which reports errors to the developer.
   This app never runs in the companion, so there is no one to report to. */
package com.google.appinventor.components.runtime;

public class ReplApplication {
  public static void reportError(Throwable error) {
  }
}
