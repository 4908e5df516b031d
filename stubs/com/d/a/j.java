/*
 * Stand-in (stubs/): the JSON mapper the server calls use, handing on to Gson.
 */
package com.d.a;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class j {
	private final Gson gson = new Gson();

	/** The object as JSON. */
	public String a(Object src) {
		return gson.toJson(src);
	}

	/** The JSON text as an object of the class; text that does not map onto it throws aa. */
	public <T> T a(String json, Class<T> classOfT) {
		try {
			return gson.fromJson(json, classOfT);
		} catch (JsonParseException e) {
			throw new aa(e);
		}
	}
}
