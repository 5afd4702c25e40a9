package com.pririzo.model.info;

/**
 * Holds an IP and a port, both as Strings that start null.
 */
public class YHIpAndPort {
	public String str_ip;
	public String str_port;

}
