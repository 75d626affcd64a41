package handlers;

import ads.Interstitial;

import com.calvoro.fix_speaker_disable_earphone_headphone.HomeActivity;

/** The interstitial load's callback: a loaded ad is kept in activity.interstitial. */
public final class LoadHandler implements Interstitial.LoadCallback {
    private final HomeActivity activity;

    public LoadHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Interstitial ad) {
        activity.interstitial = ad;
    }

    @Override
    public void onFailed(String error) {
        activity.interstitial = null;
    }
}
