/*
 * Checks SpecialMessageInfo's binary packets from end to end. A message is built with a factory,
 * encoded, decoded into a fresh instance and its JSON body parsed back into the typed request or
 * response. Byte arrays that are short or whose length does not match must make decode return
 * false. The wire helper asserts that decode succeeded, so each test only compares fields.
 */
package org.LORDEVEX.models.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.LORDEVEX.models.specialdao.DealerInfo;
import org.junit.Test;

/**
 * The binary packets the app and the server exchange: 2->18, 7->23, 4->20, 8->24, 9->25.
 */
public class SpecialMessageInfoTest {

	/** Encodes, decodes into a fresh packet as the other side does, and parses its body. */
	private static SpecialMessageInfo wire(SpecialMessageInfo sent) {
		SpecialMessageInfo received = new SpecialMessageInfo();
		// decode reports a bad packet by returning false, which the refusal test relies on;
		// asserting it here makes a broken round trip fail at the wire step rather than later in
		// parseJson.
		assertTrue(received.decode(sent.encode()));
		return received;
	}

	@Test
	public void jsonBodyAndJsonWithDataRoundTrip() {
		VerifyResponseInfo verifyResp = new VerifyResponseInfo();
		verifyResp.setResultCode(0);
		verifyResp.setTotalQueryCount(2);
		DealerInfo dealer = new DealerInfo();
		// Each of these CJK characters takes three UTF-8 bytes, so a length header that counted
		// chars instead of bytes would cut the JSON body short.
		dealer.setDealerName("经销商一号");
		dealer.setProvCode(32);
		verifyResp.setRetailerInfo(dealer);
		// parseJson must give a VerifyResponseInfo for a packet made by createVerifyRespMsg, or
		// this cast throws ClassCastException.
		VerifyResponseInfo verifyRespIn = (VerifyResponseInfo) wire(SpecialMessageInfo.createVerifyRespMsg(verifyResp)).parseJson();
		assertEquals(Integer.valueOf(2), verifyRespIn.getTotalQueryCount());
		assertEquals("经销商一号", verifyRespIn.getRetailerInfo().getDealerName());
		assertEquals(Integer.valueOf(32), verifyRespIn.getRetailerInfo().getProvCode());

		// the report carries its photos after the JSON; the length header counts UTF-8 bytes
		SpecialReportReqInfo report = new SpecialReportReqInfo();
		report.setCustomerName("张三");
		SpecialMessageInfo reportMsg = SpecialMessageInfo.createReportReqMsg(report);
		// The data content is compared as raw bytes after the JSON, so it must come back unchanged
		// whatever its own layout.
		byte[] photos = {0, 0, 0, 3, 7, 8, 9};
		reportMsg.setDataContent(photos);
		SpecialMessageInfo reportIn = wire(reportMsg);
		assertArrayEquals(photos, reportIn.getDataContent());
		assertEquals("张三", ((SpecialReportReqInfo) reportIn.parseJson()).getCustomerName());
	}

	@Test
	public void shortOrInconsistentPacketsAreRefused() {
		// Five bytes is one short of the six-byte header (a two-byte type and a four-byte JSON
		// length, as the ByteBuffer packets below lay it out).
		assertFalse(new SpecialMessageInfo().decode(new byte[] {0, 18, 0, 0, 0}));
		// JSON length beyond the packet, and a negative one
		assertFalse(new SpecialMessageInfo().decode(ByteBuffer.allocate(10).putShort((short) 18).putInt(5).array()));
		assertFalse(new SpecialMessageInfo().decode(ByteBuffer.allocate(10).putShort((short) 18).putInt(-1).array()));
		// a bare header is a valid, empty packet of its type
		SpecialMessageInfo empty = new SpecialMessageInfo();
		assertTrue(empty.decode(ByteBuffer.allocate(6).putShort((short) 18).putInt(0).array()));
		assertEquals(Short.valueOf((short) 18), empty.getMsgType());
		// A packet without data gives an empty array, not null, so callers can read its length
		// directly.
		assertEquals(0, empty.getDataContent().length);
	}
}
