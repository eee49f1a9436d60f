// Stand-in for Play services' GoogleApiClient: context its application context; enqueue(call) runs an api call
// (internal.BaseImplementation.ApiMethodImpl) here, in-process, and gives it back.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.BaseImplementation;

public class GoogleApiClient {
    public final Context context;

    public GoogleApiClient(Context context) {
        this.context = context;
    }

    public <T extends BaseImplementation.ApiMethodImpl> T enqueue(T call) {
        // Runs at once on the calling thread instead of queueing.
        call.doExecute();
        return call;
    }
}
