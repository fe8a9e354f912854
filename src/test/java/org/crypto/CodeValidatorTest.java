package org.crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodeValidatorTest {

	@Test
	public void acceptsEightToTwentyOneAsciiLettersOrDigits() {
		assertTrue(CodeValidator.isValid("LDX20260"));
		assertTrue(CodeValidator.isValid("LDX2026000000000001ab"));
		assertFalse(CodeValidator.isValid("LDX2026"));
		assertFalse(CodeValidator.isValid("LDX2026000000000001abc"));
		assertFalse(CodeValidator.isValid("LDX2026 0001"));
		assertFalse(CodeValidator.isValid("ＬＤＸ２０２６００００"));
		assertFalse(CodeValidator.isValid(null));
	}
}
