/*
 * Short codes for message bodies, paired as request and response. For requests 2 through 9 the
 * response is the request plus 16, so 2 maps to 18 and 9 to 25; for requests 32 through 37 it is
 * the request plus 17, so 32 maps to 49 and 37 to 54. Code 0 is the shared generic response.
 */
package org.LORDEVEX.models.message;

//消息体类型
public class SpecialMessageType {
	// 消息响应
	public static final short COMMON_RESPONSE_INFO = 0;

	//用户登录
	public static final short VERIFY_REQUEST_INFO = 2;
	/**
	 * Request 2 plus 16; the same offset places every response of this block between 18 and 25.
	 */
	public static final short VERIFY_RESPONSE_INFO = 18;
	
	//物资码提交
	public static final short INPUT_COMMODITY_REQUEST_INFO = 3;
	public static final short INPUT_COMMODITY_RESPONSE_INFO = 19;
	
	//举报
	public static final short REPORT_REQUEST_INFO = 4;
	public static final short REPORT_RESPONSE_INFO = 20;
	
	//物资码查询
	public static final short QUERY_INPUT_COMMODITY_REQUEST_INFO = 5;
	public static final short QUERY_INPUT_COMMODITY_RESPONSE_INFO = 21;
	
	//提交历史查询
	public static final short QUERY_INPUT_HISTORY_REQUEST_INFO = 6;
	public static final short QUERY_INPUT_HISTORY_RESPONSE_INFO = 22;
	
	//发送验证码
	public static final short GET_SECURITY_CODE_REQUEST_INFO = 7;
	public static final short GET_SECURITY_CODE_RESPONSE_INFO = 23;
	
	//查询举报
	public static final short QUERY_REPORT_REQUEST_INFO = 8;
	public static final short QUERY_REPORT_RESPONSE_INFO = 24;
	
	//举报处理结果
	public static final short TREAT_REPORT_REQUEST_INFO = 9;
	public static final short TREAT_REPORT_RESPONSE_INFO = 25;
	
	//出库物资码提交
	public static final short OUTPUT_COMMODITY_REQUEST_INFO = 33;
	public static final short OUTPUT_COMMODITY_RESPONSE_INFO = 50;
	
	//查询下级经销商
	public static final short QUERY_CHILD_DEALER_REQUEST_INFO = 32;
	public static final short QUERY_CHILD_DEALER_RESPONSE_INFO = 49;
	
	// 订货
	public static final short OUTPUT_ORDER_REQUEST_INFO = 34;
	public static final short OUTPUT_ORDER_RESPONSE_INFO = 51;
	
	// 订货查询
	public static final short QUERY_OUTPUT_ORDER_REQUEST_INFO = 35;
	public static final short QUERY_OUTPUT_ORDER_RESPONSE_INFO = 52;
	
	// 出入库签收
	public static final short SIGN_OUTPUT_ORDER_REQUEST_INFO = 36;
	public static final short SIGN_OUTPUT_ORDER_RESPONSE_INFO = 53;
	
	// 产线物资码文件提交
	public static final short LINE_COMMODITY_CODE_FILE_REQUEST_INFO = 37;
	public static final short LINE_COMMODITY_CODE_FILE_RESPONSE_INFO = 54;

}
