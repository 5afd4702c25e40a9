package com.pririzo.util;

/**
 * Runs a shell command, e.g. {"chmod", "604", path}.
 */
public class LinuxUtils {

	/**
	 * Waits for the command to finish and returns its exit code; -1 if it could not be run.
	 */
	public static int exec(String[] commands) {
		try {
			Process process = Runtime.getRuntime().exec(commands);
			return process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
