/*
 * Keeps one lazily created WaitModel holding a first-in, first-out queue of started match ids.
 * Callers can peek at the head with getLastStartedMatch, take it with removeLastStartMatch, or add
 * and clear ids directly. update() first refreshes the model through
 * ModelUtils.JNI_UpdateWaitModel, then appends m_lastInvitedMatchid if it is nonzero and not
 * already queued.
 */
package com.pririzo.model;

import com.pririzo.interfaces.Model;

import java.util.LinkedList;
import java.util.Queue;

public class WaitModel implements Model {

	private static WaitModel mInstance;

	private Queue<Long> m_startedMatchs;
	private long matchid;

	private long m_lastInvitedMatchid;//若不为0，则在update时放入到m_startedMatchs的队列中。

	private WaitModel() {
		m_startedMatchs = new LinkedList<Long>();

	}

	public static WaitModel getInstance() {
		if (null == mInstance) {
			mInstance = new WaitModel();
		}
		return mInstance;
	}

	public boolean isEmptyStartedMatchs() {
		return this.m_startedMatchs.isEmpty();
	}

	/**
	 * 获取最近比赛开始的ID
	 */
	public int getLastStartedMatch() {
		// Peeks at the head of the queue without removing it, which is the earliest id still
		// queued. An empty queue yields 0, and the long is narrowed to int.
		long lastmatchid = 0;
		if (!this.m_startedMatchs.isEmpty()) {
			lastmatchid = m_startedMatchs.element();
		}
		return (int) lastmatchid;

	}

	/**
	 * 删除最近比赛开始的ID
	 */
	public int removeLastStartMatch() {
		// Call this only when isEmptyStartedMatchs is false. poll returns null on an empty queue,
		// and unboxing that null to long throws NullPointerException.
		long lastmatchid = m_startedMatchs.poll();
		return (int) lastmatchid;
	}

	public void clearLastStartMatches() {
		this.m_startedMatchs.clear();
	}


	public void addLastStartMatch(Long matchid) {
		this.m_startedMatchs.offer(matchid);
	}

	@Override
	public void commit() {


	}

	@Override
	public void update() {
		ModelUtils.JNI_UpdateWaitModel(this);
		// This check runs after the JNI call, so it sees whatever value m_lastInvitedMatchid holds
		// once that call returns.
		if(0!=m_lastInvitedMatchid){
			// The contains check stops repeated update calls from queuing the same id twice.
			if(!this.m_startedMatchs.contains(m_lastInvitedMatchid))this.m_startedMatchs.offer(m_lastInvitedMatchid);
		}

	}

	@Override
	public void clear() {


	}
}
