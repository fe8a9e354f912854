/*
 * Checks that DeviceUtils.md5 hashes the UTF-8 bytes (one CJK character is three bytes) and writes
 * 32 lowercase hex digits.
 */
package com.calvotix.customer.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeviceUtilsTest {

	@Test
	public void md5IsLowercaseHexOfUtf8WithZeroPadding() {
		// the digest of "" holds the bytes 00, 04 and 09, which must keep their leading zero
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", DeviceUtils.md5(""));
		assertEquals("aed1dfbc31703955e64806b799b67645", DeviceUtils.md5("中"));
	}
}
