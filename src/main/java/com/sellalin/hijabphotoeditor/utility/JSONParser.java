/*
 * Performs a blocking HTTP GET and parses the whole body as one JSON object. It must run off the
 * main thread, where Android throws NetworkOnMainThreadException.
 */
package com.sellalin.hijabphotoeditor.utility;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class JSONParser {
    /** HTTP GET of url; the body as a JSONObject, or null on any failure. */
    public JSONObject doCallApiForData(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream throws for HTTP error statuses, which reaches the null return. The
            // body is decoded as UTF-8 and joined with newlines.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
