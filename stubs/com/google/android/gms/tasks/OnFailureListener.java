// Stand-in for the Tasks library's OnFailureListener: onFailure(error) gets a task's error.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception error);
}
