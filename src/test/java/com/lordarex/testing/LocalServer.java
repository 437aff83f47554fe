/*
 * Starts a JDK HttpServer on a free loopback port with one handler for every path, and points
 * libcomm.server at it.
 */
package com.lordarex.testing;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/** A server on 127.0.0.1 that libcomm's server setting points every request at. */
public final class LocalServer {
	private LocalServer() {
	}

	public static HttpServer start(HttpHandler handler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", handler);
		server.start();
		// The port is read after binding, since port 0 leaves the choice to the system.
		System.setProperty("libcomm.server", "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}
}
