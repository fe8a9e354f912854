/*
 * Deserializes MessageObjInfo JSON by reading the object's "isA" string, looking up the concrete
 * class registered under that exact name, and letting Gson's context fill in that subclass. The
 * declared target type is ignored, so the "isA" value alone decides the result class.
 */
package org.LORDEVEX.models.jsonutil;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.LORDEVEX.models.message.CommonRespInfo;
import org.LORDEVEX.models.message.MessageObjInfo;
import org.LORDEVEX.models.message.ShareLoginReqInfo;
import org.LORDEVEX.models.message.ShareLoginRespInfo;
import org.LORDEVEX.models.message.ShareModifyPasswdReqInfo;
import org.LORDEVEX.models.message.ShareModifyPasswdRespInfo;
import org.LORDEVEX.models.message.ShareRegistReqInfo;
import org.LORDEVEX.models.message.ShareRequestInfo;
import org.LORDEVEX.models.message.ShareVerifyDealerCodeReqInfo;
import org.LORDEVEX.models.message.ShareVerifyDealerCodeRespInfo;
import org.LORDEVEX.models.message.ShareVersionReqInfo;
import org.LORDEVEX.models.message.ShareVersionRespInfo;
import org.LORDEVEX.models.message.VerifyRequestInfo;
import org.LORDEVEX.models.message.VerifyResponseInfo;
import org.LORDEVEX.models.sync.SyncSystemReqInfo;

/**
 * 通信对象反序列化
 */
public class JsonDeserializerMessageObjInfo implements JsonDeserializer<MessageObjInfo> {
	/**
	 * Filled once in the static block and only read afterwards; keys match case-sensitively, so
	 * "shareloginreqinfo" finds nothing.
	 */
	static private Map<String, Class> map = new TreeMap<>();
	static {
		map.put("MessageObjInfo", MessageObjInfo.class);
		map.put("CommonRespInfo", CommonRespInfo.class);
		map.put("ShareLoginReqInfo", ShareLoginReqInfo.class);
		map.put("ShareModifyPasswdReqInfo", ShareModifyPasswdReqInfo.class);
		map.put("ShareRegistReqInfo", ShareRegistReqInfo.class);
		map.put("ShareRequestInfo", ShareRequestInfo.class);
		map.put("ShareVerifyDealerCodeReqInfo", ShareVerifyDealerCodeReqInfo.class);
		map.put("ShareVersionReqInfo", ShareVersionReqInfo.class);
		map.put("VerifyRequestInfo", VerifyRequestInfo.class);
		map.put("VerifyResponseInfo", VerifyResponseInfo.class);
		map.put("ShareLoginRespInfo", ShareLoginRespInfo.class);
		map.put("ShareModifyPasswdRespInfo", ShareModifyPasswdRespInfo.class);
		map.put("ShareVerifyDealerCodeRespInfo", ShareVerifyDealerCodeRespInfo.class);
		map.put("ShareVersionRespInfo", ShareVersionRespInfo.class);
		map.put("SyncSystemReqInfo", SyncSystemReqInfo.class);
	}

	/**
	 * Gson calls this only once the class is registered for MessageObjInfo, such as through
	 * GsonUtils.registerType.
	 */
	@Override
	public MessageObjInfo deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		// Input must be a JSON object with a string "isA"; if the member is absent, get returns
		// null and this call throws NullPointerException.
		String isA = element.getAsJsonObject().get("isA").getAsString();
		// For {"isA":"ShareLoginReqInfo",...} this yields ShareLoginReqInfo.class, and the element
		// is then read as that class.
		Class classType = map.get(isA);
		if (classType == null) {
			// Unknown names raise a plain RuntimeException, not JsonParseException, carrying the
			// offending name.
			throw new RuntimeException("Unknow class: " + isA);
		}
		// Passing the concrete class makes Gson fill in the subtype's own fields, not only those
		// of MessageObjInfo. The base class itself is read by a plain Gson, as the context would
		// hand it back to this deserializer.
		return classType == MessageObjInfo.class ? new Gson().fromJson(element, MessageObjInfo.class) : (MessageObjInfo) context.deserialize(element, classType);
	}
}
