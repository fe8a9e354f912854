/*
 * Converts bytes to and from Base64 text using its own 64-symbol table. encode packs every 3 input
 * bytes into four 6-bit symbols and pads a 1- or 2-byte tail with '='. decode passes the text to
 * decodeToStream, which skips whitespace between groups, maps each symbol back through decodeChar
 * and writes up to three bytes per group into a ByteArrayOutputStream. CryptoUtil uses it for its
 * DES ciphertexts.
 */
package org.util.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 codec whose alphabet uses '-' in place of '/'; encode inserts a space after every 15 groups.
 */
public class Base64Codec {
    public Base64Codec() {
    }

    /**
     * A symbol's position is its 6-bit value (A=0, a=26, 0=52, '+'=62, '-'=63); decodeChar must
     * invert exactly this order.
     */
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+-".toCharArray();

    public static String encode(byte[] s) {
        final int finalSize = s.length;
        StringBuffer result = new StringBuffer(finalSize * 3 / 2);

        int k = 0;
        // The last index at which a full 3-byte group still fits. For an empty array it is -3, so
        // the loop never runs and the result is "".
        int lastGroupStart = finalSize - 3;

        int lineSize = 0;
        // Because lineSize is post-incremented and compared with 14, the space follows every 15th
        // group, that is every 60 symbols.
        int line = 14;

        for (; k <= lastGroupStart; k += 3) {
            // The 0xFF masks stop sign extension: byte -1 becomes 0xFF instead of 0xFFFFFFFF,
            // which would corrupt the upper bits of the 24-bit group.
            int qTmp = (s[k] & 0xFF) << 16 | (s[(k + 1)] & 0xFF) << 8 | s[(k + 2)] & 0xFF;

            result.append(ALPHABET[(qTmp >> 18 & 0x3F)]);
            result.append(ALPHABET[(qTmp >> 12 & 0x3F)]);
            result.append(ALPHABET[(qTmp >> 6 & 0x3F)]);
            result.append(ALPHABET[(qTmp & 0x3F)]);
            // Trace: after groups 1 to 14 the test sees 0 to 13 and fails; after group 15 it sees
            // 14, appends a space and restarts the count. An input that is an exact multiple of 45
            // bytes therefore ends with a space.
            if (lineSize++ >= line) {
                result.append(" ");
                lineSize = 0;
            }
        }

        // After the loop, k is the first unencoded byte. For 5 bytes the loop handles 0 to 2 and
        // stops at k=3 == 5-2, giving three symbols plus "=". For 4 bytes, k=3 == 4-1 gives two
        // symbols plus "==".
        if (k == finalSize - 2) {
            int qTmp = (s[k] & 0xFF) << 16 | (s[(k + 1)] & 0xFF) << 8;

            result.append(ALPHABET[(qTmp >> 18 & 0x3F)]);
            result.append(ALPHABET[(qTmp >> 12 & 0x3F)]);
            result.append(ALPHABET[(qTmp >> 6 & 0x3F)]);
            result.append("=");
        } else if (k == finalSize - 1) {
            int qTmp = (s[k] & 0xFF) << 16;

            result.append(ALPHABET[(qTmp >> 18 & 0x3F)]);
            result.append(ALPHABET[(qTmp >> 12 & 0x3F)]);
            result.append("==");
        }

        return result.toString();
    }

    /**
     * Inverse of ALPHABET for one character. Any character outside the table, including '/' and
     * whitespace inside a group, throws a RuntimeException.
     */
    private static int decodeChar(char aChar) {
        int result;

        switch (aChar) {
            // Padding counts as zero bits, so a padded group can be summed like a full one;
            // decodeToStream then stops before writing the bytes that the padding stands for.
            case '=':
                result = 0;
                break;
            case '-':
                result = 63;
                break;
            case '+':
                result = 62;
                break;
            default:
                if ((aChar >= 'A') && (aChar <= 'Z')) {
                    result = aChar - 'A';
                } else {
                    if ((aChar >= 'a') && (aChar <= 'z')) {
                        result = 26 + (aChar - 'a');
                    } else {
                        if ((aChar >= '0') && (aChar <= '9'))
                            result = 52 + (aChar - '0');
                        else {
                            throw new RuntimeException("unexpected code: " + aChar);
                        }
                    }
                }
        }
        return result;
    }

    /**
     * Returns the decoded bytes, or an empty array for empty or whitespace-only input. Bad symbols
     * or a short last group surface as RuntimeException.
     */
    public static byte[] decode(String aString) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            decodeToStream(aString, buf);
        } catch (IOException e) {
            // The IOException is only declared by the stream signature, so it is rethrown
            // unchecked, without a message.
            throw new RuntimeException();
        }
        byte[] result = buf.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so this catch only logs.
            buf.close();
        } catch (IOException e){
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return result;
    }

    private static void decodeToStream(String aString, OutputStream aOutStream)
            throws IOException {
        int finalIndex = aString.length();

        int i = 0;
        while (true) {
            while (true) {
                // Skips every character at or below ' ' (spaces, tabs, line breaks), which lets
                // the spaces inserted by encode and any line wrapping appear between groups.
                if ((i >= finalIndex) || (aString.charAt(i) > ' ')) {
                    break;
                }
                i++;
            }

            if (i == finalIndex) {
                return;
            }
            // Each group must be four contiguous symbols; a tail of 1 to 3 symbols after the last
            // whole group is rejected here.
            if (i + 4 > finalIndex) {
                throw new RuntimeException("unexpected end of input");
            }
            // Rebuilds the 24-bit group. For "TWE=", T=19, W=22, E=4 and '='=0, giving 0x4D6100;
            // the first two bytes, 0x4D and 0x61, are written.
            int acc = (decodeChar(aString.charAt(i)) << 18) +
                    (decodeChar(aString.charAt(i + 1)) << 12) +
                    (decodeChar(aString.charAt(i + 2)) << 6) +
                    decodeChar(aString.charAt(i + 3));

            aOutStream.write(acc >> 16 & 0xFF);
            // A '=' in the third slot means the group held one byte, and in the fourth slot two.
            // Decoding returns at the first padded group, so any text after it is ignored.
            if (aString.charAt(i + 2) == '=') {
                return;
            }
            aOutStream.write(acc >> 8 & 0xFF);
            if (aString.charAt(i + 3) == '=') {
                return;
            }
            aOutStream.write(acc & 0xFF);

            i += 4;
        }
    }
}
