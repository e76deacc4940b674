/*
 * Wraps one shared SharedPreferences instance in static methods. The first non-null instance given
 * to initPreferences is kept for the process and used by every read and write here. putValue
 * writes one typed value and commits. putIntList and getIntList store integer lists as
 * comma-separated strings. An instance must already be stored before putValue or getIntList run.
 */
package com.talbevan.piratesfight.client.support;

import android.content.SharedPreferences;

import com.talbevan.piratesfight.client.database.GameDatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreferencesHelper {

	static SharedPreferences preferences = null;	

	public static SharedPreferences initPreferences(SharedPreferences prefs) {
		// Later calls get the first instance back even if they pass a different one; passing null
		// just fetches it.
		if (preferences == null) {
			preferences = prefs; 
		}
		return preferences;
	}
	
	public static void putValue(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		// Setting userID first points the database helper at that user and reinitialises the table
		// schemas; the value must then be a Long.
		if ("userID".equals(key)) {
			GameDatabaseHelper.setUserId(((Long) value).longValue());
			GameDatabaseHelper.initTableSchemas();
		}
		
		// A null value removes the key. Values of any other type are not written, but commit
		// still runs.
		if (value == null) {
			editor.remove(key);
		}
		else if (value instanceof Long) {
			editor.putLong(key, ((Long) value));
		}
		else if (value instanceof String) {
			editor.putString(key, value.toString());
		}
		else if (value instanceof Float) {
			editor.putFloat(key, ((Float) value).floatValue());
		}
		else if (value instanceof Boolean) {
			editor.putBoolean(key, ((Boolean) value).booleanValue());
		}
		else if (value instanceof Integer) {
			editor.putInt(key, ((Integer) value).intValue());
		}
		editor.commit();
	}

	/**
	 * Stored as a comma-terminated string: [3, 17] becomes "3,17,". A null list goes to putValue
	 * as null, which removes the key.
	 */
	public static void putIntList(String key, List cityList) {
		if (cityList == null) {
			putValue(key, null);
		} else { 
			StringBuilder builder = new StringBuilder();
			for (Iterator iterator = cityList.iterator(); iterator.hasNext();) {
				Integer cityId = (Integer) iterator.next();
				builder.append(cityId).append(",");
			}		
			PreferencesHelper.putValue(key, builder.toString());
		}
	}
	
	public static List getIntList(String key) {
		List list = null;
		// A missing key yields null, not an empty list.
		String value = preferences.getString(key, null);
		if (value != null) {
			list = new ArrayList();
			String[] cityIds = value.split(",");
			for (int i = 0; i < cityIds.length; i++) {
				String valueStr = cityIds[i].trim();
				// Empty pieces are skipped, so "3,17," and " 3, 17 " both give [3, 17]; a
				// non-numeric piece throws NumberFormatException.
				if (valueStr.length() != 0) {
					list.add(Integer.parseInt(cityIds[i].trim()));
				}
			}
		}		
		return list;
	}	
	
	
}
