/* Stand-in for App Inventor's runtime: a button; a click raises its Click event. */
package com.google.appinventor.components.runtime;

public class Button extends android.widget.Button implements Component {
  public Button(Form container) {
    super(container);
    container.add(this);
    setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public void Image(String path) {
    setBackground(((Form) getContext()).picture(path));
  }

  public void Width(int width) {
    getLayoutParams().width = Form.length(width);
    requestLayout();
  }

  public void Height(int height) {
    getLayoutParams().height = Form.length(height);
    requestLayout();
  }
}
