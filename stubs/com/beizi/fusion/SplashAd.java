package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the BeiZi ad SDK's splash ad (an ad service, not rebuilt). It fetches nothing: on
 * the main looper it shows a plain placeholder ad in the container, reports loaded and shown, a
 * tick each second, then closed. A click on the placeholder reports clicked; a missing application
 * or space ID reports a failed load.
 */
public class SplashAd {
    public static final int ERROR_NO_APPLICATION_ID = 1;
    public static final int ERROR_NO_SPACE_ID = 2;
    static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, ViewGroup container, View skipView, String spaceId,
                    AdListener listener, long timeoutMillis) {
        handler.post(() -> {
            if (BeiZis.applicationId == null || BeiZis.applicationId.isEmpty()) {
                listener.onAdFailedToLoad(ERROR_NO_APPLICATION_ID);
                return;
            }
            if (spaceId == null || spaceId.isEmpty()) {
                listener.onAdFailedToLoad(ERROR_NO_SPACE_ID);
                return;
            }
            TextView ad = new TextView(context);
            ad.setText("Ad");
            ad.setTextSize(48);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0, 90, 160));
            ad.setGravity(Gravity.CENTER);
            ad.setOnClickListener(v -> listener.onAdClicked());
            container.addView(ad, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
            listener.onAdShown();
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                long millisUntilFinished = left;
                handler.postDelayed(() -> listener.onAdTick(millisUntilFinished), SHOW_MILLIS - left);
            }
            handler.postDelayed(listener::onAdClosed, SHOW_MILLIS);
        });
    }

    public void cancel(Context context) {
        handler.removeCallbacksAndMessages(null);
    }
}
