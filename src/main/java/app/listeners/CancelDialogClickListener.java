/*
 * Dialog button listener that cancels its own dialog, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Canceller listener for dismissing dialog
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
