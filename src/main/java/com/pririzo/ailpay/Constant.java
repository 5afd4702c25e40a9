/*
 * Holds the Alipay server address as a shared constant.
 */
package com.pririzo.ailpay;

public class Constant {

	public static final String server_url = "https://msp.alipay.com/x.htm";
}
