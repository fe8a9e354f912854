package org.LORDEVEX.models.jsonutil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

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
 * 通信对象序列化
 * 
 */
public class JsonSerializerMessgeObjInfo implements JsonSerializer<MessageObjInfo> {
	/**
	 * Keys should equal what getIsA returns for each message. They should also agree with the
	 * deserializer's map, so that written messages can be read back.
	 */
	static private Map<String, Class> map = new TreeMap<String, Class>();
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

	@Override
	public JsonElement serialize(MessageObjInfo info, Type type, JsonSerializationContext context) {
		// Serializing as the class looked up from isA writes the subtype's fields; an isA the map
		// lacks writes the message's own class. The base class is written by a plain Gson, as the
		// context would hand it back to this serializer. A null message yields null.
		Class classType = info == null ? null : map.containsKey(info.getIsA()) ? map.get(info.getIsA()) : info.getClass();
		return info == null ? null : classType == MessageObjInfo.class ? new Gson().toJsonTree(info) : context.serialize(info, classType);
	}

}
