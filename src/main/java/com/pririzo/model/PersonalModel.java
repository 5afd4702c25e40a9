/*
 * Holds a user's account data in one lazily created instance: ids, GBK name and token bytes,
 * levels, money balances, growth points, a growth-point list and an item list. update() passes the
 * instance to native code and then logs the name and the first growth entry, masking the token.
 * The class has getters only; no Java method in it sets the scalar fields.
 */
package com.pririzo.model;

import com.pririzo.interfaces.Model;
import com.pririzo.model.info.UserGrowthPoint;
import com.pririzo.model.info.dat_ItemInfo;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public class PersonalModel implements Model {
	private static PersonalModel mInstance;

	private long m_nAccId; 
	private long m_nUserId; 
	private byte[] m_szUserName;
	private byte[] m_szToken; 
	private int m_nMemberLevel; 
	private int m_nMemberRealLevel;
	private boolean m_bIsSystemLog; 
	private long m_nLogId;
	private boolean m_bSex;
	private long m_nGameMoney; // 游戏币
	private long m_nYHCoin;
	private long m_nBankMoney;
	private int m_nBankPosCount;
	private int m_nGrowthPoint; // 当前成长点数
	private int m_nTodayGrowthPoint; // 今日成长点数
	private int m_nOldeMoney;

	/**
	 * Both lists are package-private and returned live by their getters.
	 */
	ArrayList<UserGrowthPoint> m_UserGrowthPointList = new ArrayList<UserGrowthPoint>();

	ArrayList<dat_ItemInfo> m_UserPropInfo = new ArrayList<dat_ItemInfo>();

	private PersonalModel() {
		try {
			// Empty arrays instead of null let update() decode the name for logging before
			// anything fills it.
			m_szUserName = "".getBytes("GBK");
			m_szToken = "".getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public static PersonalModel getInstance() {
		if (mInstance == null) {
			mInstance = new PersonalModel();
		}
		return mInstance;
	}

	public ArrayList<dat_ItemInfo> getM_UserPropInfo() {
		return m_UserPropInfo;
	}
	
	/**
	 * Scans linearly and returns the count of the first item whose id matches, or 0 when none
	 * does. For example, with items {id 3, count 2} and {id 7, count 5}, id 7 gives 5 and id 4
	 * gives 0.
	 */
	public int getPropNum(int aPropId) {
		int nPropNum = 0;
		Iterator<dat_ItemInfo> iter=m_UserPropInfo.iterator();
		while(iter.hasNext())
		{
			dat_ItemInfo aItemInfo = iter.next();
			if (aItemInfo.m_nItemId == aPropId) {
				nPropNum = (int) aItemInfo.m_nItemCount;
				break;
			}
		}		
		
		return nPropNum;
	}

	public ArrayList<UserGrowthPoint> getM_UserGrowthPointList() {
		return m_UserGrowthPointList;
	}

	public int getM_nOldeMoney() {
		return m_nOldeMoney;
	}

	public long getM_nAccId() {
		return m_nAccId;
	}

	public long getM_nUserId() {
		return m_nUserId;
	}

	public byte[] getM_szUserName() {
		return m_szUserName;
	}

	public byte[] getM_szToken() {
		return m_szToken;
	}

	public int getM_nMemberLevel() {
		return m_nMemberLevel;
	}

	public int getM_nMemberRealLevel() {
		return m_nMemberRealLevel;
	}

	public boolean isM_bIsSystemLog() {
		return m_bIsSystemLog;
	}

	public long getM_nLogId() {
		return m_nLogId;
	}

	public boolean isM_bSex() {
		return m_bSex;
	}

	public long getM_nGameMoney() {
		return m_nGameMoney;
	}

	public long getM_nYHCoin() {
		return m_nYHCoin;
	}

	public long getM_nBankMoney() {
		return m_nBankMoney;
	}

	public int getM_nBankPosCount() {
		return m_nBankPosCount;
	}

	public int getM_nGrowthPoint() {
		return m_nGrowthPoint;
	}

	public int getM_nTodayGrowthPoint() {
		return m_nTodayGrowthPoint;
	}

	@Override
	public void commit() {
	}

	@Override
	public void update() {
		// Passes the static instance, which is this object whenever it came from getInstance.
		ModelUtils.JNI_UpdaPersonalModel(mInstance);

		try {
			YHLog.i("YHLog", "用户名：name = "
					+ new String(m_szUserName, "GBK"));
			// 令牌内容不写入日志
			YHLog.i("YHLog",
					"密码：m_szToken = ***");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// The size check keeps get(0) from throwing on an empty list.
			if (m_UserGrowthPointList.size() > 0) {
				YHLog.E("阶段奖励: "
						+ new String(m_UserGrowthPointList.get(0).szGameName,
								"GBK"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clear() {

	}
}
