/*
 * Handles a click on one of the home screen's buttons by the index fixed at construction. Disable
 * and Enable both call startService for AudioRouteService, each with its own action string. Help
 * shows the help text through the activity's alert. Enable first asks for the notification
 * permission where the platform needs it, then shows the interstitial if one is loaded, and then
 * starts the service.
 */
package handlers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.calvoro.fix_speaker_disable_earphone_headphone.AudioRouteService;
import com.calvoro.fix_speaker_disable_earphone_headphone.HomeActivity;
import com.calvoro.fix_speaker_disable_earphone_headphone.R;

/** The home screen's buttons: 0 Disable, 1 Help, 2 Enable. */
public final class ClickHandler implements View.OnClickListener {
    private final HomeActivity activity;
    /**
     * Any index other than 0, 1 or 2 makes onClick do nothing.
     */
    private final int button;

    public ClickHandler(HomeActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 0) {
            startRouteService("ACTION_STOP_FOREGROUND_SERVICE");
        } else if (button == 1) {
            activity.showAlert(activity.getString(R.string.help_text));
        } else if (button == 2) {
            // The service posts its notification only once this permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The request does not wait for an answer; the service start below goes ahead
                // whatever the user chooses.
                activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
            // This stays null until LoadHandler receives a loaded ad, and it becomes null again
            // after a failed load, so the show is skipped in those cases.
            if (activity.interstitial != null) {
                activity.interstitial.show(activity);
            }
            startRouteService("ACTION_START_FOREGROUND_SERVICE");
        }
    }

    /**
     * Stop is also a start command: the action string is the only thing the service is given to
     * tell the two apart.
     */
    private void startRouteService(String action) {
        activity.startService(new Intent(activity, AudioRouteService.class).setAction(action));
    }
}
