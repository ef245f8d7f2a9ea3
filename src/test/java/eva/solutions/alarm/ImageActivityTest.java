/*
 * Tests the picture chooser of the sensor set-up screen. pickAndSet runs the whole flow (cancel,
 * pick a real file, set) and is reused by SensorAlarmTest to get a scheduled sensor alarm with a
 * stored picture. The first test checks the preview, the toast, the scheduled sensorrec and the
 * stored time. The second feeds uris from ContactsStub, whose rows carry no file path, and expects
 * the uri's own path to be stored.
 */
package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
	/** Opens the sensor alarm screen, picks a picture file through its chooser and sets the alarm. */
	static ImageActivity pickAndSet() throws Exception {
		ImageActivity a = Robolectric.buildActivity(ImageActivity.class,
				new Intent(PuzzleSetAlarmTest.app(), ImageActivity.class).putExtra("alarm", 2)).setup().get();
		// A real PNG is written to the cache directory so that the stored path can be decoded
		// later by the preview and by SensorAlarm.
		File f = new File(a.getCacheDir(), "wake.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		a.findViewById(R.id.choose).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A cancelled pick must store "" under "image" and keep the preview hidden. The null
		// default in the check proves the key was written empty rather than left absent, and "" is
		// what SensorAlarm treats as no picture.
		shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(a).getString("image", null));
		assertEquals(View.GONE, a.findViewById(R.id.imageshow1).getVisibility());
		// A file uri must be stored as exactly the file's path.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		assertEquals(f.getPath(), PreferenceManager.getDefaultSharedPreferences(a).getString("image", null));
		// setalarm1 is this screen's own set button. The activity is returned still open so that
		// callers can inspect its views.
		a.findViewById(R.id.setalarm1).performClick();
		return a;
	}

	@Test
	public void pickedPictureShowsAndSetAlarmSchedulesSensorrec() throws Exception {
		ImageActivity a = pickAndSet();
		ImageView im = (ImageView) a.findViewById(R.id.imageshow1);
		assertEquals(View.VISIBLE, im.getVisibility());
		assertNotNull(im.getDrawable());
		assertEquals("sensor alarm set", ShadowToast.getTextOfLatestToast());
		// operation is the PendingIntent given to AlarmManager, and getSavedIntent returns the
		// broadcast intent it wraps.
		assertEquals(sensorrec.class.getName(), shadowOf(PuzzleSetAlarmTest.alarms().getNextScheduledAlarm().operation)
				.getSavedIntent().getComponent().getClassName());
		// The cast to String picks the name overload over the File one. The null name opens the
		// same file that FirstActivity and the set screens use.
		assertNotNull(a.getSharedPreferences((String) null, 0).getString("sentime", null));
		a.findViewById(R.id.back2).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickFromAProviderWithoutAFilePathKeepsTheUriPath() {
		ImageActivity a = Robolectric.buildActivity(ImageActivity.class).setup().get();
		// A provider whose rows have no DATA column, then one with no row at all.
		ContactsStub contacts = ContactsStub.register();
		// add returns a contacts/ID uri whose row has no file path column.
		Uri u = contacts.add("Ann", "5550100");
		a.findViewById(R.id.choose).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(u));
		assertEquals(u.getPath(), PreferenceManager.getDefaultSharedPreferences(a).getString("image", null));
		// No contact 99 was added, so the provider's query returns no row, and the uri path must
		// still be stored.
		u = u.buildUpon().path("contacts/99").build();
		a.findViewById(R.id.choose).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(u));
		assertEquals(u.getPath(), PreferenceManager.getDefaultSharedPreferences(a).getString("image", null));
	}
}
