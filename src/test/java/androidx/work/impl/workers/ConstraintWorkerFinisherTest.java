/*
 * Checks that ConstraintWorkerFinisher, run on a ConstraintTrackingWorker, completes the worker's
 * future with retry when constraints are flagged unmet and otherwise passes on the result of the
 * future it was given.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ConstraintWorkerFinisherTest {

    /**
     * Runnable::run as executor runs submitted work on the calling thread.
     */
    static ConstraintTrackingWorker worker() {
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(
                UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                0, Runnable::run, null, null, null, null));
    }

    @Test
    public void retriesWhenConstraintsAreUnmetAndHandsTheFutureOnOtherwise() throws Exception {
        ConstraintTrackingWorker unmet = worker();
        unmet.mAreConstraintsUnmet = true;
        new ConstraintWorkerFinisher(unmet, SettableFuture.create()).run();
        // The given future is never set here, so the retry result comes from the unmet flag alone.
        assertEquals(Result.retry(), unmet.mFuture.get());

        ConstraintTrackingWorker met = worker();
        SettableFuture<Result> inner = SettableFuture.create();
        new ConstraintWorkerFinisher(met, inner).run();
        // The inner future is completed only after run(), so its result reaches the worker's
        // future through a link made during run, not through a value copied at that moment.
        inner.set(Result.success());
        assertEquals(Result.success(), met.mFuture.get());
    }
}
