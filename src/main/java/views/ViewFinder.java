package views;

import android.view.View;

public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with that id at or under root, or null. */
    public static View find(View root, int id) {
        return root.findViewById(id);
    }
}
