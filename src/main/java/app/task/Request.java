package app.task;

/**
 * A request that a Dispatcher's service handles.
 */
public interface Request {
}
