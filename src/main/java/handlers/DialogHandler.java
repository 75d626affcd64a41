package handlers;

import android.content.DialogInterface;

import com.calvoro.fix_speaker_disable_earphone_headphone.HomeActivity;

/** The help dialog's Ok button: it closes the dialog. */
public final class DialogHandler implements DialogInterface.OnClickListener {
    /** Ok needs nothing of the screen that shows the dialog. */
    public DialogHandler(HomeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
