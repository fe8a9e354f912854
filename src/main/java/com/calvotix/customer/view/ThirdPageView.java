/*
 * Inflates the third guide layout and holds its picture and text. Like the second page, it
 * animates only when startAnimations is called, with both animations lasting one second.
 */
package com.calvotix.customer.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.calvotix.customer.R;

/**
 * Third and last guide page: its picture fades in and its text drops into place. On this page the
 * guide's start button (startbtn, handled by the activity's viewstart) opens the main screen.
 */
public class ThirdPageView {
	private final ViewGroup viewGroup;
	private final View imageView;
	private final View textView;

	public ThirdPageView(Context context) {
		viewGroup = (ViewGroup) View.inflate(context, R.layout.guide_third_page, null);
		imageView = viewGroup.findViewById(R.id.guide_third_image);
		textView = viewGroup.findViewById(R.id.guide_third_text);
	}

	public ViewGroup getViewGroup() {
		return viewGroup;
	}

	/** 图片淡入，文字从上方落下 */
	public void startAnimations() {
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(1000);
		imageView.startAnimation(fadeIn);
		// Y runs from -2 to 0 times the text's own height, so the text starts two heights above
		// its place and drops in; this mirrors the first page's rise.
		TranslateAnimation drop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		drop.setDuration(1000);
		textView.startAnimation(drop);
	}
}
