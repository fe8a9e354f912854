/*
 * Stand-in for the zxing camera sample's CaptureActivityHandler (com.mining.app.zxing.decoding):
 * runs the scan of the capture screen. Frames from the camera stand-in go to a decode thread that
 * decodes them with zxing core; a decoded code ends in the activity's handleDecode.
 */
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.calvotix.customer.activity.MipcaActivityCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Handles the decode results on the main thread: a code goes to the activity, a frame without one
 * asks the camera for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;
	static final int QUIT = 4;

	private final MipcaActivityCaptureActivity activity;
	private final DecodeThread decodeThread;
	private boolean running;

	public CaptureActivityHandler(MipcaActivityCaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(this, decodeFormats, characterSet);
		decodeThread.start();
		running = true;
		CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		// Only DECODE_SUCCEEDED and DECODE_FAILED are handled here; the zxing sample's handler
		// also drives auto focus and restarts the preview.
		switch (message.what) {
		case DECODE_SUCCEEDED:
			activity.handleDecode((Result) message.obj,
					(Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP));
			break;
		case DECODE_FAILED:
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			break;
		}
	}

	/** Stops the scan: ends the decode thread and drops the results not yet handled. */
	public void quit() {
		running = false;
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
