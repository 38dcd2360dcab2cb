import java.nio.ByteBuffer;
import java.util.Arrays;

import org.msgpack.MessagePack;

import com.cn.ralrivia.commonutils.AesUtils;
import com.cn.ralrivia.commonutils.WhrEncryptUtils;
import com.cn.ralrivia.commonutils.WhrEncryptUtils.WhrProtocalType;
import com.cn.ralrivia.commonutils.WhrPublicConstants;
import com.cn.ralrivia.whrsocket.WhrSocketHeader;
import com.cn.ralrivia.whrsocket.WhrSocketMessage;

/**
 * 示例:组装Mac协议帧,经msgpack打包/解包后读回设备码、类型和数据
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		String[] keyIv = WhrEncryptUtils.getAccessKeyIvFromAuthorization("01234567-89ab-cdef-0123-456789abcdef");
		byte[] frame = WhrEncryptUtils.encrypt(WhrProtocalType.Mac, "C89346B17ECF", null, null,
				"power=on".getBytes("UTF-8"), keyIv[0], keyIv[1]);

		MessagePack msgpack = new MessagePack();
		byte[] packed = msgpack.write(new WhrSocketMessage(new WhrSocketHeader(), frame));
		byte[] received = msgpack.read(packed, WhrSocketMessage.class).getContent();

		int length = ByteBuffer.wrap(received).getInt();
		byte[] body = WhrEncryptUtils.wrapperDecrypt(Arrays.copyOfRange(received, 4, 4 + length));
		String[] codeAndType = WhrEncryptUtils.getDeviceCodeAndTypeFromByteArr(body);
		byte[] data = AesUtils.aes_decrypt(WhrEncryptUtils.getCommandFromByteArr(body), keyIv[0], keyIv[1]);

		System.out.println("device code: " + codeAndType[0] + ", type: " + codeAndType[1]
				+ ", data: " + new String(data, "UTF-8"));
		System.out.println("trustIp: " + WhrPublicConstants.trustIp + ", testIp: " + WhrPublicConstants.testIp
				+ ", redis_host: " + WhrPublicConstants.redis_host);
	}
}
