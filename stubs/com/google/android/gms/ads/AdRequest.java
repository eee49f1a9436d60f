// Stand-in for the ads library's AdRequest. Builder: build() builds the request; params, the library's internal
// request parameters (obfuscated in the real build, named here by use), collect test-device ids: addTestDevice(id)
// adds one to testDevices.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public static class Builder {
        public final Parameters params = new Parameters();

        public AdRequest build() {
            // Ignores the collected test devices; the library's request carries the builder's
            // settings.
            return new AdRequest();
        }
    }

    public static class Parameters {
        public final Set<String> testDevices = new HashSet<>();

        public void addTestDevice(String id) {
            testDevices.add(id);
        }
    }
}
