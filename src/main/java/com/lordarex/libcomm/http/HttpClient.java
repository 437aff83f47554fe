/*
 * Sends GET, form POST and multipart POST requests and returns the outcome as a Response instead
 * of throwing. request adds a default timeout and hands off to dispatch, which picks a sender by
 * the request's runtime type. MultipartRequest is tested before PostRequest, so a request that is
 * both takes the multipart path. Every sender uses the timeout as the read timeout and half of it
 * as the connect timeout, and copies any non-null header table onto the outgoing request. Failures
 * put the exception text into the response message.
 */
package com.lordarex.libcomm.http;

import android.util.Log;

import com.lordarex.libcomm.http.request.GetRequest;
import com.lordarex.libcomm.http.request.MultipartRequest;
import com.lordarex.libcomm.http.request.PostRequest;
import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libcomm.http.response.Response;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Wrapper class for Http GET, POST and multipart POST requests.
 */
public class HttpClient {

	/**
	 * Log tag for the request URLs and the POST bodies written below.
	 */
	public final static String TAG = HttpClient.class.getSimpleName();

	/**
	 * Sends the request with the default timeout of 8000 ms.
	 */
	public static Response request(Request request, Hashtable<String, String> headers, String charset) {
		// With 8000 ms, each sender waits up to 4000 ms to connect and 8000 ms per read.
		return dispatch(request, headers, charset, 8000);
	}

	/**
	 * Sends the request by the method that fits its type.
	 */
	public static Response dispatch(Request request, Hashtable<String, String> headers, String charset, int timeout) {
		// The order of the instanceof checks decides the sender, so a subtype must be tested
		// before its supertype.
		Response response = null;
		if (request instanceof GetRequest) {
			response = getRequest((GetRequest) request, headers, charset, timeout);
		} else if (request instanceof MultipartRequest) {
			response = apachePostRequest((MultipartRequest) request, headers, charset, timeout);
		} else if (request instanceof PostRequest) {
			response = postRequest((PostRequest) request, headers, charset, timeout);
		} else {
			// An unknown request type makes no network call, and only the message is filled in.
			response = new Response();
			response.setMessage("Invalid HttpRequestParams class.");
		}
		return response;
	}


	public final static String USER_AGENT = "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 5 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

	/**
	 * Collects the whole body as raw bytes and decodes it once with charset. The status code and
	 * server date are read in the finally block, so they are recorded even when reading the body
	 * fails.
	 */
	public static Response getRequest(GetRequest request, Hashtable<String, String> headers, String charset, int timeout) {
		Response response = new Response();
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		BufferedReader br = null;
		try {
			String url = request.toHttpUrl(charset);
			Log.i(TAG, url);

			URL uri = new URL(url);
			connection = (HttpURLConnection) uri.openConnection();

			// This is set before the caller's headers, so a "User-Agent" entry in headers replaces
			// it.
			connection.setRequestProperty("User-Agent", USER_AGENT);
			// For example, a timeout of 10000 gives a 5000 ms connect limit, because of integer
			// division.
			connection.setConnectTimeout(timeout / 2);
			connection.setReadTimeout(timeout);
			if (headers != null) {
				Enumeration<String> e = headers.keys();
				while (e.hasMoreElements()) {
					String key = e.nextElement();
					String value = headers.get(key);
					connection.setRequestProperty(key, value);
				}
			}
			inputStream = connection.getInputStream();


			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			int read;
			byte[] buff = new byte[8064];
			while (true) {
				// read returns -1 only at end of stream. Each chunk is copied into the byte stream
				// with only the count actually read.
				read = inputStream.read(buff);
				if (read == -1) {
					break;
				}
				bos.write(buff, 0, read);
			}
			bos.flush();
			byte[] bytes = bos.toByteArray();
			// Decoding only after all chunks arrive keeps a multi-byte character that spans two
			// reads from being split.
			response.setMessage(new String(bytes, charset));

			response.setTime(connection.getDate());

		} catch (MalformedURLException e) {
			response.setMessage(e.toString());
		} catch (IOException e) {
			response.setMessage(e.toString());
		} finally {
			try {
				if (connection != null) {
					response.setCode(connection.getResponseCode());
					response.setTime(connection.getDate());
				}
				if (inputStream != null) {
					inputStream.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
			}

			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}

	/**
	 * Writes the form body built by the request to the connection and reads the reply line by line
	 * in charset. In the finally block, a 302 status replaces the message with the Location
	 * header.
	 */
	public static Response postRequest(PostRequest request, Hashtable<String, String> headers, String charset, int timeout) {
		Response response = new Response();
		HttpURLConnection connection = null;
		OutputStream os = null;
		InputStream inputStream = null;
		BufferedReader reader = null;
		try {
			String url = request.toHttpUrl(charset);

			URL uri = new URL(request.toHttpUrl(charset));
			connection = (HttpURLConnection) uri.openConnection();
			connection.setReadTimeout(timeout);// 设置读取流的等待时间
			connection.setConnectTimeout(timeout / 2);

			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			// Redirects are not followed, so a 302 reaches the finally block instead of being
			// fetched.
			connection.setInstanceFollowRedirects(false);

			if (headers != null) {
				Enumeration<String> e = headers.keys();
				while (e.hasMoreElements()) {
					String key = e.nextElement();
					String value = headers.get(key);
					connection.setRequestProperty(key, value);
				}
			}

			// Request properties must be set before this point, because they cannot be changed
			// once connected.
			connection.connect();

			os = connection.getOutputStream();
			String content = request.toPostContent(charset);

			Log.i(TAG, url + " -> " + content);
			// The body is encoded with the same charset that the request used to encode its
			// values.
			os.write(content.getBytes(charset));
			os.flush();

			inputStream = connection.getInputStream();
			reader = new BufferedReader(new InputStreamReader(inputStream, charset));

			StringBuilder stringBuilder = new StringBuilder();
			String line = null;
			// readLine strips line terminators, so the lines of a multi-line reply are joined with
			// no separator.
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
			}
			response.setMessage(stringBuilder.toString());
			response.setTime(connection.getDate());

		} catch (MalformedURLException e) {
			response.setMessage(e.toString());
		} catch (IOException e) {
			response.setMessage(e.toString());
		} finally {
			try {
				if (connection != null) {
					// on a redirect the message is the target location
					if (connection.getResponseCode() == 302) {
						response.setMessage(connection.getHeaderField("Location"));
					}
					response.setCode(connection.getResponseCode());
					response.setTime(connection.getDate());
				}
				if (os != null) {
					os.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}

	/**
	 * Builds a new Apache client for each call, posts the multipart entity, and shuts the client
	 * down afterwards.
	 */
	public static Response apachePostRequest(MultipartRequest request, Hashtable<String, String> headers, String charset, int timeout) {

		HttpParams httpParameters = new BasicHttpParams();

		// Same split as the other senders: half the timeout to connect, the full timeout as the
		// socket read timeout.
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeout / 2);
		HttpConnectionParams.setSoTimeout(httpParameters, timeout);

		org.apache.http.client.HttpClient client = new DefaultHttpClient(httpParameters);

		org.apache.http.client.methods.HttpPost httpPost = new org.apache.http.client.methods.HttpPost(request.toHttpUrl(charset));

		if (headers != null) {
			Enumeration<String> e = headers.keys();
			while (e.hasMoreElements()) {
				String key = e.nextElement();
				String value = headers.get(key);

				httpPost.addHeader(key, value);
			}
		}


		// The entity is built before execute, so its failures are not caught by the try below.
		HttpEntity httpEntity = request.toMultipartEntity(charset);

		httpPost.setEntity(httpEntity);

		Response response = new Response();

		try {
			HttpResponse httpResponse = client.execute(httpPost);

			response.setCode(httpResponse.getStatusLine().getStatusCode());
			// charset is used only when the reply entity declares none.
			response.setMessage(EntityUtils.toString(httpResponse.getEntity(), charset));


		} catch (ClientProtocolException e) {
			response.setMessage(e.toString());
		} catch (IOException e) {
			response.setMessage(e.toString());
		} finally {
			// Shutting down the connection manager releases this call's connections, because the
			// client is not reused.
			client.getConnectionManager().shutdown();
		}
		return response;
	}
}
