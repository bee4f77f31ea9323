/*
 * Lists the names. onCreate reads four string arrays from resources, passes them to a
 * NameReadAdapter, and shows them in a RecyclerView with a vertical LinearLayoutManager. Like
 * NameActivity, it loads a small native ad into layout_ads for users who have not purchased and
 * hides that slot for purchasers.
 */
package com.jm.lifestyle.quranai.quran.name;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.BaseActivity;

import vendor.ads.control.billing.PurchaseManager;
import vendor.ads.control.manager.AdManager;

public class ReadNameActivity  extends BaseActivity {
    RecyclerView nameList;

    String[] nameNumbers;
    String[] englishNames;
    String[] englishMeanings;
    String[] arabicNames;

    NameReadAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_read);
        nameList = findViewById(R.id.name_recycle);
        // This must run before the adapter is built, because the adapter gets the array references
        // at construction and would otherwise get nulls.
        loadNameArrays();
        adapter = new NameReadAdapter(this,nameNumbers,englishNames,englishMeanings,arabicNames);
        nameList.setLayoutManager(new LinearLayoutManager(this));
        nameList.setAdapter(adapter);
        loadAds();
    }

    /**
     * Each array is read separately, so their lengths and order come only from the resource
     * definitions; the adapter gets them side by side in this order.
     */
    public void loadNameArrays() {
        nameNumbers = getResources().getStringArray(R.array.name_number);
        englishNames = getResources().getStringArray(R.array.english_name);
        englishMeanings = getResources().getStringArray(R.array.english_meaning_name);
        arabicNames = getResources().getStringArray(R.array.arabic_name);

    }

    private void loadAds() {
        // Same rule as in NameActivity: the ad slot is shown before any load result for users who
        // have not purchased, and hidden for purchasers.
        if (!PurchaseManager.getInstance().isPurchased()) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(this, getResources().getString(R.string.admob_native_name_all), R.layout.layout_native_no_media_small_size);
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.GONE);
        }
    }
}
