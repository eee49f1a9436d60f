// Stand-in for Play services' PendingResult-to-Task bridge, a status listener (its name is obfuscated in the library;
// this one is descriptive): once the pending result is in, a success completes the task source with the converted
// result, a failure with the error its status converts to.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultToTaskListener {
    private final TaskCompletionSource source;
    private final PendingResultUtil.ResultConverter results;
    private final PendingResultUtil.StatusConverter errors;

    public ResultToTaskListener(PendingResult pending, TaskCompletionSource source,
            PendingResultUtil.ResultConverter resultConverter, PendingResultUtil.StatusConverter statusConverter) {
        this.source = source;
        results = resultConverter;
        errors = statusConverter;
    }

    @SuppressWarnings("unchecked")
    public void onComplete(PendingResult done) {
        if (done.status.isSuccess()) source.setResult(results.convert(done.result));
        else source.setException(errors.convert(done.status));
    }
}
