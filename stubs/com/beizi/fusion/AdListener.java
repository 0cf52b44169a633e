package com.beizi.fusion;

/**
 * Stand-in for the BeiZi ad SDK's listener (an ad service, not rebuilt): the events a splash ad
 * reports.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdTick(long millisUntilFinished);
}
