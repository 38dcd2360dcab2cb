/*
 * Wraps the JDK Cipher API for AES: CBC encryption and decryption with the key and IV taken as the
 * UTF-8 bytes of the given strings, plus an ECB encryption with no IV. The CBC methods catch every
 * failure and return null, so callers must check for null; the ECB method lets exceptions reach
 * the caller.
 */
package com.cn.ralrivia.commonutils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
	
    static String KEY_ALGORITHM = "AES";
    static String CIPHER_ALGORITHM_CBC = "AES/CBC/PKCS5Padding";
    static String CIPHER_ALGORITHM_ECB = "AES/ECB/PKCS5Padding";
    
	/**
	 * The key string must encode to 16, 24 or 32 UTF-8 bytes and the IV to 16 bytes, or init
	 * throws and the method returns null.
	 */
	public static byte[] aes_encrypt(byte[] b,String key,String iv) {
        byte[] raw = getKey(key);
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw,KEY_ALGORITHM);
        byte[] encrypted = null;
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec,new IvParameterSpec(getIV(iv)));
			encrypted = cipher.doFinal(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return encrypted;
    }
	
	/**
	 * A wrong key or IV, or damaged input, makes doFinal fail on padding; only a message is
	 * printed and null is returned.
	 */
	public static byte[] aes_decrypt(byte[] b,String pwd,String iv) {
        byte[] decrypted = null; 
		try {
	        SecretKeySpec key = new SecretKeySpec(getKey(pwd),KEY_ALGORITHM);
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
			cipher.init(Cipher.DECRYPT_MODE, key,new IvParameterSpec(getIV(iv)));
			decrypted = cipher.doFinal(b);
		} catch (Exception e) {
			System.out.println("ERROR descypt");
		}
		return decrypted;
    }
	
	/**
	 * Every JVM must support UTF-8, so the null branch is not reached in practice.
	 */
	private static byte[] getKey(String key) {
		byte[] arrBTmp;
		try {
			arrBTmp = key.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			arrBTmp=null;
		}
		return arrBTmp;
	}
	
	private static byte[] getIV(String iv) {
		byte[] arrBTmp;
		try {
			arrBTmp = iv.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			arrBTmp=null;
		}
		return arrBTmp;
	}
	
    public static byte[] aesEcb(String str,String key) throws Exception {
    	Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_ECB);//创建密码器  
    	SecretKeySpec secretKey = new SecretKeySpec(getKey(key),KEY_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);//初始化  
    	// The plaintext bytes come from the platform default charset, while the key uses UTF-8.
    	return cipher.doFinal(str.getBytes());
    }
}
