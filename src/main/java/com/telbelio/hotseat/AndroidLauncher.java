/*
 * Starts the libGDX game on Android and acts as its ScreenCallback, passing game requests to an
 * interstitial ad and to a Narrator that speaks through text-to-speech. onCreate builds the ad and
 * the narrator before initialize() starts the game, so callbacks from the game find both already
 * set up. Each narrator callback posts its work to the UI thread with runOnUiThread and does
 * nothing while the narrator is null. Lifecycle methods stop speech on pause and shut the narrator
 * down on destroy.
 */
package com.telbelio.hotseat;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telbelio.hotseat.core.ScreenCallback;
import com.telbelio.hotseat.game.HotSeatGame;

public class AndroidLauncher extends AndroidApplication implements ScreenCallback {
    private InterstitialAd interstitialAd;
    private Narrator narrator;
    private final String adUnitId = "YOUR_AD_UNIT_ID";


    //load interstitial ad
    private void loadInterstitialAd() {
        // Each call creates a fresh ad object, takes its unit id from a string resource and
        // requests its first ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full_screen_ad));
        if (interstitialAd.isLoaded() == false) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        // After an ad closes, the next one is requested so a later showAd() has one ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (interstitialAd.isLoaded() == false) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });

    }

    @Override
    public void showAd() {
        // Any Throwable raised while posting the task is caught and dropped, so it never reaches
        // the game.
        try {
            // The ad object is used on the UI thread because showAd() may come from the game
            // thread.
            runOnUiThread(() -> {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    // With nothing loaded, this only requests an ad; it can show on a later
                    // showAd().
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            });
        }catch(Throwable ignored){}
    }

    @Override
    public void addLine(String line) {
        // Posted tasks run on the UI thread in the order they were posted, so lines reach the
        // narrator in the order the game sent them.
        runOnUiThread(() -> {
            if (narrator != null) {
                narrator.addLine(line);
            }
        });
    }

    @Override
    public void speak(String text, boolean delayed) {
        runOnUiThread(() -> {
            if (narrator != null) {
                narrator.speak(text,delayed);
            }
        });
    }

    @Override
    public void stopSpeech() {
        runOnUiThread(() -> {
                if (narrator != null)
                    narrator.stop();
        });
    }

    @Override
    public void shutdownSpeech() {
        runOnUiThread(() -> {
            if (narrator != null) {
                narrator.shutdown();
            }
        });
    }

    @Override
    public void clearLines() {
        runOnUiThread(() -> {
            if (narrator != null) {
                narrator.clearLines();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        loadInterstitialAd();

        // init() starts the TextToSpeech engine, which finishes its setup asynchronously in the
        // narrator's init callback.
        narrator = new Narrator();
        narrator.init(this);

         AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // useWakelock keeps the screen from dimming while the game runs.
        config.useWakelock = true;

        initialize(new HotSeatGame(this), config);


    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine and cancels the narrator's timer so that neither outlives the
        // activity.
        if (narrator != null) {
            narrator.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing cuts off speech in progress and resets the narrator's state to QN, so reading
        // stops while the app is in the background.
        if (narrator != null) {
            narrator.stop();
        }
        super.onPause();

    }
}
