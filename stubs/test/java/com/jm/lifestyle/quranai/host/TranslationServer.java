// Host stand-in for the translation server that QuranViewModel calls: answers
// GET /translation/sura/{key}/{sura} with {"result": [{"aya", "arabic_text", "translation"}]}
// from stubs/test/translations.json; a key or sura that the file lacks gets an empty result.
package com.jm.lifestyle.quranai.host;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class TranslationServer {
    private static HttpServer server;

    public static synchronized void start(String baseUrl) throws IOException, JSONException {
        if (server != null) {
            return;
        }
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/test/translations.json")), StandardCharsets.UTF_8));
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/translation/sura/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            byte[] body;
            try {
                body = answer(data, path[3], path[4]).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static JSONObject answer(JSONObject data, String key, String sura) throws JSONException {
        JSONArray result = new JSONArray();
        JSONObject translation = data.optJSONObject(key);
        JSONArray texts = translation == null ? null : translation.optJSONArray(sura);
        JSONArray arabic = data.getJSONObject("arabic").optJSONArray(sura);
        for (int i = 0; texts != null && i < texts.length(); i++) {
            result.put(new JSONObject().put("aya", i + 1).put("arabic_text", arabic.getString(i)).put("translation", texts.getString(i)));
        }
        return new JSONObject().put("result", result);
    }
}
