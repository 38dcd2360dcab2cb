package com.cn.ralrivia.commonutils;

import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;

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

	/** 类路径上没有目录(如只有jar包)时根资源为null,应取默认值 */
	@Test
	public void defaultsWithoutClassPathDirectory() throws Exception
	{
		URL classes = WhrPublicConstants.class.getProtectionDomain().getCodeSource().getLocation();
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		thread.setContextClassLoader(new URLClassLoader(new URL[0], null));
		try
		{
			Class<?> constants = Class.forName(WhrPublicConstants.class.getName(), true, new URLClassLoader(new URL[]{ classes }, null));
			assertEquals(6379, constants.getField("redis_port").getInt(null));
		}
		finally
		{
			thread.setContextClassLoader(previous);
		}
	}
}
