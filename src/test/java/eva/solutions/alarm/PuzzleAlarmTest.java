/*
 * Sets a puzzle alarm, delivers its broadcast and runs the PuzzleAlarm the receiver starts. It
 * then answers blank, wrong and right, checking the toast and the player state each time, and that
 * the right answer leads to FirstActivity and the home screen.
 */
package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PuzzleAlarmTest {
	@Test
	public void ringsUntilTheRightAnswer() throws Exception {
		// Gives the alarm sound a length so that the shadow MediaPlayer can start.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		PuzzleSetAlarmTest.set(1);
		Intent in = PuzzleSetAlarmTest.fire();
		assertEquals(PuzzleAlarm.class.getName(), in.getComponent().getClassName());
		PuzzleAlarm a = Robolectric.buildActivity(PuzzleAlarm.class, in).setup().get();
		ShadowMediaPlayer mp = shadowOf(a.mp);
		assertEquals(ShadowMediaPlayer.State.STARTED, mp.getState());
		// The text "a + b = ?" splits on spaces into a, +, b, =, ?, so the numbers sit at indexes
		// 0 and 2. For example, "37 + 58 = ?" gives 95.
		String[] sum = ((TextView) a.findViewById(R.id.puzzle)).getText().toString().split(" ");
		int res = Integer.parseInt(sum[0]) + Integer.parseInt(sum[2]);
		EditText ans = (EditText) a.findViewById(R.id.ans);

		a.findViewById(R.id.checkans).performClick();
		assertEquals("Please enter answer", ShadowToast.getTextOfLatestToast());
		// res + 1 is never the sum, so this answer is always wrong.
		ans.setText(String.valueOf(res + 1));
		a.findViewById(R.id.checkans).performClick();
		assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
		assertEquals(ShadowMediaPlayer.State.STARTED, mp.getState());

		ans.setText(String.valueOf(res));
		a.findViewById(R.id.checkans).performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, mp.getState());
		// leave starts FirstActivity and then home. getNextStartedActivity returns the latest
		// first, so home comes out before FirstActivity.
		assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertEquals(FirstActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
