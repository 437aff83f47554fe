/*
 * Parses a JSON body into a ListResult of items decoded by Gson, or into an ErrorResult. In
 * wrapped mode the body is an object whose code, reason and data keys are configurable; otherwise
 * it is a bare top-level array. At most maxCount items are read. Any exception thrown while
 * reading becomes an ErrorResult with EXCEPTION_CODE. Calls arrive through Parser.parse, then
 * StringParser.parseBody, then parseBodyImpl.
 */
package com.lordarex.libcomm.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.lordarex.libcomm.utils.GsonProvider;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class JsonListParser<E> extends StringParser<E> {

    private static String TAG = "JsonParser";

    /**
     * Value of the code key that means success; any other value yields an ErrorResult.
     */
    public int successCode = 1;

    public String codeKey = "code";

    public String reasonKey = "reason";

    public String dataKey = "data";

    /**
     * True expects an object envelope; false expects a top-level array.
     */
    public boolean wrapped = true;

    /**
     * Upper limit on the number of items read; any items beyond it are left unread.
     */
    public int maxCount = Integer.MAX_VALUE;

    private Class<E> itemClass;

    public JsonListParser() {

    }

    public JsonListParser(Class<E> clazz, String codeKey) {
        this.codeKey = codeKey;
        this.itemClass = clazz;
    }

    public JsonListParser(Class<E> clazz, String codeKey, String reasonKey, String dataKey,
                          int successCode) {
        this.codeKey = codeKey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
        this.itemClass = clazz;
    }

    public JsonListParser(Class<E> clazz, String codeKey, String reasonKey, String dataKey,
                          int successCode, boolean wrapped) {
        this.codeKey = codeKey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
        this.itemClass = clazz;
        this.wrapped = wrapped;
    }

    public JsonListParser(Class<E> clazz, String codeKey, String reasonKey, String dataKey,
                          int successCode, boolean wrapped, int maxCount) {
        this.codeKey = codeKey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
        this.itemClass = clazz;
        this.wrapped = wrapped;
        this.maxCount = maxCount;
    }

    @Override
    protected Result parseBodyImpl(String body) {
        Result result = null;
        try {
            Gson gson = GsonProvider.getInstance();
            StringReader reader = new StringReader(body);
            JsonReader jsonReader = new JsonReader(reader);
            List<E> data = new ArrayList<E>();
            int validCount = 0;

            if (!wrapped) {
                jsonReader.beginArray();
                // Example with maxCount 2 and a three-item array: two items are added. On the
                // third hasNext, validCount is 2, so the two-item list is returned without reading
                // any further.
                for ( validCount = 0; jsonReader.hasNext(); validCount++) {
                    if (validCount >= maxCount) {
                        result = new ListResult<E>(data);
                        return result;
                    }
                    data.add(gson.fromJson(jsonReader, itemClass));
                }
                jsonReader.endArray();
                return new ListResult<E>(data);
            }

            jsonReader.beginObject();
            String reason = null;
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                if (key.equals(codeKey)) {
                    int code = jsonReader.nextInt();
                    // Once this error is set, a later data key is skipped. If the data key came
                    // first, its ListResult is replaced by this error.
                    if (code != successCode) {
                        // The rest is read only for the reason, which may follow the code.
                        result = new ErrorResult(code, "Network error.");
                    }
                } else if (key.equals(reasonKey)) {
                    reason = readReason(jsonReader);
                } else if (key.equals(dataKey) && !(result instanceof ErrorResult)) {
                    jsonReader.beginArray();
                    validCount = 0;
                    // Same limit as in the unwrapped branch. Hitting it returns at once, so keys
                    // after the data, such as the code, are never checked.
                    for (; jsonReader.hasNext(); validCount++) {
                        if (validCount >= maxCount) {
                            result = new ListResult<E>(data);
                            return result;
                        }
                        data.add(gson.fromJson(jsonReader, itemClass));
                    }
                    jsonReader.endArray();
                    result = new ListResult<E>(data);
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The server's reason replaces "Network error." only for failures.
            if (reason != null && result instanceof ErrorResult) {
                ((ErrorResult) result).setMessage(reason);
            }
            // Reached with no data and no error code; for example {"code":1} gives code 0 with
            // "Data key does not exist.".
            if (result == null) {
                result = new ErrorResult(0, "Data key does not exist.");
            }
        } catch (Exception e) {
            result = new ErrorResult(ErrorResult.EXCEPTION_CODE,
                    e.getClass().getSimpleName() + " -> " + e.getMessage());

        }
        return result;
    }

    /**
     * Takes a string or number token as the reason text. Null, objects and arrays are skipped and
     * give null, which keeps the default message.
     */
    private static String readReason(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return reader.nextString();
        }
        reader.skipValue();
        return null;
    }
}
