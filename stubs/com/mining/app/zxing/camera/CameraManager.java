/*
 * Stand-in for the zxing camera sample's CameraManager (com.mining.app.zxing.camera): the phone's
 * camera. Its preview frame is read from the picture file that the system property
 * "camera.picture" names; with no such picture the camera fails to open, as a missing or busy
 * camera does.
 */
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera: opens, hands out preview frames (luminance bytes, as the Y plane of a preview
 * frame) and switches its flash light.
 */
public final class CameraManager {

	/** The setting that names the picture held to the camera. */
	public static final String PICTURE_PROPERTY = "camera.picture";

	private static CameraManager cameraManager;

	private final Context context;
	private byte[] frame;
	private int frameWidth;
	private int frameHeight;
	private Rect framingRect;
	private boolean lightOn;

	public static void init(Context context) {
		cameraManager = new CameraManager(context);
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.context = context;
	}

	/**
	 * Opens the camera.
	 * @throws RuntimeException when no picture can be read (the camera cannot be opened)
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		String path = System.getProperty(PICTURE_PROPERTY);
		Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
		if (picture == null) {
			throw new RuntimeException("Fail to connect to camera service");
		}
		frameWidth = picture.getWidth();
		frameHeight = picture.getHeight();
		int[] pixels = new int[frameWidth * frameHeight];
		picture.getPixels(pixels, 0, frameWidth, 0, 0, frameWidth, frameHeight);
		frame = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			frame[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = Math.max(240, Math.min(480, metrics.widthPixels * 3 / 4));
		int left = (metrics.widthPixels - width) / 2;
		int top = (metrics.heightPixels - width) / 2;
		framingRect = new Rect(left, top, left + width, top + width);
	}

	public void closeDriver() {
		lightOn = false;
		frame = null;
		framingRect = null;
	}

	/**
	 * Hands the next preview frame to the handler as message (arg1 width, arg2 height, obj the
	 * luminance bytes); nothing when the camera is closed.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		byte[] data = frame;
		if (data != null && handler != null) {
			// Every request gets the same still frame, so a picture without a readable code fails
			// on every try; with a real camera, each request receives a new preview frame.
			handler.obtainMessage(message, frameWidth, frameHeight, data).sendToTarget();
		}
	}

	/** The part of the screen the viewfinder frames; null when the camera is closed. */
	public Rect getFramingRect() {
		return framingRect;
	}

	public int getViewTop() {
		return framingRect == null ? 0 : framingRect.top;
	}

	public int getViewHeight() {
		return framingRect == null ? 0 : framingRect.height();
	}

	public void turnLightOn() {
		if (frame != null) {
			// Only a flag is set here and no light goes on, unlike a real camera's flash.
			lightOn = true;
		}
	}

	public void turnLightOff() {
		lightOn = false;
	}
}
