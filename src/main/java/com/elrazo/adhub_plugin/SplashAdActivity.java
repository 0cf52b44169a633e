/*
 * Shows a full-screen BeiZi splash ad and reports each ad event to the rest of the app as a local
 * broadcast. The ad space and application IDs come from the launching intent's extras. The
 * canJumpImmediately flag ties closing to the pause and resume callbacks. If the ad closes while
 * the activity is in the background, finishing waits until the activity resumes. A failed load
 * finishes at once.
 */
package com.elrazo.adhub_plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.SplashAd;

public class SplashAdActivity extends Activity {
    private SplashAd splashAd;
    /**
     * True only while the activity is in the foreground, or after the ad has closed while it was
     * paused.
     */
    public boolean canJumpImmediately = false;

    /**
     * Called when the ad closes: finishes now if in the foreground, otherwise sets the flag so
     * onResume finishes later.
     */
    private void finishOrAllowJump() {
        if (canJumpImmediately) {
            finish();
        } else {
            canJumpImmediately = true;
        }
    }

    public void prepareWindow() {
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set full screen.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prepareWindow();

        setContentView(R.layout.activity_splash_ad);

        String spaceID = getIntent().getStringExtra("spaceID");
        String beizisApplicationID = getIntent().getStringExtra("applicationID");

        // The SDK is initialized before the SplashAd is built so the ad can use the application
        // ID.
        BeiZis.init(this, beizisApplicationID);

        FrameLayout fl = findViewById(R.id.adsFl);
        splashAd = new SplashAd(this, fl, null, spaceID, new AdListener() {

            @Override
            public void onAdShown() {
                logEvent("AdHubsDemo", "adShown");
                sendAdEvent("adShown");
            }

            @Override
            public void onAdFailedToLoad(int error) {
                sendAdEvent("adFailedToLoad");
                logEvent("AdHubsDemo", "adFailedToLoad:" + error);

                // Unlike onAdClosed, a failure finishes without checking the flag.
                jump();
            }

            @Override
            public void onAdClosed() {
                logEvent("AdHubsDemo", "adClosed");
                sendAdEvent("adClosed");

                finishOrAllowJump();
            }

            @Override
            public void onAdClicked() {
                sendAdEvent("adClicked");
                logEvent("AdHubsDemo", "adClicked");
            }

            @Override
            public void onAdLoaded() {
                logEvent("AdHubsDemo", "adLoaded");

                sendAdEvent("adLoaded");
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        if (splashAd != null) {
            // Cancels the ad so the SDK does not call back into a destroyed activity.
            splashAd.cancel(this);
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home key presses so they cannot dismiss the ad early.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Do nothing.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logEvent("AdHubsDemo", "onPause canJumpImmediately== " + this.canJumpImmediately);
        // Example: the user clicks the ad and leaves, so the flag becomes false; the ad then
        // closes and sets it true; on return, onResume finishes.
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        logEvent("AdHubsDemo", "onResume canJumpImmediately== " + this.canJumpImmediately);
        // On the first resume after onCreate the flag is still false, so nothing finishes.
        if (this.canJumpImmediately) {
            finishOrAllowJump();
        }
        this.canJumpImmediately = true;
    }

    private void logEvent(String tag, String value) {
    }

    private void jump() {
        logEvent("AdHubsDemo", "jump " + canJumpImmediately);

        finish();
    }

    private void sendAdEvent(String event) {
        Intent intent = new Intent("broadcast.com.hkrt.adhub_plugin.AdBroadcastReceiver");
        intent.putExtra("adListener", event);
        // The event name travels in the "adListener" extra and is delivered only within this app's
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
