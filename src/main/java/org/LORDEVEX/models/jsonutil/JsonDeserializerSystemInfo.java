/*
 * Deserializes SystemInfo JSON the same way as the message deserializer: the "isA" string picks
 * one of three classes, and the context reads the element as that class.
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

import org.LORDEVEX.models.sync.DealerUserPasswdInfo;
import org.LORDEVEX.models.sync.ProductClassesInfo;
import org.LORDEVEX.models.sync.SystemInfo;

/**
 * SystemInfo 反序列化
 */
public class JsonDeserializerSystemInfo implements JsonDeserializer<SystemInfo> {
	/**
	 * Only three names resolve; any other "isA", ProductClassesExtensionInfo included, throws at
	 * the unknown-class check.
	 */
	static private Map<String, Class> map = new TreeMap<String, Class>();
	static {
		map.put("SystemInfo", SystemInfo.class);
		map.put("ProductClassesInfo", ProductClassesInfo.class);
		map.put("DealerUserPasswdInfo", DealerUserPasswdInfo.class);
	}

	@Override
	public SystemInfo deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		// A missing "isA" member throws NullPointerException here, before the lookup.
		String isA = element.getAsJsonObject().get("isA").getAsString();
		Class classType = map.get(isA);
		if (classType == null) {
			throw new RuntimeException("Unknow class: " + isA);
		}
		// The base class itself is read by a plain Gson, as the context would hand it back here.
		return classType == SystemInfo.class ? new Gson().fromJson(element, SystemInfo.class) : (SystemInfo) context.deserialize(element, classType);
	}
}
