/*
 * Stand-in for the zxing camera sample's ViewfinderView (com.mining.app.zxing.view): the frame
 * over the camera preview, with the mask around it and a moving scan line.
 */
package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.calvotix.customer.activity.MipcaActivityCaptureActivity;
import com.mining.app.zxing.camera.CameraManager;

/**
 * Draws the viewfinder. While the capture screen scans, the scan line moves every
 * animationDelay ms; while it does not, the view is redrawn every resultDelay ms.
 */
public final class ViewfinderView extends View {

	public static long animationDelay = 10L;
	public static long resultDelay = 500L;

	private static final int MASK_COLOR = 0x60000000;
	private static final int LINE_STEP = 5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int lineTop;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get() == null ? null : CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setColor(Color.GREEN);
		if (lineTop < frame.top || lineTop >= frame.bottom) {
			lineTop = frame.top;
		}
		canvas.drawRect(frame.left, lineTop, frame.right, lineTop + 2, paint);
		lineTop += LINE_STEP;
		boolean scanning = ((MipcaActivityCaptureActivity) getContext()).getHandler() != null;
		postInvalidateDelayed(scanning ? animationDelay : resultDelay, frame.left, frame.top, frame.right, frame.bottom);
	}

	/** Scanning (again): the scan line starts at the top of the frame. */
	public void drawViewfinder() {
		lineTop = 0;
		invalidate();
	}
}
