/*
 * Checks CryptoUtil's AES and DES string encryption and Base64Codec. Each one encrypts and
 * decrypts back to the same text, including Chinese characters. A wrong password or key, a key
 * that is too short or a cut ciphertext must not give the original back. The Base64 test runs
 * every length from 0 to 50, which covers all tail lengths and the extra separator characters.
 */
package org.util.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CryptoUtilTest {

	@Test
	public void aesRoundTripsAndAWrongPasswordFails() throws Exception {
		String hex = CryptoUtil.encryptAes("secret-1", "经销商1 code 123");
		// The AES output is upper-case hex in whole 32-character groups, which are whole 16-byte
		// blocks; this text is 19 UTF-8 bytes, more than one block, so it gives at least 64
		// characters.
		assertTrue(hex.matches("([0-9A-F]{32})+"));
		assertEquals("经销商1 code 123", CryptoUtil.decryptAes("secret-1", hex));
		assertArrayEquals("经销商1 code 123".getBytes("UTF-8"), CryptoUtil.decryptAesBytes("secret-1", hex));
		String wrong;
		// A wrong password can fail the padding check and throw, or it can decrypt to other bytes;
		// either one counts as failure, and null stands for the case that throws.
		try {
			wrong = CryptoUtil.decryptAes("secret-2", hex);
		} catch (javax.crypto.BadPaddingException e) {
			wrong = null;
		}
		assertNotEquals("经销商1 code 123", wrong);
	}

	@Test
	public void desRoundTripsAndAWrongKeyFails() throws Exception {
		String cipher = CryptoUtil.encryptDes("12345678", "经销商1");
		assertEquals("经销商1", CryptoUtil.decryptDes("12345678", cipher));
		// a wrong key, a key shorter than 8 bytes or a cut ciphertext throws, not an empty result
		assertThrows(Exception.class, () -> CryptoUtil.decryptDes("87654321", cipher));
		assertThrows(Exception.class, () -> CryptoUtil.encryptDes("1234", "经销商1"));
		assertThrows(Exception.class, () -> CryptoUtil.decryptWithDefaultKey("AAAA"));
		assertThrows(Exception.class, () -> CryptoUtil.decryptBytesWithDefaultKey("AAAA"));
	}

	@Test
	public void base64RoundTripsEveryTailLengthAndItsLineSpaces() {
		for (int n = 0; n <= 50; n++) {
			byte[] data = new byte[n];
			for (int i = 0; i < n; i++) {
				// i * 37 + 250 cast to byte spreads the values over the whole byte range,
				// negatives included, so the codec's handling of the sign bit is exercised.
				data[i] = (byte) (i * 37 + 250);
			}
			String text = Base64Codec.encode(data);
			// The expected length is 4 characters per started 3-byte group plus one extra
			// character per 45 whole input bytes. For example, n = 46 gives 16 * 4 + 1 = 65, and n
			// = 45 already gives 60 + 1 = 61.
			assertEquals((n + 2) / 3 * 4 + n / 45, text.length());
			assertArrayEquals(data, Base64Codec.decode(text));
		}
		// '-' stands for 63, '+' for 62
		assertEquals("AA+-", Base64Codec.encode(new byte[] {0, 0x0F, (byte) 0xBF}));
	}
}
