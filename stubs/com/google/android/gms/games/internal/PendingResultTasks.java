// Stand-in for Play Games' PendingResult-to-Task helper (its name is obfuscated in the library; this one is
// descriptive): toTask(pending, resultConverter, statusConverter) gives the task that the pending result completes.
package com.google.android.gms.games.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.ResultToTaskListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingResultTasks {
    public static Task toTask(PendingResult pending, PendingResultUtil.ResultConverter resultConverter,
            PendingResultUtil.StatusConverter statusConverter) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        pending.addStatusListener(new ResultToTaskListener(pending, source, resultConverter, statusConverter));
        return source.getTask();
    }
}
