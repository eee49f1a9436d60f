// Stand-in for Play services' PendingResult: result and status, set once by setResult(result, status);
// addStatusListener(listener) hands the completed pending result to a status listener
// (common.internal.ResultToTaskListener), at once when it is already complete.
package com.google.android.gms.common.api;

import com.google.android.gms.common.internal.ResultToTaskListener;

import java.util.ArrayList;
import java.util.List;

public class PendingResult {
    public Object result;
    public Status status;
    private final List<ResultToTaskListener> waiting = new ArrayList<>();

    public void addStatusListener(ResultToTaskListener listener) {
        if (status != null) listener.onComplete(this);
        else waiting.add(listener);
    }

    public void setResult(Object result, Status status) {
        this.result = result;
        this.status = status;
        for (ResultToTaskListener listener : waiting) listener.onComplete(this);
        waiting.clear();
    }
}
