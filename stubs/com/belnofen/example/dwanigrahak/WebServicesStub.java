/*
 * Serves /calc and /geocode on the loopback address only. Each raw query is split into URL-decoded
 * key-value pairs. /calc evaluates with exp4j whatever arithmetic is left after other characters
 * are stripped, and /geocode names the nearest of five fixed cities. Any exception is sent back as
 * a 400 whose body is the exception message.
 */
package com.belnofen.example.dwanigrahak;

import com.sun.net.httpserver.HttpServer;
import net.objecthunter.exp4j.ExpressionBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the two web services that ThirdPartySources calls and that can't be had here: a web
 * calculator (/calc?q=text) and a reverse geocoder (/geocode?lat=..&lon=..). Loopback only.
 * Alone on the default port: mvn -B test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.belnofen.example.dwanigrahak.WebServicesStub
 */
public class WebServicesStub {

    private static final Object[][] CITIES = {
            {"New Delhi", 28.61, 77.21}, {"Tokyo", 35.68, 139.69}, {"Paris", 48.86, 2.35},
            {"New York", 40.71, -74.01}, {"Sydney", -33.87, 151.21}};

    private interface Service {
        String answer(Map<String, String> query) throws Exception;
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve(server, "/calc", query -> calculate(query.get("q")));
        serve(server, "/geocode", query -> nearestCity(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon"))));
        server.start();
        return server;
    }

    // Evaluates the arithmetic in the text, its words left out; a whole result has no ".0".
    static String calculate(String text) {
        double value = new ExpressionBuilder(text.replaceAll("[^0-9.+\\-*/^%() ]", "").trim()).build().evaluate();
        return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
    }

    // The nearest city by great-circle distance.
    static String nearestCity(double lat, double lon) {
        String nearest = null;
        double best = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double cityLat = Math.toRadians((Double) city[1]);
            double angle = Math.acos(Math.min(1, Math.sin(Math.toRadians(lat)) * Math.sin(cityLat)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(cityLat) * Math.cos(Math.toRadians(lon - (Double) city[2]))));
            if (angle < best) {
                best = angle;
                nearest = (String) city[0];
            }
        }
        return nearest;
    }

    private static void serve(HttpServer server, String path, Service service) {
        server.createContext(path, exchange -> {
            int status = 200;
            String body;
            try {
                Map<String, String> query = new HashMap<>();
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
                body = service.answer(query);
            } catch (Exception ex) {
                status = 400;
                body = String.valueOf(ex.getMessage());
            }
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public static void main(String[] args) throws IOException {
        start(8765);
        System.out.println("Web services stand-in on http://localhost:8765");
    }
}
