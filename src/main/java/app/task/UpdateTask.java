/*
 * Runnable that calls update on the worker's target each time it runs; the worker and flag are
 * fixed at construction.
 */
package app.task;

public final class UpdateTask implements Runnable {

    public final Worker worker;
    public final boolean disabled;

    public UpdateTask(Worker worker, boolean bDisabled) {
        this.worker = worker;
        this.disabled = bDisabled;
    }

    @Override
    public final void run() {
        this.worker.target.update();
    }
}
