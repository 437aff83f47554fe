// Stand-in for an obfuscated JSON front (names kept as the app calls them): hands on to Gson.
package com.b.a;

import com.google.gson.Gson;

public class k {

	private final Gson gson = new Gson();

	/** The JSON text read as the given class. */
	public <T> T a(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}
}
