/*
 * Calls the screens' dispatchEvent, processException and form environment directly, without a real
 * touch, to check how events reach handlers and how failures show up. One test gives Screen3's
 * click handler an extra argument and follows the resulting Runtime Error alert until the screen
 * finishes; another passes a YailRuntimeError to processException. The rest check three things: a
 * dispatch under an unbound name or from the wrong component runs nothing and plays no click, a
 * refused name stays unregistered, and every screen's frame accepts the arguments of those two
 * methods.
 */
package valvadex.ai_ariisa107.Adivinatufuturo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvadex.ai_ariisa107.Adivinatufuturo.ScreenTestSupport.clicksPlayed;
import static valvadex.ai_ariisa107.Adivinatufuturo.ScreenTestSupport.start;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** How a screen dispatches events, and what a failing handler leads to. */
@RunWith(RobolectricTestRunner.class)
public class EventErrorsTest {
  @Test
  public void failingHandlerShowsRuntimeErrorAlertThatEndsTheScreen() {
    Screen3 screen = start(Screen3.class);

    // The click handler is expected to take no arguments, so the extra one makes the call fail.
    // dispatchEvent then reports false instead of throwing.
    assertFalse(screen.dispatchEvent(screen.Button1, "Button1", "Click", new Object[] {"unexpected"}));

    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    // The message must name the handler by its full event name: component and event joined by a
    // dollar sign.
    assertTrue(shadowOf(alert).getMessage().toString().contains("Button1$Click"));
    android.widget.Button end = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
    assertEquals("End Application", end.getText().toString());
    assertFalse(screen.isFinishing());
    end.performClick();
    // The button's action reaches the activity through the main looper, so the looper is idled
    // before isFinishing is checked again.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void yailRuntimeErrorTitlesTheAlertWithItsType() {
    Screen6 screen = start(Screen6.class);
    // The first constructor argument becomes the alert's message and the second its title.
    screen.processException(new YailRuntimeError("No such item", "Bad index"));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Bad index", shadowOf(alert).getTitle().toString());
    assertEquals("No such item", shadowOf(alert).getMessage().toString());
  }

  @Test
  public void eventForANameTheScreenNeverBoundIsRefusedAndUnregistered() {
    Screen5 screen = start(Screen5.class);
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");

    // Ghost is registered but bound to nothing in the form environment, so the screen refuses the
    // dispatch.
    assertFalse(screen.dispatchEvent(screen.Button1, "Ghost", "Click", new Object[0]));

    // Were Ghost still registered, binding it now would let Button1's click through under that name.
    EventDispatcher.unregisterEventForDelegation(screen, "Button1", "Click");
    // Ghost and Ghost$Click are now bound to Button1 and its handler after Button1's own
    // registration is dropped, so Ghost is the only name a click could still go through.
    screen.addToFormEnvironment(misc.string$To$Symbol("Ghost"), screen.Button1);
    screen.addToFormEnvironment(misc.string$To$Symbol("Ghost$Click"), screen.Button1$Click);
    screen.Button1.performClick();
    // An empty label and no click show that the click went nowhere, which holds only if the
    // refused dispatch removed Ghost's registration.
    assertEquals("", screen.Label1.getText().toString());
    assertEquals(0, clicksPlayed());
  }

  @Test
  public void eventFromAnotherComponentThanTheBoundOneRunsNoHandler() {
    Screen4 screen = start(Screen4.class);
    // Image1 is passed under the name Button1, so the component does not match the one bound to
    // that name and the screen refuses it.
    assertFalse(screen.dispatchEvent(screen.Image1, "Button1", "Click", new Object[0]));
    assertEquals("", screen.Label1.getText().toString());
    assertEquals(0, clicksPlayed());
    // The refusal is quiet: no alert appears.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void everyFrameMatchesTheArgumentsOfDispatchEventAndProcessException() {
    Screen4 screen = start(Screen4.class);
    CallContext ctx = new CallContext();
    for (ModuleBody frame : new ModuleBody[] {new Screen2$frame(), new Screen3$frame(), new Screen4$frame(),
        new Screen5$frame(), new Screen6$frame(), new Screen7$frame()}) {
      // A result of 0 means the frame accepts the call. Selector 12 with four arguments and
      // selector 11 with one must fit every frame, from Screen2 through Screen7.
      assertEquals(0, frame.match4(new ModuleMethod(frame, 12, null, 16388), screen.Button1, "Button1", "Click",
          new Object[0], ctx));
      assertEquals(0, frame.match1(new ModuleMethod(frame, 11, null, 4097), new RuntimeException("failed"), ctx));
    }
  }

  @Test
  public void lookupOfAnUnboundNameGivesTheDefault() {
    Screen7 screen = start(Screen7.class);
    // An unbound symbol returns the default it was given instead of failing.
    assertEquals("none", screen.lookupInFormEnvironment(misc.string$To$Symbol("Nobody"), "none"));
    // With no LongClick handler bound, lookupHandler returns Boolean.FALSE rather than null.
    assertEquals(Boolean.FALSE, screen.lookupHandler("Button1", "LongClick"));
  }
}
