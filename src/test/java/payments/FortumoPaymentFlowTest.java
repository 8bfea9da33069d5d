package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;

import billing.lib.Hasher;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Fortumo payment screen: signed service request, server refuses the app secret, no payment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FortumoPaymentFlowTest {

	@Test
	public void refusedServiceEndsUnpaidAndTheRequestWasSigned() throws Exception {
		final List<Uri> requests = new ArrayList<Uri>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(Uri.parse(exchange.getRequestURI().toString()));
			exchange.sendResponseHeaders(403, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("fortumo.server", "http://127.0.0.1:" + server.getAddress().getPort());
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MpService.class),
				Robolectric.setupService(MpService.class).onBind(null));

		Intent intent = new PaymentRequest$PaymentRequestBuilder().setService("svc42", "s3cret")
				.setDisplayString("chips").setProductName("chips_100").build().toIntent(app);
		ActivityController<MpActivity> controller = Robolectric.buildActivity(MpActivity.class, intent).setup();
		MpActivity activity = controller.get();
		for (int i = 0; i < 1200 && !activity.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		server.stop(0);

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		Uri fetch = requests.get(0);
		assertEquals("/api/services/in-app-library/android/svc42.zip", fetch.getPath());
		// sig = MD5 of the other parameters as key=value in (case-insensitive) key order, then the secret
		StringBuilder signed = new StringBuilder();
		List<String> names = new ArrayList<String>(fetch.getQueryParameterNames());
		names.remove("sig");
		names.sort(String.CASE_INSENSITIVE_ORDER);
		for (String name : names) {
			signed.append(name).append('=').append(fetch.getQueryParameter(name));
		}
		assertEquals(Hasher.hash(signed + "s3cret"), fetch.getQueryParameter("sig"));
	}

	private static byte[] bundle(String serviceId) throws Exception {
		String xml = "<mobile_inapp_response version=\"9.0\"><service id=\"" + serviceId + "\">"
				+ "<country timeout=\"2\"/><prices><price amount=\"1.99\" currency=\"EUR\" code=\"P199\">"
				+ "<message_profile shortcode=\"13013\" keyword=\"TXT\"/></price></prices>"
				+ "<operator billing_type=\"mo\"/></service></mobile_inapp_response>";
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(zip);
		out.putNextEntry(new ZipEntry("xml/" + serviceId + ".xml"));
		out.write(xml.getBytes("UTF-8"));
		out.closeEntry();
		out.close();
		return zip.toByteArray();
	}

	@Test
	public void smsPaymentNotConfirmedByTheServerEndsPending() throws Exception {
		final byte[] bundle = bundle("svc7");
		final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			paths.add(path);
			byte[] body = path.endsWith(".zip") ? bundle
					: "<response><status>NOTCONFIRMED</status></response>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("fortumo.server", "http://127.0.0.1:" + server.getAddress().getPort());
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MpService.class),
				Robolectric.setupService(MpService.class).onBind(null));

		Intent intent = new PaymentRequest$PaymentRequestBuilder().setService("svc7", "s3cret")
				.setDisplayString("chips").setConsumable(true).build().toIntent(app);
		MpActivity activity = Robolectric.buildActivity(MpActivity.class, intent).setup().get();
		for (int i = 0; i < 1200 && activity.serviceDetails == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// the price dialog: pay
		ShadowDialog.getLatestDialog().findViewById(4).performClick();
		for (int i = 0; i < 1200 && !activity.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// the confirm request is the validation thread's; the screen closes on the payment thread's 2 s timer
		for (int i = 0; i < 1200 && !paths.toString().contains("/api/in-app-payments/confirm/svc7/"); i++) {
			Thread.sleep(25);
		}
		server.stop(0);

		assertEquals("13013", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(paths.toString(), paths.get(paths.size() - 1).startsWith("/api/in-app-payments/confirm/svc7/"));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(1, shadowOf(activity).getResultIntent()
				.getIntExtra("com.fortumo.android.result.BILLINGSTATUS", 0));
		// the pending payment is checked again later in the background
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
	}
}
