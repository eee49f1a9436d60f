// Stand-in for Play services' Preconditions: checkNotNull(reference) gives the reference, or throws when it is null.
package com.google.android.gms.common.internal;

import java.util.Objects;

public class Preconditions {
    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }
}
