package app.work.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Runs while holding the worker's lock, so the check of its flag and the action taken on it cannot
 * interleave with another thread changing that flag.
 */
public class ConstraintWorkerFinisher implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final d.d.c.a.a.a_2 future;
    
    /**
     * Both references are kept as given; the future is handed on only when the worker's flag is
     * false.
     */
    public ConstraintWorkerFinisher(final ConstraintTrackingWorker worker, final d.d.c.a.a.a_2 future) {
        this.worker = worker;
        this.future = future;
    }
    
    @Override
    public void run() {
        synchronized (this.worker.h_3) {
            if (this.worker.i_3) {
                this.worker.b();
            }
            else {
                this.worker.j.m(this.future);
            }
        }
    }
}
