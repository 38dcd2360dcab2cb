package com.cn.ralrivia.whrsocket;

import static org.junit.Assert.*;

import org.junit.Test;
import org.msgpack.MessagePack;

public class WhrSocketMessageTest {

	@Test
	public void msgpackRoundTrip() throws Exception {
		MessagePack msgpack = new MessagePack();
		byte[] packed = msgpack.write(new WhrSocketMessage(new WhrSocketHeader(), new byte[] { 1, 2, 3 }));
		WhrSocketMessage message = msgpack.read(packed, WhrSocketMessage.class);
		assertArrayEquals(new byte[] { 1, 2, 3 }, message.getContent());
		assertNotNull(message.getHeader());
	}
}
