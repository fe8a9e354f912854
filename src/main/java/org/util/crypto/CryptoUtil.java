/*
 * Wraps JCE encryption for strings. The AES methods derive a key from a password with PBKDF2 and
 * exchange ciphertext as uppercase hex. The DES methods use a key string's UTF-8 bytes directly
 * and exchange ciphertext as Base64Codec text. Each encrypt method's output is only readable by
 * the decrypt method of the same family with the same password or key.
 */
package org.util.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: 公共加解密功能封装
 */
public class CryptoUtil {

    public static final String defaultPassword = "PLACEHOLDER_PASSWORD";
    /**
     * Key string used by the *WithDefaultKey methods; its UTF-8 bytes become the DES key through
     * desKeySpec.
     */
    public static final String defaultDesKey = "CHANGEME";

    /**
     * AES加解密算法
     */

    private static final String AES_ALGORITHM = "AES";

    /**
     * 表示将要处理的字节的十六进制数字符
     */
    private static final String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * @Description: 加密
     */
    public static String encryptAes(String password, String clearText) throws Exception {
        // PBKDF2 with HMAC-SHA1, 500 iterations and a 128-bit output yields a 16-byte AES key. The
        // salt is the password's own UTF-8 bytes, so the same password always gives the same key,
        // which decryptAes relies on.
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), password.getBytes("UTF-8"), 500, 128);
        SecretKey secretKey = factory.generateSecret(spec);
        SecretKeySpec secret = new SecretKeySpec(secretKey.getEncoded(), AES_ALGORITHM);

        // decryptAes and decryptAesBytes request the same bare "AES" transformation, so all three
        // share the provider's default mode and padding.
        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secret);
        // getBytes() uses the platform default charset, and decryptAes rebuilds the text with the
        // default charset as well. Both sides must run with the same default for non-ASCII text to
        // round-trip.
        byte[] encrypted = cipher.doFinal(clearText.getBytes());
        return bytesToHex(encrypted);
    }

    /**
     * Encrypts the UTF-8 bytes of clearText with DES/ECB/PKCS5Padding and returns Base64Codec
     * text. Any checked JCE failure is printed and replaced by a generic Exception, so the cause
     * reaches only stderr.
     */
    public static String encryptDes(String desKey, String clearText) throws Exception{
        try {
            SecretKeySpec spec = desKeySpec(desKey);
            byte[] clearTextBytes = clearText.getBytes("UTF-8");

            byte[] DES_IV = new byte[8];
            Arrays.fill(DES_IV, (byte) 0);
            IvParameterSpec iv = new IvParameterSpec(DES_IV);
            // PKCS5 padding always adds 1 to 8 bytes, so the output is a multiple of 8: a 7-byte
            // input gives 8 bytes, and an 8-byte input gives 16.
            Cipher cp = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cp.init(Cipher.ENCRYPT_MODE, spec);
            byte[] cipher = cp.doFinal(clearTextBytes);
            // Base64Codec output uses '-' and may contain spaces, so it must be decoded with
            // Base64Codec, not a standard decoder.
            return Base64Codec.encode(cipher);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions. Runtime exceptions, such as a null
        // clearText, propagate unchanged instead.
        throw new Exception("DES encryption failed");
    }

    /**
     * Same steps as encryptDes with defaultDesKey in place of a caller key. For "经销商1" (3×3 + 1 =
     * 10 UTF-8 bytes), padding gives 16 bytes, which encode as 5 full groups plus a one-byte tail:
     * 24 characters ending in "==".
     */
    public static String encryptWithDefaultKey(String clearText) throws Exception{
        try {
            SecretKeySpec spec = desKeySpec(defaultDesKey);
            byte[] clearTextBytes = clearText.getBytes("UTF-8");

            byte[] DES_IV = new byte[8];
            Arrays.fill(DES_IV, (byte) 0);
            IvParameterSpec iv = new IvParameterSpec(DES_IV);
            Cipher cp = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cp.init(Cipher.ENCRYPT_MODE, spec);
            byte[] cipher = cp.doFinal(clearTextBytes);
            return Base64Codec.encode(cipher);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        throw new Exception("DES encryption failed");
    }

    /**
     * @Description: 解密
     * @param encrypted
     *            表示需要被解密的字符串
     * @return String, 表示已被解密的字符串
     */
    public static String decryptAes(String password, String encrypted) throws Exception {
        // Must derive the key exactly as encryptAes does: same algorithm, salt, 500 iterations and
        // 128 bits. Otherwise doFinal fails or returns garbage.
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), password.getBytes("UTF-8"), 500, 128);
        SecretKey secretKey = factory.generateSecret(spec);
        SecretKeySpec secret = new SecretKeySpec(secretKey.getEncoded(), AES_ALGORITHM);

        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secret);
        // The input must be the hex produced by bytesToHex; hexToBytes ignores an odd trailing
        // digit and throws NumberFormatException on non-hex characters.
        byte[] clear = cipher.doFinal(hexToBytes(encrypted));
        // Decodes with the platform default charset, matching encryptAes.
        return new String(clear);
    }

    /**
     * Inverse of encryptDes: decodes the Base64Codec text, decrypts with the same key and reads
     * the result as UTF-8. A wrong key usually ends in BadPaddingException, which is printed and
     * rethrown as a generic Exception.
     */
    public static String decryptDes(String desKey, String ciphertext) throws Exception{
        try {
            SecretKeySpec spec = desKeySpec(desKey);

            byte[] DES_IV = new byte[8];
            Arrays.fill(DES_IV, (byte) 0);
            IvParameterSpec iv = new IvParameterSpec(DES_IV);

            // Malformed text throws a RuntimeException from Base64Codec. That is not among the
            // caught types, so it reaches the caller as is.
            byte[] ciphertextBytes = Base64Codec.decode(ciphertext);
            Cipher cp = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cp.init(Cipher.DECRYPT_MODE, spec);
            byte[] clear = cp.doFinal(ciphertextBytes);

            return new String(clear, "UTF-8");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        throw new Exception("DES decryption failed");
    }

    /**
     * Same as decryptDes using defaultDesKey, so it reverses encryptWithDefaultKey.
     */
    public static String decryptWithDefaultKey(String ciphertext) throws Exception{
        try {
            SecretKeySpec spec = desKeySpec(defaultDesKey);

            byte[] DES_IV = new byte[8];
            Arrays.fill(DES_IV, (byte) 0);
            IvParameterSpec iv = new IvParameterSpec(DES_IV);

            byte[] ciphertextBytes = Base64Codec.decode(ciphertext);
            Cipher cp = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cp.init(Cipher.DECRYPT_MODE, spec);
            byte[] clear = cp.doFinal(ciphertextBytes);

            return new String(clear, "UTF-8");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        throw new Exception("DES decryption failed");
    }

    /**
     * Like decryptWithDefaultKey but returns the raw plaintext bytes, for callers whose data is
     * not UTF-8 text.
     */
    public static byte[] decryptBytesWithDefaultKey(String ciphertext) throws Exception{
        try {
            SecretKeySpec spec = desKeySpec(defaultDesKey);

            byte[] DES_IV = new byte[8];
            Arrays.fill(DES_IV, (byte) 0);
            IvParameterSpec iv = new IvParameterSpec(DES_IV);

            byte[] ciphertextBytes = Base64Codec.decode(ciphertext);
            Cipher cp = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cp.init(Cipher.DECRYPT_MODE, spec);
            return cp.doFinal(ciphertextBytes);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        throw new Exception("DES decryption failed");
    }

    /**
     * AES解密, 返回字节数组
     */
    public static byte[] decryptAesBytes(String password, String encrypted) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), password.getBytes("UTF-8"), 500, 128);
        SecretKey secretKey = factory.generateSecret(spec);
        SecretKeySpec secret = new SecretKeySpec(secretKey.getEncoded(), AES_ALGORITHM);

        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secret);
        return cipher.doFinal(hexToBytes(encrypted));
    }

    /**
     * Turns each pair of hex digits into one byte. For example, "7F" becomes 127, and "FF" becomes
     * 255, which byteValue wraps to -1.
     */
    private static byte[] hexToBytes(String hex) {
        int m = 0;
        int n = 0;
        // Integer division drops an odd final digit: "ABC" yields one byte, 0xAB.
        int len2 = hex.length() / 2;
        byte[] ret = new byte[len2];
        for (int i = 0; i < len2; i++) {
            m = i * 2 + 1;
            n = m + 1;
            ret[i] = Integer.valueOf(hex.substring(i * 2, m) + hex.substring(m, n), 16)
                    .byteValue();

        }
        return ret;
    }

    /**
     * @Description: 以十六进制表示的字节数组
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // The & 0x0f mask makes negative bytes work: for byte -1, (-1 >> 4) is -1, and masking
            // gives 15, so the output is "FF".
            result.append(HEX_DIGITS.charAt((bytes[i] >> 4) & 0x0f))
                    .append(HEX_DIGITS.charAt(bytes[i] & 0x0f));
        }
        return result.toString();
    }

    /**
     * The key is used as given with no derivation step. Any problem with its bytes shows up when
     * cp.init throws InvalidKeyException.
     */
    private static SecretKeySpec desKeySpec(String desKey) throws UnsupportedEncodingException{
        byte[] desKeyBytes = desKey.getBytes("UTF-8");
        return new SecretKeySpec(desKeyBytes, "DES");
    }

    /**
     * @Description: 方法测试
     */
    public static void main(String[] args){
        // Prints a sample Chinese string, encrypts it with the default key, prints the result,
        // then decrypts it and prints it again, as a round-trip check.
        System.out.println("加密前数据:" + "经销商1");
        // Starts empty so that a failed encryption still leaves a value to print and pass on;
        // decryptWithDefaultKey then gets "" and whatever it throws is printed below.
        String encrypted = "";
        try{
            encrypted = encryptWithDefaultKey("经销商1");

        }catch (Exception e){
            e.printStackTrace();
        }
        System.out.println("加密后数据: "+ encrypted);
        try {
            String decrypted = decryptWithDefaultKey(encrypted);
            System.out.println("解密后数据:"+ decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
