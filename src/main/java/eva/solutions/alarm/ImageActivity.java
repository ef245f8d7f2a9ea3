/*
 * Lets the user set a date and time, pick an image, and schedule a one-shot wake-up alarm that
 * broadcasts to sensorrec when started with alarm extra 2. The Calendar cal1 is the shared target:
 * the picker callbacks edit it and refresh the clock text, and the set-alarm button reads it. A
 * picked image's file path is stored under "image" in the default shared preferences, which
 * onCreate resets, and is shown as a small thumbnail.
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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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

public class ImageActivity extends Activity implements View.OnClickListener {
	Button st;
	Button sd; 
	Button sa;
	Button ci;
	ImageView im1; 
	TextView tw1; 
	/**
	 * Holds the value of the "alarm" extra, or 0 when it is absent. onClick schedules an alarm
	 * only when this is 2.
	 */
	int altype;
	/**
	 * Target alarm time, starting at the moment of creation. Picker callbacks change its fields in
	 * place, and its seconds are zeroed only when the alarm is set.
	 */
	Calendar cal1;
	SharedPreferences pref ;
	String PREFRENCES ;
	Uri ur;
	String s;
	DateFormat dfm;
	ImageView bk;
	String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_image);
		// Resets the stored image path on every creation, so a path picked during an earlier visit
		// is not carried into this one. commit writes synchronously.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("image", "").commit();
		st=(Button)findViewById(R.id.settime1);
		sd=(Button)findViewById(R.id.setdate1);
		sa=(Button)findViewById(R.id.setalarm1);
		ci=(Button)findViewById(R.id.choose);
		im1=(ImageView)findViewById(R.id.imageshow1);
		im1.setVisibility(View.GONE);
		tw1=(TextView)findViewById(R.id.clock11);
		bk=(ImageView)findViewById(R.id. back2);
		bk.setOnClickListener(this);
		altype=getIntent().getIntExtra("alarm", 0);
        cal1=Calendar.getInstance();
		dfm=DateFormat.getInstance();
		String t1=dfm.format(cal1.getTime());
		tw1.setText(t1);
		st.setOnClickListener(this);
		sd.setOnClickListener(this);
		sa.setOnClickListener(this);
		ci.setOnClickListener(this);
		pref = this.getSharedPreferences(PREFRENCES, Context.MODE_PRIVATE);
	}
	/**
	 * Replaces only the hour and minute of cal1, so a date chosen earlier is kept.
	 */
	TimePickerDialog.OnTimeSetListener timeCall=new TimePickerDialog.OnTimeSetListener(){

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			cal1.set(Calendar.HOUR_OF_DAY,hourOfDay);
			cal1.set(Calendar.MINUTE, minute);
			tw1.setText(dfm.format(cal1.getTime()));
		}};
		/**
		 * monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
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
		/**
		 * Neither the request code nor the result code is checked, so any result carrying a URI is
		 * handled as the image pick.
		 */
		@Override
		public void onActivityResult(int requestcode, int resultcode,Intent data){
			
			// Picker was cancelled: nothing was chosen
			if (data == null || data.getData() == null) {
				return;
			}
			ur=data.getData();
			
			s=ur.getPath().toString();
			s=getRealPathFromURI(ur);
			// Keeps the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg". With no
			// slash, lastIndexOf returns -1 and the whole path is kept.
			name = s.substring(s.lastIndexOf("/")+1);
			PreferenceManager.getDefaultSharedPreferences(this).edit().putString("image", s).commit();
			im1.setVisibility(View.VISIBLE);
			im1.setImageBitmap(decodeSampledBitmapFromPath(this.s, 120, 120));
		}
		
		/**
		 * Decodes twice. The bounds-only pass fills outWidth and outHeight without allocating
		 * pixels, then the real pass decodes at the computed sample size. An unreadable path makes
		 * decodeFile return null, which leaves the image view empty.
		 */
		public static Bitmap decodeSampledBitmapFromPath(String path,int reqWidth, int reqHeight) {

			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);

			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			Bitmap bmp = BitmapFactory.decodeFile(path, options);

			return bmp;
		}
		/**
		 * Divides the shorter side by its requested size and rounds the result. For a 3000x2000
		 * image with a 120x120 request, 2000/120 = 16.67 rounds to 17. The decoder rounds that
		 * down to 16, giving about 187x125. Images no larger than the request, or with unread
		 * bounds of -1, get 1.
		 */
		public static int calculateInSampleSize(

		BitmapFactory.Options options, int reqWidth, int reqHeight) {

		// Raw height and width of image

		final int height = options.outHeight;

		final int width = options.outWidth;

		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

		if (width > height) {

		inSampleSize = Math.round((float)height / (float)reqHeight);

		} else {

		inSampleSize = Math.round((float)width / (float)reqWidth);

		}

		}

		return inSampleSize;

		}

		/**
		 * The DATA column of the first row is read. If the resolver returns no cursor, no row or no
		 * such path, the URI's own path is used.
		 */
		private String getRealPathFromURI(Uri contentURI) {

		Cursor cursor = getContentResolver().query(contentURI, null,

		null, null, null);

		if (cursor == null) {

		return contentURI.getPath();

		} else {

		boolean row = cursor.moveToFirst();

		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

		String path = row && idx >= 0 ? cursor.getString(idx) : null;

		cursor.close();

		return path == null ? contentURI.getPath() : path;

		}

		}
		@Override
		public void onClick(View v) {
			
			
			
			switch(v.getId()){
			case R.id.settime1:
				new TimePickerDialog(this, timeCall, cal1.get(Calendar.HOUR_OF_DAY), cal1.get(Calendar.MINUTE),false).show();
				break;
			case R.id.setdate1:
				
				new DatePickerDialog(this, dateCall, cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), cal1.get(Calendar.DAY_OF_MONTH)).show();
				break;
			case R.id.setalarm1:
				
				AlarmManager am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
				if(altype==1){
				}
				else if(altype==2){
					// Builds an explicit intent to sensorrec with request code 0. A later equal
					// intent yields the same PendingIntent, so am.set replaces any earlier sensor
					// alarm instead of adding a second one.
					Intent i2=new Intent(this,sensorrec.class);
					PendingIntent pi=PendingIntent.getBroadcast(this, 0,i2,0);
					// Drops the seconds left over from when cal1 was created, so the alarm lines
					// up with the chosen minute.
					cal1.set(Calendar.SECOND, 0);
					// RTC_WAKEUP wakes the device at that wall-clock time, and a time already past
					// fires at once.
					am.set(AlarmManager.RTC_WAKEUP,cal1.getTimeInMillis(),pi);
					Toast.makeText(this,"sensor alarm set",Toast.LENGTH_LONG).show();
					// Saved as text in the layout of Date.toString(), using the default locale.
					SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
					pref.edit().putString("sentime", sdf.format(cal1.getTime())).commit();
				}
				break;
			case R.id.choose:
				
				Intent imn=new Intent();
				imn.setType("image/*");
				imn.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(imn, 1);
				break;
			case R.id.back2:
				Intent in11=new Intent(this, MainActivity.class);
                startActivity(in11);
				break;
				
				
				
			}
			
			
		}
	    /**
	     * Does not call super, so Back opens MainActivity rather than closing this screen.
	     */
	    public void onBackPressed() {
	    	
	    	Intent intent=new Intent(this, MainActivity.class);
	        startActivity(intent);
	    	}

}
