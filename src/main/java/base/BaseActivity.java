package base;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import savedstate.StateRegistry;

/**
 * The activity base that the screens build on: a saved state registry that providers register
 * with before onCreate, listeners told once the context is ready, and the action bar behind a
 * SupportBar.
 */
public class BaseActivity extends Activity {
    private static final String REGISTRY_KEY = "savedstate:registry";

    public final StateController stateController = new StateController();
    private final List<ContextReadyListener> contextListeners = new ArrayList<>();
    private SupportBar supportBar;

    /** Owns the registry that saved state is restored into and saved from. */
    public static final class StateController {
        public final StateRegistry registry = new StateRegistry();
    }

    public final void addContextListener(ContextReadyListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        stateController.registry.restore(savedInstanceState == null ? null : savedInstanceState.getBundle(REGISTRY_KEY));
        for (ContextReadyListener listener : contextListeners) {
            listener.onContextReady();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(REGISTRY_KEY, stateController.registry.save());
    }

    /** The action bar, wrapped once and kept; null when the theme has none. */
    public final SupportBar getSupportBar() {
        if (supportBar == null) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                supportBar = new SupportBar(actionBar);
            }
        }
        return supportBar;
    }
}
