/*
 * Builds a plain-text send intent whose text is a store page address ending in this app's package
 * name. It starts the intent through a chooser, using the clicked view's context, so no context is
 * passed in.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shares this app's store link through the system's share chooser.
 */
public final class ShareAppClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(share, "Share via"));
    }
}
