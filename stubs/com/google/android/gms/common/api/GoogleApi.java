// Stand-in for Play services' GoogleApi, the base of the sign-in and leaderboard clients: context the application
// context, apiOptions the api's options, apiClient its api client, exceptionMapper the status-to-error converter,
// apiManager the call manager. The library keeps these in fields with obfuscated names; these are descriptive.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.internal.PendingResultUtil;

public class GoogleApi<O> {
    public final Context context;
    public final O apiOptions;
    public final GoogleApiClient apiClient;
    public final PendingResultUtil.StatusConverter exceptionMapper = PendingResultUtil.DEFAULT_STATUS_CONVERTER;
    /**
     * A new manager per api; the library shares one across the process.
     */
    public final GoogleApiManager apiManager = new GoogleApiManager();

    public GoogleApi(Context context, O options) {
        this.context = context.getApplicationContext();
        apiOptions = options;
        apiClient = new GoogleApiClient(this.context);
    }
}
