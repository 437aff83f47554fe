// Stand-in for the maker's string helper library, written from its callers.
package com.maritan.util;

public class StringChecks {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
