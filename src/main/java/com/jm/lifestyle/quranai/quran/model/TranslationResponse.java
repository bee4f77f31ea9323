package com.jm.lifestyle.quranai.quran.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The translation server's answer: {"result": [{"aya", "arabic_text", "translation"}, ...]}.
public class TranslationResponse {
    private final List<Translation> translations = new ArrayList<>();

    public TranslationResponse() {
    }

    public TranslationResponse(JSONObject json) throws JSONException {
        JSONArray result = json.getJSONArray("result");
        for (int i = 0; i < result.length(); i++) {
            JSONObject aya = result.getJSONObject(i);
            translations.add(new Translation(aya.getInt("aya"), aya.getString("arabic_text"), aya.getString("translation")));
        }
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public static class Translation {
        private final int aya;
        private final String arabicText;
        private final String translation;

        Translation(int aya, String arabicText, String translation) {
            this.aya = aya;
            this.arabicText = arabicText;
            this.translation = translation;
        }

        public int getAya() {
            return aya;
        }

        public String getArabicText() {
            return arabicText;
        }

        public String getTranslation() {
            return translation;
        }
    }
}
