/*
 * Base for all parse outcomes. It holds only a millisecond timestamp, which defaults to the
 * construction time and can be reset.
 */
package com.lordarex.libcomm.result;

public class Result {

	private long timestamp;

	public Result() {
		this.timestamp = System.currentTimeMillis();
	}

	public Result(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
