/*
 * Inflates the first guide layout, finds its picture and text views, and animates both for one
 * second. The constructor starts the animations itself, while startAnimations stays public so the
 * page can be played again.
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
 * First guide page: its picture fades in and its text rises into place. It is the page shown
 * first, so its animations start as soon as it is built.
 */
public class FirstGuidePage {
	private final ViewGroup viewGroup;
	private final View imageView;
	private final View textView;

	public FirstGuidePage(Context context) {
		viewGroup = (ViewGroup) View.inflate(context, R.layout.guide_first_page, null);
		imageView = viewGroup.findViewById(R.id.guide_first_image);
		textView = viewGroup.findViewById(R.id.guide_first_text);
		startAnimations();
	}

	public ViewGroup getViewGroup() {
		return viewGroup;
	}

	/** 图片淡入，文字从下方升起 */
	public void startAnimations() {
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(1000);
		imageView.startAnimation(fadeIn);
		// Y runs from 2 to 0 times the text's own height, so the text starts two heights below its
		// place and ends where the layout put it; X does not move.
		TranslateAnimation rise = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		rise.setDuration(1000);
		textView.startAnimation(rise);
	}
}
