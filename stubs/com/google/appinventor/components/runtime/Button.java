/* Stand-in for App Inventor's runtime: a button; a click raises its Click event. */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class Button extends android.widget.Button implements Component {
  public Button(Form container) {
    super(container);
    container.add(this);
    setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  /** The picture as the button's background, dimmed while pressed. */
  public void Image(String path) {
    Drawable picture = ((Form) getContext()).picture(path);
    Drawable pressed = picture.getConstantState().newDrawable().mutate();
    pressed.setAlpha(128);
    StateListDrawable states = new StateListDrawable();
    states.addState(new int[] {android.R.attr.state_pressed}, pressed);
    states.addState(new int[0], picture);
    setBackground(states);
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
