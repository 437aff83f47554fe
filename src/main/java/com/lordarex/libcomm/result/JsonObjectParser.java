/*
 * Parses a JSON body into a DataResult holding one object decoded by Gson, or into an ErrorResult.
 * With an empty dataKey the whole body is the data. Otherwise the body is an object envelope whose
 * code, reason and data keys are configurable. Any exception becomes an ErrorResult with
 * EXCEPTION_CODE. getGson can be overridden to change how values are decoded.
 */
package com.lordarex.libcomm.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lordarex.libcomm.utils.EmptyData;
import com.lordarex.libcomm.utils.GsonProvider;

import java.io.StringReader;

public class JsonObjectParser<Data> extends Parser {

    private static String TAG = "JsonParser";

    public int successCode = 1;

    public String codeKey = "code";

    public String reasonKey = "reason";

    public String dataKey = "data";

    /**
     * False skips the code check, so only the presence of the data key decides the outcome.
     */
    public boolean checkCode = true;

    Class<Data> dataClass;

    public JsonObjectParser(Class<Data> dataClass) {
        this.dataClass = dataClass;
    }

    public JsonObjectParser(String codeKey, Class<Data> dataClass) {
        this(dataClass);
        this.codeKey = codeKey;
    }

    public JsonObjectParser(String codeKey, String dataKey, Class<Data> dataClass) {
        this(dataClass);
        this.codeKey = codeKey;
        this.dataKey = dataKey;
    }

    public JsonObjectParser(String codeKey, String reasonKey, String dataKey, int successCode,
                            Class<Data> dataClass) {
        this(dataClass);
        this.codeKey = codeKey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
    }

    public JsonObjectParser(String codeKey, String reasonKey, String dataKey, int successCode,
                            boolean checkCode, Class<Data> dataClass) {
        this(dataClass);
        this.codeKey = codeKey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
        this.checkCode = checkCode;
    }

    protected Gson getGson() {
        return GsonProvider.getInstance();
    }

    @Override
    protected Result parseBody(String body) {
        Result result = null;
        try {
            Data data;
            // A null or empty dataKey means there is no envelope and no code check.
            if (TextUtils.isEmpty(dataKey)) {
                data = getGson().fromJson(body, dataClass);
                return new DataResult<Data>(data);
            }
            String reason = null;
            StringReader reader = new StringReader(body);
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                // Only the first failing code counts; the result == null test also keeps a later
                // code key from overwriting an error.
                if (checkCode && key.equals(codeKey) && result == null) {
                    int code = jsonReader.nextInt();
                    if (code != successCode) {
                        result = new ErrorResult(code, "Network Error");
                    }
                } else if (key.equals(dataKey) && result == null) {
                    // Returns as soon as the data is read, so a code placed after the data is
                    // never checked; {"data":{},"code":5} still succeeds.
                    data = getGson().fromJson(jsonReader, dataClass);
                    result = new DataResult<Data>(data);
                    return result;
                } else if ((!TextUtils.isEmpty(reasonKey))
                        && key.equals(reasonKey)) {
                    // nextString throws on an object, array or null, which turns the whole parse
                    // into an EXCEPTION_CODE error.
                    reason = jsonReader.nextString();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            if ((reason != null) && (result != null)
                    && (result instanceof ErrorResult)) {
                ((ErrorResult) result).setMessage(reason);
            }
            if (result == null) {
                // When there is no data key and no error, an EmptyData target still succeeds; this
                // covers replies that carry no payload.
                if (dataClass == EmptyData.class) {
                    return new DataResult<Data>((Data) new EmptyData());
                }
                result = new ErrorResult(0, "Data key does not exist.");
            }
        } catch (Exception e) {
            result = new ErrorResult(ErrorResult.EXCEPTION_CODE,
                    e.getClass().getSimpleName() + " -> " + e.getMessage());
        }
        return result;
    }
}
