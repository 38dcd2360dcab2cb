/*
 * Holds protocol type bytes, message channel names and service settings, all set once when the
 * class is loaded. The static block reads config.properties from the root of the context class
 * loader and derives default hosts from the machine's own address. Each property found in the file
 * then overrides its built-in default. The fields declared after the block are blank finals that
 * the block must assign on every path, which is why each read supplies a default.
 */
package com.cn.ralrivia.commonutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Properties;

/**
 * 常量类,包含数据类型码值、消息头命名及服务配置参数
 *
 */
public class WhrPublicConstants
{
	// -------------------------------------------------------------------------------
	// 设备端上传数据/服务器订阅失败后应答数据类型
	
	/**
	 * 对应1.0
	 */
	public final static byte FROM_DEVICE_V1_PUBLISH = '0';
	
	/**
	 * 对应1.0
	 */
	public final static byte FROM_APP_V1 = '1';
	
	/**
	 * 对应2.0
	 */
	public final static byte FROM_APP_V2_SUBSCRIBE = '9';
	
	/**
	 * 单品为GOME发的控制命令
	 */
	public final static byte FROM_DEVICE_FOR_GOME = '2';
	
	// -------------------------------------------------------------------------------
	// 心跳及离线消息
	
	/**
	 * 心跳请求
	 */
	public static String tHeartbeatReqMsg = "H";
	
	/**
	 * 心跳应答
	 */
	public static String tHeartbeatResMsg = "H";
	
	/**
	 * 离线消息
	 */
	public static String tOfflineMsg = "F";
	
	// -------------------------------------------------------------------------------
	// mq推送消息时的消息头命名
	
	/**
	 * 云端给GOME web服务推送的消息标签
	 */
	public final static String GOME_CHANNEL_NAME = "whr.gome";
	
	/**
	 * 控制指令标签
	 */
	public final static String CONTROL_CHANNEL_NAME = "whr.control";
	
	// 固定密钥
	public final static String key = "YOUR_AES_KEY_16B";  
	// 固定偏移量
	public final static String iv = "YOUR_AES_IV_16B_";	
	
	// 读取配置文件
	public static Properties properties = new Properties();
	
	public static String trustIp;
	public static String testIp;
	public static String LOCALIP;
	public static String infoServerUrl;
	
	/**
	 * The properties field is declared above this block, so its initializer runs first; if it were
	 * declared below, it would still be null here.
	 */
	static
	{
		Date date = new Date();
		try
		{
			// getResource("") returns the URL of the class-path root, and a null URL is handled
			// the same way as a missing file.
			URL url = Thread.currentThread().getContextClassLoader().getResource("");  
			//获取系统路径  
			System.out.println(date.toString() + "----------directory: "+url);
			if (url == null)
			{
				throw new FileNotFoundException("config.properties");
			}
			// Spaces encoded as %20 in the URL path are turned back into spaces before the file is
			// opened.
			String confPath = url.getPath().replace("%20", " ") + "config.properties";
			// A missing file or a read error is only printed. The properties then stay empty and
			// every setting below falls back to its default.
			FileInputStream confStream = new FileInputStream(new File(confPath));
			properties.load(confStream);
			confStream.close();
			// Both fall back to the same marker string when the key is absent; when the file
			// itself is missing, these lines are skipped and both stay null.
			trustIp=properties.getProperty("trustIp","trustIpListIsEmpty");
			testIp=properties.getProperty("testIp","trustIpListIsEmpty");
			System.out.println(date.toString() + "----------trustIp: "+trustIp);
		}
		catch (FileNotFoundException e)
		{
			System.out.println("************* "+"load config.properties not exists*************");
		}
		catch (IOException e)
		{
			System.out.println("************* "+"load config.properties failure *************");
		}
		
		// getLocalIp returns an empty string when the local host can't be resolved, and that
		// matches none of the branches below.
		LOCALIP = getLocalIp();

		// The branches match the local address by substring, and the last one by a leading "192".
		// The first match sets infoServerUrl and the default Redis host. With no match,
		// infoServerUrl stays null and the default Redis host is the empty string.
		String redisServerUrl = "";
		
		//根据本机IP确定信息服务器和redis服务地址
		if(LOCALIP.contains("203.0.113.1"))
		{
			infoServerUrl="test1.app-vendor.example";
			redisServerUrl = "127.0.0.1";
		}
		else if(LOCALIP.contains("203.0.113.2")
				|| LOCALIP.contains("203.0.113.3")
				|| LOCALIP.contains("203.0.113.4"))
		{
			infoServerUrl="info.app-vendor.example";
			redisServerUrl = "10.51.125.88";	//内网redis
		}
		else if(LOCALIP.contains("203.0.113.5"))
		{
			infoServerUrl="203.0.113.5";
			redisServerUrl = "203.0.113.6";
		}
		else if(LOCALIP.indexOf("192") == 0)
		{
			infoServerUrl="203.0.113.6";
			redisServerUrl = "203.0.113.6";
		}
		
		// Redis服务器参数设置(先写好内部默认参数,再读配置文件)
		redis_host = properties.getProperty("redis_host", redisServerUrl);
		// A value that isn't a number makes parseInt throw here. Nothing catches it, so class
		// initialization fails and every later use of the class errors.
		redis_port = Integer.parseInt(properties.getProperty("redis_port", "6379"));
		redis_auth = properties.getProperty("redis_auth", "REDIS_PASSWORD_PLACEHOLDER");
		redis_timeout = Integer.parseInt(properties.getProperty("redis_timeout", "300"));
		redis_max_total = Integer.parseInt(properties.getProperty("redis_max_total", "-1"));
		redis_max_idle = Integer.parseInt(properties.getProperty("redis_max_idle", "-1"));
		redis_max_wait = Integer.parseInt(properties.getProperty("redis_max_wait", "-1"));
		// parseBoolean treats any value other than a case-insensitive "true" as false.
		redis_test_on_borrow = Boolean.parseBoolean(properties.getProperty("redis_test_on_borrow", "true"));
		
		System.out.println(date.toString() + "----------LOCAL IP ADDRESS");

		// 设备端监听端口
		cloud_port = Integer.parseInt(properties.getProperty("cloud_port", "8001"));		
		
		// ActiveMQ服务参数(先写好内部默认参数,再读配置文件)
		QUEUE_USER = properties.getProperty("queue_user", "WHR_APP_DEVICE");
		QUEUE_PASS = properties.getProperty("queue_pass", "QUEUE_PASSWORD_PLACEHOLDER");
		QUEUE_URL = properties.getProperty("queue_url", "tcp://localhost:61616");
		
		// RPC端口参数(先写好内部默认参数,再读配置文件)
		RPC_PORT = Integer.parseInt(properties.getProperty("rpc_port", "9090"));
	}
	
    /**
     * Returns the address that the local host name resolves to, which can be a loopback address
     * depending on how the host is set up.
     */
    public static String getLocalIp()
    {
    	String localip="";  
    	
	  try
	  {  
	    InetAddress ia = InetAddress.getLocalHost();  
	    localip=ia.getHostAddress();  
	  }  
	  catch (UnknownHostException e)
	  {  
	  }  
	  
	  return localip;  
    }
	
	/**
	 *  REDIS SERVER ADDRESS AND PORT
	 *  
	 */
	public final static String redis_host;
	/**
	 * Declared after the static block but assigned inside it; Java permits this, and each blank
	 * final must be assigned exactly once there.
	 */
	public final static int redis_port;
	public final static String redis_auth;
	/**
	 * Unlike the Redis settings, cloud_port is not final, so it can be reassigned after the class
	 * loads.
	 */
	public static int cloud_port;
	// 连接总数上限
	public final static int redis_max_total;
	// 控制一个pool最多有多少个状态为idle的jedis实例
	public final static int redis_max_idle;
	// 最大等候数
	public final static int redis_max_wait;
	// 连接超时
	public final static int redis_timeout;
	// 在borrow一个jedis实例时，是否提前进行validate操作
	public final static boolean redis_test_on_borrow;
	
	/**
	 *ActiveMQ服务数据
	 */
    public static final String QUEUE_USER;
    /**
     * These defaults apply only when queue_user, queue_pass or queue_url is absent from the file.
     */
    public static final String QUEUE_PASS;//ActiveQ访问密码
    public static final String QUEUE_URL;//ActiveMQ服务地址
    
    /**
     * RPC
     */
    public static final int RPC_PORT;
}
