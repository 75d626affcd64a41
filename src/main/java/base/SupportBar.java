package base;

import android.app.ActionBar;

import widget.ToolbarWrapper;

/** The screen's action bar, reached through its wrapper. */
public final class SupportBar {
    public final ToolbarWrapper toolbarWrapper;

    public SupportBar(ActionBar actionBar) {
        this.toolbarWrapper = new ToolbarWrapper(actionBar);
    }
}
