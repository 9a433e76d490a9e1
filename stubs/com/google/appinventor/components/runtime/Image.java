/* Stand-in for App Inventor's runtime: a picture on a screen. */
package com.google.appinventor.components.runtime;

import android.widget.ImageView;

/**
 * This stub extends ImageView itself, unlike App Inventor's Image, which holds an ImageView.
 */
public class Image extends ImageView implements Component {
  public Image(Form container) {
    super(container);
    container.add(this);
  }

  /**
   * A picture missing from the assets throws here, whereas App Inventor's Image logs the failure
   * and carries on.
   */
  public void Picture(String path) {
    setImageDrawable(((Form) getContext()).picture(path));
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
