/*
 * Two static helpers read and write whole text files in the app's private storage, and one makes
 * empty temp files in a given folder.
 */
package com.lordarex.libmars.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Temp files and the app's private text files (UTF-8).
 */
public class FileUtils {

	/** A new empty file in dir (made if missing), named prefix + a unique part + extension. */
	public static File createTempFile(String dir, String prefix, String extension) throws IOException {
		File directory = new File(dir);
		// The folder is created only when it is not already a directory, and an IOException is
		// thrown if creating it fails.
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("Cannot create " + dir);
		}
		// File.createTempFile throws IllegalArgumentException for a prefix shorter than three
		// characters, and a null extension gives ".tmp".
		return File.createTempFile(prefix, extension, directory);
	}

	public static String readPrivateFile(Context context, String name) throws IOException {
		InputStream in = context.openFileInput(name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// All the bytes are decoded at once, so a multi-byte character split across two
			// 4096-byte reads still decodes correctly.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static void writePrivateFile(Context context, String name, String content) throws IOException {
		// MODE_PRIVATE replaces any earlier content of the file.
		OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
