// Stand-in for Google sign-in's Storage (com.google.android.gms.auth.api.signin.internal.Storage; the obfuscated
// name stays, as the saved account's expiry check in BaseActivity calls it by it): the signed-in account and the
// options it signed in with, kept in memory per application. a(Context) gives the application's storage (getInstance);
// b() the account (null while nobody signed in), getSavedDefaultGoogleSignInOptions() the options;
// saveDefaultGoogleSignInAccount(account, options) keeps them.
package c.d.b.b.b.a.d.e;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Map;
import java.util.WeakHashMap;

public class q {
    private static final Map<Context, q> all = new WeakHashMap<>();
    private GoogleSignInAccount account;
    private GoogleSignInOptions options;

    public static synchronized q a(Context context) {
        Context app = context.getApplicationContext();
        q storage = all.get(app);
        if (storage == null) all.put(app, storage = new q());
        return storage;
    }

    public synchronized GoogleSignInAccount b() {
        return account;
    }

    public synchronized GoogleSignInOptions getSavedDefaultGoogleSignInOptions() {
        return options;
    }

    /**
     * Kept only in memory, unlike the library's Storage, which writes the account to shared
     * preferences so that it outlives the process.
     */
    public synchronized void saveDefaultGoogleSignInAccount(GoogleSignInAccount account, GoogleSignInOptions options) {
        this.account = account;
        this.options = options;
    }
}
