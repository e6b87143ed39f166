/*
 * Stand-in for outside code: the crypt class of the app store's common library, which is not
 * served by any registry. Written from its callers: real 3DES (DESede) with Base64 text, the
 * 24-byte key made from the key string the same way on every call.
 */
package com.zte.appstore.common.tool.crypt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtil {

	private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

	/**
	 * Encrypts the UTF-8 bytes of data and returns them as Base64; "" when that fails.
	 */
	public static String encryptBy3DesAndBase64(String data, String key) {
		try {
			byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(bytes);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The inverse of encryptBy3DesAndBase64; "" for a value that does not decrypt with this key.
	 */
	public static String decryptBy3DesAndBase64(String data, String key) {
		try {
			byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(data));
			return new String(bytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	// The key string's UTF-8 bytes, cut or padded with zeros to the 24 bytes of a 3DES key.
	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, new SecretKeySpec(keyBytes, "DESede"));
		return cipher;
	}
}
