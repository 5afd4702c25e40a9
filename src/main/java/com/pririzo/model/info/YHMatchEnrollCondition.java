package com.pririzo.model.info;

import java.util.ArrayList;

/**
 * Enrollment condition holding text that defaults to empty, an existence flag, a member byte, and
 * a YHMatchEnrollItem list that starts empty.
 */
public class YHMatchEnrollCondition {
    
    public String mConditionstr = "";
    public boolean m_bExist;
    public byte m_nMember;

	public ArrayList<YHMatchEnrollItem> m_ConditionItemsForNormalPlayer=new ArrayList<YHMatchEnrollItem>();

}
