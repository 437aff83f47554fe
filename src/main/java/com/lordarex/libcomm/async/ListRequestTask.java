/*
 * Fixes RequestTask's data type to List<E> and requires a StringParser<E>, so list-returning
 * requests share one type. Each constructor forwards unchanged: omitted properties become a new
 * table holding Accept-Language, and an omitted charset falls back to RequestTask.defaultCharset.
 */
package com.lordarex.libcomm.async;

import android.content.Context;

import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libcomm.result.StringParser;

import java.util.Hashtable;
import java.util.List;

public abstract class ListRequestTask<Params extends Request, E, Parser extends StringParser<E>> extends RequestTask<Params, List<E>, Parser> {

	public ListRequestTask(Class<Params> paramsClass, Context context, Parser parser,
			Hashtable<String, String> properties, String charset) {
		super(paramsClass, context, parser, properties, charset);
	}
	
	public ListRequestTask(Class<Params> paramsClass, Context context, Parser parser,
			Hashtable<String, String> properties) {
		super(paramsClass, context, parser, properties);
	}
	
	public ListRequestTask(Class<Params> paramsClass, Context context, Parser parser,
			String charset) {
		super(paramsClass, context, parser, charset);
	}
	
	public ListRequestTask(Class<Params> paramsClass, Context context, Parser parser) {
		super(paramsClass, context, parser);
	}
}
