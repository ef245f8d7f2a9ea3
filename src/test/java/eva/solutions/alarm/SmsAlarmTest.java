/*
 * Each test starts from a ringing sms alarm built in ring, which registers SmsServiceStub, clears
 * the last sent message, sets and fires kind 3 and starts SmsAlarm. The tests cover picking a
 * contact and sending a long text, empty fields, and the back confirmation.
 */
package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsAlarmTest {
	SmsAlarm a;
	ShadowSmsManager sms;

	@Before
	public void ring() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		SmsServiceStub.register();
		sms = shadowOf(SmsManager.getDefault());
		// Clearing makes the null check in emptyPhoneOrMessageIsToldAndNothingSent prove that this
		// test sent nothing.
		sms.clearLastSentTextMessageParams();
		PuzzleSetAlarmTest.set(3);
		Intent in = PuzzleSetAlarmTest.fire();
		assertEquals(SmsAlarm.class.getName(), in.getComponent().getClassName());
		a = Robolectric.buildActivity(SmsAlarm.class, in).setup().get();
	}

	EditText field(int id) {
		return (EditText) a.findViewById(id);
	}

	@Test
	public void sendsToThePickedContactInParts() throws Exception {
		ContactsStub contacts = ContactsStub.register();
		contacts.add("Ann", "5550100");
		android.net.Uri bob = contacts.add("Bob", "5550123");
		// Two contacts are added, and the number expected is Bob's, so the lookup must follow the
		// picked contact's id.
		a.findViewById(R.id.pick).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(bob));
		assertEquals("5550123", field(R.id.phnoneno).getText().toString());

		StringBuilder text = new StringBuilder();
		while (text.length() < 200) text.append("wake up now ");
		field(R.id.msg).setText(text);
		a.findViewById(R.id.send).performClick();
		ShadowSmsManager.TextSmsParams last = sms.getLastSentTextMessageParams();
		assertEquals("5550123", last.getDestinationAddress());
		assertEquals(text.substring(153), last.getText());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(a.mp).getState());
		assertEquals("Message Sent", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertEquals(FirstActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Only two activities were started, so leave ran once although several parts were sent.
		assertNull("left once for all parts", shadowOf(a).getNextStartedActivity());

		// Sending the message's sent PendingIntent with a failure code makes the activity report
		// the error in showerror.
		last.getSentIntent().send(a, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Sms Send failed", ((TextView) a.findViewById(R.id.showerror)).getText().toString());
	}

	@Test
	public void emptyPhoneOrMessageIsToldAndNothingSent() {
		field(R.id.phnoneno).setText("");
		field(R.id.msg).setText("wake up");
		a.findViewById(R.id.send).performClick();
		assertEquals("Please enter phone", ShadowToast.getTextOfLatestToast());
		field(R.id.phnoneno).setText("5550123");
		field(R.id.msg).setText("");
		a.findViewById(R.id.send).performClick();
		assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
		// A check for both cases: neither press sent anything, and the sound is still playing.
		assertNull(sms.getLastSentTextMessageParams());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mp).getState());
	}

	@Test
	public void backAsksBeforeLeaving() {
		// Back must ask first, and only the positive button leads home.
		a.onBackPressed();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Close Application...", shadowOf(d).getTitle().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
