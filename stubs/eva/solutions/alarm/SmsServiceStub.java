/*
 * Registers an ISms proxy as "isms" that answers three calls and throws on all others, unlike the
 * real service.
 */
package eva.solutions.alarm;

import android.os.Binder;
import android.os.IBinder;
import android.telephony.SubscriptionManager;

import com.android.internal.telephony.ISms;

import java.lang.reflect.Proxy;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * Stand-in for the phone's SMS service ("isms"), which Robolectric does not register. It names
 * the default subscription that SmsManager.divideMessage asks for; the sending itself is recorded
 * by Robolectric's ShadowSmsManager.
 */
public class SmsServiceStub {
	public static void register() {
		Binder b = new Binder();
		ISms sms = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] { ISms.class },
				(p, m, args) -> {
					switch (m.getName()) {
					case "asBinder":
						return b;
					case "getPreferredSmsSubscription":
						return SubscriptionManager.getDefaultSmsSubscriptionId();
					case "isImsSmsSupportedForSubscriber":
						// A GSM phone that does not send over IMS: texts are split in GSM format.
						return false;
					default:
						throw new UnsupportedOperationException(m.getName());
					}
				});
		b.attachInterface(sms, "com.android.internal.telephony.ISms");
		ShadowServiceManager.addBinderService("isms", ISms.class, sms);
	}
}
