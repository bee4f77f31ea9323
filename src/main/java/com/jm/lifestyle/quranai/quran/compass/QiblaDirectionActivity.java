/*
 * Shows the Qibla compass screen. onCreate inflates the layout, puts a CompassFragment into the
 * fragment container, makes the back arrow finish the activity, and then sets up the banner ad.
 * Permission results that reach the activity are passed on to permissionHelper when that field is
 * set. The ad container is hidden for purchasers; for everyone else its visibility follows the
 * banner callbacks.
 */
package com.jm.lifestyle.quranai.quran.compass;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.BaseActivity;

import vendor.ads.control.billing.PurchaseManager;
import vendor.ads.control.manager.AdLoadCallback;
import vendor.ads.control.manager.AdManager;
import vendor.ads.control.manager.model.AdError;
import vendor.permission.runtime.core.helper.PermissionHelper;

public class QiblaDirectionActivity extends BaseActivity {
    /**
     * Nothing in this class assigns this field, so it stays null until outside code sets it, and
     * onRequestPermissionsResult checks for null before passing results on.
     */
    public PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qibla_direction);

        // replace removes whatever is already in the container, so the container holds only this
        // compass fragment rather than a stack of them.
        showFragment(new CompassFragment());

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadBannerAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            // This runs after super, so the normal activity and fragment handling still happens
            // before the helper sees the same request code and grant results.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns true only when a fragment was passed in; commit schedules the transaction, so the
     * fragment is attached later, not inside this call.
     */
    private boolean showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.qibla_fragment_container, fragment).commit();
            return true;
        }
        return false;
    }

    private void loadBannerAd() {
        if (!PurchaseManager.getInstance().isPurchased()) {
            // The container is hidden when the banner fails to load or fails to show, and becomes
            // visible only once onAdLoaded fires.
            AdManager.getInstance().loadBanner(this, getResources().getString(R.string.admob_banner_reader), new AdLoadCallback() {
                @Override
                public void onAdFailedToLoad(AdError adError) {
                    super.onAdFailedToLoad(adError);
                    findViewById(R.id.adContainer).setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    findViewById(R.id.adContainer).setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    findViewById(R.id.adContainer).setVisibility(View.VISIBLE);
                }
            });
        } else {
            findViewById(R.id.adContainer).setVisibility(View.GONE);
        }
    }
}
