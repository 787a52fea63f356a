package androidx.work.impl.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

/**
 * Foreground state updater
 */
public final class ForegroundStateUpdater implements Runnable {

    public final SystemForegroundDispatcher foregroundProcessor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundStateUpdater(SystemForegroundDispatcher foregroundProcessor, WorkDatabase workDatabase, String workSpecId) {
        this.foregroundProcessor = foregroundProcessor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);

        // A missing spec, or one without constraints, is skipped with no error.
        if (workSpec != null && workSpec.hasConstraints()) {
            // The three steps share one monitor, so code locking mLock never sees mWorkSpecById
            // and mTrackedWorkSpecs out of step.
            synchronized (foregroundProcessor.mLock) {
                foregroundProcessor.mWorkSpecById.put(workSpecId, workSpec);
                foregroundProcessor.mTrackedWorkSpecs.add(workSpec);
                foregroundProcessor.mConstraintsTracker.replace(foregroundProcessor.mTrackedWorkSpecs);
            }
        }
    }

}
