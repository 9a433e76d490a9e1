/*
 * Starts each of the five answer screens, checks its layout, and presses its button again and
 * again to check it shows only answers from that screen's list. Each test passes its screen's
 * button, label and expected answers to assertAnswers. assertAnswers first checks the centred
 * content, the 200-pixel button and the empty bold label, then presses the button PRESSES times.
 * Every press must leave a listed answer in the label and log exactly one click.
 */
package valvadex.ai_ariisa107.Adivinatufuturo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valvadex.ai_ariisa107.Adivinatufuturo.ScreenTestSupport.clicksPlayed;
import static valvadex.ai_ariisa107.Adivinatufuturo.ScreenTestSupport.start;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each answer screen: the question mark button plays the click and shows one of the screen's answers. */
@RunWith(RobolectricTestRunner.class)
public class AnswerScreensTest {
  /**
   * Thirty presses make it very unlikely that the same answer shows every time, which the
   * shown.size() > 1 check would catch. With ten answers picked evenly, all thirty matching has a
   * chance of 10 in 10 to the 30th.
   */
  private static final int PRESSES = 30;

  @Test
  public void spanishScreenAnswers() {
    Screen3 screen = start(Screen3.class);
    assertAnswers(screen, screen.Button1, screen.Labelrespuestas, "Si", "Indudablemente", "Seguramente si",
        "Probablemente", "Quiz\u00e1s", "Puede ser", "No creo", "No", "Probablemente no", "Es possible");
  }

  @Test
  public void italianScreenAnswers() {
    Screen4 screen = start(Screen4.class);
    assertAnswers(screen, screen.Button1, screen.Label1, "S\u00ec", "Senza dubbio", "Sicuramente s\u00ec",
        "Probabilmente", "Forse", "Pu\u00f2 darsi", "Non credo", "No", "Probabilmente no", "\u00c8 possibile");
  }

  @Test
  public void portugueseScreenAnswers() {
    Screen5 screen = start(Screen5.class);
    // Several Portuguese and English answers end in a space, and the label text is compared
    // exactly, so those spaces must match what the screen sets.
    assertAnswers(screen, screen.Button1, screen.Label1, "Se", "Sem d\u00favida ", "Certamente, se ", "Talvez ",
        "N\u00e3o ", "Improv\u00e1vel ", "\u00c9 poss\u00edvel", "Eu n\u00e3o acho ", "Pode ser", "Provavelmente ");
  }

  @Test
  public void englishScreenAnswers() {
    Screen6 screen = start(Screen6.class);
    assertAnswers(screen, screen.Button1, screen.Label1, "Yes", "Undoubtedly ", "Surely yes", "Probably ",
        "Perhaps", "Can be ", "I do not think", "No", "Unlikely ", "Is possible");
  }

  @Test
  public void frenchScreenAnswers() {
    Screen7 screen = start(Screen7.class);
    assertAnswers(screen, screen.Button1, screen.Label1, "Oui", "Sans aucun doute", "S\u00fbrement oui",
        "Probablement", "Peut-\u00eatre", "\u00c7a se peut", "Je ne crois pas", "Non", "Probablement pas",
        "C'est possible");
  }

  private static void assertAnswers(Form screen, Button button, Label label, String... answers) {
    // The Form stub makes a vertical LinearLayout the only child of the content view, so child 0
    // is the layout whose gravity AlignHorizontal sets.
    LinearLayout content = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    // Masking keeps only the horizontal bits, so any vertical gravity does not affect the check.
    assertEquals(Gravity.CENTER_HORIZONTAL, content.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    assertEquals(200, button.getLayoutParams().width);
    assertEquals(Typeface.BOLD, label.getTypeface().getStyle());
    assertEquals(35f, label.getTextSize(), 0.01f);
    // The label must start empty, so any text seen afterwards came from a press.
    assertEquals("", label.getText().toString());

    List<String> expected = Arrays.asList(answers);
    Set<String> shown = new HashSet<>();
    for (int i = 0; i < PRESSES; i++) {
      button.performClick();
      String answer = label.getText().toString();
      assertTrue(answer + " is not one of the answers", expected.contains(answer));
      shown.add(answer);
    }
    assertTrue(shown.size() > 1);
    // clicksPlayed counts this test's Sound log lines and checks each one, so every press must
    // play exactly one click.
    assertEquals(PRESSES, clicksPlayed());
  }
}
