package org.LORDEVEX.models.jsonutil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.LORDEVEX.models.sync.DealerUserPasswdInfo;
import org.LORDEVEX.models.sync.ProductClassesInfo;
import org.LORDEVEX.models.sync.SystemInfo;

/**
 * SystemInfo 序列化
 */
public class JsonSerializerSystemInfo implements JsonSerializer<SystemInfo> {
	/**
	 * Lookup goes through getIsA; an isA not listed writes the info's own class, and the base
	 * class is written by a plain Gson, as the context would hand it back here. A null info
	 * yields null.
	 */
	static private Map<String, Class> map = new TreeMap<String, Class>();
	static {
		map.put("SystemInfo", SystemInfo.class);
		map.put("ProductClassesInfo", ProductClassesInfo.class);
		map.put("DealerUserPasswdInfo", DealerUserPasswdInfo.class);
	}

	@Override
	public JsonElement serialize(SystemInfo info, Type type, JsonSerializationContext context) {
		Class classType = info == null ? null : map.containsKey(info.getIsA()) ? map.get(info.getIsA()) : info.getClass();
		return info == null ? null : classType == SystemInfo.class ? new Gson().toJsonTree(info) : context.serialize(info, classType);
	}
}
