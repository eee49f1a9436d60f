// Stand-in for the Tasks library's OnCompleteListener: onComplete(task) gets the task once it is done.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
