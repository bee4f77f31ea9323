/*
 * Shows a list of selectable app languages beside a native ad slot, and on confirmation saves the
 * chosen language code, applies it and opens MainActivity. onCreate builds the list once through
 * buildLanguageList, which also makes the saved language the first selection. After that, the
 * adapter's listener updates selectedLanguage, and the settings button reads it. The ad is shown
 * from two places, loadAds at startup and the onNativeAdLoaded callback, and they share the
 * adLoaded flag, so the ad is populated at most once.
 */
package com.jm.lifestyle.quranai.quran.language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.BaseActivity;
import com.jm.lifestyle.quranai.quran.MainActivity;
import com.jm.lifestyle.quranai.quran.MyApplication;
import com.jm.lifestyle.quranai.quran.ads.AdCallback;
import com.jm.lifestyle.quranai.quran.locale.LanguageCodes;

import vendor.ads.control.billing.PurchaseManager;
import vendor.ads.control.manager.AdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanguageActivity extends BaseActivity implements AdCallback {
    LanguageAdapter adapter;
    boolean adLoaded = false;
    /**
     * Preset by buildLanguageList when the saved code matches an entry; otherwise it stays null
     * until the user taps a language, and the settings button shows a toast instead of going on.
     */
    private Language selectedLanguage;
    View adsLayout;
    FrameLayout adPlaceholder;
    ShimmerFrameLayout shimmerContainer;
    RecyclerView languageList;
    ImageView settingButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        setupActivity(this);

        languageList = findViewById(R.id.lang_list);
        settingButton = findViewById(R.id.lang_setting_btn);
        languageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LanguageAdapter(this, buildLanguageList(), new LanguageSelectListener() {
            @Override
            public void onLanguageSelected(Language language) {
                // Both the adapter's highlight and the activity's copy are updated, because the
                // settings button reads only selectedLanguage.
                adapter.setSelectedLanguage(language);
                selectedLanguage = language;
            }
        });
        languageList.setAdapter(adapter);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null selection and an empty name both count as no selection.
                if (selectedLanguage != null && !selectedLanguage.getName().equals("")) {
                    LanguageCodes.setLanguage(LanguageActivity.this, selectedLanguage.getCode());
                    LanguageCodes.applyLanguage(LanguageActivity.this);
                    startActivity(new Intent(LanguageActivity.this, MainActivity.class));
                    // finish removes this screen, so going back from MainActivity does not return
                    // here.
                    finish();
                } else {
                    Toast.makeText(LanguageActivity.this, getString(R.string.please_select_language), Toast.LENGTH_SHORT).show();
                }
            }
        });

        hideAds();
        loadAds();
    }

    private List<Language> buildLanguageList() {
        List<Language> languages = new ArrayList<>();
        String lang = LanguageCodes.getLanguage(this);
        languages.add(new Language("English", "en", false, R.drawable.ic_english));
        languages.add(new Language("Arabic", "ar", false, R.drawable.ic_arabic));
        languages.add(new Language("Bengla", "bn", false, R.drawable.ic_bangla));
        languages.add(new Language("Urdu", "ur", false, R.drawable.ic_urdu));
        languages.add(new Language("Hindi", "hi", false, R.drawable.ic_hindi));
        languages.add(new Language("German", "de", false, R.drawable.ic_german));
        languages.add(new Language("Spanish", "es", false, R.drawable.ic_spanish));
        languages.add(new Language("Portuguese", "pt", false, R.drawable.ic_portuguese));
        languages.add(new Language("Indonesian", "in", false, R.drawable.ic_indonesia));

        // When the application supplies a default language that contains() does not find in the
        // list, the last entry (Indonesian) is dropped and the default goes first, so the list
        // keeps nine entries.
        if (MyApplication.getInstance().getDefaultLanguage() != null && !languages.contains(MyApplication.getInstance().getDefaultLanguage())) {
            languages.remove(languages.get(languages.size() - 1));
            languages.add(0, MyApplication.getInstance().getDefaultLanguage());
        }

        // Move the saved language to the top and mark it selected
        for (int i = 0; i < languages.size(); i++) {
            // Objects.equals accepts a null saved code. The break is needed because the list is
            // reordered inside the loop. Example: saved code "ur" at index 3 is removed and put
            // back at 0, giving Urdu, English, Arabic, Bengla, Hindi and so on.
            if (Objects.equals(lang, languages.get(i).getCode())) {
                Language l = languages.get(i);
                l.setSelected(true);
                languages.remove(languages.get(i));
                languages.add(0, l);
                selectedLanguage = l;
                break;
            }
        }

        return languages;
    }

    private void loadAds() {
        // onNativeAdLoaded and onNativeAdFailed use these views, so loadAds must run before either
        // callback touches adsLayout.
        adsLayout = findViewById(R.id.layout_ads);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        shimmerContainer = findViewById(R.id.shimmer_container_native);

        if (!PurchaseManager.getInstance().isPurchased()) {

            // nativeAds is inherited; if it is still null here, the ad is shown later from
            // onNativeAdLoaded.
            if (!adLoaded && nativeAds != null) {
                adsLayout.setVisibility(View.VISIBLE);
                AdManager.getInstance().populateNativeAd(this, nativeAds, adPlaceholder, shimmerContainer);
                adLoaded = true;
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onNativeAdLoaded() {

        // Same check as loadAds, for an ad that arrives after onCreate; adLoaded stops a second
        // populate if loadAds already did it.
        if (!PurchaseManager.getInstance().isPurchased()) {

            if (!adLoaded && nativeAds != null) {
                adsLayout.setVisibility(View.VISIBLE);
                AdManager.getInstance().populateNativeAd(this, nativeAds, adPlaceholder, shimmerContainer);
                adLoaded = true;
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNativeAdFailed() {
        // A failed load hides the whole ad area.
        adsLayout.setVisibility(View.GONE);
    }
}
