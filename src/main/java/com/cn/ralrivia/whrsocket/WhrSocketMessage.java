/*
 * Holds one socket message as a header plus a raw byte payload, marked with MessagePack's message
 * annotation for serialization.
 */
package com.cn.ralrivia.whrsocket;

import org.msgpack.annotation.Message;

@Message
public class WhrSocketMessage {
	private WhrSocketHeader Header;
	private byte[] content;

	public WhrSocketMessage() {
	}

	public WhrSocketMessage(WhrSocketHeader header, byte[] content) {
		super();
		this.Header = header;
		// The array is stored without copying, so later changes to the caller's array show up in
		// this message.
		this.content = content;
	}

	public WhrSocketHeader getHeader() {
		return Header;
	}

	public void setHeader(WhrSocketHeader header) {
		this.Header = header;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

}
