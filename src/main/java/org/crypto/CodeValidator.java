/*
 * Checks the whole string against the pattern: ABCD1234 passes, while ABCD-1234 fails, and so does
 * any code of seven or twenty-two characters.
 */
package org.crypto;

/**
 * Checks the form of an anti-counterfeit code: 8 to 21 ASCII letters or digits, the same rule as
 * the typed-code check. A null code is not valid.
 */
public class CodeValidator {

    public static boolean isValid(String code) {
        return code != null && code.matches("[0-9a-zA-Z]{8,21}");
    }
}
