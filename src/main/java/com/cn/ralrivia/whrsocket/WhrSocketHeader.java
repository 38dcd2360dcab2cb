package com.cn.ralrivia.whrsocket;

import org.msgpack.annotation.Message;

/**
 * Header of a WhrSocketMessage; msgpack packs it inside the message.
 */
@Message
public class WhrSocketHeader {
}
