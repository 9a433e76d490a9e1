/* Stand-in for App Inventor's runtime: a picture placed on a Canvas. */
package com.google.appinventor.components.runtime;

public class ImageSprite implements Component {
  private String picture = "";
  private int x;
  private int y;
  private int width;
  private int height;

  public ImageSprite(Canvas container) {
    container.sprites.add(this);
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
  }

  public int X() {
    return x;
  }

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
