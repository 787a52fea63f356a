/*
 * Wraps one cancel call as a Runnable: when run, it cancels the notification with the stored id
 * through the given service's notification manager.
 */
package androidx.work.impl.foreground;

/**
 * Cancels notifications
 */
public final class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationRunnable(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        service.mNotificationManager.cancel(this.notificationId);
    }
}
