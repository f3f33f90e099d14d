/*
 * Base class for the app's Robolectric tests. Once per class it starts a Node server from
 * stubs/server with a generated certificate, points the JVM's http and https proxies at its port,
 * and trusts that certificate, so the app's network calls reach the server. state reads the
 * server's data directly, bypassing the proxy. Before each test it grants the requested
 * permissions and resets HomeActivity counters and Constant.CAPTYPE. The helpers act as a user and
 * as the system would: starting and following screens, clicking, typing, logging in, scanning,
 * pulling lists and waiting on the main looper for background answers.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.login.LandingActivity;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.util.PullToRefreshView;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Starts the stand-in back end for each test class, points the JVM's proxy at it, and drives screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The seed users of each identity, and the login card that picks it. */
	protected static final String[] USERS = { "zyz1", "td1", "zz1", "base1" };
	/**
	 * CARDS[i] is the login card for USERS[i], so both arrays must keep the same order.
	 */
	protected static final int[] CARDS = { R.id.landing_card_rela03, R.id.landing_card_rela02, R.id.landing_card_rela01, R.id.landing_card_rela04 };
	/**
	 * One server process per test class, shared by all its tests; hold and letGo signal this
	 * process.
	 */
	private static Process server;
	/**
	 * The port the server reported, used by state and by the proxy settings.
	 */
	private static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		// the stand-in's certificate for the hosts the app calls over https, made once and trusted by this JVM
		File keys = new File("target/standin.p12");
		// The keystore is reused while it exists, so later classes and runs skip keytool; its
		// names must cover every host the app calls over https.
		if (!keys.exists()) {
			new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(),
					"-storetype", "PKCS12", "-storepass", "standin", "-alias", "standin", "-keyalg", "RSA", "-validity", "3650",
					"-dname", "CN=standin", "-ext", "SAN=dns:volunteer.example,dns:api.volunteer.example,dns:volunteer-api.example,"
							+ "dns:volunteer-portal.example,dns:zy.example,dns:api.example").inheritIO().start().waitFor();
		}
		// The same keystore serves as the trust store: the self-signed certificate generated here
		// is its own trust anchor.
		System.setProperty("javax.net.ssl.trustStore", keys.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");
		// Port 0 is passed, and the real port is read back from the server's first output line;
		// the keystore path and password follow.
		server = new ProcessBuilder("node", "stubs/server/server.js", "0", keys.getPath(), "standin")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Blocks until the server prints its first line, expected as "listening <port>":
		// "listening 53124" gives 53124, and any other line makes parseInt throw.
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		port = Integer.parseInt(line.substring("listening ".length()).trim());
		// Both schemes go through the server as proxy, so every request the app makes, whatever
		// its host, reaches it.
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(port));
		}
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Before
	public void installApp() throws Exception {
		// as an installer does for a target SDK before 23: every permission the manifest asks for
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions);
		// Static fields outlive a test in the same JVM, so they are reset to keep one test's
		// counters and scan mode from reaching the next.
		HomeActivity.jifendflag = 0;
		HomeActivity.attendActive = 0;
		HomeActivity.attendTeam = 0;
		Constant.CAPTYPE = "";
	}

	/** The back end's whole state. */
	protected static JSONObject state() throws Exception {
		// NO_PROXY is needed because the proxy properties point at this same server; the loop
		// reads the whole body byte by byte and decodes it as UTF-8.
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/_state").openConnection(Proxy.NO_PROXY);
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			out.write(b);
		}
		return new JSONObject(out.toString("UTF-8"));
	}

	/** Holds the stand-in (held) or lets it go on: a request made meanwhile waits for its answer. */
	protected static void hold(boolean held) throws Exception {
		// SIGSTOP freezes the process, so open and new connections stall until SIGCONT; this needs
		// a kill command on the host.
		new ProcessBuilder("kill", held ? "-STOP" : "-CONT", String.valueOf(server.pid())).start().waitFor();
	}

	/** A test that failed while holding the stand-in leaves it going for the next. */
	@After
	public void letGo() throws Exception {
		hold(false);
	}

	/**
	 * Once the screen's download threads have ended, hands what they sent to the main thread one message at a
	 * time: the first change of what is shown must be the only one.
	 */
	protected static void handledOnce(Class<? extends Activity> screen, Callable<Object> shown) throws Exception {
		// Waits at most 15 seconds for the threads, checking every 20 ms.
		long end = System.currentTimeMillis() + 15000;
		while (!threadsEnded(screen)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Changes are found by identity, with == and assertSame, so shown must return the object
		// the screen replaces when it updates.
		Object before = shown.call();
		// Runs queued main-thread tasks one at a time until the shown object changes or the queue
		// empties; the rest are then drained and nothing may replace the object again.
		while (shown.call() == before && !main.isIdle()) {
			main.runOneTask();
		}
		Object first = shown.call();
		assertNotSame("nothing shown", before, first);
		main.idle();
		assertSame("one answer, handled once", first, shown.call());
	}

	/** Runs the main looper until the condition holds (background threads post their answers there). */
	protected static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Each round first runs everything posted to the main looper, then checks the
			// condition, pausing 20 ms so background threads can work, for up to 15 seconds.
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** No download thread of the screen or class (its Thread subclasses) is running. */
	protected static boolean threadsEnded(Class<?> screen) {
		// Anonymous and inner Thread subclasses of a class are named with the class name, a dollar
		// sign and a suffix, which is how they are matched here.
		return Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && t.getClass().getName().startsWith(screen.getName() + "$"));
	}

	/** A finger scrolls the list to its start or end, drags it on by its height and lets go. */
	protected static void pull(PullToRefreshView view, boolean fromEnd) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));// the last pull's animation ends
		ListView lv = view.getRefreshableView();
		// Scrolls by one list height, at most 50 times, until the list can go no further that way,
		// so the pull starts at an edge.
		for (int i = 0; i < 50 && lv.canScrollList(fromEnd ? 1 : -1); i++) {
			lv.scrollListBy(fromEnd ? lv.getHeight() : -lv.getHeight());
		}
		// The drag starts mid-height and travels one full view height, up when pulling from the
		// end and down from the start: an 800-high view goes from 400 to -400 or to 1200.
		float x = view.getWidth() / 2f, from = view.getHeight() / 2f, to = from + (fromEnd ? -1 : 1) * view.getHeight();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		// 100 moves 1 ms apart give the wrapper a continuous drag rather than a jump.
		for (int i = 1; i <= 100; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 100, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 101, MotionEvent.ACTION_UP, x, to, 0));
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the screen that the given activity asked for, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		// Comparing class names makes a wrong destination fail with the name of the class actually
		// started.
		if (!cls.getName().equals(next.getComponent().getClassName())) {
			fail("started " + next.getComponent().getClassName());
		}
		// The started intent is passed on, so the new screen sees its extras.
		return start(cls, next);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** From the launcher through the login screen, as the given identity card; returns the login screen. */
	protected static LandingActivity login(String user, String password, int card) throws Exception {
		HomeActivity home = start(HomeActivity.class, new Intent(Intent.ACTION_MAIN));
		click(home, R.id.home_login);
		LandingActivity landing = follow(home, LandingActivity.class);
		submitLogin(landing, user, password, card);
		return landing;
	}

	protected static void submitLogin(final LandingActivity landing, String user, String password, int card) throws Exception {
		// The card is clicked first to pick the identity, then the fields are filled and the
		// button pressed; the caller waits for the result.
		click(landing, card);
		type(landing, R.id.landing_username_ed, user);
		type(landing, R.id.landing_password_ed, password);
		click(landing, R.id.landing_landbtn);
	}

	/** Logs in as the given identity and returns the menu screen the login opens. */
	protected static MainActivity loginMain(String user, int card) throws Exception {
		// The same fixed password is used for every identity.
		final LandingActivity landing = login(user, "123456", card);
		// Waits until the login screen finishes, then expects it to have started MainActivity.
		await(() -> landing.isFinishing());
		return follow(landing, MainActivity.class);
	}

	/** Shows the QR code of the text to the scanner's camera, as one NV21 preview frame. */
	protected static void scan(CaptureActivity capture, String text) throws Exception {
		// Reads the private camera field, so the scanner must be resumed with its camera open.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The code is a square half the preview height on each side: a 640x480 preview gets a
		// 240x240 code.
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height / 2, size.height / 2);
		// An NV21 frame is a full-size luminance plane followed by half-size interleaved chroma,
		// so width * height * 3 / 2 bytes; only the luminance plane is drawn, and that is what the
		// scanner decodes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Every byte starts at 255, making the luminance plane white.
		Arrays.fill(frame, (byte) 255);
		for (int y = 0; y < qr.getHeight(); y++) {
			for (int x = 0; x < qr.getWidth(); x++) {
				if (qr.get(x, y)) {
					// Dark modules become 0 in the luminance plane, shifted 10 pixels right and
					// down, so the code must fit within the preview after that shift.
					frame[(y + 10) * size.width + x + 10] = 0;
				}
			}
		}
		// Delivers the frame to the scanner's onPreviewFrame as the camera would.
		shadowOf(camera).invokePreviewCallback(frame);
	}

	/** The text of each row's view, list headers and footers left out. */
	protected static List<String> rows(AbsListView lv, int textId) {
		List<String> out = new ArrayList<String>();
		ListAdapter a = lv.getAdapter();
		// Only a ListView has headers and footers; for other lists every adapter position counts.
		int head = lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0;
		int foot = lv instanceof ListView ? ((ListView) lv).getFooterViewsCount() : 0;
		// Builds fresh row views with no convertView; a null adapter gives an empty list.
		for (int i = head; a != null && i < a.getCount() - foot; i++) {
			out.add(((TextView) a.getView(i, null, lv).findViewById(textId)).getText().toString());
		}
		return out;
	}

	/** The screen the activity asked a result of. */
	protected static IntentForResult next(Activity a, Class<?> cls) {
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		// Fails unless the activity started for a result is cls.
		assertEquals(cls.getName(), r.intent.getComponent().getClassName());
		return r;
	}

	/** Hands the finished target's result back to the caller, as the system does. */
	protected static void handBack(Activity caller, IntentForResult req, Activity target) {
		// The target's result code and intent reach the caller's onActivityResult, matched to the
		// request by its original intent.
		shadowOf(caller).receiveResult(req.intent, shadowOf(target).getResultCode(), shadowOf(target).getResultIntent());
	}
}
