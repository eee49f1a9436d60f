// Stand-in for Play services' BaseImplementation: ApiMethodImpl is an api call, a pending result that doExecute()
// works out when the api client (GoogleApiClient) runs it.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult;

public class BaseImplementation {
    public abstract static class ApiMethodImpl extends PendingResult {
        public abstract void doExecute();
    }
}
