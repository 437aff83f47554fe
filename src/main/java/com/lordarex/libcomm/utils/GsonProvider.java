/*
 * Builds one shared Gson at class load with a Date adapter pair. A date is written as its
 * getTime() number and read back with getAsLong, so 1000 becomes new Date(1000).
 */
package com.lordarex.libcomm.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;

/**
 * The one Gson instance of the app. Dates travel as epoch milliseconds.
 */
public class GsonProvider {
	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
			.registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
			.create();

	public static Gson getInstance() {
		// Gson instances are thread-safe, so every caller can share this one.
		return gson;
	}
}
