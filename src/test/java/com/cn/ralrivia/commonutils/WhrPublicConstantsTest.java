package com.cn.ralrivia.commonutils;

import static org.junit.Assert.*;

import org.junit.Test;

public class WhrPublicConstantsTest
{
	@Test
	public void settingsFromConfigProperties()
	{
		assertEquals("127.0.0.1", WhrPublicConstants.trustIp);
		assertEquals("trustIpListIsEmpty", WhrPublicConstants.testIp);
		assertEquals(6379, WhrPublicConstants.redis_port);
	}
}
