package com.calvotix.customer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.LORDEVEX.models.message.CommonRespInfo;
import org.LORDEVEX.models.message.ShareAppSuggestReqInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

	@Test
	public void postedMessageIsReadByTheServerAndFailuresGiveNull() throws Exception {
		MakerServer server = MakerServer.start();
		ShareAppSuggestReqInfo request = new ShareAppSuggestReqInfo();
		request.setContent("希望支持夜间扫码");
		request.setMeid("unknown");
		byte[] reply = HttpUtils.postObject("http://127.0.0.1:80/lordevex/appproposal", request);
		CommonRespInfo resp = new Gson().fromJson(new String(reply, "UTF-8"), CommonRespInfo.class);
		assertEquals(Integer.valueOf(0), resp.getResultCode());
		assertTrue(server.suggestions().contains("希望支持夜间扫码"));

		// a refused request (no such service), a closed port and a malformed URL
		assertNull(HttpUtils.postObject("http://127.0.0.1:80/lordevex/nosuchservice", request));
		assertNull(HttpUtils.postObject("http://127.0.0.1:9/lordevex/appproposal", request));
		assertNull(HttpUtils.postObject("not a url", request));
	}
}
