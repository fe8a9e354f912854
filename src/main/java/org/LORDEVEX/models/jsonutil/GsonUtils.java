/*
 * Builds the project's Gson instances from one shared, static GsonBuilder that pretty-prints
 * output and writes null fields. Callers may add type adapters or factories through the two
 * register methods, and getGson then adds the SystemInfo and MessageObjInfo polymorphic factories
 * and creates a Gson from whatever the builder holds at that moment. Registrations therefore reach
 * only Gson instances created after them, and a Gson already returned is not changed. All three
 * methods are synchronized on the class, so they cannot interleave on the shared builder.
 */
package org.LORDEVEX.models.jsonutil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import org.LORDEVEX.models.message.CommonRespInfo;
import org.LORDEVEX.models.message.MessageObjInfo;
import org.LORDEVEX.models.message.ShareAppSuggestReqInfo;
import org.LORDEVEX.models.message.ShareGetResServerRespInfo;
import org.LORDEVEX.models.message.ShareLoginReqInfo;
import org.LORDEVEX.models.message.ShareLoginRespInfo;
import org.LORDEVEX.models.message.ShareModifyPasswdReqInfo;
import org.LORDEVEX.models.message.ShareModifyPasswdRespInfo;
import org.LORDEVEX.models.message.ShareRegistReqInfo;
import org.LORDEVEX.models.message.ShareRequestInfo;
import org.LORDEVEX.models.message.ShareVerifyDealerCodeReqInfo;
import org.LORDEVEX.models.message.ShareVerifyDealerCodeRespInfo;
import org.LORDEVEX.models.message.ShareVerifyManufacturerCodeReqInfo;
import org.LORDEVEX.models.message.ShareVerifyManufacturerCodeRespInfo;
import org.LORDEVEX.models.message.ShareVersionReqInfo;
import org.LORDEVEX.models.message.ShareVersionRespInfo;
import org.LORDEVEX.models.message.VerifyRequestInfo;
import org.LORDEVEX.models.message.input.SpecialInputCodeReqInfo;
import org.LORDEVEX.models.message.input.SpecialInputLoginReqInfo;
import org.LORDEVEX.models.message.input.SpecialInputLoginRespInfo;
import org.LORDEVEX.models.message.line.LineInputCodeReqInfo;
import org.LORDEVEX.models.sync.DealerUserPasswdInfo;
import org.LORDEVEX.models.sync.ProductClassesExtensionInfo;
import org.LORDEVEX.models.sync.ProductClassesInfo;
import org.LORDEVEX.models.sync.SyncSystemReqInfo;
import org.LORDEVEX.models.sync.SystemInfo;

/**
 * GSON基本操作工具类
 * 
 * 
 */
public class GsonUtils {
	/**
	 * serializeNulls makes fields that hold null appear as JSON null instead of being left out of
	 * the output.
	 */
	private static GsonBuilder gsonBuilder = new GsonBuilder().setPrettyPrinting().serializeNulls();

	/**
	 * Writes and reads a "type" member holding the subtype's simple class name, for example
	 * "ProductClassesInfo"; input whose "type" names no registered subtype fails to parse.
	 */
	static private final RuntimeTypeAdapterFactory<SystemInfo> systemInfoAdapter =
	RuntimeTypeAdapterFactory.of(SystemInfo.class, "type")
			.registerSubtype(ProductClassesInfo.class)
			.registerSubtype(ProductClassesExtensionInfo.class)
			.registerSubtype(DealerUserPasswdInfo.class);

	/**
	 * Same scheme for messages; this "type" member is separate from the "isA" member that the
	 * custom deserializers in this package dispatch on.
	 */
	static private final RuntimeTypeAdapterFactory<MessageObjInfo> messageObjInfoAdapter =
	RuntimeTypeAdapterFactory.of(MessageObjInfo.class, "type")
			.registerSubtype(CommonRespInfo.class)
			.registerSubtype(ShareLoginReqInfo.class)
			.registerSubtype(ShareModifyPasswdReqInfo.class)
			.registerSubtype(ShareGetResServerRespInfo.class)
			.registerSubtype(ShareRegistReqInfo.class)
			.registerSubtype(ShareRequestInfo.class)
			.registerSubtype(ShareVerifyDealerCodeReqInfo.class)
			.registerSubtype(ShareVersionReqInfo.class)
			.registerSubtype(VerifyRequestInfo.class)

			.registerSubtype(ShareLoginRespInfo.class)
			.registerSubtype(ShareModifyPasswdRespInfo.class)
			.registerSubtype(ShareVerifyDealerCodeRespInfo.class)
			.registerSubtype(ShareVersionRespInfo.class)

			.registerSubtype(SyncSystemReqInfo.class)

			.registerSubtype(ShareAppSuggestReqInfo.class)
			.registerSubtype(ShareVerifyManufacturerCodeReqInfo.class)
			.registerSubtype(ShareVerifyManufacturerCodeRespInfo.class)
			.registerSubtype(SpecialInputLoginReqInfo.class)
			.registerSubtype(SpecialInputLoginRespInfo.class)
			.registerSubtype(SpecialInputCodeReqInfo.class)
			.registerSubtype(LineInputCodeReqInfo.class);

	/**
	 * The adapter applies to exactly this class, not its subclasses; GsonBuilder rejects an object
	 * that is not a serializer, deserializer, instance creator or TypeAdapter.
	 */
	public static synchronized void registerType(Class<?> type, Object typeAdapter) {
		gsonBuilder.registerTypeAdapter(type, typeAdapter);
	}

	public static synchronized void registerTypeAdapter(RuntimeTypeAdapterFactory<?> factory) {
		gsonBuilder.registerTypeAdapterFactory(factory);
	}

	public static synchronized Gson getGson() {
		return gsonBuilder
				.registerTypeAdapterFactory(systemInfoAdapter)
				.registerTypeAdapterFactory(messageObjInfoAdapter)
				.create();
	}
}
