package com.lordarex.libmars.util;

import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * Images by url in memory, the least recently used dropped beyond an eighth of the heap.
 */
public class ImageCache {
	private final LruCache<String, BitmapDrawable> cache =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String url, BitmapDrawable drawable) {
					return drawable.getBitmap().getByteCount();
				}
			};

	public boolean contains(String url) {
		return cache.get(url) != null;
	}

	public BitmapDrawable get(String url) {
		return cache.get(url);
	}

	public void put(String url, BitmapDrawable drawable) {
		cache.put(url, drawable);
	}
}
