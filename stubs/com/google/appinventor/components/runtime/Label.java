/* Stand-in for App Inventor's runtime: a text on a screen. */
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * This stub extends TextView itself, unlike App Inventor's Label, which holds a TextView, so tests
 * read text, typeface and size directly from it.
 */
public class Label extends TextView implements Component {
  public Label(Form container) {
    super(container);
    container.add(this);
  }

  public void Text(String text) {
    setText(text);
  }

  public void FontBold(boolean bold) {
    setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }

  public void FontSize(float size) {
    setTextSize(size);
  }
}
