/*
 * Performs an HTTP request with a prepared params object and parses the response into a Result.
 * The constructor builds the params by reflection and adds an Accept-Language header from the
 * device locale. The execute variants all submit that single params object. doInBackground sends
 * it through HttpClient with the stored headers and charset, then hands the response to the
 * parser.
 */
package com.lordarex.libcomm.async;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;

import com.lordarex.libcomm.http.HttpClient;
import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libcomm.http.response.Response;
import com.lordarex.libcomm.result.Result;

import java.util.Hashtable;

public abstract class RequestTask<Params extends Request, Data, Parser extends com.lordarex.libcomm.result.Parser> extends DataTask<Request, Data> {
	private Params mParams;
	protected Hashtable<String, String> properties;
	protected String charset;
	private Parser parser;

	/**
	 * Charset for constructors that omit one; changing it affects only tasks built afterwards.
	 */
	public static String defaultCharset = "UTF-8";

	public RequestTask(Class<Params> paramsClass, Context context, Parser parser, Hashtable<String, String> properties, String charset) {
		this.properties = properties;
		this.charset = charset;
		this.parser = parser;
		// Must follow the properties assignment, since it creates the table when null and adds to
		// it; a table passed in by the caller is changed in place.
		addLocaleProperty(context);
		try {
			// Needs a public no-argument constructor; on failure the stack trace is printed and
			// getParams returns null.
			mParams = paramsClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	public RequestTask(Class<Params> paramsClass, Context context, Parser parser, Hashtable<String, String> properties) {
		this(paramsClass, context, parser, properties, defaultCharset);
	}
	
	public RequestTask(Class<Params> paramsClass, Context context, Parser parser, String charset) {
		this(paramsClass, context, parser, null, charset);
	}
	
	public RequestTask(Class<Params> paramsClass, Context context, Parser parser) {
		this(paramsClass, context, parser, null, defaultCharset);
	}
	
	private void addLocaleProperty(Context context) {
		if (properties == null) {
			properties = new Hashtable<String, String>();
		}
		Configuration config = context.getResources().getConfiguration();
		String locale = config.locale.toString();
		// Turns a locale such as en_US into the header form en-US.
		locale = locale.replace("_", "-");
		properties.put("Accept-Language", locale);
	}
	
	@SuppressLint("NewApi")
	public void executeParallel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Request[]{getParams()});
		} else {
			execute();
		}
	}
	
	public void execute() {
		super.execute(new Request[]{getParams()});
	}
	
	public Result executeBlocking() {
		return super.executeBlocking(getParams());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Result doInBackground(Request params) {
		Response response = HttpClient.request(params, properties, charset);
		Result result = parser.parse(response);
		return result;
	}

	public Params getParams() {
		return mParams;
	}
	
	public Parser getParser() {
		return parser;
	}
}
