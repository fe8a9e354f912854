package com.calvotix.customer.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.calvotix.customer.R;

/**
 * Third and last guide page: its picture and text fade in, then the start button (viewstart, whose
 * click calls the activity's viewstart) rises from the bottom.
 */
public class ThirdPageView {
	private final ViewGroup viewGroup;
	private final View imageView;
	private final View textView;
	private final View startView;

	public ThirdPageView(Context context) {
		viewGroup = (ViewGroup) View.inflate(context, R.layout.guide_third_page, null);
		imageView = viewGroup.findViewById(R.id.guide_third_image);
		textView = viewGroup.findViewById(R.id.guide_third_text);
		startView = viewGroup.findViewById(R.id.viewstart);
	}

	public ViewGroup getViewGroup() {
		return viewGroup;
	}

	/** 图片和文字淡入，开始按钮随后从底部升起 */
	public void startAnimations() {
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(1000);
		imageView.startAnimation(fadeIn);
		textView.startAnimation(fadeIn);
		TranslateAnimation rise = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		rise.setDuration(1000);
		rise.setStartOffset(500);
		startView.startAnimation(rise);
	}
}
