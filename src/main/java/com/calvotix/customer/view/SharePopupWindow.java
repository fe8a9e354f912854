/*
 * A full-width, focusable popup of share buttons that is the click listener for all four of them.
 * Call share() first to load the picture and text into the share service, then show the popup.
 * Tapping a platform posts to that platform, and every tap, cancel included, closes the popup.
 */
package com.calvotix.customer.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calvotix.customer.R;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享弹出框
 *
 * Offers the share platforms at the bottom of the screen; a tap on one hands the content given to
 * share() (picture and text) to the share service for that platform.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

	private final UMSocialService socialService;

	public SharePopupWindow(Activity activity, UMSocialService socialService) {
		// The last argument makes the popup focusable, so it receives Back and outside taps.
		super(activity.getLayoutInflater().inflate(R.layout.popup_share, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.socialService = socialService;
		// A background lets a tap outside or Back close the popup.
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
		View content = getContentView();
		content.findViewById(R.id.share_wechat).setOnClickListener(this);
		content.findViewById(R.id.share_moments).setOnClickListener(this);
		content.findViewById(R.id.share_sina).setOnClickListener(this);
		content.findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	/**
	 * 设置分享内容
	 *
	 * @param bitmap 分享的图片
	 * @param text   分享的文字，可为null
	 */
	public void share(Bitmap bitmap, String text) {
		// This only loads the content into the service; nothing is posted until a platform button
		// is tapped.
		socialService.setShareImage(bitmap);
		socialService.setShareContent(text);
	}

	@Override
	public void onClick(View v) {
		// Each platform button maps to one postShare name; the cancel button falls through to
		// default and only closes the popup.
		switch (v.getId()) {
		case R.id.share_wechat:
			socialService.postShare("wechat");
			break;
		case R.id.share_moments:
			socialService.postShare("wechat_circle");
			break;
		case R.id.share_sina:
			socialService.postShare("sina");
			break;
		default:
			break;
		}
		// Runs after every branch, so the popup never stays open after a tap.
		dismiss();
	}
}
