/*
 * Stand-in for UMeng's share SDK UMSocialService (com.umeng.socialize.controller): keeps the
 * content to share and records each share in a list instead of posting it to a platform.
 */
package com.umeng.socialize.controller;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SocializeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The share content (text and picture) and the shares made with it.
 */
public final class UMSocialService {

	/** One share: the platform it went to and what it carried. */
	public static final class Share {
		public final String platform;
		public final String text;
		public final Bitmap image;

		Share(String platform, String text, Bitmap image) {
			this.platform = platform;
			this.text = text;
			this.image = image;
		}
	}

	private final SocializeConfig config = new SocializeConfig();
	private final List<Share> shares = new ArrayList<Share>();
	private String shareContent;
	private Bitmap shareImage;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareImage(Bitmap shareImage) {
		this.shareImage = shareImage;
	}

	/** Shares the current content to the platform: recorded, not sent. */
	public synchronized void postShare(String platform) {
		shares.add(new Share(platform, shareContent, shareImage));
	}

	/** The shares made so far, oldest first. */
	public synchronized List<Share> getShares() {
		return new ArrayList<Share>(shares);
	}
}
