/*
 * Launches the SmsAlarm screen on every broadcast it receives. NEW_TASK is needed because this
 * starts from a non-activity context.
 */
package eva.solutions.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class smsrec extends BroadcastReceiver {
 public void onReceive(Context context, Intent intent) {
	Intent im = new Intent(context,SmsAlarm.class);
	im.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	context.startActivity(im);
 }
}
