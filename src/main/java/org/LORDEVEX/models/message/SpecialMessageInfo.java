/*
 * Packs and unpacks one application-level message whose bytes are a 2-byte big-endian type code,
 * then a 4-byte big-endian length, then that many UTF-8 bytes of JSON, then any remaining bytes as
 * raw binary content. The static factories turn a request or response object into JSON, keep its
 * null fields, and pair it with a type code; encode then writes the frame. On the receiving side,
 * decode fills the type, JSON and binary fields from one whole frame, and parseJson uses the type
 * code to pick the payload class and read the JSON into it. jsonLen and msgLen are bookkeeping
 * kept alongside jsonStr and dataContent: encode recomputes the length from the string, while
 * getMsgLen relies on jsonLen.
 */
package org.LORDEVEX.models.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.LORDEVEX.models.message.line.LineInputCodeReqInfo;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.LogFactory;

/**
 * Description: 应用层传输消息体 
 */
public class SpecialMessageInfo {

	//消息包中不含有消息体内容时消息包的最小长度
	public static final Integer MESSAGE_MIN_LENG = 6;

	//消息包的类型
	private Short msgType;

	//消息中JSON字符串内容长度
	private Integer jsonLen;

	//消息中JSON字符串
	private String jsonStr;

	//消息包中字节型数据内容（消息图片或其他）
	protected byte[] dataContent = new byte[0];
	
	/**
	 * Total frame length in bytes. decode sets it to the input array length, and getMsgLen
	 * computes it once and caches it. It stays null until decode, getMsgLen or setMsgLen runs.
	 */
	private Integer msgLen;

	/**
	 * Builds an empty message with type -1 and no JSON. dataContent keeps its empty-array default
	 * and msgLen stays null, so getMsgLen would report 6.
	 */
	public SpecialMessageInfo() {
		this.msgType = (short) -1;
		this.jsonLen = 0;
		this.jsonStr = "";
	}

	/**
	 * Stores the three parts and sets jsonLen to the UTF-8 byte count of jsonStr, not its
	 * character count; a null jsonStr throws NullPointerException here. dataContent is stored as
	 * given, so null is accepted and is later treated as no binary part.
	 */
	public SpecialMessageInfo(Short msgType, String jsonStr, byte[] dataContent) {
		this.msgType = msgType;
		this.jsonStr = jsonStr;
		try {
			this.jsonLen =jsonStr.getBytes("UTF-8").length;
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every JVM must support, so this branch is not expected; if it
			// ran, jsonLen would stay at its previous value, null for a new object.
			e.printStackTrace();
		}
		this.dataContent = dataContent;
	}

	/**
	 * Every factory below follows this pattern: serialize the payload with a new Gson that writes
	 * null fields as JSON null, then wrap it with the matching type code and no binary content.
	 * They are static synchronized, so they share the class lock and concurrent calls to any of
	 * them run one at a time.
	 */
	public synchronized static SpecialMessageInfo createCommonRespMsg(CommonRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<CommonRespInfo>() {
		}.getType());
		return new SpecialMessageInfo(SpecialMessageType.COMMON_RESPONSE_INFO, jsonStr, null);
	}

	public synchronized static SpecialMessageInfo createVerifyReqMsg(VerifyRequestInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<VerifyRequestInfo>() {
		}.getType());
		return new SpecialMessageInfo(SpecialMessageType.VERIFY_REQUEST_INFO, jsonStr, null);
	}

	public synchronized static SpecialMessageInfo createVerifyRespMsg(VerifyResponseInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<VerifyResponseInfo>() {
		}.getType());
		return new SpecialMessageInfo(SpecialMessageType.VERIFY_RESPONSE_INFO, jsonStr, null);
	}

	public synchronized static SpecialMessageInfo createInputStockReqMsg(SpecialInputCommodityReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialInputCommodityReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.INPUT_COMMODITY_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createInputStockRespMsg(SpecialInputCommodityRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialInputCommodityRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.INPUT_COMMODITY_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createReportReqMsg(SpecialReportReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialReportReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.REPORT_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createReportRespMsg(SpecialReportRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialReportRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.REPORT_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryInputStockReqMsg(SpecialQueryInputStockReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialQueryInputStockReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_INPUT_COMMODITY_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryInputStockRespMsg(SpecialQueryInputStockRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialQueryInputStockRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_INPUT_COMMODITY_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryInputHistoryReqMsg(SpecialInputHistoryReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialInputHistoryReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_INPUT_HISTORY_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryInputHistoryRespMsg(SpecialInputHistoryRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialInputHistoryRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_INPUT_HISTORY_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createGetSecurityCodeReqMsg(SpecialSecurityCodeReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialSecurityCodeReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.GET_SECURITY_CODE_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createGetSecurityCodeRespMsg(SpecialSecurityCodeRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialSecurityCodeRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.GET_SECURITY_CODE_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryReportReqMsg(SpecialQueryReportReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialQueryReportReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_REPORT_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryReportRespMsg(SpecialQueryReportRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialQueryReportRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_REPORT_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createTreatReportReqMsg(SpecialTreatReportReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialTreatReportReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.TREAT_REPORT_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createTreatReportRespMsg(SpecialTreatReportRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialTreatReportRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.TREAT_REPORT_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createOutputStockReqMsg(SpecialOutputCommodityReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialOutputCommodityReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.OUTPUT_COMMODITY_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createOutputStockRespMsg(SpecialOutputCommodityRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialOutputCommodityRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.OUTPUT_COMMODITY_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryChildDealerReqMsg(SpecialQueryChildDealersReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialQueryChildDealersReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_CHILD_DEALER_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryChildDealerRespMsg(SpecialQueryChildDealersRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialQueryChildDealersRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_CHILD_DEALER_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createOutputOrderReqMsg(SpecialOutputOrderReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialOutputOrderReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.OUTPUT_ORDER_REQUEST_INFO, jsonStr, null);
	}
	
	/**
	 * Order output responses reuse CommonRespInfo as the payload but carry their own type code, so
	 * a receiver can tell them apart only by msgType; parseJson maps this code back to
	 * CommonRespInfo.
	 */
	public synchronized static SpecialMessageInfo createOutputOrderRespMsg(CommonRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<CommonRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.OUTPUT_ORDER_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryOutputOrderReqMsg(SpecialQueryOutputOrderReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialQueryOutputOrderReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_OUTPUT_ORDER_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createQueryOutputOrderRespMsg(SpecialQueryOutputOrderRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialQueryOutputOrderRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.QUERY_OUTPUT_ORDER_RESPONSE_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createSignOutputOrderReqMsg(SpecialSignOutputOrderReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<SpecialSignOutputOrderReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.SIGN_OUTPUT_ORDER_REQUEST_INFO, jsonStr, null);
	}
	
	/**
	 * Same payload class as the other common responses; only the type code differs.
	 */
	public synchronized static SpecialMessageInfo createSignOutputOrderRespMsg(CommonRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<CommonRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.SIGN_OUTPUT_ORDER_RESPONSE_INFO, jsonStr, null);
	}
	
	/**
	 * The payload class comes from the line subpackage; parseJson handles its type code as well.
	 */
	public synchronized static SpecialMessageInfo createLineCodeFileReqMsg(LineInputCodeReqInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<LineInputCodeReqInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.LINE_COMMODITY_CODE_FILE_REQUEST_INFO, jsonStr, null);
	}
	
	public synchronized static SpecialMessageInfo createLineCodeFileRespMsg(CommonRespInfo obj) {
		String jsonStr = new GsonBuilder().serializeNulls().create().toJson(obj, new TypeToken<CommonRespInfo>() {}.getType());
		return new SpecialMessageInfo(SpecialMessageType.LINE_COMMODITY_CODE_FILE_RESPONSE_INFO, jsonStr, null);
	}
	
	/**
	 * 解码字节数组为一个消息包
	 * @param msgBytes
	 */
	public boolean decode(byte[] msgBytes) {
		// Recorded before any check, so even a rejected frame leaves msgLen set to the input
		// length and getMsgLen will not recompute it. A null array throws NullPointerException.
		this.msgLen = msgBytes.length;
		// Six bytes is the fixed header, 2 for the short type plus 4 for the int length; anything
		// shorter cannot hold a header.
		if (msgLen  < MESSAGE_MIN_LENG) {
			LogFactory.getLog("System").error("消息包中无内容！");
			return false;
		}
		if (msgLen > Integer.MAX_VALUE) {
			LogFactory.getLog("System").error("消息体过大，系统不支持！");
			return false;
		}
		ByteArrayInputStream byteIn = new ByteArrayInputStream(msgBytes);
		DataInputStream dataIn = new DataInputStream(byteIn);
		// 解码主类型
		try {
			// readShort reads two bytes big-endian. msgType is overwritten here even if a later
			// check rejects the frame.
			this.msgType = dataIn.readShort();
			if (msgType > Short.MAX_VALUE) {
				IOUtils.closeQuietly(dataIn);
				return false;
			}
			// 解码字符串
			this.jsonLen = dataIn.readInt();
			// The declared JSON length must fit in the bytes after the header. Example: a 20-byte
			// frame leaves 14 bytes, so jsonLen 10 passes and jsonLen 15 is rejected; a negative
			// value from a corrupted header is rejected too. The return still runs the finally
			// block, which closes the stream.
			if (jsonLen < 0 || jsonLen > msgLen - MESSAGE_MIN_LENG) {
				LogFactory.getLog("System").error("消息包长度与内容长度不符！");
				return false;
			}
			// When jsonLen is 0, no string is read and jsonStr keeps its previous value, which is
			// the empty string for an object made by the no-argument constructor.
			if (jsonLen > 0 && jsonLen < Integer.MAX_VALUE) {
				byte bytes[] = new byte[jsonLen];
				dataIn.read(bytes);
				this.jsonStr = new String(bytes, "utf-8");
			}

			// 解码二进制
			int dataLen = msgLen - (jsonLen + MESSAGE_MIN_LENG);
			// Whatever follows the JSON is binary content. Continuing the example, 20 - (10 + 6) =
			// 4 bytes go into dataContent; when the JSON fills the frame exactly, dataLen is 0 and
			// dataContent keeps its earlier value.
			if (dataLen > 0) {
				byte dataContent[] = new byte[dataLen];
				dataIn.read(dataContent);
				this.dataContent = dataContent;
			}
			// True only means the header was consistent with the array length; whether the JSON
			// text parses is left to parseJson.
			return true;
		} catch (IOException e) {
			LogFactory.getLog("System").error(e.getMessage());
			return false;
		} finally {
			try {
				dataIn.close();
			} catch (IOException e) {
				LogFactory.getLog("System").error(e.getMessage());
			}
		}
	}

	/**
	 * 对自身的消息进行编码
	 * @return 可以直接发出的字节消息
	 */
	public byte[] encode() {
		// Stays null if writing fails, so callers receive null instead of a partial frame and must
		// check for it.
		byte[] data = null;
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(byteOut);

		try {
			// writeShort unboxes msgType, so a null type throws NullPointerException, which is not
			// caught here and passes to the caller after the finally block runs.
			dataOut.writeShort(this.msgType);
			// A null jsonLen replaces jsonStr with the empty string, so the frame carries a
			// zero-length JSON part and this object's jsonStr is changed too.
			if (jsonLen == null) {
				jsonStr = "";
			}
			// The length written is recomputed from the current string rather than taken from
			// jsonLen, so the header always matches the bytes that follow. Example: jsonStr "{}"
			// with no binary part gives 2 + 4 + 2 = 8 bytes.
			byte[] bytes = jsonStr.getBytes("utf-8");
			dataOut.writeInt(bytes.length);
			dataOut.write(bytes);
			// Binary content goes last with no length prefix. decode treats whatever remains after
			// the JSON as its size, so a frame must reach decode whole, with no bytes of another
			// frame added.
			if (dataContent != null && dataContent.length > 0) {
				dataOut.write(dataContent);
			}
			data = byteOut.toByteArray();
		} catch (IOException e) {
			LogFactory.getLog("System").error(e.getMessage());
		} finally {
			try {
				dataOut.close();
			} catch (IOException e) {
				LogFactory.getLog("System").error(e.getMessage());
			}
		}
		return data;
	};
	
	/**
	 * 解析Json数据生成消息体对象
	 */
	public MessageObjInfo parseJson(){
		// Stays null when jsonStr is null or when msgType matches none of the cases below.
		MessageObjInfo messageObjInfo = null;
		// A plain Gson is enough for reading, because serializeNulls only affects output.
		Gson gson = new Gson();
		if(this.jsonStr != null){
			// Switching on the boxed Short unboxes it, so a null msgType throws
			// NullPointerException. Each case tells Gson the concrete class to build for that type
			// code.
			switch (this.msgType) {
			case SpecialMessageType.VERIFY_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<VerifyRequestInfo>() {}.getType());
				break;
			case SpecialMessageType.INPUT_COMMODITY_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialInputCommodityReqInfo>() {}.getType());
				break;	
			case SpecialMessageType.REPORT_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialReportReqInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_INPUT_COMMODITY_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialQueryInputStockReqInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_INPUT_HISTORY_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialInputHistoryReqInfo>() {}.getType());
				break;
			case SpecialMessageType.GET_SECURITY_CODE_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialSecurityCodeReqInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_REPORT_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialQueryReportReqInfo>() {}.getType());
				break;
			case SpecialMessageType.TREAT_REPORT_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialTreatReportReqInfo>() {}.getType());
				break;
			case SpecialMessageType.VERIFY_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<VerifyResponseInfo>() {}.getType());
				break;
			case SpecialMessageType.INPUT_COMMODITY_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialInputCommodityRespInfo>() {}.getType());
				break;	
			case SpecialMessageType.REPORT_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialReportRespInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_INPUT_COMMODITY_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialQueryInputStockRespInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_INPUT_HISTORY_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialInputHistoryRespInfo>() {}.getType());
				break;
			case SpecialMessageType.GET_SECURITY_CODE_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialSecurityCodeRespInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_REPORT_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialQueryReportRespInfo>() {}.getType());
				break;
			case SpecialMessageType.TREAT_REPORT_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialTreatReportRespInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_CHILD_DEALER_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialQueryChildDealersReqInfo>() {}.getType());
				break;
			case SpecialMessageType.OUTPUT_COMMODITY_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialOutputCommodityReqInfo>() {}.getType());
				break;
			case SpecialMessageType.OUTPUT_ORDER_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialOutputOrderReqInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_OUTPUT_ORDER_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialQueryOutputOrderReqInfo>() {}.getType());
				break;
			case SpecialMessageType.SIGN_OUTPUT_ORDER_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialSignOutputOrderReqInfo>() {}.getType());
				break;
			case SpecialMessageType.LINE_COMMODITY_CODE_FILE_REQUEST_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<LineInputCodeReqInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_CHILD_DEALER_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialQueryChildDealersRespInfo>() {}.getType());
				break;
			case SpecialMessageType.OUTPUT_COMMODITY_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialOutputCommodityRespInfo>() {}.getType());
				break;
			// This code and the two below share CommonRespInfo, so the returned object alone does
			// not show which request it answers; callers must keep msgType as well.
			case SpecialMessageType.OUTPUT_ORDER_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<CommonRespInfo>() {}.getType());
				break;
			case SpecialMessageType.QUERY_OUTPUT_ORDER_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<SpecialQueryOutputOrderRespInfo>() {}.getType());
				break;
			case SpecialMessageType.SIGN_OUTPUT_ORDER_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<CommonRespInfo>() {}.getType());
				break;
			case SpecialMessageType.LINE_COMMODITY_CODE_FILE_RESPONSE_INFO:
				messageObjInfo = gson.fromJson(this.jsonStr, new TypeToken<CommonRespInfo>() {}.getType());
				break;
			// Unknown codes end here and leave the result null, so callers must check for null
			// before using it.
			default:
				break;
			}
		}
		return messageObjInfo;
	}

	public Short getMsgType() {
		return msgType;
	}

	public void setMsgType(Short msgType) {
		this.msgType = msgType;
	}

	public Integer getJsonLen() {
		return jsonLen;
	}

	/**
	 * Setting jsonLen does not change what encode writes, since encode recomputes the length from
	 * jsonStr; it only feeds getMsgLen while msgLen is not yet cached.
	 */
	public void setJsonLen(Integer jsonLen) {
		this.jsonLen = jsonLen;
	}

	public String getJsonStr() {
		return jsonStr;
	}

	/**
	 * Keeps jsonLen in step with the string as its UTF-8 byte count: "消息" is 2 characters but 6
	 * bytes. A null argument throws NullPointerException before anything is assigned, and a cached
	 * msgLen is not refreshed.
	 */
	public void setJsonStr(String jsonStr) {
		try {
			this.jsonLen = jsonStr.getBytes("UTF-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.jsonStr = jsonStr;
	}

	public byte[] getDataContent() {
		return dataContent;
	}

	/**
	 * Null is allowed; encode and getMsgLen both treat it as no binary part.
	 */
	public void setDataContent(byte[] dataContent) {
		this.dataContent = dataContent;
	}

	/**
	 * Computes the frame size once from the header, jsonLen and the binary part, then caches it.
	 * Example: jsonLen 10 with 4 data bytes gives 6 + 10 + 4 = 20. Later changes to jsonStr or
	 * dataContent are not reflected until setMsgLen(null) clears the cache; a null jsonLen throws
	 * NullPointerException on unboxing.
	 */
	public Integer getMsgLen() {
		if(this.msgLen == null){
			this.msgLen = MESSAGE_MIN_LENG + jsonLen;
			if(this.dataContent != null){
				this.msgLen += dataContent.length;
			}
		}
		return msgLen;
	}

	/**
	 * Overrides or clears the cached total; passing null makes the next getMsgLen call recompute
	 * it.
	 */
	public void setMsgLen(Integer msgLen) {
		this.msgLen = msgLen;
	}
	
}
