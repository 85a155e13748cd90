package com.belnofen.example.dwanigrahak;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the web calculator and the reverse geocoder. Their base address is the system property
 * dwanigrahak.services, read at each call; by default the stand-in server of stubs/ on loopback.
 */
public class ThirdPartySources {

    public ThirdPartySources() {
        // AIClass calls from the UI thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
    }

    public String evalArthemeticExpressionWithGgl(String strExpression) throws IOException {
        return get("/calc?q=" + URLEncoder.encode(strExpression, "UTF-8"));
    }

    public String GetCurrentLocation(double longitude, double latitude) throws IOException {
        return get("/geocode?lat=" + latitude + "&lon=" + longitude);
    }

    // openStream throws on an error status, as on a failed connection.
    private String get(String path) throws IOException {
        URL url = new URL(System.getProperty("dwanigrahak.services", "http://localhost:8765") + path);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"))) {
            return reader.readLine();
        }
    }
}
