/*
 * Inflates the second guide layout and holds its picture and text. Unlike the first page, it does
 * not animate on construction, so startAnimations must be called when the page comes into view.
 */
package com.calvotix.customer.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.calvotix.customer.R;

/**
 * Second guide page: its picture grows from the centre and its text slides in from the right.
 */
public class SecondPageView {
	private final ViewGroup viewGroup;
	private final View imageView;
	private final View textView;

	public SecondPageView(Context context) {
		viewGroup = (ViewGroup) View.inflate(context, R.layout.guide_second_page, null);
		imageView = viewGroup.findViewById(R.id.guide_second_image);
		textView = viewGroup.findViewById(R.id.guide_second_text);
	}

	public ViewGroup getViewGroup() {
		return viewGroup;
	}

	/** 图片放大出现，文字从右侧滑入 */
	public void startAnimations() {
		// Scales both axes from 0 to full size around the view's centre (0.5, 0.5) over one
		// second.
		ScaleAnimation grow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		grow.setDuration(1000);
		imageView.startAnimation(grow);
		// X runs from one parent width to the right back to 0, so the text enters from off the
		// right edge; Y does not move.
		TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slide.setDuration(1000);
		textView.startAnimation(slide);
	}
}
