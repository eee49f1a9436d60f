// Stand-in for the Tasks library's Task: a result or an error that arrives once. addOnSuccessListener,
// addOnCompleteListener and addOnFailureListener add listeners; isSuccessful() tells whether it succeeded,
// getResult() gives the result. The working one is TaskImpl.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract boolean isSuccessful();

    public abstract TResult getResult();
}
