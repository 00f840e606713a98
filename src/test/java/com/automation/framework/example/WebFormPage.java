/*
 * Starts one HTTP server when a suite starts and stops it when the suite finishes. The server
 * answers every path with the same form page. It is held in a static field, so later suites in the
 * same JVM reuse it.
 */
package com.automation.framework.example;

import com.automation.framework.util.PropertiesReader;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.testng.ISuite;
import org.testng.ISuiteListener;

/**
 * Serves the example's order form (example/form.html) on localhost, at the
 * port of execute.url in example.properties, while a suite runs.
 */
public class WebFormPage implements ISuiteListener {
	private static HttpServer server;

	@Override
	public void onStart(ISuite suite) {
		// A second onStart returns early, because binding the same port again would fail.
		if (server != null) {
			return;
		}
		try {
			// Only the port of execute.url is used; the host is always localhost.
			URL url = new URL(PropertiesReader.getInstance("example.properties").getProperties().getProperty("execute.url"));
			// The page is read once and the same bytes go out on every request.
			byte[] page = Files.readAllBytes(Paths.get(getClass().getResource("/example/form.html").toURI()));
			server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
			server.createContext("/", exchange -> {
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
				exchange.sendResponseHeaders(200, page.length);
				exchange.getResponseBody().write(page);
				exchange.close();
			});
			server.start();
		} catch (Exception exception) {
			throw new IllegalStateException("Cannot serve the example page", exception);
		}
	}

	@Override
	public void onFinish(ISuite suite) {
		if (server != null) {
			server.stop(0);
			// Clearing the field lets a later onStart start a fresh server.
			server = null;
		}
	}
}
