package com.pririzo.model.info;

/**
 * One enrollment cost option. Every field starts at zero or as an empty array, so none of them is
 * null on a fresh instance.
 */
public class YHMatchEnrollCostOneEnrollCostItem {

	public int[] propItemIds = new int[0];
	public int[] propItemCounts = new int[0];
	public int enrollCostIndex = 0;
	public int goldenCoinCount = 0;
	public int yhCoinCount = 0;
	public int propCount = 0;
}
