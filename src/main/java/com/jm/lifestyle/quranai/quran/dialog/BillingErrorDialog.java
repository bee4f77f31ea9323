/*
 * Uses the billing_error text as the whole dialog body. The caller's flag decides whether back or
 * an outside tap can dismiss it.
 */
package com.jm.lifestyle.quranai.quran.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jm.lifestyle.quranai.R;

public class BillingErrorDialog extends Dialog {
    public BillingErrorDialog(Context context, boolean cancelable) {
        super(context);
        TextView message = new TextView(context);
        message.setText(R.string.billing_error);
        setContentView(message);
        setCancelable(cancelable);
    }
}
