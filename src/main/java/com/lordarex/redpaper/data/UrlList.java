/*
 * Holds a URL list with an enable flag and picks one entry from the list at random.
 */
package com.lordarex.redpaper.data;

import java.util.List;
import java.util.Random;

public class UrlList {

	public boolean enable = false;

	public List<String> urls;

	public String getRandomUrl() {
		Random rand = new Random();
		// With three URLs the index is 0, 1 or 2; an empty list makes nextInt throw, and a null
		// list throws before that.
		int idx = rand.nextInt(urls.size());

		return urls.get(idx);
	}
}
