// Stand-in for the AppCompat activity (obfuscated name): the platform Activity; q() and getSupportFragmentManager()
// give its platform FragmentManager.
package b.b.k;

import android.app.Activity;
import android.app.FragmentManager;

public class l extends Activity {
    public FragmentManager q() {
        return getFragmentManager();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
