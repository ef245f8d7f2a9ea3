/*
 * Lets the user choose a date and time and schedule a one-shot wake-up alarm whose broadcast
 * receiver depends on the "alarm" extra: 1 goes to puzzlerec, 2 to sensorrec and 3 to smsrec. The
 * Calendar cal1 is shared state that the picker callbacks edit and the set-alarm branch reads.
 * Each branch also saves the time as text under its own key in pref. Back and the back image both
 * open MainActivity.
 */
package eva.solutions.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PuzzleSetAlarm extends Activity implements View.OnClickListener {
	
	Button st;
	Button sd; 
	Button sa; 
	TextView tw1; 
	/**
	 * Any value other than 1, 2 or 3 makes the set-alarm button do nothing.
	 */
	int altype;
	Calendar cal1;
    SharedPreferences pref ;
	String PREFRENCES ;
	DateFormat dfm;
	ImageView ivv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_puzzle_set_alarm);
		st=(Button)findViewById(R.id.settime);
		sd=(Button)findViewById(R.id.setdate);
		sa=(Button)findViewById(R.id.setalarm);
		ivv=(ImageView)findViewById(R. id.back3);
		ivv.setOnClickListener(this);
		tw1=(TextView)findViewById(R.id.clock);
		altype=getIntent().getIntExtra("alarm", 0);
        cal1=Calendar.getInstance();
		dfm=DateFormat.getInstance();
		String t1=dfm.format(cal1.getTime());
		tw1.setText(t1);
		st.setOnClickListener(this);
		sd.setOnClickListener(this);
		sa.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Changes only the hour and minute, keeping any date picked earlier. The clock text is
	 * refreshed from cal1 each time.
	 */
	TimePickerDialog.OnTimeSetListener timeCall=new TimePickerDialog.OnTimeSetListener(){

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			cal1.set(Calendar.HOUR_OF_DAY,hourOfDay);
			cal1.set(Calendar.MINUTE, minute);
			tw1.setText(dfm.format(cal1.getTime()));
		}};
		/**
		 * monthOfYear is zero-based like Calendar.MONTH, so it is stored as is.
		 */
		DatePickerDialog.OnDateSetListener dateCall=new DatePickerDialog.OnDateSetListener(){
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				cal1.set(Calendar.YEAR, year);
				cal1.set(Calendar.MONTH, monthOfYear);
				cal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				tw1.setText(dfm.format(cal1.getTime()));
			}};
		
		
		@Override
		public void onClick(View v) {
			// Reopened on every click before the switch, so pref is set before any branch writes
			// to it.
			pref = this.getSharedPreferences(PREFRENCES, Context.MODE_PRIVATE);
			
			switch(v.getId()){
			case R.id.settime:
				new TimePickerDialog(this, timeCall, cal1.get(Calendar.HOUR_OF_DAY), cal1.get(Calendar.MINUTE),false).show();
				break;
			case R.id.setdate:
				new DatePickerDialog(this, dateCall, cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), cal1.get(Calendar.DAY_OF_MONTH)).show();
				break;
			case R.id.setalarm:
				
				AlarmManager am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
				// Each type targets a different receiver class, so their PendingIntents differ
				// despite the shared request code 0. A puzzle alarm therefore does not replace a
				// pending SMS alarm, but setting the same type again replaces its earlier alarm.
				if(altype==1){
					Intent ii=new Intent(this,puzzlerec.class);
					PendingIntent pi=PendingIntent.getBroadcast(this, 0,ii,0);
					// Zeroes the seconds left over from creation time, so the alarm lines up with
					// the chosen minute. A time already past fires at once.
					cal1.set(Calendar.SECOND, 0);
					am.set(AlarmManager.RTC_WAKEUP,cal1.getTimeInMillis(),pi);
					Toast.makeText(this,"Puzzle alarm set",Toast.LENGTH_LONG).show();
					SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
					
					// Stored under "puzzle" in Date.toString() layout. The sensor branch uses
					// "sentime" and the SMS branch uses "smstime".
					pref.edit().putString("puzzle", sdf.format(cal1.getTime())).commit();
				}
				else if(altype==2){
					Intent i2=new Intent(this,sensorrec.class);
					PendingIntent pi=PendingIntent.getBroadcast(this, 0,i2,0);
					cal1.set(Calendar.SECOND, 0);
					am.set(AlarmManager.RTC_WAKEUP,cal1.getTimeInMillis(),pi);
					Toast.makeText(this,"sensor alarm set",Toast.LENGTH_LONG).show();
					SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
				
					pref.edit().putString("sentime", sdf.format(cal1.getTime())).commit();
				}
				else if(altype==3){
					Intent i3=new Intent(this,smsrec.class);
					PendingIntent pi=PendingIntent.getBroadcast(this, 0,i3,0);
					cal1.set(Calendar.SECOND, 0);
					am.set(AlarmManager.RTC_WAKEUP,cal1.getTimeInMillis(),pi);
					Toast.makeText(this,"Sms Alarm set",Toast.LENGTH_LONG).show();
					SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
					
					pref.edit().putString("smstime", sdf.format(cal1.getTime())).commit();
					}
				break;
				
			case R.id.back3:
				Intent in11=new Intent(this, MainActivity.class);
                startActivity(in11);
				break;
				
			
			}
		}
		 /**
		  * Does not call super, so Back starts MainActivity instead of closing this screen.
		  */
		 public void onBackPressed() {
		    	
		    	Intent start1=new Intent(this, MainActivity.class);
		     	startActivity(start1);
	         }
			
}
