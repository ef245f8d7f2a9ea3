/*
 * Opens the PuzzleAlarm screen on any broadcast it receives. NEW_TASK is needed because a
 * receiver's context is not an activity.
 */
package eva.solutions.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class puzzlerec extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent in = new Intent(context,PuzzleAlarm.class);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(in);
	}
}
