/*
 * Types a phone number and a message into the first two settings entries of pref through their
 * edit dialogs, then checks that SmsAlarm opens with both fields filled from them.
 */
package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrefTest {
	@Test
	public void savedPhoneAndMessageFillTheSmsAlarm() {
		// Every data source gets a 60000 ms length and no preparation delay. Without a provider,
		// Robolectric's MediaPlayer shadow fails on an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		pref p = Robolectric.buildActivity(pref.class).setup().get();
		String[][] typed = { { "phone", "5550123" }, { "msg", "I am up" } };
		for (int i = 0; i < typed.length; i++) {
			// Positions 0 and 1 assume "phone" and "msg" are the first two items in the list, in
			// that order.
			shadowOf(p.getListView()).performItemClick(i);
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			((EditTextPreference) p.findPreference(typed[i][0])).getEditText().setText(typed[i][1]);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Runs the pending main-thread work so the commit is done before the next click or
			// before SmsAlarm reads the values.
			shadowOf(Looper.getMainLooper()).idle();
		}
		SmsAlarm a = Robolectric.buildActivity(SmsAlarm.class).setup().get();
		assertEquals("5550123", ((EditText) a.findViewById(R.id.phnoneno)).getText().toString());
		assertEquals("I am up", ((EditText) a.findViewById(R.id.msg)).getText().toString());
	}
}
