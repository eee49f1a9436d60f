// Stand-in for the Tasks library's OnSuccessListener: onSuccess(result) gets a task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
