package com.pririzo.manager;

import com.pririzo.YHGamingInfo;
import com.pririzo.model.info.PropertyInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * The item catalogue, keyed by item id, read once from assets/propertyInfo.txt (one item a line:
 * Id,itemName,useFlag,cateNote; lines starting with # are skipped). The entries are shared:
 * callers may change them (count, date, datInfo).
 */
public class YHPropertyManager {
	private static YHPropertyManager yHPropertyManager;

	private HashMap<Integer, PropertyInfo> propertyMap = new HashMap<Integer, PropertyInfo>();

	private YHPropertyManager() {
		initPropertyInfo("propertyInfo.txt");
	}

	public static YHPropertyManager getYHPropertyManager() {
		if (yHPropertyManager == null) {
			yHPropertyManager = new YHPropertyManager();
		}
		return yHPropertyManager;
	}

	public HashMap<Integer, PropertyInfo> getPropertyMap() {
		return propertyMap;
	}

	private void initPropertyInfo(String fileName) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(YHGamingInfo
					.getYHGamingInfo().getActivity().getAssets().open(fileName), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] fields = line.split(",", 4);
				PropertyInfo info = new PropertyInfo();
				info.setId(Integer.parseInt(fields[0].trim()));
				info.setItemName(fields[1].trim());
				info.setUseFlag(Boolean.parseBoolean(fields[2].trim()));
				info.setCateNote(fields[3].trim());
				propertyMap.put(info.getId(), info);
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
