/*
 * Holds the status code, the message body text and a millisecond timestamp of one HTTP exchange.
 * Parser reads all three to build a Result.
 */
package com.lordarex.libcomm.http.response;

public class Response {

	/**
	 * The code stays at this value until setCode is called, and it counts as a failure.
	 */
	private static final int UNSET_CODE = -1;

	private int code = UNSET_CODE;

	private String message;

	private long time;

	public Response() {
		this.time = System.currentTimeMillis();
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Only exactly 200 counts as success, so 201 or 204 are treated as failures.
	 */
	public boolean isSuccess() {
		return code == 200;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "ResponseCode: " + code + "Message:\n" + message;
	}
}
