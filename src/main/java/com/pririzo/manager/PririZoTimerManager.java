/*
 * Runs a one-second countdown on an Android Handler and reports each remaining second to a bound
 * TimerLink. Restart binds a link and schedules the first tick, each tick re-posts itself until
 * the count reaches zero, and Stop cancels the pending tick and unbinds the link. The count, the
 * link and the running flag are shared by all callers through one lazily created instance.
 */
package com.pririzo.manager;

import android.os.Handler;
import android.os.Message;

import com.pririzo.interfaces.TimerLink;

public class PririZoTimerManager {
	private TimerLink        timerlink;
	private int m_nCurrentSecond;
	private int m_ninitialSecond;
	private int m_nTimerID;
	private boolean m_bRunning;
	private static PririZoTimerManager manager;
	/**
	 * The no-argument Handler uses the Looper of the thread that builds the manager, so the first
	 * GetInstance call must come from a thread that has one, and every tick runs on that thread.
	 */
	private Timerhandler timer = new Timerhandler();
	private PririZoTimerManager() {

	}
	public static PririZoTimerManager GetInstance(){
		if (manager == null) {
			manager = new PririZoTimerManager();
		}
		return manager;
	}
	
	public void PostSignal(int nSignalID){
	}
	
	private void OnEverySecond()
	{
		// With Restart(3, ...), ticks report 2 and then 1, and the third tick reaches 0 and stops,
		// so UpdateUI is never called with 0.
		m_nCurrentSecond --;
		if( m_nCurrentSecond <=0 ){
			Stop();
		}
		else
		{	if(timerlink!=null){
				timerlink.UpdateUI(m_nCurrentSecond);
			}
			// Each tick schedules only the next one, which keeps a single chain of what-1 messages
			// alive.
			timer.sendEmptyMessageDelayed(1, 1000);
		}
	}
	
	public int    GetInitialSecond()  {return m_ninitialSecond;}
	public int    GetCurrentSecond()  {return m_nCurrentSecond;}
	public int    GetTimerID()        {return m_nTimerID;      }

	public void Restart(int nInitSec, int nTimerID, TimerLink link)        
	{
		// Drops any pending tick so that a restart while running does not leave two chains
		// counting down at once.
		timer.removeMessages(1);
		m_ninitialSecond = nInitSec;
		m_nTimerID       = nTimerID;
		if(timerlink!=null){
			timerlink.UnBindTimer();
		}
		timerlink = link;
		// The new link is used without a null check, so callers must pass a non-null link.
		timerlink.BindTimer();
		m_nCurrentSecond = nInitSec;
		m_bRunning       = true;
		timer.sendEmptyMessageDelayed(1, 1000);
	}
	
	public void Stop()
	{
		timer.removeMessages(1);
		if(timerlink!=null){
			timerlink.UnBindTimer();
			timerlink = null;
		}
		m_bRunning = false;
	}
	
	public boolean IsRunning()      {return m_bRunning;}
	
	private class Timerhandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			OnEverySecond();
		}
		
	}
}
