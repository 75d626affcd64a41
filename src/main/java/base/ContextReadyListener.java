package base;

import android.os.Bundle;

import compat.CompatStateProvider;

/** Once the context is ready, takes the entry saved under CompatStateProvider.KEY and sets the title back. */
public final class ContextReadyListener {
    private final BaseActivity activity;

    public ContextReadyListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onContextReady() {
        Bundle state = activity.stateController.registry.consumeRestored(CompatStateProvider.KEY);
        if (state != null) {
            activity.setTitle(state.getCharSequence(CompatStateProvider.TITLE));
        }
    }
}
