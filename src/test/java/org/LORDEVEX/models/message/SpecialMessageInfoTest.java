package org.LORDEVEX.models.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.Collections;

import org.LORDEVEX.models.specialdao.CustomerReportInfo;
import org.LORDEVEX.models.specialdao.DealerInfo;
import org.junit.Test;

/**
 * The binary packets the app and the server exchange: 2->18, 7->23, 4->20, 8->24, 9->25.
 */
public class SpecialMessageInfoTest {

	/** Encodes, decodes into a fresh packet as the other side does, and parses its body. */
	private static SpecialMessageInfo wire(SpecialMessageInfo sent) {
		SpecialMessageInfo received = new SpecialMessageInfo();
		assertTrue(received.decode(sent.encode()));
		return received;
	}

	@Test
	public void requestsAndRepliesRoundTripByType() {
		VerifyRequestInfo verify = new VerifyRequestInfo();
		verify.setCode("LDX2026000000000001");
		verify.setLatitude(31.5);
		VerifyRequestInfo verifyIn = (VerifyRequestInfo) wire(SpecialMessageInfo.createVerifyReqMsg(verify)).parseJson();
		assertEquals("LDX2026000000000001", verifyIn.getCode());
		assertEquals(31.5, verifyIn.getLatitude(), 0);
		assertEquals("VerifyRequestInfo", verifyIn.getIsA());

		VerifyResponseInfo verifyResp = new VerifyResponseInfo();
		verifyResp.setResultCode(0);
		verifyResp.setTotalQueryCount(2);
		DealerInfo dealer = new DealerInfo();
		dealer.setDealerName("经销商一号");
		dealer.setProvCode(32);
		verifyResp.setRetailerInfo(dealer);
		VerifyResponseInfo verifyRespIn = (VerifyResponseInfo) wire(SpecialMessageInfo.createVerifyRespMsg(verifyResp)).parseJson();
		assertEquals(Integer.valueOf(2), verifyRespIn.getTotalQueryCount());
		assertEquals("经销商一号", verifyRespIn.getRetailerInfo().getDealerName());
		assertEquals(Integer.valueOf(32), verifyRespIn.getRetailerInfo().getProvCode());

		// the report carries its photos after the JSON; the length header counts UTF-8 bytes
		SpecialReportReqInfo report = new SpecialReportReqInfo();
		report.setCustomerName("张三");
		SpecialMessageInfo reportMsg = SpecialMessageInfo.createReportReqMsg(report);
		byte[] photos = {0, 0, 0, 3, 7, 8, 9};
		reportMsg.setDataContent(photos);
		SpecialMessageInfo reportIn = wire(reportMsg);
		assertArrayEquals(photos, reportIn.getDataContent());
		assertEquals("张三", ((SpecialReportReqInfo) reportIn.parseJson()).getCustomerName());

		SpecialSecurityCodeReqInfo sms = new SpecialSecurityCodeReqInfo();
		sms.setTeleNumber("13800000000");
		assertEquals("13800000000", ((SpecialSecurityCodeReqInfo) wire(SpecialMessageInfo.createGetSecurityCodeReqMsg(sms)).parseJson()).getTeleNumber());

		SpecialQueryReportReqInfo query = new SpecialQueryReportReqInfo();
		query.setCustomerPhone("13800000000");
		query.setCommodityCode("LDX2026000000000002");
		SpecialQueryReportReqInfo queryIn = (SpecialQueryReportReqInfo) wire(SpecialMessageInfo.createQueryReportReqMsg(query)).parseJson();
		assertEquals("LDX2026000000000002", queryIn.getCommodityCode());

		SpecialQueryReportRespInfo queryResp = new SpecialQueryReportRespInfo();
		queryResp.setResultCode(0);
		CustomerReportInfo handled = new CustomerReportInfo();
		handled.setFeedBack("已处理");
		queryResp.setReportList(Collections.singletonList(handled));
		SpecialQueryReportRespInfo queryRespIn = (SpecialQueryReportRespInfo) wire(SpecialMessageInfo.createQueryReportRespMsg(queryResp)).parseJson();
		assertEquals("已处理", queryRespIn.getReportList().get(0).getFeedBack());

		SpecialTreatReportReqInfo treat = new SpecialTreatReportReqInfo();
		treat.setTreatedResultCode(1);
		assertEquals(Integer.valueOf(1), ((SpecialTreatReportReqInfo) wire(SpecialMessageInfo.createTreatReportReqMsg(treat)).parseJson()).getTreatedResultCode());

		// the plain replies: a refusal keeps its code and text
		SpecialSecurityCodeRespInfo smsResp = new SpecialSecurityCodeRespInfo();
		smsResp.setResultCode(1);
		smsResp.setResultDesc("号码有误");
		CommonRespInfo smsRespIn = (CommonRespInfo) wire(SpecialMessageInfo.createGetSecurityCodeRespMsg(smsResp)).parseJson();
		assertTrue(smsRespIn instanceof SpecialSecurityCodeRespInfo);
		assertEquals(Integer.valueOf(1), smsRespIn.getResultCode());
		assertEquals("号码有误", smsRespIn.getResultDesc());
		assertTrue(wire(SpecialMessageInfo.createReportRespMsg(new SpecialReportRespInfo())).parseJson() instanceof SpecialReportRespInfo);
		assertTrue(wire(SpecialMessageInfo.createTreatReportRespMsg(new SpecialTreatReportRespInfo())).parseJson() instanceof SpecialTreatReportRespInfo);
	}

	@Test
	public void shortOrInconsistentPacketsAreRefused() {
		assertFalse(new SpecialMessageInfo().decode(new byte[] {0, 18, 0, 0, 0}));
		// JSON length beyond the packet, and a negative one
		assertFalse(new SpecialMessageInfo().decode(ByteBuffer.allocate(10).putShort((short) 18).putInt(5).array()));
		assertFalse(new SpecialMessageInfo().decode(ByteBuffer.allocate(10).putShort((short) 18).putInt(-1).array()));
		// a bare header is a valid, empty packet of its type
		SpecialMessageInfo empty = new SpecialMessageInfo();
		assertTrue(empty.decode(ByteBuffer.allocate(6).putShort((short) 18).putInt(0).array()));
		assertEquals(Short.valueOf((short) 18), empty.getMsgType());
		assertEquals(0, empty.getDataContent().length);
	}
}
