package com.lordarex.libmars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordarex.libcomm.request.annotation.UrlParam;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.comm.ApiDataRequest;
import com.lordarex.libmars.comm.SignedApiTask;
import com.lordarex.libmars.comm.SignedUrlBuilder;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.testing.LocalServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A call of the app's API: a signed url, the answer's envelope and the server's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApiTaskTest.App.class)
public class SignedApiTaskTest {
	public static class App extends AppContext {
		@Override
		public String getAppKey() {
			return "key 1";
		}
	}

	public static class Provider extends SignedUrlBuilder {
		@Override
		public String getBaseUrl() {
			return "https://api.example/rpaccount/";
		}
	}

	public static class RanksParams extends MTHttpGetParams {
		@UrlParam Integer page = 2;
		@UrlParam String uid = "7";

		public RanksParams() {
			super(new Provider());
		}

		@Override
		public String getRequestMethod() {
			return "v2/get_daily_rank_users.do";
		}
	}

	public static class Ranks {
		int total;
	}

	static class RanksTask extends SignedApiTask<RanksParams, Ranks> {
		Object outcome;

		RanksTask() {
			super(RanksParams.class, new ApiDataRequest<Ranks>(Ranks.class));
		}

		@Override
		public void onSuccess(Object ranks) {
			outcome = ranks;
		}

		@Override
		public void onError(ErrorResult error) {
			outcome = error;
		}
	}

	private HttpServer server;
	private String query;

	// The server's Date header is its own clock (this machine's), so the offset comes out near 0.
	private void serve(final String answer) throws Exception {
		MTHttpGetParams.diffServerTime = 3600000;
		server = LocalServer.start(exchange -> {
			query = exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery();
			byte[] bytes = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(bytes);
			}
		});
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void signedCallParsesTheDataAndKeepsTheServerClock() throws Exception {
		serve("{\"code\":1,\"reason\":\"\",\"data\":{\"total\":12}}");
		RanksTask task = new RanksTask();
		task.executeBlocking();
		assertEquals(12, ((Ranks) task.outcome).total);

		Matcher m = Pattern.compile("/rpaccount/v2/get_daily_rank_users.do\\?page=2&uid=7&appkey=key\\+1&time=(\\d+)&sign=(\\w+)").matcher(query);
		assertTrue(query, m.matches());
		String plain = "appkey=key 1&page=2&time=" + m.group(1) + "&uid=7&";
		String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"))));
		assertEquals(sign, m.group(2));
		assertTrue("offset " + MTHttpGetParams.diffServerTime, Math.abs(MTHttpGetParams.diffServerTime) < 3000);
	}

	@Test
	public void serverCodeIsAnErrorAndLeavesTheClock() throws Exception {
		serve("{\"code\":205,\"reason\":\"请先登录\"}");
		RanksTask task = new RanksTask();
		Result result = task.executeBlocking();
		assertEquals(205, ((ErrorResult) result).getCode());
		assertEquals("请先登录", ((ErrorResult) task.outcome).getMessage());
		assertEquals(3600000, MTHttpGetParams.diffServerTime);
	}
}
