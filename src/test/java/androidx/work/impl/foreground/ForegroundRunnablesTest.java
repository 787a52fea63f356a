/*
 * Two Robolectric tests of WorkManager's foreground helpers. Before each test, a WorkManagerImpl
 * is built and made the process-wide delegate; after each test, the delegate is cleared. The
 * configuration's executor runs every task on the calling thread, so database and runnable work is
 * complete when each call returns. One test checks that CancelNotificationRunnable removes only
 * the notification with its id. The other checks that ForegroundStateUpdater tracks only a stored
 * spec that has constraints.
 */
package androidx.work.impl.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The app's manifest does not start WorkManager by itself, so each test sets one up.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundRunnablesTest {

    final Application app = RuntimeEnvironment.getApplication();
    WorkManagerImpl workManager;

    @Before
    public void startWorkManager() {
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).build();
        workManager = new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true);
        // Makes this instance the one WorkManagerImpl's static lookup returns, so code under test
        // that fetches WorkManager gets it.
        WorkManagerImpl.setDelegate(workManager);
    }

    @After
    public void stopWorkManager() {
        // Cleared so that one test's instance does not carry over into the next.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void cancelsOnlyTheNotificationOfItsId() {
        SystemForegroundService service = Robolectric.buildService(SystemForegroundService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The same notification is posted under ids 1 and 2. The count then shows whether one or
        // both were removed: 2 before the cancel, 1 expected after.
        Notification notification = new Notification.Builder(app, "work").setSmallIcon(android.R.drawable.stat_sys_upload).build();
        manager.notify(1, notification);
        manager.notify(2, notification);

        new CancelNotificationRunnable(service, 1).run();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertNotNull(shadowOf(manager).getNotification(2));
    }

    @Test
    public void tracksOnlyAStoredWorkSpecWithConstraints() {
        WorkDatabase database = workManager.getWorkDatabase();
        WorkSpec withConstraints = new WorkSpec("charging", "Worker");
        withConstraints.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        database.workSpecDao().insertWorkSpec(withConstraints);
        database.workSpecDao().insertWorkSpec(new WorkSpec("plain", "Worker"));
        SystemForegroundDispatcher dispatcher = new SystemForegroundDispatcher(app);

        new ForegroundStateUpdater(dispatcher, database, "charging").run();
        new ForegroundStateUpdater(dispatcher, database, "plain").run();
        // No spec is stored under this id, so this run must add nothing.
        new ForegroundStateUpdater(dispatcher, database, "missing").run();
        // Of three ids only "charging" is tracked: "plain" has no constraints and "missing" has no
        // stored spec.
        assertEquals(Collections.singleton("charging"), dispatcher.mWorkSpecById.keySet());
        assertEquals(1, dispatcher.mTrackedWorkSpecs.size());
    }
}
