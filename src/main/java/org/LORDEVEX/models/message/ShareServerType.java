/*
 * Holds three-digit string codes for request kinds; being Strings, they must be matched with
 * equals.
 */
package org.LORDEVEX.models.message;

public class ShareServerType {
	//app初始化
	public static final String APP_INIT="001";
	//客户验证
	public static final String CUSTOMER_VERITY="002";
	//客户举报
	public static final String CUSTOMER_REPORT="003";
	//input-app--初始化
	public static final String INPUT_CODE_APP_INIT="005";
}
