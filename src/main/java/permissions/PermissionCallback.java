/*
 * PermissionHelper.Request calls exactly one of these for each result it receives.
 */
package permissions;

/**
 * The outcome of a PermissionHelper request.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
