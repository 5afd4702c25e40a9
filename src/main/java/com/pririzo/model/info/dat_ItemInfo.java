package com.pririzo.model.info;

/**
 * Raw item record: a YHTimeDate use-by date, user and item ids, counts, a pack-position char, and
 * the ItemGuid parts Data1 through Data4. PropertyInfo keeps one of these in datInfo.
 */
public class dat_ItemInfo {

	public YHTimeDate mLastUseDate;

	public int mIndex;
	public int m_nUserId;
	public int m_nItemType;
	public long m_nItemId;
	public long m_nItemCount;
	public int m_nLockCount;

	public long m_ItemGuid_Data1;
	public char m_bPackPos;
	public short m_ItemGuid_Data2;
	public short m_ItemGuid_Data3;
	public char m_ItemGuid_Data4[];


}
