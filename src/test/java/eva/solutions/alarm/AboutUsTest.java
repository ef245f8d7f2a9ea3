/*
 * Robolectric test that the about page's HTML is loaded into its WebView as base64 and reaches its
 * end, and that tapping the page's image opens MainActivity.
 */
package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
	@Test
	public void showsThePageAndImageOpensMain() {
		AboutUs a = Robolectric.buildActivity(AboutUs.class).setup().get();
		// getLastLoadData returns the data and encoding of the WebView's last loadData call.
		ShadowWebView.LoadData d = shadowOf((WebView) a.findViewById(R.id.textcontentau1)).getLastLoadData();
		// Sent as plain text, the page's "#" would end the data URL before the contact part.
		assertEquals("base64", d.encoding);
		// Decoding the page back checks that it reaches the contact part and the closing tag, so
		// nothing was cut short.
		String page = new String(Base64.decode(d.data, Base64.DEFAULT));
		assertTrue(page, page.contains("Contact Us") && page.endsWith("</html>"));
		a.findViewById(R.id.imageau1).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
