/*
 * Encrypts and decrypts UTF-8 text with DES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as single-line Base64. Both public methods go through crypt, which builds a new key
 * and cipher on every call and turns any cipher failure into an IllegalArgumentException.
 */
package com.allen.libraries.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密解密，密文用 Base64 表示
 */
public class EncryptDes {

	/**
	 * 加密
	 * 
	 * @param key
	 *            密钥，至少 8 个字节
	 * @param text
	 *            明文
	 * @return Base64 密文
	 */
	public static String encode(String key, String text) {
		byte[] data = crypt(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * 解密
	 * 
	 * @param key
	 *            密钥，至少 8 个字节
	 * @param text
	 *            Base64 密文
	 * @return 明文，密文为 null 时返回 null
	 */
	public static String decode(String key, String text) {
		if (text == null)
			return null;
		// Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException before
		// crypt runs.
		return new String(crypt(Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
	}

	private static byte[] crypt(int mode, String key, byte[] data) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			// DESKeySpec uses only the first 8 bytes of the UTF-8 key, and a shorter key throws
			// here, which reaches the caller as IllegalArgumentException.
			cipher.init(mode, factory.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
