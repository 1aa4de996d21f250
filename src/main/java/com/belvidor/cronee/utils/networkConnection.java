/*
 * Sends a URL-encoded form by HTTP POST and returns the reply body as a UTF-8 string. Its one
 * static method builds the body, declares its exact length, writes it, and then reads the reply.
 * It returns null on any IOException or on a status of 400 or above.
 */
package com.belvidor.cronee.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class networkConnection {

	/**
	 * POSTs args form-encoded (UTF-8) to urlString and returns the reply's body; null when the server
	 * can't be reached or answers with an error status.
	 */
	public static String postRegisterDevice(String urlString, List<NameValuePair> args) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair arg : args) {
				// Puts '&' only between pairs, so [a=1, b=2] becomes "a=1&b=2"; an empty list
				// sends an empty body of length 0.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(arg.getName(), "UTF-8")).append('=').append(URLEncoder.encode(arg.getValue(), "UTF-8"));
			}
			// The body is turned into bytes before connecting so that its exact byte count is
			// known for the fixed-length mode below.
			byte[] body = form.toString().getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(urlString).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Sends Content-Length as body.length without buffering the body; this has to be set
			// before getOutputStream is called.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			// The status is checked first because getInputStream throws for error statuses; codes
			// below 400, redirects included, go on to be read.
			if (conn.getResponseCode() >= 400) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads up to 4096 bytes per pass until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, the early returns included; conn is still null if building the
			// URL or the body threw.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
