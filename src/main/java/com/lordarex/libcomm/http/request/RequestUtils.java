/*
 * Turns a request's annotated fields into parameters by reflection. @UrlParam and @BodyParam
 * fields become either a name-sorted query string or a TreeMap, and @FileParam fields become
 * multipart parts. Every query-string builder goes through buildAnnotatedQueryString and every map
 * collector through collectAnnotatedParams. The string builder always URL-encodes text, while the
 * map collector encodes it only when asked. Parameters are keyed by the Java field name, so
 * renaming a field changes the parameter sent.
 */
package com.lordarex.libcomm.http.request;

import com.lordarex.libcomm.request.annotation.BodyParam;
import com.lordarex.libcomm.request.annotation.FileParam;
import com.lordarex.libcomm.request.annotation.UrlParam;
import com.maritan.util.ReflectionUtils;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class RequestUtils {
	/**
	 * Covers fields carrying either annotation; a field that has both is still emitted once.
	 */
	public static String buildQueryString(Request request, String encode) {
		return buildAnnotatedQueryString(request, encode, BodyParam.class,
				UrlParam.class);
	}

    public static String buildBodyString(Request request, String encode) {
        return buildAnnotatedQueryString(request, encode, BodyParam.class);
    }

    /**
     * RequestProvider uses this for the query part of each URL.
     */
    public static String buildUrlQueryString(Request request, String encode) {
        return buildAnnotatedQueryString(request, encode, UrlParam.class);
    }

	/**
	 * Values stay raw unless encodeKey is true; field names are never encoded.
	 */
	public static TreeMap<String, String> collectParams(Request request,
			String encode, boolean encodeKey) {
		return collectAnnotatedParams(request, encode, encodeKey,
				UrlParam.class, BodyParam.class);
	}

	public static TreeMap<String, String> collectUrlParams(Request request,
			String encode, boolean encodeKey) {
		return collectAnnotatedParams(request, encode, encodeKey,
				UrlParam.class);
	}

    /**
     * Same as collectUrlParams with encoding switched on.
     */
    public static TreeMap<String, String> collectEncodedUrlParams(Request request,
                                                           String encode) {
        return collectUrlParams(request, encode, true);
    }

    /**
     * Collects name-to-value pairs for fields bearing any of the given annotations. The TreeMap
     * keeps them sorted by field name, and when two fields share a name the last value put wins.
     */
    public static TreeMap<String, String> collectAnnotatedParams(Request request,
            String encode, boolean encodeKey, Class<? extends Annotation>... classes) {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        for (Field field : ReflectionUtils.getAllFields(request.getClass())) {
            // The first matching annotation settles the field: every path below ends in break, so
            // no field is handled twice.
            for (Class<? extends Annotation> clazz : classes) {
                if (field.getAnnotation(clazz) == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Null fields are left out; primitive fields come back boxed from get and so
                    // are never null here.
                    if (field.get(request) == null) {
                        break;
                    }
                    String name = null;
                    String value = null;
                    if (field.getType() == Integer.class
                            || field.getType() == int.class) {
                        name = field.getName();
                        value = String.valueOf((Integer) field.get(request));
                        treeMap.put(name, value);
                        break;
                    }
                    if (field.getType() == Long.class
                            || field.getType() == long.class) {
                        name = field.getName();
                        value = String.valueOf((Long) field.get(request));
                        treeMap.put(name, value);
                        break;
                    }
                    if (field.getType() == String.class) {
                        name = field.getName();
                        value = (String) field.get(request);
                        // When encodeKey is true, String and char values are URL-encoded with the
                        // charset named by encode; for example "a b" becomes "a+b" under UTF-8.
                        // Integer and Long values are never encoded.
                        if (encodeKey) {
                            value = URLEncoder.encode(value, encode);
                        }
                        treeMap.put(name, value);
                        break;
                    }
                    if (field.getType() == Character.class
                            || field.getType() == char.class) {
                        name = field.getName();
                        value = "" + ((Character) field.get(request)).charValue();
                        if (encodeKey) {
                            value = URLEncoder.encode(value, encode);
                        }
                        treeMap.put(name, value);
                        break;
                    }
                    // Any field type not matched above reaches this throw, and the catch below
                    // turns it into a skip.
                    throw new RuntimeException(
                            "type must be String or Integer ");
                } catch (Exception e) {
                    // Any exception, including an unknown charset name passed to URLEncoder, drops
                    // only this field and the outer loop moves on.
                    break;
                }
            }
        }
        return treeMap;
    }

	/**
	 * Builds "name=value" pairs joined by "&" in field-name order. For example, b=2 and a="x y"
	 * under UTF-8 give "a=x+y&b=2".
	 */
	public static String buildAnnotatedQueryString(Request request,
			String encode, Class<? extends Annotation>... classes) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		for (Field field : ReflectionUtils.getAllFields(request.getClass())) {
			for (Class<? extends Annotation> clazz : classes) {
				if (field.getAnnotation(clazz) == null)
					continue;
				try {
					field.setAccessible(true);
					// Null fields and any field whose handling throws are left out, exactly as in
					// collectAnnotatedParams.
					if (field.get(request) == null)
						break;
					String name = null;
					String value = null;
					if (field.getType() == Integer.class
							|| field.getType() == int.class) {
						name = field.getName();
						value = String.valueOf((Integer) field.get(request));
						params.put(name, value);
						break;
					}
					if (field.getType() == Long.class
							|| field.getType() == long.class) {
						name = field.getName();
						value = String.valueOf((Long) field.get(request));
						params.put(name, value);
						break;
					}
					if (field.getType() == String.class) {
						name = field.getName();
						// Unlike collectAnnotatedParams, text is always encoded here.
						value = URLEncoder.encode(
								(String) field.get(request), encode);
						params.put(name, value);
						break;
					}
					if (field.getType() == Character.class
							|| field.getType() == char.class) {
						name = field.getName();
						value = URLEncoder.encode(
								((Character) field.get(request)) + "", encode);
						params.put(name, value);
						break;
					}
					throw new RuntimeException(
							"type must be String or Integer ");
				} catch (Exception e) {
					break;
				}
			}
		}
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.append(entry.getKey()).append("=").append(entry.getValue())
					.append("&");
		}
		// Without this check, substring(0, -1) would throw when no field produced a pair.
		if (builder.length() == 0)
			return "";
		// Drops the trailing "&" that the loop leaves after the last pair.
		return builder.substring(0, builder.length() - 1);
	}

	public static MultipartEntity buildMultipartEntity(Request request,
			String contentType, String encode) {
		MultipartEntity mpEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		for (Field field : ReflectionUtils.getAllFields(request.getClass())) {
			if (field.getAnnotation(FileParam.class) == null)
				continue;
			try {
				field.setAccessible(true);
				// Null fields are simply left out of the entity.
				if (field.get(request) == null)
					continue;
				String name = null;
				String value = null;
				// Long and char are not handled here; such fields throw below.
				if (field.getType() == Integer.class
						|| field.getType() == int.class) {
					name = field.getName();
					value = String.valueOf((Integer) field.get(request));

					mpEntity.addPart(name, new StringBody(value));
					continue;
				}
				if (field.getType() == String.class) {
					name = field.getName();
					// String parts are URL-encoded before being wrapped, so the receiver gets the
					// encoded form.
					value = URLEncoder.encode((String) field.get(request),
							encode);
					mpEntity.addPart(name, new StringBody(value));
					continue;
				}
				if (field.getType() == File.class) {
					name = field.getName();

					// Every file part uses the single content type passed in, whatever the file
					// holds.
					mpEntity.addPart(name,
							new FileBody((File) field.get(request),
									contentType));
					continue;
				}
				throw new RuntimeException(
						"type must be String File or Integer ");
			} catch (RuntimeException e) {
				// Runtime exceptions, including the type error above, pass through unchanged;
				// checked ones are wrapped below.
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return mpEntity;
	}
}
