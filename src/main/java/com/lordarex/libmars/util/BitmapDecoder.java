package com.lordarex.libmars.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes images; each returns null when the data is no image.
 */
public class BitmapDecoder {

	public static Bitmap decode(byte[] data) {
		return decode(data, 1);
	}

	public static Bitmap decode(byte[] data, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/** Decoded at the largest power-of-two reduction that still covers maxWidth x maxHeight. */
	public static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
		int sampleSize = 1;
		while (bounds.outWidth / (sampleSize * 2) >= maxWidth && bounds.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		return decode(data, sampleSize);
	}

	public static Bitmap decodeFile(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}
}
