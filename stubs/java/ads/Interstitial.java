// Stand-in for the ad SDK's interstitial ad: it reaches no server and shows nothing.
package ads;

import android.app.Activity;
import android.content.Context;

import request.LoadRequest;

public class Interstitial {
    /** The SDK's load callback type. */
    public interface LoadCallback {
        void onLoaded(Interstitial ad);

        void onFailed(String error);
    }

    /** Hands the callback a loaded stand-in for a non-empty ad unit id, else a failure. */
    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onFailed("empty ad unit id");
        } else {
            callback.onLoaded(new Interstitial());
        }
    }

    public void show(Activity activity) {
    }
}
