/*
 * Shows a full-screen page of formatted text and contact details, rendered as HTML in a WebView,
 * and keeps the screen on while it is visible. Tapping the image and pressing Back both lead to
 * MainActivity.
 */
package eva.solutions.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * Implements OnClickListener itself, so the image view can register this activity directly as its
 * listener.
 */
public class AboutUs extends Activity implements View.OnClickListener {
ImageView iv1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// setFlags changes only the bits in its mask, so this second call adds keep-screen-on
		// without undoing the fullscreen flag set above.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.about_us);
		iv1=(ImageView)findViewById(R.id.imageau1);
		iv1.setOnClickListener(this);
		WebView wv1=(WebView)findViewById(R.id.textcontentau1);
		// The page is built by appending sections to this one string. Only the last append closes
		// the paragraph, body and html tags, so new sections belong before it.
		String content="<html><body><p align=\"justify\"  style=\"color:#2479dc ; font-size:18px\">";
		content+="Bluepeak Software is one of India's emerging & leading global IT service company, providing software-led IT solutions."+
				"<br>"+"It also deals in :"+"<p align=\"center\"  style=\"color:#2479dc ; font-size:18px; margin-top:-20px;\">";
		content+="<b style=\"color:#FF4500 ;\">" +
				"<br> 6 Weeks/6 Months Training Courses" +"</b>"+"<br>Android, Java, .Net(VB,C#,ASP), Oracle, C/C++, PHP, MYSQL"+
				"<br> Web Designing"+"<br>Computer Basics and Engineering Subjects";
		content+= "<br><br><b style=\"color:#FF4500 ;\"><u>Thesis Research Guidance</u></b>"+"<br>Imparting knowledge of tools and report writing " +
				"<br>Research Paper Publishing" +
				"<br><b style=\"color:#008B45 ;\">Also visit Bluepeak Software Apps at Google Play Store</b></p> ";
		content+="<p align=\"justify\"  style=\"color:#2479dc ; font-size:18px\"><b style=\"color:#FF4500 ; font-size:22px\"><u> Contact Us </u></b><br><b>+00-0000000000<br>+00-0000000001</b><br>info@bluepeak.example";
		content+="<br><br><b><a href=\"http://www.bluepeak.example\" >www.bluepeak.example</a></b><br> ";
		content+="</p></body></html>" ;
		// Base64 keeps the page's "#" and "&" from being read as parts of the data URL.
		wv1.loadData(Base64.encodeToString(content.getBytes(), Base64.NO_PADDING), "text/html", "base64");
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_us, menu);
		return true;
	}
	/**
	 * Only iv1 registers this listener, so every click here comes from the image. Since finish()
	 * is not called, this screen stays in the back stack.
	 */
	public void onClick(View v)
    {
    	Intent in=new Intent(this, MainActivity.class);
        startActivity(in);
    }
	
    /**
     * super is not called, so Back never closes this screen by itself and starts MainActivity
     * instead.
     */
    public void onBackPressed() {
    	
    	Intent in=new Intent(this, MainActivity.class);
        startActivity(in);
    	}

}
