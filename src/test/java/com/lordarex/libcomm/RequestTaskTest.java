/*
 * Runs RequestTask and DataTask through real HTTP exchanges with a local server that echoes each
 * request back inside a JSON envelope of code, reason and data. The envelope's code is the text
 * held in answerCode, so a test sets that field before executing to steer the task to onSuccess or
 * onError. Task logs every callback in call order into events. When a callback runs off the main
 * looper it logs a marker string in place of the value, so positions 0, 1 and 2 hold loading on,
 * the result and loading off. Most tests poll with Await.until for those three entries; the
 * blocking case reads its Result directly.
 */
package com.lordarex.libcomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.lordarex.libcomm.async.DataTask;
import com.lordarex.libcomm.async.RequestTask;
import com.lordarex.libcomm.http.request.GetRequest;
import com.lordarex.libcomm.http.request.PostRequest;
import com.lordarex.libcomm.http.request.RequestProvider;
import com.lordarex.libcomm.request.annotation.BodyParam;
import com.lordarex.libcomm.request.annotation.UrlParam;
import com.lordarex.libcomm.result.DataResult;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.JsonObjectParser;
import com.lordarex.libcomm.result.Result;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.testing.Await;
import com.lordarex.testing.LocalServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** libcomm's request pipeline against a small server on 127.0.0.1; the code names another host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTaskTest {
	/**
	 * Filled by JsonObjectParser from the data object; its fields match the keys the server
	 * writes, which is how the tests read back what was sent.
	 */
	public static class Echo {
		String method;
		String query;
		String body;
	}

	/**
	 * Every asserted path starts with this base URL's path, so changing it changes every expected
	 * query.
	 */
	public static class Provider extends RequestProvider {
		@Override
		public String getBaseUrl() {
			return "https://api.example/rpaccount/";
		}
	}

	public static class EchoGet extends GetRequest {
		@UrlParam String name;
		@UrlParam int page;

		public EchoGet() {
			super(new Provider());
		}

		@Override
		public String getRequestMethod() {
			return "echo.do";
		}
	}

	public static class EchoPost extends PostRequest {
		/**
		 * name goes to the form body and uid to the query string, as postSendsBodyParams checks.
		 */
		@BodyParam String name;
		@UrlParam long uid;

		public EchoPost() {
			super(new Provider());
		}

		@Override
		public String getRequestMethod() {
			return "echo.do";
		}
	}

	static class Task<P extends com.lordarex.libcomm.http.request.Request> extends RequestTask<P, Echo, JsonObjectParser<Echo>> {
		final List<Object> events = new ArrayList<Object>();

		Task(Class<P> params) {
			super(params, RuntimeEnvironment.getApplication(), new JsonObjectParser<Echo>(Echo.class));
		}

		@Override
		public void onSuccess(Echo echo) {
			// A callback delivered on a worker stores the marker, so the cast in the test fails
			// instead of passing silently.
			events.add(Looper.myLooper() == Looper.getMainLooper() ? echo : "off the main thread");
		}

		@Override
		public void onError(ErrorResult error) {
			events.add(Looper.myLooper() == Looper.getMainLooper() ? error : "off the main thread");
		}

		@Override
		protected void showLoading(boolean loading) {
			events.add(loading);
		}
	}

	private HttpServer server;
	/**
	 * Spliced into the reply as the JSON code number; 1 gives success here, while 1003 and 5 give
	 * errors.
	 */
	private String answerCode = "1";

	@Before
	public void startServer() throws Exception {
		server = LocalServer.start(exchange -> {
			// Request values are spliced into the JSON without escaping, so test values must hold
			// no quotes or backslashes.
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			// query joins the path and the still-encoded raw query, e.g. /rpaccount/echo.do?uid=7.
			String answer = "{\"code\":" + answerCode + ",\"reason\":\"refused\",\"data\":{\"method\":\""
					+ exchange.getRequestMethod() + "\",\"query\":\"" + exchange.getRequestURI().getPath() + "?"
					+ exchange.getRequestURI().getRawQuery() + "\",\"body\":\"" + body + "\"}}";
			byte[] bytes = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(bytes);
			}
		});
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getSendsUrlParamsAndDeliversParsedDataOnMainThread() throws Exception {
		Task<EchoGet> task = new Task<EchoGet>(EchoGet.class);
		task.getParams().name = "红 包";
		task.getParams().page = 2;
		task.executeParallel();
		Await.until(() -> task.events.size() >= 3);

		assertEquals(true, task.events.get(0));
		Echo echo = (Echo) task.events.get(1);
		assertEquals("GET", echo.method);
		// The space becomes + and each Chinese character three %XX escapes, so the query is
		// form-encoded as UTF-8.
		assertEquals("/rpaccount/echo.do?name=%E7%BA%A2+%E5%8C%85&page=2", echo.query);
		assertEquals(false, task.events.get(2));
	}

	@Test
	public void postSendsBodyParams() throws Exception {
		Task<EchoPost> task = new Task<EchoPost>(EchoPost.class);
		task.getParams().name = "a&b";
		task.getParams().uid = 7;
		task.execute();
		Await.until(() -> task.events.size() >= 3);

		Echo echo = (Echo) task.events.get(1);
		assertEquals("POST", echo.method);
		assertEquals("/rpaccount/echo.do?uid=7", echo.query);
		// & becomes %26, so the value cannot split into two form fields.
		assertEquals("name=a%26b", echo.body);
	}

	@Test
	public void serverCodeReachesOnErrorWithReason() throws Exception {
		// Any code other than 1 must reach onError with the code and reason taken from the
		// envelope.
		answerCode = "1003";
		Task<EchoGet> task = new Task<EchoGet>(EchoGet.class);
		task.execute();
		Await.until(() -> task.events.size() >= 3);

		ErrorResult error = (ErrorResult) task.events.get(1);
		assertEquals(1003, error.getCode());
		assertEquals("refused", error.getMessage());
	}

	@Test
	public void httpFailureReachesOnErrorWithStatus() throws Exception {
		// With no context left, the JDK server answers 404 to every path, so this error comes from
		// the HTTP status, not the envelope.
		server.removeContext("/");
		Task<EchoGet> task = new Task<EchoGet>(EchoGet.class);
		// events is read without waiting, so the callbacks have run by the time executeBlocking
		// returns.
		Result result = task.executeBlocking();

		assertEquals(404, ((ErrorResult) result).getCode());
		assertTrue(task.events.get(1) instanceof ErrorResult);
	}

	@Test
	public void dataTaskRunsInBackgroundAndRejectsInvalidData() throws Exception {
		final List<Object> events = new ArrayList<Object>();
		// doInBackground returns a DataResult or an ErrorResult, and onPreDataRecieved vets the
		// body before onSuccess.
		class Fetch extends DataTask<String, String> {
			@Override
			protected Result doInBackground(String url) {
				try {
					return new DataResult<String>(HttpUtils.get(url, null));
				} catch (Exception e) {
					// -2 keeps transport failures apart from the -1 that a rejected body produces.
					return new ErrorResult(-2, e.toString());
				}
			}

			@Override
			public boolean onPreDataRecieved(String body) {
				// Returning false rejects the body; the second run shows that this reaches onError
				// with code -1.
				return body.contains("\"code\":1,");
			}

			@Override
			public void onSuccess(String body) {
				events.add(body);
			}

			@Override
			public void onError(ErrorResult error) {
				events.add(error);
			}
		}
		new Fetch().execute("http://203.0.113.10/redpaper/list.txt");
		Await.until(() -> events.size() >= 1);
		// The echoed path shows that the reply came from the local server.
		assertTrue(((String) events.get(0)).contains("/redpaper/list.txt"));

		// The code is no longer 1, so the contains check fails and the second Fetch ends in
		// onError.
		answerCode = "5";
		new Fetch().execute("http://203.0.113.10/redpaper/list.txt");
		Await.until(() -> events.size() >= 2);
		assertEquals(-1, ((ErrorResult) events.get(1)).getCode());
	}
}
