package com.pririzo.util;

import android.content.Context;

import com.pririzo.YHGamingInfo;

/**
 * Looks resource ids up by type and name at run time, e.g. getIdByName("layout", "gamewait").
 * There is no Context argument: the context stored in YHGamingInfo is used (the application when
 * set, else the last created activity). Returns 0 when no resource has that name.
 */
public class MResource {

	public static int getIdByName(String type, String name) {
		Context context = YHGamingInfo.getYHGamingInfo().getApplication();
		if (context == null) {
			context = YHGamingInfo.getYHGamingInfo().getActivity();
		}
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
