package app.task;

/**
 * Receives what a Dispatcher's service answers.
 */
public interface Callback {
}
