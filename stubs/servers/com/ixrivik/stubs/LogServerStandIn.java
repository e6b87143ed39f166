/*
 * Small working replacement for the log server (sendLog): it keeps the fields of every POST it
 * receives, so that a run can read them back.
 */
package com.ixrivik.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogServerStandIn {

	private static final List<Map<String, String>> received = new ArrayList<>();

	static synchronized void reset() {
		received.clear();
	}

	public static synchronized List<Map<String, String>> received() {
		return new ArrayList<>(received);
	}

	static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> fields = StandInServers.decodeForm(StandInServers.readBody(exchange));
		synchronized (LogServerStandIn.class) {
			received.add(fields);
		}
		StandInServers.answer(exchange, "ok");
	}
}
