/*
 * Sets an sms alarm (kind 3) on the set-alarm screen, then starts the activity the manifest names
 * as launcher and checks its three lines. Only the sms line must hold a time. Last, it checks that
 * tapping the clock opens MainActivity.
 */
package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
	@Test
	public void launcherShowsStoredTimesAndClockOpensMain() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(PuzzleSetAlarm.class, new Intent(c, PuzzleSetAlarm.class).putExtra("alarm", 3))
				.setup().get().findViewById(R.id.setalarm).performClick();
		// The launcher is taken from the package manager instead of naming FirstActivity, so the
		// test fails if the launcher entry points to another screen.
		Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		Activity a = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertEquals("Puzzle alarm: not set", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Sensor alarm: not set", ((TextView) a.findViewById(R.id.textView2)).getText().toString());
		String sms = ((TextView) a.findViewById(R.id.textView3)).getText().toString();
		// The stored time depends on when the test runs, so only the prefix is checked and that
		// the value is not "not set".
		assertTrue(sms, sms.startsWith("Sms alarm: ") && !sms.endsWith("not set"));
		a.findViewById(R.id.analogClock1).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
