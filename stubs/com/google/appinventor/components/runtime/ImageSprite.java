/* Stand-in for App Inventor's runtime: a picture placed on a Canvas. */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;

public class ImageSprite implements Component {
  private final Canvas canvas;
  private Drawable drawable;
  private String picture = "";
  private int x;
  private int y;
  private int width;
  private int height;

  public ImageSprite(Canvas container) {
    canvas = container;
    container.sprites.add(this);
  }

  /** Draws the picture in the sprite's box. */
  void draw(android.graphics.Canvas onto) {
    drawable.setBounds(x, y, x + width, y + height);
    drawable.draw(onto);
  }

  /** Whether the sprite's box holds the point. */
  boolean holds(float px, float py) {
    return px >= x && px <= x + width && py >= y && py <= y + height;
  }

  public String Picture() {
    return picture;
  }

  public void Picture(String path) {
    picture = path;
    drawable = ((Form) canvas.getContext()).picture(path);
    canvas.invalidate();
  }

  public int X() {
    return x;
  }

  /**
   * Unlike App Inventor, where moving or resizing a sprite redraws its canvas, these setters only
   * store values; only Picture invalidates.
   */
  public void X(int x) {
    this.x = x;
  }

  public int Y() {
    return y;
  }

  public void Y(int y) {
    this.y = y;
  }

  public int Width() {
    return width;
  }

  public void Width(int width) {
    this.width = width;
  }

  public int Height() {
    return height;
  }

  public void Height(int height) {
    this.height = height;
  }
}
