/*
 * The target field stays null until a Target is assigned.
 */
package app.task;

/**
 * Holds the target that UpdateTask updates.
 */
public class Worker {
    public Target target;

    public interface Target {
        void update();
    }
}
