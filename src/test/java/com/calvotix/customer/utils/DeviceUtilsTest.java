package com.calvotix.customer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeviceUtilsTest {

	@Test
	public void md5IsLowercaseHexOfUtf8WithZeroPadding() {
		// the digest of "" holds the bytes 00, 04 and 09, which must keep their leading zero
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", DeviceUtils.md5(""));
		assertEquals("aed1dfbc31703955e64806b799b67645", DeviceUtils.md5("中"));
	}

	@Test
	public void isAlphanumericTakesOnlyAsciiLettersAndDigits() {
		assertTrue(DeviceUtils.isAlphanumeric("LDX2026abc09"));
		assertFalse(DeviceUtils.isAlphanumeric(""));
		assertFalse(DeviceUtils.isAlphanumeric("LDX-2026"));
		assertFalse(DeviceUtils.isAlphanumeric("LDX2026\n"));
		assertFalse(DeviceUtils.isAlphanumeric("ＬＤＸ２０２６"));
	}
}
