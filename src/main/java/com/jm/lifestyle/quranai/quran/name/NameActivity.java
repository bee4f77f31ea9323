/*
 * Menu screen with two buttons, read and listen, that open ReadNameActivity and
 * ListenNameAudioActivity. For a user who has not purchased, when that button's remote ad switch
 * is "on" and its interstitial object is non-null and ready, the interstitial is shown first. In
 * that case the target activity starts from the onNextAction callback. In every other case the
 * button starts the activity directly. A small native ad without media goes into layout_ads only
 * for users who have not purchased.
 */
package com.jm.lifestyle.quranai.quran.name;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.AppConfig;
import com.jm.lifestyle.quranai.quran.BaseActivity;

import vendor.ads.control.billing.PurchaseManager;
import vendor.ads.control.manager.AdLoadCallback;
import vendor.ads.control.manager.AdManager;

public class NameActivity extends BaseActivity {
    Button readButton, listenButton;
    boolean adShown = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        readButton = findViewById(R.id.read);
        listenButton = findViewById(R.id.listen);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through onBackPressed rather than finish means any back handling defined
                // in this activity or its base class also runs.
                onBackPressed();
            }
        });
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status must equal the exact string "on"; any other value, such as "ON" or
                // "off", skips the ad and opens the reader at once.
                if (!PurchaseManager.getInstance().isPurchased() && AppConfig.AdConfig.getReadNameAdStatus().equals("on")) {
                    // Each fallback branch starts the same ReadNameActivity, so a missing or
                    // unready ad never blocks navigation.
                    if (nameAllRead != null) {
                        if (nameAllRead.isReady()) {
                            // Here the reader opens only inside onNextAction, so navigation waits
                            // until the ad flow hands control back.
                            AdManager.getInstance().showInterstitial(NameActivity.this, nameAllRead, new AdLoadCallback() {
                                @Override
                                public void onNextAction() {
                                    startActivity(new Intent(NameActivity.this, ReadNameActivity.class));
                                }
                            },true);
                        } else {
                            startActivity(new Intent(NameActivity.this, ReadNameActivity.class));
                        }
                    } else {
                        startActivity(new Intent(NameActivity.this, ReadNameActivity.class));
                    }
                } else {
                    startActivity(new Intent(NameActivity.this, ReadNameActivity.class));
                }


            }
        });
        listenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gating as the read button, but it uses the listen switch and the
                // nameAllListen interstitial.
                if (!PurchaseManager.getInstance().isPurchased()&&AppConfig.AdConfig.getListenNameAdStatus().equals("on")){
                    if (nameAllListen!=null){
                        if (nameAllListen.isReady()){
                            AdManager.getInstance().showInterstitial(NameActivity.this, nameAllListen, new AdLoadCallback() {
                                @Override
                                public void onNextAction() {
                                    startActivity(new Intent(NameActivity.this,ListenNameAudioActivity.class));
                                }
                            },true);
                        }else {
                            startActivity(new Intent(NameActivity.this,ListenNameAudioActivity.class));
                        }
                    } else {
                        startActivity(new Intent(NameActivity.this,ListenNameAudioActivity.class));
                    }
                }else {
                    startActivity(new Intent(NameActivity.this,ListenNameAudioActivity.class));
                }
            }
        });

        loadAds();
    }

    private void loadAds() {
        if (!PurchaseManager.getInstance().isPurchased()) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            // The slot is made visible before the load result is known, so it stays shown even
            // while the native ad loads or if loading fails.
            AdManager.getInstance().loadNativeAd(this, getResources().getString(R.string.admob_native_name_all), R.layout.layout_native_no_media_small_size);
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.GONE);
        }
    }
}
