/*
 * The three helpers share one download path that buffers the whole body, then return it as raw
 * bytes, decode it with a size bound, or decode it with a fixed argument of 1.
 */
package com.lordarex.libmars.util;

import android.graphics.Bitmap;

import com.lordarex.libcomm.http.request.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Blocking downloads that read the whole response body into memory, from the address as libcomm's
 * server setting makes it. Each returns null on any IOException, including a malformed address.
 * Android rejects network calls made on the main thread.
 */
public class UrlDataLoader {

    public static byte[] downloadBytes(String address) {
        byte[] data = null;
        InputStream in = null;
        try {
            URL url = new URL(Request.toServerUrl(address));
            ByteArrayOutputStream w = new ByteArrayOutputStream();

            in = url.openStream();

            // Reads in 1024-byte chunks until read returns -1 and writes only count bytes each
            // time, since a read may fill less than the buffer; a 2500-byte body arrives as 1024,
            // 1024 and 452.
            byte[] temp = new byte[1024];
            int count = 0;
            while ((count = in.read(temp)) != -1) {
                w.write(temp, 0, count);
            }
            // data is set only after the whole body has been read, so a failure partway through
            // returns null rather than partial bytes.
            data = w.toByteArray();
        } catch (IOException ignored) {
        } finally {
            // Closing in finally frees the stream on success and failure alike; an error while
            // closing is ignored and does not change the result.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
        return data;
    }
    
    public static Bitmap downloadScaledBitmap(String address, int maxWidth, int maxHeight) {
        Bitmap image = null;
        InputStream in = null;
        try {
            URL url = new URL(Request.toServerUrl(address));
            ByteArrayOutputStream w = new ByteArrayOutputStream();

            in = url.openStream();

            byte[] temp = new byte[1024];
            int count = 0;
            while ((count = in.read(temp)) != -1) {
                w.write(temp, 0, count);
            }
            // The size bounds go to BitmapDecoder unchanged, and decoding runs only after the
            // whole body is in memory.
            image = BitmapDecoder.decode(w.toByteArray(), maxWidth, maxHeight);
        } catch (IOException ignored) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
        return image;
    }
    
    public static Bitmap downloadBitmap(String address) {
        Bitmap image = null;
        InputStream in = null;
        try {
            URL url = new URL(Request.toServerUrl(address));
            ByteArrayOutputStream w = new ByteArrayOutputStream();

            in = url.openStream();

            byte[] temp = new byte[1024];
            int count = 0;
            while ((count = in.read(temp)) != -1) {
                w.write(temp, 0, count);
            }
            // Same buffering as downloadBytes; only the decode call differs.
            image = BitmapDecoder.decode(w.toByteArray(), 1);
        } catch (IOException ignored) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
        return image;
    }    
}
