/*
 * Keeps the home layout's root and the four views that the activity and its tests use in final
 * fields, so callers reach each view directly without looking it up again.
 */
package databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of layout_home that the home screen uses. */
public final class HomeBinding {
    public final RelativeLayout rootView;
    public final Button btnEnable;
    public final Button btnDisable;
    public final Button btnHelp;
    public final TextView tvStatus;

    /**
     * Nothing is checked: each argument, null included, is stored as given and never replaced.
     */
    public HomeBinding(RelativeLayout rootView, Button btnEnable, Button btnDisable, Button btnHelp, TextView tvStatus) {
        this.rootView = rootView;
        this.btnEnable = btnEnable;
        this.btnDisable = btnDisable;
        this.btnHelp = btnHelp;
        this.tvStatus = tvStatus;
    }
}
