/*
 * Tests the shared set-alarm screen and holds helpers that other tests reuse. set opens the screen
 * for a kind and presses set. fire sends the scheduled PendingIntent and returns the activity its
 * receiver starts. The test picks a time and a date through the dialogs and checks the shown text.
 * It also checks that kind 0 schedules nothing, that back opens the hub, and that kinds 1 to 3
 * each schedule their receiver and store their key.
 */
package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PuzzleSetAlarmTest {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	/** Sets an alarm of the given kind on the set-alarm screen, as the user does. */
	static PuzzleSetAlarm set(int alarm) {
		// No time or date is picked here, so the screen schedules whatever it holds by default.
		PuzzleSetAlarm a = Robolectric.buildActivity(PuzzleSetAlarm.class,
				new Intent(app(), PuzzleSetAlarm.class).putExtra("alarm", alarm)).setup().get();
		a.findViewById(R.id.setalarm).performClick();
		return a;
	}

	/** Delivers the scheduled alarm's broadcast and returns the activity its receiver starts. */
	static Intent fire() throws Exception {
		// send broadcasts to the receiver, idle lets it run on the main looper, and the activity
		// it starts is recorded on the application, hence shadowOf(app()).
		alarms().getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app()).getNextStartedActivity();
	}

	@Test
	public void pickedTimeShowsAndEachKindSchedulesItsReceiver() throws Exception {
		PuzzleSetAlarm a = Robolectric.buildActivity(PuzzleSetAlarm.class).setup().get();
		a.findViewById(R.id.settime).performClick();
		TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime only moves the picker, and the positive button delivers 6:45 to the screen's
		// listener.
		d.updateTime(6, 45);
		d.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		a.findViewById(R.id.setdate).performClick();
		DatePickerDialog dd = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from 0, so this is 2 January 2027, which the short date format of the
		// test's default locale shows as "1/2/27".
		dd.updateDate(2027, 0, 2);
		dd.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String shown = ((TextView) a.findViewById(R.id.clock)).getText().toString();
		assertTrue(shown, shown.contains("1/2/27") && shown.contains("6:45"));
		a.findViewById(R.id.setalarm).performClick();
		// The activity was built without an extra, so the kind is 0.
		assertNull("alarm=0 schedules nothing", alarms().getNextScheduledAlarm());

		a.findViewById(R.id.back3).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		Class<?>[] rec = { puzzlerec.class, sensorrec.class, smsrec.class };
		String[] key = { "puzzle", "sentime", "smstime" };
		for (int k = 1; k <= 3; k++) {
			set(k);
			// The previous kind's alarm is cancelled at the end of each pass, so this is the alarm
			// just set.
			ShadowAlarmManager.ScheduledAlarm s = alarms().getNextScheduledAlarm();
			assertEquals(AlarmManager.RTC_WAKEUP, s.type);
			assertEquals(rec[k - 1].getName(), shadowOf(s.operation).getSavedIntent().getComponent().getClassName());
			assertTrue(key[k - 1], app().getSharedPreferences((String) null, 0).contains(key[k - 1]));
			((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancel(s.operation);
		}
		// The last pass sets kind 3, so its toast is the latest.
		assertEquals("Sms Alarm set", ShadowToast.getTextOfLatestToast());
	}
}
