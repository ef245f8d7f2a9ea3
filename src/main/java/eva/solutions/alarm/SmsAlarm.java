/*
 * Shows a full-screen alarm screen that keeps the display on and plays a sound from the moment it
 * is created. The sound stops after the user sends a text message. The phone and message fields
 * start with the default preferences "phone" and "msg". The contact button can replace the phone
 * number with one picked from the contacts. Sending checks both fields, sends the text in parts,
 * stops the sound and calls FirstActivity.leave. The receiver br shows a reported send error in
 * red on td1, and Back asks before going to the home screen.
 */
package eva.solutions.alarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SmsAlarm extends Activity implements View.OnClickListener {
	/**
	 * senmess reads both fields to send, and onActivityResult overwrites phone with the picked
	 * number.
	 */
	EditText 			phone, msg;
	Button 				send, contact;
	SmsManager 			sms;
	/**
	 * Created and started in onCreate, and stopped only by senmess.
	 */
	MediaPlayer			mp;
	public static final String SMS_REPORT = "com.example.sendsms.sms_report";
	/**
	 * Shows the send error that br reports.
	 */
	TextView td1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this must
		// stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The screen stays lit for as long as the alarm shows.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_sms_alarm);
		send 				= (Button) 		findViewById(R.id.send);
		contact 			= (Button) 		findViewById(R.id.pick);
		phone 				= (EditText) 	findViewById(R.id.phnoneno);
		msg 				= (EditText) 	findViewById(R.id.msg);
		td1 				= (TextView) 	findViewById(R.id.showerror);
		sms 				= SmsManager.getDefault();
		// br shows the result that each sent part reports under "Sms_Report".
		registerReceiver(br, new IntentFilter("Sms_Report"));
		send.setOnClickListener(this);
		// The sound begins as soon as the screen is created and keeps playing until a message is
		// sent.
		mp = MediaPlayer.create(this, R.raw.creez);
		mp.start();
		// The picker's result comes back to onActivityResult under request code 1, which that
		// method does not check.
		contact.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Create the Intent for Activity (Pick Android data)
				Intent in = new 
				Intent(Intent.ACTION_PICK, 
				ContactsContract.Contacts.CONTENT_URI);
				// Fire the Intent 
				startActivityForResult(in, 1);
			}
		});
		// A key that is missing gives an empty field, and senmess then refuses to send with a
		// toast.
		String p = PreferenceManager.getDefaultSharedPreferences(this).getString("phone", "");
		String m = PreferenceManager.getDefaultSharedPreferences(this).getString("msg", "");
		phone.setText(p);
		msg.setText(m);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Queries the picked contact URI, then uses each row's _ID to look up phone rows and keeps the
	 * NUMBER read last. The field changes only on a successful pick.
	 */
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		String phne="";
		// The picker returns no data when cancelled
		if (resultCode == RESULT_OK && data != null) {
			Uri              ur = data.getData();
			// Get the cursor 
			Cursor c =  getContentResolver()
			            .query(ur, null, null, null, null);
			// Take the last phone number of each picked contact
			while (c.moveToNext()) {
			String ss1= c.getString(c
			  .getColumnIndex(ContactsContract.Contacts._ID));
			c.getString(c.getColumnIndex(
			  ContactsContract.Contacts.DISPLAY_NAME));
			if (c
				   .getString(c
				   .getColumnIndex(
				   ContactsContract.Contacts.HAS_PHONE_NUMBER))
				   .equalsIgnoreCase("1")) {
				   }
				   // The selection is built from the contact id, for example CONTACT_ID=42 when
				   // ss1 is "42".
				   Cursor cr = 
				   getContentResolver()
				   .query(ContactsContract.CommonDataKinds.
				   Phone.CONTENT_URI, null, 
				   ContactsContract.CommonDataKinds.Phone.CONTACT_ID 
				   + "=" + ss1, null, null);
				   while (cr.moveToNext()) {
				   phne = cr
				   .getString(cr
				   .getColumnIndex(ContactsContract.CommonDataKinds.
				   Phone.NUMBER));
				   		}
				   // Closing the cursor inside the loop releases each contact's phone cursor
				   // before the next query opens.
				   cr.close();
			} 
			c.close();
		// When no phone rows were found, phne is still "" and the field is cleared.
		phone.setText(phne);
		}
	}

	@Override
	public void onClick(View view) {
		// Only the send button uses this listener, because the contact button has its own.
		if (view.getId() ==R.id.send){
			senmess();  

		}	
	}

	private void senmess() {

		// The phone is checked first, so with both fields empty only "Please enter phone" appears.
		if(TextUtils.isEmpty(phone.getText())){	
			Toast.makeText(SmsAlarm.this,"Please enter phone", Toast.LENGTH_LONG).show();
			return;
		}else if(TextUtils.isEmpty(msg.getText())){
			Toast.makeText(SmsAlarm.this,"Please enter message", Toast.LENGTH_LONG).show();
			return;
		}

		String s1 = phone.getText().toString();
		String s2 = msg.getText().toString();
		// divideMessage splits the text into pieces that each fit one SMS, so a long text may come
		// back as several parts.
		ArrayList<String> aa = sms.divideMessage(s2);
		// One PendingIntent with request code 0 serves every part, so each part's sent result
		// reaches br as an "Sms_Report" broadcast.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent("Sms_Report"), 0);
		for (String mg: aa){
			// No delivery intent is passed, so only the sent result of each part is reported.
			sms.sendTextMessage(s1, null, mg, pi, null);
		}
		// The sound stops as soon as the parts are handed to SmsManager, before any result
		// arrives.
		mp.stop();
		Toast.makeText(SmsAlarm.this,"Message Sent", Toast.LENGTH_LONG).show();
		FirstActivity.leave(this);

	}

	@Override
	protected void onDestroy() {
		// This matches the registerReceiver call in onCreate.
		unregisterReceiver(br);
		super.onDestroy();
	}
	BroadcastReceiver br=new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// Codes not listed here, such as a successful send, leave msg null.
			String msg=null;
			td1.setText("hello");
			// This reads the result code that the system set when it fired pi for one part.
			switch (getResultCode()) {
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				msg="Sms Send failed";
				break;
			case SmsManager.RESULT_ERROR_RADIO_OFF:
				msg="Phone in Airplane mode";
				break;
			case SmsManager.RESULT_ERROR_NULL_PDU:
				msg="Data not found";
				break;
			case SmsManager.RESULT_ERROR_NO_SERVICE:
				msg="No network coverage";
				break;
			}

			td1.setText(msg);
			td1.setTextColor(Color.RED);

		}
	};
	/**
	 * super is not called, so Back alone never closes the activity and only the dialog acts.
	 */
	public void onBackPressed() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Close Application...");
		alertDialog.setMessage("Are you sure you want to Exit?");
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setNegativeButton("NO",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				// YES brings the home screen to the front and does not finish this activity or
				// stop mp.
				Intent a = new Intent(Intent.ACTION_MAIN);
				a.addCategory(Intent.CATEGORY_HOME);
				a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(a);
			}
		});
		alertDialog.show();
	}
}
