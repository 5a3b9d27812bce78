/*
 * Converts objects to and from JSON through a fresh default Gson for every call.
 */
package com.alvolix.util;

import com.google.gson.Gson;

public class JsonUtils {

	public static String toJson2(Object obj){
		Gson gson = new Gson();
		return gson.toJson(obj);
	}
	
	public static <T> T fromJson2(String jsonStr,Class<T> cls){
		Gson gson = new Gson();
		return gson.fromJson(jsonStr, cls);
	}
}
