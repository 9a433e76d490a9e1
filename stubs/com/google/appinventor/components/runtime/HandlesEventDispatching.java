/* Stand-in for App Inventor's runtime: what handles the events that a screen registered. */
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
