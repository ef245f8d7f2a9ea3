package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
	@Test
	public void showsThePageAndImageOpensMain() {
		AboutUs a = Robolectric.buildActivity(AboutUs.class).setup().get();
		String page = shadowOf((WebView) a.findViewById(R.id.textcontentau1)).getLastLoadData().data;
		assertTrue(page, page.contains("Contact Us"));
		a.findViewById(R.id.imageau1).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
