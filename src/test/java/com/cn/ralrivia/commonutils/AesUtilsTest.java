package com.cn.ralrivia.commonutils;

import static org.junit.Assert.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AesUtilsTest
{
	static final String KEY = "0123456789abcdef";
	static final String IV = "fedcba9876543210";

	@Test
	public void cbcRoundTripAndUndecryptableInput() throws Exception
	{
		byte[] encrypted = AesUtils.aes_encrypt("hello".getBytes("UTF-8"), KEY, IV);
		assertEquals("hello", new String(AesUtils.aes_decrypt(encrypted, KEY, IV), "UTF-8"));
		assertNull(AesUtils.aes_decrypt(new byte[]{ 1, 2, 3 }, KEY, IV));
	}

	@Test
	public void ecbCipherText() throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
		assertEquals("hello", new String(cipher.doFinal(AesUtils.aesEcb("hello", KEY)), "UTF-8"));
	}
}
