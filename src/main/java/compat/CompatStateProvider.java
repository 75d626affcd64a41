/*
 * Saves the activity's title, as a CharSequence, into a new Bundle each time the registry saves.
 * ContextReadyListener later reads the restored copy of that Bundle under KEY and sets the title
 * from it again.
 */
package compat;

import android.app.Activity;
import android.os.Bundle;

import savedstate.StateRegistry;

/** The state provider registered under KEY: it saves the activity's title. */
public final class CompatStateProvider implements StateRegistry.Provider {
    /**
     * Must equal the key the provider is registered under, because ContextReadyListener consumes
     * the restored entry by this name.
     */
    public static final String KEY = "androidx:appcompat";
    public static final String TITLE = "title";

    private final Activity activity;

    public CompatStateProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        Bundle state = new Bundle();
        state.putCharSequence(TITLE, activity.getTitle());
        return state;
    }
}
