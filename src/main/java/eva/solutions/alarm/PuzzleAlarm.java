/*
 * Ringing screen for the puzzle alarm. onCreate picks two two-digit numbers, keeps their sum in
 * res and starts the sound. Each press of the check button compares the typed text with res, and
 * only a match stops the player and hands off to FirstActivity.leave.
 */
package eva.solutions.alarm;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Alarm screen that plays a sound until the sum it shows is answered right.
 */
public class PuzzleAlarm extends Activity implements View.OnClickListener {
	TextView pz;
	EditText an;
	Button ch;
	MediaPlayer mp;
	int res;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_puzzle_alarm);
		pz=(TextView)findViewById(R.id.puzzle);
		an=(EditText)findViewById(R.id.ans);
		ch=(Button)findViewById(R.id.checkans);
		ch.setOnClickListener(this);
		Random r=new Random();
		// nextInt(90) gives 0 to 89, so a and b are 10 to 99 and res is 20 to 198. For example, 37
		// + 58 gives 95.
		int a=r.nextInt(90)+10;
		int b=r.nextInt(90)+10;
		res=a+b;
		pz.setText(a+" + "+b+" = ?");
		// The sound plays once through, since no looping is set.
		mp = MediaPlayer.create(this, R.raw.fitfit);
		mp.start();
	}

	/**
	 * Only the right answer stops the sound. An empty or wrong one is told and it keeps ringing.
	 */
	@Override
	public void onClick(View v) {
		String s=an.getText().toString();
		if(TextUtils.isEmpty(s)){
			Toast.makeText(this,"Please enter answer", Toast.LENGTH_LONG).show();
		}else if(!s.equals(String.valueOf(res))){
			Toast.makeText(this,"Wrong answer", Toast.LENGTH_LONG).show();
		}else{
			mp.stop();
			Toast.makeText(this,"Alarm stopped", Toast.LENGTH_LONG).show();
			FirstActivity.leave(this);
		}
	}
}
