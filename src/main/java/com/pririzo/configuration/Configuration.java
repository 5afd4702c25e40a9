/*
 * Holds the client's static settings for game identity, logging and server addresses. A static
 * initializer runs once when the class loads. Outside test mode it picks one of five hard-coded
 * hosts for ip1 and sets nPort to 3038. Init passes the log flag and game ID to the control
 * manager. SetIpPort then tells that manager which host and port to use, preferring the address
 * list supplied by the server.
 */
package com.pririzo.configuration;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHControlManager;
import com.pririzo.model.info.YHIpAndPort;

public class Configuration 
{

	/** 当前游戏的接入应用ID */
	public static final int YH_GAME_ONGOING_GAME_ID = 3;
	public static final int GameType = 12;
	public static final boolean IsLog = false;
	public static final int SystemType = 1;//运营商(0 电信，1 联通，2 网通)
	public static final int GamePlatform = 2;	//游戏平台
    public static String ip1 = "203.0.113.1";
	public static String ip2 = "203.0.113.1";
	
	public static int nPort = 10003;
	
	/**
	 * Read only by the static initializer, where it chooses between the fixed test settings and a
	 * random host.
	 */
	private static boolean IsTest =false;
	
	public static String CheckUpdatePath  = "http://www.vendor.example/Download/Version/APKversion.asp";
	public static String ipAddress = "http://www.vendor.example/Download/Version/APKaddress.asp";
	
	public static void Init() {
		
		YHControlManager.getInstance().GAMEInit(IsLog, YH_GAME_ONGOING_GAME_ID);
	}
	

	
	public static void SetIpPort() {
	    // Math.random()*10 truncates to 0–9, and mod 3 gives an index of 0–2 (for example 7 → 1).
	    // Only the first three of the six listed addresses are ever picked, and index 0 comes up
	    // for four of the ten values.
	    int k = (int) (Math.random() * 10);
	    k %= 3;
		YHIpAndPort ipinfo = null;
		// The list is used only when it holds exactly six entries. Any other size, or a null list,
		// leaves ipinfo null and takes the fallback.
		if (YHGamingInfo.getYHGamingInfo().getIpAddress() != null
				&& YHGamingInfo.getYHGamingInfo().getIpAddress().size() == 6) {
			ipinfo = YHGamingInfo.getYHGamingInfo().getIpAddress().get(k);
		} 
		if (ipinfo == null || ipinfo.str_ip == null || ipinfo.str_ip.isEmpty())
		{
			// The fallback passes port 3038 directly rather than nPort.
			YHControlManager.getInstance().GAMESetIp(ip1, 3038);
		}
		else
		{
			// str_port must parse as a decimal int, or Integer.parseInt throws
			// NumberFormatException.
			YHControlManager.getInstance().GAMESetIp(ipinfo.str_ip, Integer.parseInt(ipinfo.str_port));
		}
	}
	
	/**
	 * Runs after the field initializers above, so whichever branch runs overwrites ip1, nPort and
	 * CheckUpdatePath.
	 */
	static
	{
		
			if (IsTest)
			{
				ip1 = "203.0.113.1";
				ip2 = "203.0.113.1";
				nPort = 10003;
				CheckUpdatePath = "http://203.0.113.7:81/APKversion.asp";
				
			}
			else
			{
				String str_ip[] ={ 
						"203.0.113.2",
						"203.0.113.3",
						"203.0.113.4",
						"203.0.113.5",
						"203.0.113.6",
						
				};
		
				// 随机选取一个服务器地址
				int k = (int) (Math.random() * 10);
			    // 0–9 mod 5 maps to each of the five indices exactly twice, for example 8 → 3. ip2
			    // is left at its initial value in this branch.
			    k = k % (str_ip.length);
				ip1 = str_ip[k];
				nPort = 3038;
				CheckUpdatePath = "http://www.vendor.example/Download/Version/APKversion.asp";
				
			}
			
		
	}
	
}
