/*
 * Stand-in for the app's server, which can't be had here. It serves the one call the app makes,
 * POST /api/registerUserDevice with the form fields device_id, device_type and recv_agree, on
 * loopback, and keeps each device's registration in memory.
 *
 * Start: java stubs/com/belvidor/cronee/server/AppServer.java PORT
 */
package com.belvidor.cronee.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

	private final HttpServer server;
	/** Each registered device's form fields, by device_id; a device registered again is updated. */
	private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<String, Map<String, String>>();

	public AppServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/registerUserDevice", this::registerUserDevice);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public Map<String, String> getDevice(String deviceId) {
		return devices.get(deviceId);
	}

	public void stop() {
		server.stop(0);
	}

	private void registerUserDevice(HttpExchange exchange) throws IOException {
		boolean status = false;
		if ("POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = new HashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			String deviceId = form.get("device_id");
			String recvAgree = form.get("recv_agree");
			status = deviceId != null && !deviceId.isEmpty() && ("0".equals(recvAgree) || "1".equals(recvAgree));
			if (status) {
				devices.put(deviceId, form);
			}
			System.out.println((status ? "registered " : "refused ") + form);
		}
		byte[] reply = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer(Integer.parseInt(args[0]));
		System.out.println("App server stand-in on http://localhost:" + server.getPort() + "/");
	}
}
