/*
 * Holds one lazily created instance with a list of simple system messages. Callers add messages,
 * take a cloned snapshot or clear the list, and each of these holds the instance lock. update()
 * hands the instance to the native side through ModelUtils and then logs msgcenterNum, a field
 * that no Java method in this class writes.
 */
package com.pririzo.model;

import com.pririzo.interfaces.Model;
import com.pririzo.model.info.SimpleMessage;
import com.pririzo.util.YHLog;

import java.util.ArrayList;

public class GameHallModel implements Model{
	private static GameHallModel mInstance;
	/**
	 * Guarded by the instance monitor in addSimpleMsg, getSimpleMsg and clear.
	 */
	private ArrayList<SimpleMessage> mSimpleMsg = new ArrayList<SimpleMessage>();//简单系统通知
	private int msgcenterNum;
	private GameHallModel() {
		
	}
	
	public static GameHallModel getInstance() {
		if (mInstance == null) {
			mInstance = new GameHallModel();
		}
		return mInstance;
	}
	
    public synchronized void addSimpleMsg(SimpleMessage mMessage) {
        mSimpleMsg.add(mMessage);
    }
	
    public synchronized ArrayList<SimpleMessage> getSimpleMsg() {
        // A shallow copy lets the caller iterate while other threads keep adding or clearing the
        // live list.
        return (ArrayList<SimpleMessage>) mSimpleMsg.clone();
    }

	/**
	 * Not synchronized, unlike the add, get and clear methods, so the count can lag behind a concurrent
	 * add.
	 */
	public int getMsgNum() {
		return mSimpleMsg.size();
	}
	
	public String getUserName() {
		return null;
	}

	@Override
	public void commit() {
		
	}

	@Override
	public void update() {
		// Passes the static instance, which is this object whenever it was obtained through
		// getInstance.
		ModelUtils.JNI_UpdateGameHallModel(mInstance);
		YHLog.i("haoranmsg", "msgcenterNum = " + msgcenterNum);
	}
	
	@Override
	public synchronized void clear() {
		mSimpleMsg.clear();
		
	}
}
