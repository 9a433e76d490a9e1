package valvadex.ai_ariisa107.Adivinatufuturo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts screens as the app does and reads what they leave behind. */
final class ScreenTestSupport {
  private ScreenTestSupport() {
  }

  static <T extends Activity> T start(Class<T> screen) {
    // setup() takes the activity through create, start and resume, so the screen is built as when
    // it is launched.
    return Robolectric.buildActivity(screen).setup().get();
  }

  /** How many times Sound1 played its click. */
  static int clicksPlayed() {
    // Every "Sound" log line must be the click, so a stray sound fails the test instead of being
    // counted.
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Sound");
    for (ShadowLog.LogItem log : logs) {
      assertEquals("Play double_click.mp3", log.msg);
    }
    return logs.size();
  }
}
