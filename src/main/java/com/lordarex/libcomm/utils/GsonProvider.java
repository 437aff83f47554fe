package com.lordarex.libcomm.utils;

import com.google.gson.Gson;

/**
 * The one Gson instance of the app.
 */
public class GsonProvider {
	private static final Gson gson = new Gson();

	public static Gson getInstance() {
		return gson;
	}
}
