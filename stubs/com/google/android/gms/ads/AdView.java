/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the banner view. It shows a plain placeholder; loadAd tells the listener an ad loaded,
 * and a click on it tells the listener it was clicked. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import e.c.b.b.a.c_2;

public final class AdView extends TextView {
    private c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.g();
            }
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.f();
        }
    }

    public void destroy() {
        listener = null;
    }
}
