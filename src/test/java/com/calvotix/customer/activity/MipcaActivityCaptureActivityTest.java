package com.calvotix.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotix.customer.FixedReply;
import com.calvotix.customer.R;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.utils.UserPrefs;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mining.app.zxing.camera.CameraManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import server.MakerServer;

/**
 * Scan and verify: a code held to the camera or typed is verified by the server stand-in, stored in
 * the history and shown on the result screen; failures end on the error screen or a message.
 */
@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureActivityTest {

	/**
	 * A well-formed code that the server knows. The first test expects its goods name and dealer
	 * back, and the typed-code checks reject shorter, longer and hyphenated variants of this
	 * shape.
	 */
	private static final String CODE = "LDX2026000000000001";
	private Context context;

	@Before
	public void setUp() {
		// Started in every test; all but the port-1 case reach it through the URL written below.
		MakerServer.start();
		context = RuntimeEnvironment.getApplication();
		// The URL and its IP, port and path parts are written to agree. The failure test later
		// changes only the URL, and its expected outcomes depend on that URL alone.
		UserPrefs.setServerUrl(context, "http://127.0.0.1:80/lordevex/");
		UserPrefs.setServerIp(context, "127.0.0.1");
		UserPrefs.setServerPort(context, 80);
		UserPrefs.setUrlPath(context, "/lordevex/");
		// Needed because the first test expects exactly one history row and the failure test
		// expects none.
		DatabaseHelper.getInstance(context).clearAllTables();
		// the host's media player knows the beep: a short sound, ready at once
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	@After
	public void tearDown() {
		// Without this, a picture from one test would still be seen by the camera in the next
		// test.
		System.clearProperty(CameraManager.PICTURE_PROPERTY);
	}

	/** Holds a QR picture of the text to the camera. */
	private static void holdToCamera(String text) throws Exception {
		// Encodes the text into a 240 by 240 module matrix, the same size as the image it is
		// copied into.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 240; x++) {
			for (int y = 0; y < 240; y++) {
				// A set module becomes a black pixel and an unset one a white pixel, giving the
				// dark-on-light contrast a decoder expects.
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		// The temp file is removed when the JVM exits, not when the test ends, so the property
		// below stays valid for the whole test.
		File file = File.createTempFile("qrcode", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		// CameraManager reads this property when the camera opens, so it must be set before
		// openCapture triggers surfaceCreated.
		System.setProperty(CameraManager.PICTURE_PROPERTY, file.getPath());
	}

	/** Opens the capture screen; the host then creates its preview surface, which opens the camera. */
	private static MipcaActivityCaptureActivity openCapture() {
		// setup() takes the activity through create, start and resume before the surface callbacks
		// are fired by hand.
		MipcaActivityCaptureActivity activity = Robolectric.buildActivity(MipcaActivityCaptureActivity.class)
				.setup().get();
		SurfaceView preview = activity.findViewById(R.id.preview_view);
		// Robolectric never creates a real surface, so the callbacks registered on the fake holder
		// are invoked directly.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
		// The callback list is copied first, so a callback that adds or removes itself during
		// surfaceCreated cannot upset the loop.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		return activity;
	}

	/** Types the code into the manual-code dialog and confirms it. */
	private static Dialog typeCode(Activity activity, String code) {
		// Tapping the manual button shows the dialog, and getLatestDialog picks up that newest
		// one.
		activity.findViewById(R.id.manual_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_edit)).setText(code);
		// The dialog is returned so callers can check it stayed open after a rejected code and
		// cancel it.
		dialog.findViewById(R.id.dialog_button_confirm).performClick();
		return dialog;
	}

	/** Waits (10 s at most) for the screen that the activity opens next. */
	private static Intent nextScreen(Activity activity) throws InterruptedException {
		// 500 rounds of 20 ms sleep give the 10 second limit.
		for (int i = 0; i < 500; i++) {
			// Idling runs the main-thread work that was posted, which is where the activity starts
			// its next screen.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		// fail throws, so the return below only satisfies the compiler.
		fail("no screen opened");
		return null;
	}

	@Test
	public void codeHeldToCameraIsVerifiedStoredAndShown() throws Exception {
		// The picture is placed before openCapture, because the camera reads it while opening.
		holdToCamera(CODE);
		Intent result = nextScreen(openCapture());
		assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
		// "complete" marks a successful verification, while the failure test expects "error" on
		// the same extra.
		assertEquals("complete", result.getStringExtra("flag"));
		ScanRecord record = (ScanRecord) result.getSerializableExtra("result");
		assertEquals(CODE, record.getCommodityCode());

		// The result screen is built from the very intent the capture screen produced, to check
		// that it displays the returned record.
		ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
		assertEquals("家用净水滤芯", ((TextView) screen.findViewById(R.id.result_tab2_name)).getText().toString());
		assertEquals("天河家电专营店", ((TextView) screen.findViewById(R.id.result_tab3_name)).getText().toString());

		List<ScanRecord> history = DatabaseHelper.getInstance(context).queryAllHistory();
		assertEquals(1, history.size());
		assertEquals("家用净水滤芯", history.get(0).getGoodsName());

		// the same code typed the same day: the row's query time moves on, no second row
		System.clearProperty(CameraManager.PICTURE_PROPERTY);
		MipcaActivityCaptureActivity capture = Robolectric.buildActivity(MipcaActivityCaptureActivity.class)
				.setup().get();
		typeCode(capture, CODE);
		ScanRecord again = (ScanRecord) nextScreen(capture).getSerializableExtra("result");
		history = DatabaseHelper.getInstance(context).queryAllHistory();
		assertEquals(1, history.size());
		// The new record's scan time replaces the stored one, so the single row was updated in
		// place rather than duplicated.
		assertEquals(again.getScanTime(), history.get(0).getScanTime());
	}

	@Test
	public void failuresOpenTheErrorScreenWithTheirCode() throws Exception {
		// no reply from the server -> 101
		UserPrefs.setServerUrl(context, "http://127.0.0.1:1/lordevex/");
		// Port 1 on localhost gives no reply, so the request fails before any verification.
		MipcaActivityCaptureActivity capture = Robolectric.buildActivity(MipcaActivityCaptureActivity.class)
				.setup().get();
		typeCode(capture, CODE);
		Intent error = nextScreen(capture);
		assertEquals("error", error.getStringExtra("flag"));
		// A default of 0 makes a missing errorCode extra fail the assertion rather than match by
		// chance.
		assertEquals(101, error.getIntExtra("errorCode", 0));

		// a code the server does not know -> 102
		UserPrefs.setServerUrl(context, "http://127.0.0.1:80/lordevex/");
		capture = Robolectric.buildActivity(MipcaActivityCaptureActivity.class).setup().get();
		// This has the same shape as CODE, so it passes the local format check and only the
		// server's answer decides the 102.
		typeCode(capture, "LDX2026999999999999");
		assertEquals(102, nextScreen(capture).getIntExtra("errorCode", 0));

		// a scanned text that is no code -> 103
		holdToCamera("LDX-2026");
		assertEquals(103, nextScreen(openCapture()).getIntExtra("errorCode", 0));
		// None of the three failures, including the camera case, may have left a history row.
		assertTrue(DatabaseHelper.getInstance(context).queryAllHistory().isEmpty());

		// a URL reply with an empty detail URL, or lacking a field -> one error screen, 101
		for (String reply : new String[] {"{\"resultCode\":0,\"serverUrl\":\"\",\"resultDesc\":\"\"}", "{\"resultCode\":0}"}) {
			// FixedReply.serve returns a URL whose server always answers with this reply, so the
			// capture screen meets exactly that body.
			UserPrefs.setServerUrl(context, FixedReply.serve(reply));
			capture = Robolectric.buildActivity(MipcaActivityCaptureActivity.class).setup().get();
			typeCode(capture, CODE);
			assertEquals(101, nextScreen(capture).getIntExtra("errorCode", 0));
			// After the error screen, this waits and idles again to prove that the bad reply
			// starts no second screen.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(capture).getNextStartedActivity());
		}
	}

	@Test
	public void typedCodeChecksAndCameraUnavailable() throws Exception {
		MipcaActivityCaptureActivity capture = Robolectric.buildActivity(MipcaActivityCaptureActivity.class)
				.setup().get();
		// Each row pairs a typed code with the message expected: empty input gets the not-empty
		// text, and wrong length or hyphens get the format error.
		String[][] cases = {
				{"", context.getString(R.string.scan_result_not_empty)},
				{"LDX2026", context.getString(R.string.scan_result_format_error)},
				{"LDX2026000000000001abc", context.getString(R.string.scan_result_format_error)},
				{"LDX-2026-000001", context.getString(R.string.scan_result_format_error)}};
		for (String[] c : cases) {
			Dialog dialog = typeCode(capture, c[0]);
			// The message appears in a custom toast view, so its text is read from
			// message_popup_text rather than the toast's plain text.
			TextView popup = ShadowToast.getLatestToast().getView().findViewById(R.id.message_popup_text);
			assertEquals(c[1], popup.getText().toString());
			// A rejected code leaves the dialog open for correction.
			assertTrue(dialog.isShowing());
			// Cancelling closes this dialog, so the next typeCode call finds a fresh one as the
			// latest.
			dialog.findViewById(R.id.dialog_button_cancel).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// No rejected code may have reached the server or started a screen.
		assertNull(shadowOf(capture).getNextStartedActivity());

		// no picture can be opened: the camera-unavailable dialog; cancel closes the screen
		capture = openCapture();
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.camera_notice),
				((TextView) notice.findViewById(R.id.dialog_text)).getText().toString());
		notice.findViewById(R.id.dialog_button_cancel).performClick();
		// Cancel on the notice finishes the capture activity instead of merely closing the dialog.
		assertTrue(capture.isFinishing());
	}
}
