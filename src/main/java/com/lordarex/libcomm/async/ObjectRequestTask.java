/*
 * Leaves RequestTask's data type open for requests that parse to a single object of any type. The
 * four constructors forward as they are; RequestTask supplies a new header table when properties
 * are omitted and defaultCharset when the charset is omitted.
 */
package com.lordarex.libcomm.async;

import android.content.Context;

import com.lordarex.libcomm.http.request.Request;

import java.util.Hashtable;

public abstract class ObjectRequestTask<Params extends Request, Data, Parser extends com.lordarex.libcomm.result.Parser> extends RequestTask<Params, Data, Parser> {

	public ObjectRequestTask(Class<Params> paramsClass, Context context, Parser parser,
			Hashtable<String, String> properties, String charset) {
		super(paramsClass, context, parser, properties, charset);
	}
	
	public ObjectRequestTask(Class<Params> paramsClass, Context context, Parser parser,
			Hashtable<String, String> properties) {
		super(paramsClass, context, parser, properties);
	}
	
	public ObjectRequestTask(Class<Params> paramsClass, Context context, Parser parser,
			String charset) {
		super(paramsClass, context, parser, charset);
	}
	
	public ObjectRequestTask(Class<Params> paramsClass, Context context, Parser parser) {
		super(paramsClass, context, parser);
	}
}
