/*
 * Hub screen from which each alarm kind's set-up screen, the about page, the settings and exit are
 * reached. onCreate registers this activity as the click listener of five views, and onClick
 * routes by view id. The "alarm" extra is 1, 2 or 3: kinds 1 and 3 share PuzzleSetAlarm, and kind
 * 2 goes through ImageActivity first. The menu's action_settings item opens pref.
 */
package eva.solutions.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The hub: one image for each alarm kind, a link to AboutUs, exit, and the settings in the menu.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	ImageView iv1, iv2, iv3, ex;
	TextView tl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);
		iv1=(ImageView)findViewById(R.id.imageView1);
		iv2=(ImageView)findViewById(R.id.imageView2);
		iv3=(ImageView)findViewById(R.id.imageView3);
		ex=(ImageView)findViewById(R.id.exit);
		tl=(TextView)findViewById(R.id.textlink);
		iv1.setOnClickListener(this);
		iv2.setOnClickListener(this);
		iv3.setOnClickListener(this);
		ex.setOnClickListener(this);
		tl.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any other item falls through to super, which does not handle it.
		if (item.getItemId()==R.id.action_settings){
			Intent in=new Intent(this, pref.class);
			startActivity(in);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imageView1:
			// The "alarm" extra tells the set-alarm screens which kind to schedule.
			Intent i1=new Intent(this, PuzzleSetAlarm.class);
			i1.putExtra("alarm", 1);
			startActivity(i1);
			break;
		case R.id.imageView2:
			// The sensor kind goes to ImageActivity, where the picture that SensorAlarm later
			// shows is picked and the alarm is set with that screen's own button.
			Intent i2=new Intent(this, ImageActivity.class);
			i2.putExtra("alarm", 2);
			startActivity(i2);
			break;
		case R.id.imageView3:
			// Kinds 1 and 3 open the same screen, and only this extra decides whether puzzlerec or
			// smsrec is scheduled, as PuzzleSetAlarmTest checks.
			Intent i3=new Intent(this, PuzzleSetAlarm.class);
			i3.putExtra("alarm", 3);
			startActivity(i3);
			break;
		case R.id.textlink:
			Intent i4=new Intent(this, AboutUs.class);
			startActivity(i4);
			break;
		case R.id.exit:
			// Exit only brings up the home screen. Nothing is finished, so this activity stays in
			// its task.
			Intent a = new Intent(Intent.ACTION_MAIN);
			a.addCategory(Intent.CATEGORY_HOME);
			a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(a);
			break;
		}
	}
}
