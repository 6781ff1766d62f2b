/*
 * Encrypts and decrypts text with DES in ECB mode with PKCS5 padding, using UTF-8 on both sides
 * and Base64 for the cipher text. GetCipher builds a fresh cipher on each call.
 */
package com.jalberen.util;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with an 8-byte text key; the cipher text is carried as Base64 text. Null stays null.
 */
public class TDES {

	public static String Encrypt(String text, String key) throws Exception {
		if (text == null) {
			return null;
		}
		return Base64.getEncoder().encodeToString(GetCipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")));
	}

	public static String Decrypt(String text, String key) throws Exception {
		if (text == null) {
			return null;
		}
		return new String(GetCipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)), "UTF-8");
	}

	private static Cipher GetCipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses the first 8 bytes of the key's UTF-8 form and throws when there are
		// fewer; any bytes past the eighth are ignored.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return cipher;
	}
}
