/*
 * Runnable that carries a request and callback so the dispatcher's service can handle them on
 * whichever thread runs it.
 */
package app.task;

public final class DispatchTask implements Runnable {

    public final Dispatcher dispatcher;
    public final Request request;
    public final Callback callback;

    public DispatchTask(Dispatcher dispatcher, Request request, Callback callback) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Every run calls prepare on the service first, then dispatch.
        this.dispatcher.service.prepare();
        this.dispatcher.service.dispatch(this.request, this.callback);
    }
}
