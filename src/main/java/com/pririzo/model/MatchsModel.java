/*
 * Holds a zone list and a match list in one lazily created instance, and the native calls fill
 * them. update() refreshes the whole model, update(int) the matches of one zone, and commit()
 * passes the instance to the native save. clear() and release() both empty the zone list and drop
 * the singleton, so the next getInstance builds a new object; the match list is not emptied.
 */
package com.pririzo.model;

import android.util.Log;

import com.pririzo.interfaces.Model;
import com.pririzo.model.info.GameZoneInfo;
import com.pririzo.model.info.MatchInfo;

import java.util.ArrayList;

public class MatchsModel implements Model{
	private static MatchsModel mInstance;
	
	private ArrayList<GameZoneInfo> mlist = new ArrayList<GameZoneInfo>();
	private ArrayList<MatchInfo> matchInfolist = new ArrayList<MatchInfo>();	
	private MatchsModel() {
		
	}
	
	public static MatchsModel getInstance() {
		if (mInstance == null) {
			mInstance = new MatchsModel();
		}		
		return mInstance;
	}
	
	public ArrayList<MatchInfo> getMatchList(){
		// Returns the live list, not a copy.
		if(matchInfolist==null)
			return null;
		else
			return matchInfolist;
		
	}
	
	public ArrayList<GameZoneInfo> getZoneList(){
				
		// The zone list is recreated if something has set it to null, so callers never receive
		// null.
		if(mlist == null)
			mlist =new ArrayList<GameZoneInfo>();
		return mlist;
	}
	
	@Override
	public void commit() {
		ModelUtils.JNI_SaveMatchModel(mInstance);
	}

	/**
	 * Refreshes the matches of one zone; the zone id is passed to the native zoneId parameter.
	 */
	public void update(int zoneId) {
		Log.i("YHLog", "11111111111~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		ModelUtils.JNI_UpdateMatchList(mInstance,zoneId);
	}
	@Override
	public void update() {
		ModelUtils.JNI_UpdateMatchModel(mInstance);
	}

	
	@Override
	public void clear(){
		mlist.clear();
		// After this, update and commit on the old object pass the now-null static field to native
		// code, so take a new object from getInstance.
		mInstance = null;
	}

	public void release(){
		mlist.clear();
		mInstance = null;
	}
	
	
}
