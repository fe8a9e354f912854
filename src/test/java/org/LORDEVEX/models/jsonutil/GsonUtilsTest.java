/*
 * Checks the Gson setup for polymorphic messages. GsonUtils.getGson writes a "type" member that
 * names the concrete class, for the message and for a nested SystemInfo alike. It also reads each
 * back into that subclass. The second test builds its own Gson from the isA-based serializer and
 * deserializer pairs and checks several cases. These are round trips of known subtypes, the base
 * classes' own labels, writing a subtype the writer's map lacks, and rejection of an unknown label
 * on read.
 */
package org.LORDEVEX.models.jsonutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.LORDEVEX.models.message.MessageObjInfo;
import org.LORDEVEX.models.message.ShareAppSuggestReqInfo;
import org.LORDEVEX.models.message.VerifyResponseInfo;
import org.LORDEVEX.models.sync.ProductClassesInfo;
import org.LORDEVEX.models.sync.SyncSystemReqInfo;
import org.LORDEVEX.models.sync.SystemInfo;
import org.junit.Test;

public class GsonUtilsTest {

	@Test
	public void typeMemberNamesTheSubtypeAndReadsBack() {
		// what HttpUtils.postObject writes: the message as MessageObjInfo, nested SystemInfo too
		SyncSystemReqInfo sync = new SyncSystemReqInfo();
		ProductClassesInfo classes = new ProductClassesInfo();
		classes.setClassesName("白酒");
		sync.setSystemInfo(classes);
		// Passing MessageObjInfo.class as the declared type makes the registered base-class
		// adapter handle the subclass instance.
		String json = GsonUtils.getGson().toJson(sync, MessageObjInfo.class);
		JsonObject tree = JsonParser.parseString(json).getAsJsonObject();
		assertEquals("SyncSystemReqInfo", tree.get("type").getAsString());
		// The nested systemInfo object gets its own type member, so nested values go through the
		// SystemInfo handling too.
		assertEquals("ProductClassesInfo", tree.getAsJsonObject("systemInfo").get("type").getAsString());

		SyncSystemReqInfo back = (SyncSystemReqInfo) GsonUtils.getGson().fromJson(json, MessageObjInfo.class);
		assertEquals("白酒", ((ProductClassesInfo) back.getSystemInfo()).getClassesName());

		ShareAppSuggestReqInfo suggest = new ShareAppSuggestReqInfo();
		suggest.setContent("扫码太慢");
		MessageObjInfo suggestBack = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(suggest, MessageObjInfo.class), MessageObjInfo.class);
		assertEquals("扫码太慢", ((ShareAppSuggestReqInfo) suggestBack).getContent());
	}

	@Test
	public void serializerPairsDispatchOnIsA() {
		// Each base type gets its writer and its reader registered in separate calls.
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(MessageObjInfo.class, new JsonSerializerMessgeObjInfo())
				.registerTypeAdapter(MessageObjInfo.class, new JsonDeserializerMessageObjInfo())
				.registerTypeAdapter(SystemInfo.class, new JsonSerializerSystemInfo())
				.registerTypeAdapter(SystemInfo.class, new JsonDeserializerSystemInfo())
				.create();
		// every label the reader knows is written by the writer too: the verify reply here
		VerifyResponseInfo reply = new VerifyResponseInfo();
		reply.setTotalQueryCount(3);
		MessageObjInfo back = gson.fromJson(gson.toJson(reply, MessageObjInfo.class), MessageObjInfo.class);
		assertEquals(Integer.valueOf(3), ((VerifyResponseInfo) back).getTotalQueryCount());

		ProductClassesInfo classes = new ProductClassesInfo();
		classes.setClassesCode("C01");
		SystemInfo sysBack = gson.fromJson(gson.toJson(classes, SystemInfo.class), SystemInfo.class);
		assertEquals("C01", ((ProductClassesInfo) sysBack).getClassesCode());

		// the base classes' own labels, and a label the writer's map lacks
		assertEquals("MessageObjInfo", gson.fromJson(gson.toJson(new MessageObjInfo(), MessageObjInfo.class), MessageObjInfo.class).getIsA());
		assertEquals("SystemInfo", gson.fromJson(gson.toJson(new SystemInfo(), SystemInfo.class), SystemInfo.class).getIsA());
		ShareAppSuggestReqInfo suggest = new ShareAppSuggestReqInfo();
		suggest.setContent("扫码太慢");
		// Only the content member is checked here, not the label the instance gets.
		assertEquals("扫码太慢", JsonParser.parseString(gson.toJson(suggest, MessageObjInfo.class)).getAsJsonObject().get("content").getAsString());

		// an isA label the map does not know is refused, not read as the base class
		try {
			gson.fromJson("{\"isA\":\"NoSuchInfo\"}", MessageObjInfo.class);
			fail();
		} catch (RuntimeException expected) {
			assertTrue(expected.getMessage().contains("NoSuchInfo"));
		}
	}
}
