// Stand-in for the Tasks library's TaskExecutors: MAIN_THREAD runs work on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutors {
    public static final Executor MAIN_THREAD = new Executor() {
        public void execute(Runnable work) {
            new Handler(Looper.getMainLooper()).post(work);
        }
    };
}
