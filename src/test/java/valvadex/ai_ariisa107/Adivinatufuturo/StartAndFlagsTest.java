/*
 * Checks that the app's launcher intent opens Screen2 with its canvas and six sprites in place. It
 * also checks that a touch on each flag sprite opens the matching language screen and plays one
 * click. assertTouchOpens starts a fresh Screen2, sends one touch inside a flag, and reads the
 * next started intent. Touches outside every flag must start nothing and play nothing.
 */
package valvadex.ai_ariisa107.Adivinatufuturo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static valvadex.ai_ariisa107.Adivinatufuturo.ScreenTestSupport.clicksPlayed;
import static valvadex.ai_ariisa107.Adivinatufuturo.ScreenTestSupport.start;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.google.appinventor.components.runtime.ImageSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screen2: the app's start, and a touch on each flag. */
@RunWith(RobolectricTestRunner.class)
public class StartAndFlagsTest {
  @Test
  public void launcherIntentStartsScreen2WithItsCanvasAndSprites() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<?> launcher = Class.forName(launch.getComponent().getClassName());
    // asSubclass throws if the manifest's launcher activity is not a Screen2, so a launcher
    // pointing elsewhere fails here.
    Screen2 screen = (Screen2) Robolectric.buildActivity(launcher.asSubclass(Screen2.class), launch).setup().get();

    assertEquals("fondos-de-escritorio-de-rayas-de-luz_19-132472.jpg", screen.Canvas1.BackgroundImage());
    assertEquals(500, screen.Canvas1.getLayoutParams().height);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.Canvas1.getLayoutParams().width);
    // assertSprite joins picture, position and size into one string, so a single failure shows all
    // of them.
    assertSprite("cooltext1427718867.png 2,15 310x75", screen.ImageSpritetitulo);
    assertSprite("espana-flag.jpg 175,109 120x75", screen.ImageSpriteespana);
    assertSprite("Italian_Flag2.jpg 20,109 120x75", screen.ImageSpriteitalia);
    assertSprite("franciaflag.jpg 20,216 120x75", screen.ImageSpritefrancia);
    assertSprite("inglaterraflag.JPG 175,216 120x75", screen.ImageSpriteingles);
    assertSprite("portugalflag.jpg 97,323 120x75", screen.ImageSpriteportugal);
  }

  @Test
  public void spanishFlagOpensScreen3() {
    // The point 235,146 lies inside the Spanish flag, which spans 175 to 295 across and 109 to 184
    // down, from its X, Y, Width and Height above.
    assertTouchOpens(235, 146, "Screen3");
  }

  @Test
  public void italianFlagOpensScreen4() {
    assertTouchOpens(80, 146, "Screen4");
  }

  @Test
  public void frenchFlagOpensScreen7() {
    assertTouchOpens(80, 253, "Screen7");
  }

  @Test
  public void englishFlagOpensScreen6() {
    assertTouchOpens(235, 253, "Screen6");
  }

  @Test
  public void portugueseFlagOpensScreen5() {
    // The point 157,360 lies inside the Portuguese flag, which spans 97 to 217 across and 323 to
    // 398 down.
    assertTouchOpens(157, 360, "Screen5");
  }

  @Test
  public void touchOutsideEveryFlagOpensNothing() {
    Screen2 screen = start(Screen2.class);
    // The point 300,480 is right of every flag and below the lowest, which ends at 398.
    touch(screen, 300, 480);
    touch(screen, 150, 50); // the title sprite has no Touched handler
    assertNull(shadowOf(screen).getNextStartedActivity());
    assertEquals(0, clicksPlayed());
  }

  private static void assertTouchOpens(float x, float y, String next) {
    Screen2 screen = start(Screen2.class);
    touch(screen, x, y);
    Intent started = shadowOf(screen).getNextStartedActivity();
    // switchForm builds the class name from this package plus the screen name, so the expected
    // name is built the same way.
    assertEquals(Screen2.class.getPackage().getName() + "." + next, started.getComponent().getClassName());
    // The intent must also resolve to an activity declared in the manifest, not just name a class.
    assertNotNull(screen.getPackageManager().resolveActivity(started, 0));
    assertEquals(1, clicksPlayed());
  }

  private static void touch(Screen2 screen, float x, float y) {
    // Only an ACTION_UP at the point is sent, with zero times and meta state, and the canvas has
    // to treat that alone as a touch.
    screen.Canvas1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
  }

  private static void assertSprite(String expected, ImageSprite sprite) {
    assertEquals(expected, sprite.Picture() + " " + sprite.X() + "," + sprite.Y() + " " + sprite.Width() + "x" + sprite.Height());
  }
}
