package com.lordarex.libcomm.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// A thread factory that gives each thread a unique numbered name.
final class NamedThreadFactory implements ThreadFactory {
	/**
	 * Starts at 1, so names run AsyncTask #1, #2 and so on; getAndIncrement keeps them unique
	 * across threads.
	 */
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable newThread) {
		Thread thread = new Thread(newThread, "AsyncTask #"
				+ threadNumber.getAndIncrement());
		return thread;
	}
}
