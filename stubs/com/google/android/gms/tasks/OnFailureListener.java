// Stand-in for the Tasks library's OnFailureListener under its real name. It joins its obfuscated twin
// c.d.b.b.m.d_2, so both kinds go to the same Task calls: a(error) hands on to onFailure.
package com.google.android.gms.tasks;

public interface OnFailureListener extends c.d.b.b.m.d_2 {
    void onFailure(Exception error);

    @Override
    default void a(Exception error) {
        onFailure(error);
    }
}
