// Stand-in for the Tasks library's OnSuccessListener under its real name. It joins its obfuscated twin
// c.d.b.b.m.e_2, so both kinds go to the same Task calls: a(result) hands on to onSuccess.
package com.google.android.gms.tasks;

public interface OnSuccessListener extends c.d.b.b.m.e_2 {
    void onSuccess(Object result);

    @Override
    default void a(Object result) {
        onSuccess(result);
    }
}
