/*
 * A dialog whose only content is a remove-ads button.
 */
package com.jm.lifestyle.quranai.quran.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.jm.lifestyle.quranai.R;

public class NoAdsDialog extends Dialog {
    public NoAdsDialog(Context context, boolean cancelable, Runnable onBuy) {
        super(context);
        Button buy = new Button(context);
        buy.setText(R.string.remove_ads);
        // Dismisses first and then runs the caller's onBuy, so the purchase flow starts with the
        // dialog already gone.
        buy.setOnClickListener(v -> {
            dismiss();
            onBuy.run();
        });
        setContentView(buy);
        setCancelable(cancelable);
    }
}
