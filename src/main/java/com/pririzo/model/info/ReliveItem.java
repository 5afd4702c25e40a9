/*
 * Prop entry with an id, a count and the point increase that using it gives.
 */
package com.pririzo.model.info;

public class ReliveItem {

	public int m_nPropID;
	public int m_nPropCount;
	public int m_nPointAdd;// 使用道具后游点的增加
}
