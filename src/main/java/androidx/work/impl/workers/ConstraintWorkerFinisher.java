/*
 * Finishes a ConstraintTrackingWorker once a delegate future is available: under the worker's lock
 * it either requests a retry when constraints are flagged unmet or routes the delegate's future
 * into the worker's own future.
 */
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintWorkerFinisher implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;
    
    public ConstraintWorkerFinisher(final ConstraintTrackingWorker worker, final ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }
    
    @Override
    public void run() {
        synchronized (this.worker.mLock) {
            if (this.worker.mAreConstraintsUnmet) {
                this.worker.setFutureRetry();
            }
            else {
                this.worker.mFuture.setFuture(this.future);
            }
        }
    }
}
