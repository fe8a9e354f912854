package org.LORDEVEX.models.jsonutil;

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
	 * Lookup goes through getIsA, so each SystemInfo subtype written here needs its isA value
	 * listed. A null info yields null.
	 */
	static private Map<String, Class> map = new TreeMap<String, Class>();
	static {
		map.put("SystemInfo", SystemInfo.class);
		map.put("ProductClassesInfo", ProductClassesInfo.class);
		map.put("DealerUserPasswdInfo", DealerUserPasswdInfo.class);
	}

	@Override
	public JsonElement serialize(SystemInfo info, Type type, JsonSerializationContext context) {
		return info == null ? null : context.serialize(info, map.get(info.getIsA()));
	}
}
