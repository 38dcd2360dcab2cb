package com.cn.ralrivia.commonutils;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

import com.cn.ralrivia.commonutils.WhrEncryptUtils.WhrProtocalType;

public class WhrEncryptUtilsTest
{
	static final String KEY = "0123456789abcdef";
	static final String IV = "fedcba9876543210";

	/** 去掉4字节长度头并用固定密钥解密 */
	static byte[] body(byte[] frame)
	{
		ByteBuffer buffer = ByteBuffer.wrap(frame);
		assertEquals(frame.length - 4, buffer.getInt());
		return WhrEncryptUtils.wrapperDecrypt(Arrays.copyOfRange(frame, 4, frame.length));
	}

	@Test
	public void wrapperRoundTrip()
	{
		byte[] encrypted = WhrEncryptUtils.wrapperEncrypt("body".getBytes());
		assertEquals("body", new String(WhrEncryptUtils.wrapperDecrypt(encrypted)));
	}

	@Test
	public void macFrameReadBack()
	{
		byte[] frame = WhrEncryptUtils.encrypt(WhrProtocalType.Mac, "A1B2C3D4E5F6", null, null, "on".getBytes(), KEY, IV);
		byte[] body = body(frame);
		assertArrayEquals(new String[]{ "a1b2c3d4e5f6", "6" }, WhrEncryptUtils.getDeviceCodeAndTypeFromByteArr(body));
		byte[] data = AesUtils.aes_decrypt(WhrEncryptUtils.getCommandFromByteArr(body), KEY, IV);
		assertEquals("on", new String(data));
	}

	@Test
	public void shortAccessKeyGivesNull()
	{
		assertNull(WhrEncryptUtils.encrypt(WhrProtocalType.Mac, "A1B2C3D4E5F6", null, null, "on".getBytes(), "short", IV));
	}

	@Test
	public void userId2DataEncryptedOnlyWithTarget()
	{
		byte[] plain = body(WhrEncryptUtils.encrypt(WhrProtocalType.UserId2, "user", "", "c", "on".getBytes(), KEY, IV));
		assertArrayEquals(new byte[]{ '9', 4, 'u', 's', 'e', 'r', 0, 1, 'c', 'o', 'n' }, plain);
		byte[] withTarget = body(WhrEncryptUtils.encrypt(WhrProtocalType.UserId2, "user", "mac", "c", "on".getBytes(), KEY, IV));
		assertEquals(3, withTarget[6]);
		byte[] data = AesUtils.aes_decrypt(Arrays.copyOfRange(withTarget, 12, withTarget.length), KEY, IV);
		assertEquals("on", new String(data));
	}

	@Test
	public void frameParts()
	{
		byte[] frame = WhrEncryptUtils.combind(WhrPublicConstants.FROM_DEVICE_V1_PUBLISH, "C89346B17ECF".getBytes(), "a;b".getBytes());
		assertEquals("0;C89346B17ECF;a;b", new String(frame));
		assertEquals("a;b", new String(WhrEncryptUtils.getCommandFromByteArr(frame)));
		assertArrayEquals(new String[]{ "c89346b17ecf", "2" }, WhrEncryptUtils.getDeviceCodeAndTypeFromByteArr(frame));
		assertArrayEquals(new String[]{ "a1b2c3d4e5f6", "0" }, WhrEncryptUtils.getDeviceCodeAndTypeFromByteArr("0;A1B2C3D4E5F6;x".getBytes()));
	}

	@Test
	public void tooFewPartsGiveNull()
	{
		assertNull(WhrEncryptUtils.getDeviceCodeAndTypeFromByteArr("0;C89346B17ECF".getBytes()));
		assertNull(WhrEncryptUtils.getCommandFromByteArr("0;C89346B17ECF".getBytes()));
	}

	@Test
	public void conversions()
	{
		byte[] bytes = { 0x05, (byte) 0xA0 };
		assertEquals("05a0", WhrEncryptUtils.bytesToHexString(bytes));
		assertArrayEquals(bytes, WhrEncryptUtils.hexStringToBytes("05a0"));
		assertEquals("0000010110100000", WhrEncryptUtils.bytesToBinaryString(bytes));
		assertEquals("7f", WhrEncryptUtils.byteToHex((byte) 0x7F));
		assertEquals("4142", WhrEncryptUtils.convertStringToHex("AB"));
	}

	@Test
	public void accessKeyIvFromAuthorization()
	{
		String[] keyIv = WhrEncryptUtils.getAccessKeyIvFromAuthorization("01234567-89ab-cdef-0123-456789abcdef");
		assertArrayEquals(new String[]{ "0123456789abcdef", "0123456789abcdef" }, keyIv);
	}
}
