/*
 * Service pairs a prepare step with dispatch, which takes a request and a callback; the field
 * starts null.
 */
package app.task;

/**
 * Holds the service that DispatchTask prepares and hands each request to.
 */
public class Dispatcher {
    public Service service;

    public interface Service {
        void prepare();

        void dispatch(Request request, Callback callback);
    }
}
