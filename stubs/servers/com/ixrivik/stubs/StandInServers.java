/*
 * Stand-in host for the three servers that can't be had here: one small HTTP server on
 * 127.0.0.1:80, reached through the names in stubs/hosts. It serves the carrier billing
 * stand-in, the error-message server and the log server, and points MultimodeConfig.URL at it.
 */
package com.ixrivik.stubs;

import com.ixrivik.multimode_billing5.net.MultimodeConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServers {

	private static HttpServer server;

	/** Starts the server once, forgets what earlier runs taught the stand-ins, and points the SDK at it. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/servicedata.do", BillingServerStandIn::handle);
			server.createContext("/log-app/updateErrorMsg", ErrorMsgServerStandIn::handle);
			server.createContext("/log-app/sendLog", LogServerStandIn::handle);
			server.start();
		}
		BillingServerStandIn.reset();
		LogServerStandIn.reset();
		MultimodeConfig.URL = "http://localhost/servicedata.do?";
	}

	/** Decodes "a=1&b=2" with URL decoding. */
	static Map<String, String> decodeForm(String form) throws IOException {
		Map<String, String> fields = new HashMap<>();
		if (form == null) {
			return fields;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	static String readBody(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
