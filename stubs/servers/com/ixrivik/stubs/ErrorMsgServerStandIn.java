/*
 * Small working replacement for the error-message server (updateErrorMsg): it serves the table in
 * stubs/errormsg.json, URL-encoded, as the client reads it.
 */
package com.ixrivik.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ErrorMsgServerStandIn {

	static void handle(HttpExchange exchange) throws IOException {
		String table = new String(Files.readAllBytes(Paths.get("stubs", "errormsg.json")), StandardCharsets.UTF_8);
		StandInServers.answer(exchange, URLEncoder.encode(table, "UTF-8"));
	}
}
