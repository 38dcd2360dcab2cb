/*
 * Builds and parses the semicolon-separated frames exchanged with devices and apps, and converts
 * bytes to and from hex and binary text. For outgoing frames, encrypt joins a header, the identity
 * and, in the newer format, length-prefixed fields. The payload is first AES-encrypted under a
 * per-session access key and IV. The whole frame is then encrypted again under the class's fixed
 * key and IV and prefixed with its length. For incoming frames, getDeviceCodeAndTypeFromByteArr
 * and getCommandFromByteArr split on byte 59, the ASCII semicolon.
 */
package com.cn.ralrivia.commonutils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class WhrEncryptUtils 
{
	// 固定密钥
	final static String key = "YOUR_AES_KEY_16B";
	
	// 固定偏移量
	final static String iv = "YOUR_AES_IV_16B_";
	
	/**
	 * 协议类型，Mac指单品连接云端协议
	 */
	public enum WhrProtocalType
	{
		Mac,  		// MAC地址
		UserId,  	// UserId 用户名
		UserId2 	// UserId 用户名(新版,未登录时target为空)
	}
	
	/**
	 * 从二进制流获取控制命令的部分(第二个分号之后的内容)
	 * @param bytes
	 * @return
	 */
	public static byte[] getCommandFromByteArr(byte[] bytes)
	{
		byte[] bsRet = null;
		int iSplitCount = 0;		// 分号个数0，1，2
		// Counts semicolons as it scans and copies everything after the second one, so "0;abc;XYZ"
		// yields XYZ, and any later semicolons stay in the command. With fewer than two semicolons
		// the result is null; a second semicolon at the last byte gives an empty array.
		for(int iLoop = 0; iLoop < bytes.length; iLoop++)
		{
			if(bytes[iLoop] == 59)
				iSplitCount++;
			
			if(iSplitCount == 2)
			{
				bsRet = new byte[bytes.length - iLoop - 1];
				System.arraycopy(bytes, iLoop + 1, bsRet, 0, bytes.length - iLoop - 1);
				break;
			}				
		}
		
		return bsRet;
	}
	
	/**
	 * 从二进制流获取设备码和类型
	 * @param bytes
	 * @return String[]{devicecode,type}
	 */
	public static String[] getDeviceCodeAndTypeFromByteArr(byte[] bytes)
	{
		String[] strRet=null;
		String strReceive = null;
		try {
			strReceive = new String(bytes,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			return strRet;
		}
		// The fields are type;devicecode;rest, and the device code is lower-cased. split drops
		// trailing empty strings, so "0;abc;" has only two fields and yields null.
		String[] strSplit = strReceive.split(";");

		if(strSplit.length>=3)
		{
			String devicecode = strSplit[1].toLowerCase();
			String type = strSplit[0];
			
			//type,0->2
			if(type.equals(String.valueOf((char) WhrPublicConstants.FROM_DEVICE_V1_PUBLISH)))
			{
				//进行变化type
				String gomeDeviceCodes = "c89346b17ecf,c89346e5589a";
				// Only a version-1 device type is remapped, to FROM_DEVICE_FOR_GOME, and only when
				// the device code is found in the fixed list.
				if(gomeDeviceCodes.contains(devicecode))
				{
					type = String.valueOf((char) WhrPublicConstants.FROM_DEVICE_FOR_GOME);
				}
			}
			strRet = new String[]{devicecode,type};
		}
		return strRet;
	}
	
	/**
	 * 将头部组装到数据源中
	 * @param iBeginCode		头部标识
	 * @param bUid				uid
	 * @param bSource			数据源
	 * @return
	 */
	public static byte[] combind(byte iBeginCode, byte[] bUid, byte[] bSource)
	{
		// Produces iBeginCode;uid;source, e.g. '6', "ab" and source S give 6;ab;S.
		byte[] tempArr1 = ByteArrayUtils.concat(new byte[]{iBeginCode, 59}, bUid);
		byte[] tempArr2 = ByteArrayUtils.concat(tempArr1, new byte[] {59});
		return ByteArrayUtils.concat(tempArr2, bSource);
	}
	
	/**
	 *  byte[]  转换为二进制字符串(按8位补齐前导0)
	 */
	public static String bytesToBinaryString(byte[] obj)
	{
		String tResult=null;
		if(obj == null)
		{
			return "";
		}
		// Signum 1 reads the bytes as unsigned, and toString(2) drops leading zeros. {0x05} gives
		// "101", and five zeros are prepended to reach 8 bits: "00000101". An empty array gives
		// "0" with no padding.
		BigInteger i = new BigInteger(1, obj);
		tResult = i.toString(2);
		int tZeroCount = obj.length*8 - tResult.length();
		if(tZeroCount>0)
		{
			for(int tLoop=0;tLoop<tZeroCount;tLoop++)
			{
				tResult = "0"+tResult;
			}
		}
		return tResult;
	}
	
	/**
	 *  byte[]  转换为16进制字符串
	 *  
	 *  @param src
	 *  @return
	 */
	public static String bytesToHexString(byte[] src)
	{   
		StringBuilder stringBuilder = new StringBuilder("");   
		// A null or empty array returns null, not an empty string.
		if (src == null || src.length <= 0) 
		{   
			return null;   
		}   
		for (int i = 0; i < src.length; i++) 
		{   
			// Masking with 0xFF maps negative bytes to 0..255 so that each byte gives at most two
			// digits; 0x0A gives "a", which is padded to "0a".
			int v = src[i] & 0xFF;   
			String hv = Integer.toHexString(v);   
			if (hv.length() < 2)
				stringBuilder.append(0);   
			stringBuilder.append(hv);   
		}   
			return stringBuilder.toString();   
	}
	
	/**
	 * 将一个字节转换成16进制字符串
	 *  
	 *  @param src
	 *  
	 *  @return HexString
	 */
	public static String byteToHex(byte src){
		return String.format("%02x", src & 0xFF);
	}
	
	/**
	 * 16进制字符串转换成二进制
	 */
	public static byte[] hexStringToBytes(String hexString)
	{
		 if (hexString == null || hexString.equals("")) 
		 {  
			 return null;  
		 }   
		 // Upper-casing lets lower-case digits match the table in charToByte. Each pair becomes
		 // one byte, e.g. "0aff" gives {0x0A, 0xFF}; with odd length, the integer division drops
		 // the last character.
		 hexString = hexString.toUpperCase();   
		 int length = hexString.length() / 2;  
		 char[] hexChars = hexString.toCharArray();   
		 byte[] d = new byte[length];  
		 for (int i = 0; i < length; i++) 
		 {   
			 int pos = i * 2;   
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos
			+ 1]));   }   
		return d; 
	}

	/**
	 *  将char转换成byte
	 *  
	 *  @param c
	 *  
	 *  @return byte
	 */
	private static byte charToByte(char c) 
	{ 
		// Returns the character's position in the table, 0 to 15 for a valid hex digit.
		return (byte) "0123456789ABCDEF".indexOf(c); 
	}
	
	/**
	 * 解密,默认key&vi&type
	 */
	public static byte[] wrapperDecrypt(byte[] input)
	{
		// Uses the fixed class key and IV and returns null on any decryption failure.
		return AesUtils.aes_decrypt(input, key, iv);
	}
	
	/**
	 * 加密,默认key&vi&type
	 */
	public static byte[] wrapperEncrypt(byte[] input)
	{
		return AesUtils.aes_encrypt(input, key, iv);
	}
	
	/**
	 * 加密(Mac/UserId类型下accessKey不足16字节时返回null)
	 * 
	 * @param type
	 * @param identity
	 * @param target
	 * @param commandType
	 * @param data
	 * @param accessKey
	 * @param accessIv
	 * @return
	 */
	public static byte[] encrypt(WhrProtocalType type, String identity,String target, String commandType, byte[] data,
			String accessKey, String accessIv)
	{
		byte[] head;
		
		// Mac frames start with '6;' and UserId frames with '4;'. UserId2 frames start with the
		// single byte FROM_APP_V2_SUBSCRIBE and no semicolon, because that format uses length
		// prefixes instead of separators.
		if (type.equals(WhrProtocalType.Mac))
		{
			head = new byte[]{ (byte) '6', 59 };
		}
		else if (type.equals(WhrProtocalType.UserId))
		{
			head = new byte[]{ (byte) '4', 59 };
		}
		else if (type.equals(WhrProtocalType.UserId2))
		{
			head = new byte[]{ WhrPublicConstants.FROM_APP_V2_SUBSCRIBE };
		}
		else
		{
			return null;
		}
		byte[] frame = null;
		if (type.equals(WhrProtocalType.UserId2))
		{
			System.out.println("mac is"+target);
			byte[] sId = identity.getBytes();
			System.out.println("mac getBytes:" +bytesToHexString(sId));
			System.out.println("ascii "+convertStringToHex(target));
			
			// UserId2 layout: header, then identity, target and commandType, each preceded by one
			// byte holding its byte length, then the data; the strings use the platform default
			// charset.
			byte[] result =  ByteArrayUtils.concat(head, new byte[]{(byte) sId.length});
			result = ByteArrayUtils.concat(result,sId);
			result = ByteArrayUtils.concat(result, new byte[]{(byte)target.getBytes().length});
			result = ByteArrayUtils.concat(result, target.getBytes());
			byte[] cmdType = commandType.getBytes();
			result = ByteArrayUtils.concat(result, new byte[]{(byte)cmdType.length});
			result = ByteArrayUtils.concat(result, cmdType);
			
			//只有登录情况下才对控制数据进行加密
			result = ByteArrayUtils.concat(result, 
					(target.equals("")? data:AesUtils.aes_encrypt(data, accessKey, accessIv)));
			// When target is empty, data goes in without the access-key encryption. The assembled
			// frame is then encrypted with the fixed key and prefixed with the output of
			// ByteArrayUtils.intToByteArray for the ciphertext length.
			frame = wrapperEncrypt(result);
			byte[] lengthBytes = ByteArrayUtils.intToByteArray(frame.length);
			frame = ByteArrayUtils.concat(lengthBytes, frame);
		}
		else
		{
			byte[] temp = ByteArrayUtils.concat(head, identity.getBytes());
			try
			{
				// Mac and UserId frames need an access key of at least 16 characters; a shorter
				// key, or any exception while building the frame, gives null.
				if(accessKey.length()<16)
				{
					frame = null;
				}
				else
				{
					byte[] encrypted = AesUtils.aes_encrypt(data, accessKey, accessIv);
					
					// Layout before the outer encryption: header, identity, ';', then the
					// access-key-encrypted data.
					byte[] result = ByteArrayUtils.concat(temp, new byte[]{ 59 });
					result = ByteArrayUtils.concat(result, encrypted);
					frame = wrapperEncrypt(result);
					byte[] lengthBytes = ByteArrayUtils.intToByteArray(frame.length);
					frame = ByteArrayUtils.concat(lengthBytes, frame);
				}
			}
			catch (Exception ex)
			{
				frame = null;
			}
		}
		
		return frame;
	}
	/** 
	 * 将字符串转换成ascii随后转换成十六进制
	 * @param str
	 * @return
	 */
	public static String convertStringToHex(String str){
		  
		  char[] chars = str.toCharArray();   
		  
		  StringBuffer hex = new StringBuffer();
		  for(int i = 0; i < chars.length; i++){
		    // Each char is written in hex without padding, so 'A' gives 41 but a tab gives just 9.
		    hex.append(Integer.toHexString(chars[i]));
		  }
		  
		  return hex.toString();
		}
	
	/**
	 * 
	 * 
	 * @param authorization 包含AccessKey&AccessIV
	 * @return String[]{AccessKey,AccessIV}
	 */
	public static String[] getAccessKeyIvFromAuthorization(String authorization)
	{
		// Dashes are removed first. The key is the first 16 characters and the IV the last 16, so
		// a 32-character result splits into two halves. Fewer than 16 characters makes substring
		// throw StringIndexOutOfBoundsException.
		String temp = authorization.replace("-", "");
		return new String[]{ temp.substring(0, 16),
				temp.substring(temp.length() - 16, temp.length()) };
	}
}
