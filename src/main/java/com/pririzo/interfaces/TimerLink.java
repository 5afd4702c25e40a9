/*
 * Contract for objects that attach to and detach from a timer, and redraw themselves when it
 * ticks.
 */
package com.pririzo.interfaces;

public interface TimerLink {
	/**
	 * 绑定TimerManager
	 */
	void BindTimer();

	/**
	 * 解绑Timer
	 */
	void UnBindTimer();

	/**
	 * 因为时间到而更新界面
	 */
	void UpdateUI(int second);
}
