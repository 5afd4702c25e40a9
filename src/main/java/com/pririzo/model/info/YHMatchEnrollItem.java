package com.pririzo.model.info;

/**
 * Enrollment item with a prop id, a min and max bound, and a byte type.
 */
public class YHMatchEnrollItem {
    public int m_nPropId;
    public int m_nMin;
    public int m_nMax;
    public byte m_nType;

}
