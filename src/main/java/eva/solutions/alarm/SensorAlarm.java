/*
 * Ringing screen for the sensor alarm. onCreate shows the current date and time, sets the picture
 * whose path ImageActivity stored as the background, and starts the sound. The accelerometer
 * listener is added in onResume and removed in onPause, so readings arrive only while the screen
 * is in front. The first reading whose size exceeds SHAKE stops the sound and leaves through
 * FirstActivity.leave.
 */
package eva.solutions.alarm;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Alarm screen that plays a sound over the picture chosen in ImageActivity until the phone is
 * shaken.
 */
public class SensorAlarm extends Activity implements SensorEventListener {
	// Acceleration, in g, above which a reading counts as a shake. A phone lying still reads 1.
	static final float SHAKE = 2.5f;
	RelativeLayout rl;
	TextView tc;
	MediaPlayer mp;
	SensorManager sm;
	Sensor acc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_sensor_alarm);
		rl=(RelativeLayout)findViewById(R.id.rlay);
		tc=(TextView)findViewById(R.id.clock1);
		// DateFormat.getInstance gives the locale's short date and time style.
		tc.setText(DateFormat.getInstance().format(Calendar.getInstance().getTime()));
		// The path ImageActivity stored; empty when no picture was chosen.
		String path=PreferenceManager.getDefaultSharedPreferences(this).getString("image", "");
		if(!TextUtils.isEmpty(path)){
			// The screen's width and height in pixels are passed as the target size for decoding
			// the stored picture.
			rl.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageActivity.decodeSampledBitmapFromPath(path,
					getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)));
		}
		sm=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
		acc=sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mp = MediaPlayer.create(this, R.raw.fitfit);
		mp.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sm.registerListener(this, acc, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sm.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Dividing by GRAVITY_EARTH (9.80665) turns m/s² into g. A reading of (28, -12, 9.8)
		// becomes about (2.86, -1.22, 1.00), whose magnitude is about 3.26, above 2.5, so the
		// alarm stops. A reading of (0.3, 0.2, 9.8) gives about 1.0 and the alarm keeps ringing.
		float x=event.values[0]/SensorManager.GRAVITY_EARTH;
		float y=event.values[1]/SensorManager.GRAVITY_EARTH;
		float z=event.values[2]/SensorManager.GRAVITY_EARTH;
		if(Math.sqrt(x*x+y*y+z*z)>SHAKE){
			// The listener is removed first so that the rest of the same shake cannot stop the
			// player and leave a second time.
			sm.unregisterListener(this);
			mp.stop();
			Toast.makeText(this,"Alarm stopped", Toast.LENGTH_LONG).show();
			FirstActivity.leave(this);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
