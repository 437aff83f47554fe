/*
 * Successful result wrapping parsed data; its timestamp is the construction time until
 * Parser.parse replaces it.
 */
package com.lordarex.libcomm.result;

public class DataResult<Data> extends Result {

    private Data data;

    public DataResult(Data data) {
		super(System.currentTimeMillis());
		this.data = data;
	}

	public Data getData() {
		return data;
	}
}
