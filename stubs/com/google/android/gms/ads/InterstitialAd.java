// Stand-in for the ad SDK's InterstitialAd, which Maven Central does not serve. It reaches no ad
// network and never loads an ad by itself: it records each request, and only a test's own call to
// setLoaded marks an ad as ready. show() uses the ready ad up and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    private final List<AdRequest> requests = new ArrayList<>();
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private int shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * There is no ad unit ID check here, unlike the SDK, which throws IllegalStateException when
     * loadAd comes before setAdUnitId.
     */
    public void loadAd(AdRequest request) {
        requests.add(request);
    }

    /** For tests only: marks an ad as ready to show. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown++;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
