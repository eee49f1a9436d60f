// Stand-in for Play services' OptionalPendingResultImpl: the pending result of the call it wraps.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.ResultToTaskListener;

public class OptionalPendingResultImpl<R> extends PendingResult {
    private final BaseImplementation.ApiMethodImpl call;

    public OptionalPendingResultImpl(BaseImplementation.ApiMethodImpl call) {
        this.call = call;
    }

    @Override
    public void addStatusListener(ResultToTaskListener listener) {
        call.addStatusListener(listener);
    }
}
