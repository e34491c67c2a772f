// Stand-in for Google's Places search and Directions servers, for tests: answers on 127.0.0.1
// from the mosques in mosques.csv (name,lat,lng) and with a straight three-point route.
package com.solnedex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class MapsStandInServer implements HttpHandler {

	// Relative to the project folder, the tests' working folder.
	static final String DATA = "stubs/server/com/solnedex/stubserver/mosques.csv";

	private HttpServer server;

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/maps/api/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : (raw == null ? "" : raw).split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String path = ex.getRequestURI().getPath();
		StringBuilder json = new StringBuilder();
		// Other parameters, such as key or type, are ignored here, while Google's Places search
		// applies them.
		if (path.equals("/maps/api/place/search/json")) {
			double[] at = point(q.get("location"));
			double radius = Double.parseDouble(q.get("radius"));
			for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
				String[] f = line.split(",");
				if (f.length < 3)
					continue;
				double lat = Double.parseDouble(f[1]), lng = Double.parseDouble(f[2]);
				if (distance(at[0], at[1], lat, lng) <= radius)
					json.append(json.length() == 0 ? "" : ",").append("{\"name\":\"").append(f[0])
							.append("\",\"geometry\":{\"location\":{\"lat\":").append(lat)
							.append(",\"lng\":").append(lng).append("}}}");
			}
			// An empty match still reports OK here; Google answers ZERO_RESULTS when nothing is
			// found.
			json.insert(0, "{\"status\":\"OK\",\"results\":[").append("]}");
		} else if (path.equals("/maps/api/directions/json")) {
			// A missing origin or destination throws here, where Google replies with status
			// INVALID_REQUEST.
			double[] a = point(q.get("origin")), b = point(q.get("destination"));
			json.append("{\"status\":\"OK\",\"routes\":[{\"overview_polyline\":{\"points\":\"")
					.append(encode(new double[] { a[0], (a[0] + b[0]) / 2, b[0] },
							new double[] { a[1], (a[1] + b[1]) / 2, b[1] }))
					.append("\"}}]}");
		} else {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	private static double[] point(String latLng) {
		String[] p = latLng.split(",");
		return new double[] { Double.parseDouble(p[0]), Double.parseDouble(p[1]) };
	}

	// Great-circle distance in metres.
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// Encoded polyline: each value is the delta from the previous point in 1e-5 degrees.
	static String encode(double[] lats, double[] lngs) {
		StringBuilder sb = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (int i = 0; i < lats.length; i++) {
			long lat = Math.round(lats[i] * 1e5), lng = Math.round(lngs[i] * 1e5);
			encodeValue(lat - lastLat, sb);
			encodeValue(lng - lastLng, sb);
			lastLat = lat;
			lastLng = lng;
		}
		return sb.toString();
	}

	private static void encodeValue(long v, StringBuilder sb) {
		v = v < 0 ? ~(v << 1) : v << 1;
		while (v >= 0x20) {
			sb.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		sb.append((char) (v + 63));
	}
}
