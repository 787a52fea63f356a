/*
 * with returns a Request. The caller sets its permissions and callback fields, then calls check,
 * which hands the array to Dexter with the Request itself as listener. The report returns to
 * onPermissionsChecked, which picks onGranted or onDenied.
 */
package permissions;

import android.app.Activity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Asks a set of permissions through Dexter and reports to one callback.
 */
public final class PermissionHelper {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static final class Request implements MultiplePermissionsListener {
        public final Activity activity;
        /**
         * Must be set before check, since it is passed straight to Dexter.
         */
        public String[] permissions;
        /**
         * Must be set before the result arrives, because onPermissionsChecked calls it without a
         * null check.
         */
        public PermissionCallback callback;

        public Request(Activity activity) {
            this.activity = activity;
        }

        public void check() {
            Dexter.withContext(activity).withPermissions(permissions).withListener(this).check();
        }

        /**
         * onGranted only when every permission is granted, else onDenied.
         */
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
            // Continues the request without showing any explanation, so the system prompt appears
            // straight away.
            token.continuePermissionRequest();
        }
    }
}
