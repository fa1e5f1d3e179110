package app.work;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import app.db.migrations.AppComponents;
import app.keys.WorkSpecDao;
import workapi.Logger;
import workimpl.Processor;

/**
 * Holds the processor, the task executor and the work spec DAO used to move work into the foreground.
 */
public final class WorkForegroundUpdater {
    private static final String TAG = Logger.tagWithPrefix("WMFgUpdater");
    
    public final WorkSpecDao workSpecDao;
    public final Processor processor;
    public final AppComponents taskExecutor;

    public WorkForegroundUpdater(
            @NonNull WorkDatabase workDatabase,
            @NonNull Processor processor,
            @NonNull AppComponents taskExecutor) {
        this.processor = processor;
        this.taskExecutor = taskExecutor;
        // The DAO is read from the database once here. StartForegroundRunnable reads the work spec
        // state through this field.
        workSpecDao = workDatabase.n();
    }
}
