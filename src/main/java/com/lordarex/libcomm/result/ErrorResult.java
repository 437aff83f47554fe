/*
 * Failure result with a numeric code and a message. Parsers fill it from the HTTP status, from the
 * JSON code field, or from an exception they caught.
 */
package com.lordarex.libcomm.result;

public class ErrorResult extends Result {

	/**
	 * Code used when parsing throws; the message is then the exception's simple class name, " ->
	 * ", and its message.
	 */
	public static final int EXCEPTION_CODE = 1000;

	private int code;

	private String message;

	public ErrorResult(long timestamp, int code, String message) {
		super(timestamp);
		this.code = code;
		this.message = message;
	}

	public ErrorResult(int code, String message) {
		this(System.currentTimeMillis(), code, message);
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "Error (" + code + "): " + message;
	}
}
