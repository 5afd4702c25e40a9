/*
 * Lifecycle contract for a data model: load it, write changes back to it, and delete it.
 */
package com.pririzo.interfaces;

public interface Model {
	/**
	 * 初始化
	 */
	void update();

	/**
	 * 提交数据到Model
	 */
	void commit();

	/**
	 * 删除Model
	 */
	void clear();
}
