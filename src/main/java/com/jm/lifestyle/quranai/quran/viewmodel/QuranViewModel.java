/*
 * Fetches a sura's translation on a new background thread and delivers it through postValue, so
 * observers get it on the main thread. Each call starts its own request and returns a new
 * LiveData.
 */
package com.jm.lifestyle.quranai.quran.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.model.TranslationResponse;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class QuranViewModel extends AndroidViewModel {
    public QuranViewModel(@NonNull Application application) {
        super(application);
    }

    // Asks the translation server for a sura in a translation; an empty answer when it has none or can't be reached.
    public LiveData<TranslationResponse> getTranslation(String key, int sura) {
        MutableLiveData<TranslationResponse> data = new MutableLiveData<>();
        // The base URL resource must end with a slash; sura 2 requests base + "translation/sura/"
        // + key + "/2".
        String url = getApplication().getString(R.string.translation_base_url) + "translation/sura/" + key + "/" + sura;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // The \A delimiter makes Scanner return the whole body as one token. An empty body
                // makes next throw, and the catch below handles it.
                data.postValue(new TranslationResponse(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())));
            } catch (Exception e) {
                e.printStackTrace();
                // Network, parse and missing-result failures all post an empty response, so
                // observers cannot tell an error from a sura with no verses.
                data.postValue(new TranslationResponse());
            }
        }).start();
        return data;
    }
}
