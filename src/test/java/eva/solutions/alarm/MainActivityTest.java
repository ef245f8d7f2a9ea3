/*
 * Clicks each hub entry in turn and checks the started class and its "alarm" extra, then checks
 * that the settings menu opens pref and exit sends the home intent.
 */
package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void eachChoiceOpensItsScreen() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity s = shadowOf(a);
		int[] view = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.textlink };
		Class<?>[] screen = { PuzzleSetAlarm.class, ImageActivity.class, PuzzleSetAlarm.class, AboutUs.class };
		// 0 for the about link is getIntExtra's default, so it checks that no kind is passed
		// there.
		int[] alarm = { 1, 2, 3, 0 };
		for (int i = 0; i < view.length; i++) {
			a.findViewById(view[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the one
			// its own click started.
			Intent in = s.getNextStartedActivity();
			assertEquals(screen[i].getName(), in.getComponent().getClassName());
			assertEquals(alarm[i], in.getIntExtra("alarm", 0));
		}
		s.clickMenuItem(R.id.action_settings);
		assertEquals(pref.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.exit).performClick();
		assertTrue(s.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
