/*
 * Collects the result array's entries as raw JSON objects. The no-argument form gives the empty
 * list used for a failed request.
 */
package com.jm.lifestyle.quranai.quran.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The translation server's answer: {"result": [{"aya", "arabic_text", "translation"}, ...]}.
public class TranslationResponse {
    private final List<JSONObject> translations = new ArrayList<>();

    public TranslationResponse() {
    }

    public TranslationResponse(JSONObject json) throws JSONException {
        // getJSONArray throws if result is missing or is not an array, so the constructor builds
        // no partial list.
        JSONArray result = json.getJSONArray("result");
        for (int i = 0; i < result.length(); i++) {
            translations.add(result.getJSONObject(i));
        }
    }

    public List<JSONObject> getTranslations() {
        return translations;
    }
}
