/*
 * Starts SensorAlarm each time a broadcast arrives. The NEW_TASK flag lets an activity start from
 * a receiver context.
 */
package eva.solutions.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class sensorrec extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent in = new Intent(context,SensorAlarm.class);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(in);
		
	}
}
