/* Stand-in for App Inventor's runtime: a drawing area holding ImageSprites; a touch raises Touched(x, y) on the sprites under it. */
package com.google.appinventor.components.runtime;

import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class Canvas extends View implements Component {
  final List<ImageSprite> sprites = new ArrayList<>();
  private String backgroundImage = "";

  public Canvas(Form container) {
    super(container);
    container.add(this);
  }

  public String BackgroundImage() {
    return backgroundImage;
  }

  public void BackgroundImage(String path) {
    backgroundImage = path;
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

  @Override
  protected void onDraw(android.graphics.Canvas canvas) {
    for (ImageSprite sprite : sprites) {
      sprite.draw(canvas);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Unlike App Inventor's Canvas, which also raises its own Touched event, this stub raises
    // Touched only on each sprite hit.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      float x = event.getX();
      float y = event.getY();
      for (ImageSprite sprite : sprites) {
        if (sprite.holds(x, y)) {
          EventDispatcher.dispatchEvent(sprite, "Touched", x, y);
        }
      }
    }
    return true;
  }
}
