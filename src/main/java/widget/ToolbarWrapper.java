package widget;

import android.app.ActionBar;

/** Wraps the platform action bar with the display options read from it when wrapped. */
public final class ToolbarWrapper {
    public final ActionBar toolbar;
    public final int displayOptions;
    public CharSequence subtitle;

    public ToolbarWrapper(ActionBar toolbar) {
        this.toolbar = toolbar;
        this.displayOptions = toolbar.getDisplayOptions();
    }
}
