// Stand-in for Play Core's AppUpdateManager (obfuscated name), made from a Context. b() (added) gives a task
// (c.d.b.d.a.f.d) of the update info, which says that no update is available (and nothing is installing); there is
// never an update here, so a(info, updateType, activity, requestCode) starts no update flow and gives false, and a()
// (complete the update) has nothing to complete.
package c.d.b.d.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import c.d.b.d.a.f.d;

public class d_2 {
    public d_2(Context context) {
    }

    public d<a_2> b() {
        return new d<>(new a_2(1, 0));
    }

    public boolean a(a_2 info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }

    public void a() {
    }
}
