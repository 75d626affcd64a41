package savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saves each registered provider's Bundle under its key, and hands a restored Bundle back once
 * per key.
 */
public final class StateRegistry {
    /** Gives the state to save under its key. */
    public interface Provider {
        Bundle saveState();
    }

    private final Map<String, Provider> providers = new LinkedHashMap<>();
    private Bundle restored;

    public void register(String key, Provider provider) {
        providers.put(key, provider);
    }

    public void restore(Bundle state) {
        restored = state;
    }

    /** The Bundle restored under key, or null; a second call for the same key gives null. */
    public Bundle consumeRestored(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    public Bundle save() {
        Bundle out = new Bundle();
        for (Map.Entry<String, Provider> entry : providers.entrySet()) {
            out.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        return out;
    }
}
