/*
 * Launcher screen that shows the stored time of each alarm kind and opens the hub when its clock
 * is tapped. The static leave helper is what every ringing screen calls once it is dismissed.
 * onCreate builds a full-screen window that keeps the display on, and onResume reads the
 * preferences again each time the screen shows. The keys "puzzle", "sentime" and "smstime" must
 * match those the set-alarm screens write, or the line shows "not set".
 */
package eva.solutions.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AnalogClock;
import android.widget.TextView;

/**
 * The launcher screen: a clock and the time set for each alarm kind. Tapping the clock opens
 * MainActivity.
 */
public class FirstActivity extends Activity implements View.OnClickListener {
	AnalogClock ac;
	TextView tv1, tv2, tv3;
	SharedPreferences pref;
	// Never assigned, as in the set-alarm screens, so this reads the file they write.
	String PREFRENCES;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_first);
		ac=(AnalogClock)findViewById(R.id.analogClock1);
		tv1=(TextView)findViewById(R.id.textView1);
		tv2=(TextView)findViewById(R.id.textView2);
		tv3=(TextView)findViewById(R.id.textView3);
		ac.setOnClickListener(this);
	}

	/**
	 * The times are read each time the screen is shown, so an alarm set meanwhile shows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		pref = this.getSharedPreferences(PREFRENCES, Context.MODE_PRIVATE);
		// The default "not set" shows whenever a kind's key is absent, which FirstActivityTest
		// relies on for the kinds it did not set.
		tv1.setText("Puzzle alarm: "+pref.getString("puzzle", "not set"));
		tv2.setText("Sensor alarm: "+pref.getString("sentime", "not set"));
		tv3.setText("Sms alarm: "+pref.getString("smstime", "not set"));
	}

	@Override
	public void onClick(View v) {
		// Only the clock is registered with this listener, so any other id falls through and does
		// nothing.
		switch(v.getId()){
		case R.id.analogClock1:
			Intent in=new Intent(this, MainActivity.class);
			startActivity(in);
			break;
		}
	}

	/**
	 * Leaves a dismissed alarm: FirstActivity is started, then the home screen.
	 */
	static void leave(Activity ac) {
		// The calling alarm screen is not finished here. FirstActivity is started first and the
		// home intent last, and the tests read them back in that reverse order.
		Intent start1 = new Intent(ac,FirstActivity.class);
		ac.startActivity(start1);
		Intent a = new Intent(Intent.ACTION_MAIN);
		a.addCategory(Intent.CATEGORY_HOME);
		a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ac.startActivity(a);
	}
}
