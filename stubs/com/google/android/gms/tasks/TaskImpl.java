// Stand-in for the Tasks library's task implementation (its name is obfuscated in the library; this one is
// descriptive): the Task that TaskCompletionSource completes. Listeners added before or after the result or the error
// is set run when it is, on the main thread (or on the executor given). addOnCompleteListener(Activity, listener) is
// not tied to the activity's life here.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

class TaskImpl<T> extends Task<T> {
    private boolean done;
    private T result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    @Override
    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        return on(TaskExecutors.MAIN_THREAD, new Runnable() {
            public void run() {
                if (error == null) listener.onSuccess(result);
            }
        });
    }

    @Override
    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        return on(TaskExecutors.MAIN_THREAD, new Runnable() {
            public void run() {
                listener.onComplete(TaskImpl.this);
            }
        });
    }

    @Override
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    @Override
    public Task<T> addOnFailureListener(Executor executor, final OnFailureListener listener) {
        return on(executor, new Runnable() {
            public void run() {
                if (error != null) listener.onFailure(error);
            }
        });
    }

    @Override
    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    @Override
    public synchronized T getResult() {
        if (!done) throw new IllegalStateException("Task is not yet complete");
        // A failed task throws a plain RuntimeException around its error here, while the library
        // throws RuntimeExecutionException, so a catch of that type misses it.
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    /** Sets the result or the error, once, and hands it to the listeners. */
    void complete(T value, Exception e) {
        List<Runnable> ready;
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            done = true;
            result = value;
            error = e;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : ready) r.run();
    }

    private Task<T> on(final Executor executor, final Runnable call) {
        Runnable post = new Runnable() {
            public void run() {
                executor.execute(call);
            }
        };
        synchronized (this) {
            if (!done) {
                waiting.add(post);
                return this;
            }
        }
        post.run();
        return this;
    }
}
