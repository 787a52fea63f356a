/*
 * A stateless listener for dialog buttons. One instance can serve any dialog, and which button was
 * pressed is ignored.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Dismisses the dialog on click.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
