/*
 * Callback that every move calls when it finishes, so the implementer can clean up.
 */
package com.pririzo.interfaces;

public interface MoveEnd {

	/**
	 * 所有Move结束都会调用此函数
	 * 可以用它做清理操作
	 */
	public void OnMoveEnd();
}
