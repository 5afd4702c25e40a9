package com.pririzo.model.info;

import java.io.UnsupportedEncodingException;

/**
 * Per-game growth record holding integral and experience values and their current-level maxima.
 * The constructor sets szGameName to empty GBK bytes so it starts non-null. It stays null only if
 * that encoding fails.
 */
public class UserGrowthPoint {
    public int nGameId;
    public byte szGameName[];
    public int nGameIntegral;
    public int nGameExperience;
    public int nNowGameExperience;
    public int nNowGameIntegral;
    public int nMaxNowGameExperience;//当前等级最大经验值
    public int nMaxNowGameIntegral;//当前等级最大积分值
    
    public UserGrowthPoint(){
    	try {
    		szGameName = "".getBytes("GBK");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
    }
}
