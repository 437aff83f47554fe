/*
 * Checks AppContext.displayImage against a local server that returns image bytes only for paths
 * ending in /avatar.png and a bodiless 404 for all others. The test's three stages show that the
 * placeholder array is read by position: the first while loading, the second for an empty url, the
 * third after a failed fetch. Each view's shown resource is read through its Robolectric shadow.
 */
package com.lordarex.libmars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.testing.Await;
import com.lordarex.testing.LocalServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.util.Base64;

/** What the app asks of its Application: remote images. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AppContextTest {
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
	/**
	 * Order matters: loading, empty url, failed.
	 */
	static final int[] PLACEHOLDERS = {R.drawable.noimg, R.drawable.ic_drawer, R.drawable.delete_icon};

	private int shownRes(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void imagesLoadWithPlaceholdersForLoadingEmptyAndFailed() throws Exception {
		HttpServer server = LocalServer.start(exchange -> {
			boolean found = exchange.getRequestURI().getPath().endsWith("/avatar.png");
			// A length of -1 tells the JDK server there is no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? PNG.length : -1);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(found ? PNG : new byte[0]);
			}
		});
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			ImageView avatar = new ImageView(activity);
			AppContext.displayImage("http://ww1.sinaimg.cn/avatar.png", avatar, PLACEHOLDERS);
			// The loading placeholder is set at once, before the fetch.
			assertEquals(R.drawable.noimg, shownRes(avatar));
			Await.until(() -> shownRes(avatar) != R.drawable.noimg);
			assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
			assertTrue(AppContext.getInstance().getImageCache().contains("http://ww1.sinaimg.cn/avatar.png"));

			ImageView missing = new ImageView(activity);
			AppContext.displayImage("http://ww1.sinaimg.cn/gone.png", missing, PLACEHOLDERS);
			Await.until(() -> shownRes(missing) == R.drawable.delete_icon);

			ImageView recycled = new ImageView(activity);
			// Works like a reused list row: the later empty url must win, and the earlier
			// download, though it finishes and is cached, must not replace the empty-url
			// placeholder.
			AppContext.displayImage("http://ww1.sinaimg.cn/avatar.png?row=2", recycled, PLACEHOLDERS);
			AppContext.displayImage("", recycled, PLACEHOLDERS);
			Await.until(() -> AppContext.getInstance().getImageCache().contains("http://ww1.sinaimg.cn/avatar.png?row=2"));
			assertEquals("a row given another url keeps it", R.drawable.ic_drawer, shownRes(recycled));
		} finally {
			server.stop(0);
		}
	}
}
