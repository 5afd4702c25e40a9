/*
 * Callback that PostOffice invokes last with each mail id it routes.
 */
package com.pririzo.postoffice;

public interface YHMailReceiver {
	public void ReceiveMaill( int mailId );
}
