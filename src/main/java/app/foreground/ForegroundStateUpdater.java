package app.foreground;

import androidx.work.impl.WorkDatabase;

import o1.p_2;
import o1.q_2;
import o1.r_2;

/**
 * Foreground state updater
 */
public final class ForegroundStateUpdater implements Runnable {

    public final androidx.work.impl.foreground.a_2 foregroundProcessor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundStateUpdater(androidx.work.impl.foreground.a_2 foregroundProcessor, WorkDatabase workDatabase, String workSpecId) {
        this.foregroundProcessor = foregroundProcessor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        q_2 workSpecDao = workDatabase.t();
        p_2 workSpec = ((r_2) workSpecDao).i(workSpecId);

        // A missing spec, or one for which b() is false, is skipped with no error.
        if (workSpec != null && workSpec.b()) {
            // The three steps share one monitor, so code locking k never sees n and o out of step.
            synchronized (foregroundProcessor.k) {
                foregroundProcessor.n.put(workSpecId, workSpec);
                foregroundProcessor.o.add(workSpec);
                foregroundProcessor.p.b(foregroundProcessor.o);
            }
        }
    }

}
