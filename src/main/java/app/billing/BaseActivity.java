package app.billing;

import android.accounts.Account;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.util.Utils;

import com.ralvadex.Mathgames.braintraining.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

/**
 * Base for screens that use sign-in and leaderboards. `account` stays null until a sign-in
 * succeeds, and every leaderboard call below does nothing without it.
 */
public class BaseActivity extends b.b.k.l
{
    public GoogleSignInAccount account;
    public AppPrefs leaderboardStore;
    public c.d.b.b.b.a.d.b_2 signInClient = null;
    public SharedPreferences prefs;
    public Timer timer;

    public void showBestToast() {
        /*-----Show Best Toast-----*/
        View layout = getLayoutInflater().inflate(R.layout.best_toast,null);
        Toast t=new Toast(getApplicationContext());

        t.setView(layout);
        Utils.showToast(t,0, Gravity.TOP,0,0);
    }

    /**
     * Returns false both when there is no active network at all (null info) and when one exists
     * but is not connected. Callers use it to skip sign-in while offline.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Sets `account` without UI. A cached account is used at once when it already covers the
     * requested scopes. Otherwise a silent attempt runs and `account` is only assigned later, when
     * it succeeds, so callers cannot count on it being set when this returns.
     */
    public void silentSignIn2(){

        GoogleSignInOptions defaultOptions;
        defaultOptions=GoogleSignInOptions.q;

        GoogleSignInAccount lastSignedInAccount = c.d.b.b.b.a.d.e.q.a(this).b();

        Set<Scope> neededScopes = new HashSet<>();
        ArrayList<Scope> scopeList=defaultOptions.c;
        Scope[] scopes = scopeList.toArray(new Scope[scopeList.size()]);

        Collections.addAll(neededScopes, scopes);

        // A null cached account never counts. Otherwise the set built from it must contain every
        // scope in neededScopes, or the silent path below is taken.
        boolean isAccountCached = lastSignedInAccount == null
                ? false
                : (new HashSet(
                lastSignedInAccount.k)).containsAll(neededScopes);

        if (isAccountCached) {
            account=lastSignedInAccount;
            Log.d("BaseActivity", Utils.newBuilder("account Silently ").append(account.e).toString());
        }else{
            c.d.b.b.b.a.d.b_2 signInClient;
            signInClient=b.w.y.a(this,defaultOptions);
            c.d.b.b.d.n.e_2 googleApiClient = signInClient.g_2;
            Context context = signInClient.a;
            GoogleSignInOptions optionsWithDefaultAccount = signInClient.c_4;

            boolean signInRequired;
            // When signInClient.c() returns 3, no silent call is made and a failed result with
            // status code 4 and no account is produced instead.
            if (signInClient.c() == 3) {
                signInRequired = true;
            } else {
                signInRequired = false;
            }
            /*--- Try Silent Signin---*/
            c.d.b.b.b.a.d.e.i.a.a("silentSignIn()");

            GoogleSignInOptions savedOptions = null;
            c.d.b.b.b.a.d.d_2 savedResult=null;
            c.d.b.b.b.a.d.e.i.a.a("getEligibleSavedSignInResult()");
            b.w.y.b(optionsWithDefaultAccount);

            savedOptions = c.d.b.b.b.a.d.e.q.a(context).c();


            // The saved result is reused only if every check passes. The accounts on both option
            // sets must match, and two nulls count as equal. The flags compared below must allow
            // it, and the saved scopes must cover the requested ones. Any failed check leaves
            // savedResult null.
            if (savedOptions != null) {
                Account optionsTmp = savedOptions.d;
                Account optionsWithDefaultAccountTmp = optionsWithDefaultAccount.d;
                if (optionsTmp == null ? optionsWithDefaultAccountTmp == null : optionsTmp.equals(optionsWithDefaultAccountTmp)) {
                    if (!optionsWithDefaultAccount.f) {
                        if (!optionsWithDefaultAccount.e || (savedOptions.e && optionsWithDefaultAccount.h.equals(savedOptions.h))) {
                            HashSet savedScopes = new HashSet(savedOptions.G());
                            HashSet requestedScopes = new HashSet(optionsWithDefaultAccount.G());
                            if (savedScopes.containsAll(requestedScopes)) {
                                // The expiry test is in seconds: the clock's milliseconds divided
                                // by 1000 must be below the account value minus 300. With the
                                // clock at 1,000,000 s and a value of 1,000,200, the limit is
                                // 999,900, so the account is rejected.
                                GoogleSignInAccount googleSignInAccount = c.d.b.b.b.a.d.e.q.a(context).b();
                                // The saved account is only reused while its token is not about to expire
                                if (googleSignInAccount != null
                                        && ((c.d.b.b.d.t.c_2) GoogleSignInAccount.o).a() / 1000L < googleSignInAccount.i - 300L) {
                                    savedResult=new c.d.b.b.b.a.d.d_2(googleSignInAccount, Status.f);
                                }else
                                    savedResult=null;
                            }
                        }

                    }
                }
            }

            c.d.b.b.d.n.h pendingResult;
            // Exactly one source feeds pendingResult: the saved result, the synthetic failure when
            // signInRequired, or a live silent call.
            if(savedResult!=null){
                c.d.b.b.b.a.d.e.i.a.a("Eligible saved sign in result found");
                pendingResult=b.w.y.a(savedResult,googleApiClient);
            }else {
                if (signInRequired)
                    pendingResult = b.w.y.a(new c.d.b.b.b.a.d.d_2(null, new Status(4)),googleApiClient);
                else {
                    c.d.b.b.b.a.d.e.i.a.a("trySilentSignIn()");
                    c.d.b.b.d.n.p.d_2 silentSignInCall = googleApiClient.a(new c.d.b.b.b.a.d.e.l(googleApiClient, context, optionsWithDefaultAccount));
                    pendingResult=new c.d.b.b.d.n.p.n<>(silentSignInCall);
                }
            }

            c.d.b.b.b.a.d.b_2.a_2 resultMapper = c.d.b.b.b.a.d.b_2.j_2;
            c.d.b.b.d.p.r.b_2 executor = c.d.b.b.d.p.r.a;
            c.d.b.b.m.h taskSource = new c.d.b.b.m.h<>();
            pendingResult.a(new c.d.b.b.d.p.c0(pendingResult, taskSource, resultMapper, executor));

            // Only a successful task replaces `account`; a failed silent attempt leaves the
            // previous value, possibly null, in place.
            taskSource.a.a(this, new c.d.b.b.m.c_2<GoogleSignInAccount>() {
                @Override
                public void a(c.d.b.b.m.g<GoogleSignInAccount> task) {
                    if (task.d()) {
                        BaseActivity.this.account = task.b();
                    }
                }
            });

        }
    }

    /**
     * Starts interactive sign-in with request code 9001 only when online and leaderboards are
     * enabled in leaderboardStore. Otherwise it does nothing and shows nothing. The outcome
     * arrives in onActivityResult.
     */
    public void startSignIn() {

        if (isNetworkConnected()) {
            if (this.leaderboardStore.isLeaderboardEnabled(this)) {
                this.signInClient = b.w.y.a(this, GoogleSignInOptions.q);
                startActivityForResult(this.signInClient.b(), 9001);

                if (account != null)
                    Log.d("BaseActivity", Utils.newBuilder("Sign in intent ").append(account.e).toString());
            }
        }
    }

    /**
     * Like startSignIn but ignores the leaderboard flag, and shows a short toast when offline.
     */
    public void signInOrShowError() {
        if (isNetworkConnected()) {
            this.signInClient = b.w.y.a(this, GoogleSignInOptions.q);
            startActivityForResult(this.signInClient.b(), 9001);

            if (account != null)
                Log.d("BaseActivity", Utils.newBuilder("Sign in intent ").append(account.e).toString());
        } else {
            Toast.makeText(this, Utils.newBuilder("").append(getResources().getString(R.string.noInternet)).toString(), 0).show();
        }
    }

    /**
     * Higher scores are better here. A remote score above the local best replaces it. An equal or
     * lower remote score makes the local best get submitted instead.
     */
    public final void updateUnfillLeaderboard() {
        GoogleSignInAccount account = this.account;
        if (account != null)
        {
            c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task = c.d.b.b.h.c_2.a(this, account).a(this.getString(R.string.leaderboard_unfill), 2, 0);
            task.a(new c.d.b.b.m.e_2() {
                @Override
                public void a(Object result) {
                    c.d.b.b.h.a_2 data = (c.d.b.b.h.a_2) result;
                    try {
                        // No score on the board yet: the local best is submitted.
                        if (data.a == null) {
                            saveScore(getString(R.string.leaderboard_unfill), leaderboardStore.getClearboardBestScore(BaseActivity.this));
                            return;
                        }
                        long val = ((c.d.b.b.h.j.b_2) data.a).H();
                        String ln = String.valueOf(((c.d.b.b.h.j.b_2) data.a).I());
                        if ((int) val > leaderboardStore.getClearboardBestScore(BaseActivity.this)) {
                            leaderboardStore.setClearboardBestScore(BaseActivity.this, (int) val);
                        }
                        else {
                            saveScore(getString(R.string.leaderboard_unfill), leaderboardStore.getClearboardBestScore(BaseActivity.this));
                        }

                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                }
            });
            c.d.b.b.m.d_2 failureListener = new c.d.b.b.m.d_2() {
                @Override
                public void a(Exception exception) {
                    Utils.logFailure(exception, Utils.newBuilder("onFailure: "), "BaseActivity");
                }
            };
            ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, failureListener);
        }
    }

    /**
     * Sudoku scores are times, so lower is better. The leaderboard holds milliseconds and the
     * local store holds seconds.
     */
    public void updateSudokuLeaderboard() {
        if (account != null) {
            c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task = c.d.b.b.h.c_2.a(this, account).a(getString(R.string.leaderboard_sudoku), 2, 0);
            task.a(new c.d.b.b.m.e_2() {
                @Override
                public void a(Object result) {
                    c.d.b.b.h.a_2 data = (c.d.b.b.h.a_2) result;
                    try {
                        // No time on the board yet: the local best is submitted.
                        if (data.a == null) {
                            saveScore(getString(R.string.leaderboard_sudoku), leaderboardStore.getSudokuBestScore(BaseActivity.this) * 1000);
                            return;
                        }
                        long val = ((c.d.b.b.h.j.b_2) data.a).H();
                        String ln = String.valueOf(((c.d.b.b.h.j.b_2) data.a).I());
                        // Example: 125,400 ms becomes 125 s (the fraction is dropped), giving 2
                        // minutes and 5 seconds.
                        int total_time = (int) (val / 1000L); // Get the value in seconds
                        int minutes = total_time / 60;
                        int seconds = total_time % 60;

                       // A stored best of 0 or less means none yet, so the remote time is taken.
                       // Otherwise the local best is submitted in milliseconds, e.g. 125 s as
                       // 125,000.
                       if (total_time < leaderboardStore.getSudokuBestScore(BaseActivity.this) || leaderboardStore.getSudokuBestScore(BaseActivity.this) <= 0 )
                           leaderboardStore.setSudokuBestScore(BaseActivity.this, total_time);

                        else saveScore(getString(R.string.leaderboard_sudoku), leaderboardStore.getSudokuBestScore(BaseActivity.this) * 1000);

                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                }
            });
            c.d.b.b.m.d_2 failureListener = new c.d.b.b.m.d_2() {
                @Override
                public void a(Exception exception) {
                    Utils.logFailure(exception, Utils.newBuilder("onFailure: "), "BaseActivity");
                }
            };
            ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, failureListener);
        }
    }

    /**
     * Submits only when signed in and newScore cast to int is positive. Zero, negative and
     * signed-out calls are dropped without notice. Completion and failure are only logged.
     */
    public void saveScore(String str, long newScore){
        Log.d("BaseActivity","saveScore: " + newScore);
        GoogleSignInAccount account = this.account;
        if (account != null && (int) newScore>0) {
            c.d.b.b.d.n.d_2 events = c.d.b.b.h.c_2.a(this, account);
            c.d.b.b.h.j.f leaderboards = c.d.b.b.h.c_2.h;
            c.d.b.b.d.n.e_2 apiClient = events.g_2;
            c.d.b.b.m.g task2 = c.d.b.b.h.i.g.a(((c.d.b.b.i.i.f) leaderboards).a(apiClient, str, newScore), c.d.b.b.h.d_2.k, c.d.b.b.h.d_2.l);

            task2.a(new c.d.b.b.m.c_2<c.d.b.b.h.j.g>() {
                @Override
                public void a(c.d.b.b.m.g<c.d.b.b.h.j.g> task) {
                    Log.d("BaseActivity", "onComplete: score submitted");
                }
            });

            c.d.b.b.m.d_2 failureListener = new c.d.b.b.m.d_2() {
                @Override
                public void a(Exception exception) {
                    Log.i("BaseActivity", Utils.newBuilder("saveScore onFailure: ").append(exception.toString()).toString());
                }
            };
            ((c.d.b.b.m.c0) task2).a(c.d.b.b.m.i.a, failureListener);
        }


    }


    /**
     * Opens the leaderboard screen with request code 9004 when signed in. Otherwise it falls back
     * to sign-in, so the user has to open the leaderboard again afterwards.
     */
    public void showLeaderboard(String id) {

        final int requestCode=9004;
        if (account != null) {
            c.d.b.b.d.n.d_2 events = c.d.b.b.h.c_2.a(this, account);
            c.d.b.b.h.n request = new c.d.b.b.h.n(id);
            c.d.b.b.m.h intentSource = new c.d.b.b.m.h<>();
            events.i_2.a(events, 0, request, intentSource, events.h_3);

            intentSource.a.a(new c.d.b.b.m.e_2() {
                @Override
                public void a(Object result) {
                    Intent intent = (Intent) result;
                    startActivityForResult(intent,requestCode);
                }
            });
        } else {
            signInOrShowError();
        }
    }

    /**
     * Handles only request code 9001. On success it stores the account, records the email once and
     * pulls each game's leaderboard score. Codes 16 and 12501 turn the leaderboard flag off, which
     * stops startSignIn from prompting on later launches.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        StringBuilder sb;
        c.d.b.b.b.a.d.d_2 googleSignInResult;
        super.onActivityResult(i, i2, intent);
        if (i == 9001) {
            googleSignInResult = ((c.d.b.b.b.a.d.e.g) c.d.b.b.b.a.a_2.f).a(intent);
            if (googleSignInResult != null) {
                if (googleSignInResult.b.G()) {

                    account = googleSignInResult.c;

                    // The email is stored only while none is stored yet, so a later sign-in with
                    // another account keeps the first address.
                    if(leaderboardStore.getEmail(this).equals(""))
                        leaderboardStore.setEmail(BaseActivity.this, account.e);

                    //Game puzzle leaderboard
                    GoogleSignInAccount googleSignInAccount2 = account;
                    if (googleSignInAccount2 != null) {
                        c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task = c.d.b.b.h.c_2.a(this, googleSignInAccount2).a(getString(R.string.leaderboard_puzzle), 2, 0);
                        task.a(new PuzzleProgressSuccessListener(this));
                        ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, new PuzzleBaseFailureListener(this));
                    }

                    updateUnfillLeaderboard();

                    //Untangle leaderboard
                    GoogleSignInAccount untangleAccount=account;
                    if(untangleAccount != null) {
                        c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task=c.d.b.b.h.c_2.a(this,untangleAccount).a(getString(R.string.leaderboard_untangle),2,0);
                        task.a(new UntangleScoreListener(this));
                        ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, new UntangleBaseFailureListener(this));

                    }

                    //Match Leaderboard
                    GoogleSignInAccount mGoogleSignInAccount=account;
                    if(mGoogleSignInAccount!=null) {
                        c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task = c.d.b.b.h.c_2.a(this, mGoogleSignInAccount).a(getString(R.string.leaderboard_match), 2, 0);
                        task.a(new MatchScoreListener(this));
                        ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, new BaseActivityFailureListener1(this));
                    }
                    //Brain Gym leaderboard
                    GoogleSignInAccount mGoogleSignInAccount1=account;
                    if(mGoogleSignInAccount1!=null) {
                        c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task = c.d.b.b.h.c_2.a(this, mGoogleSignInAccount1).a(getString(R.string.leaderboard_brain_gym), 2, 0);
                        task.a(new BrainGymSuccessListener(this));
                        ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, new BaseActivityFailureListener2(this));
                    }
                   //Spot It Leaderboard
                    GoogleSignInAccount spotitAccount=account;
                    if(spotitAccount!=null) {

                           c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task = c.d.b.b.h.c_2.a(this, spotitAccount).a(getString(R.string.leaderboard_spot_it), 2, 0);
                            task.a(new SpotItSuccessListener(this));
                        ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, new BaseActivityFailureListener3(this));
                    }

                    updateUnfillLeaderboard();

                    //Fifteen Puzzle leaderboard
                    //Retrieve and loads the highscores from the google leaderboard

                    GoogleSignInAccount fifteenAccount=account;
                    if(fifteenAccount!=null) {
                        c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task=c.d.b.b.h.c_2.a(this,fifteenAccount).a(getString(R.string.leaderboard_fifteen),2,0);
                        task.a(new FifteenScoreListener(this));
                        ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, new FailureLogger(this));

                    }

                    updateSudokuLeaderboard();

                    GoogleSignInAccount pieceAccount=account;
                    if(pieceAccount!=null) {
                        c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task=c.d.b.b.h.c_2.a(this,pieceAccount).a(getString(R.string.leaderboard_piece),2,0);
                        task.a(new TimerLevelSuccessListener(this));
                        ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, new BaseActivityFailureListener4(this));


                    }
                    //Calcodoku
                    GoogleSignInAccount calcodokuAccount=account;
                    if(calcodokuAccount!=null) {
                        c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task=c.d.b.b.h.c_2.a(this,calcodokuAccount).a(getString(R.string.leaderboard_calcodoku),2,0);
                        task.a(new SudokuScoreListener(this));
                        ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, new SudokuBaseFailureListener(this));

                    }

                    //Drop
                    GoogleSignInAccount dropAccount=account;
                    if(dropAccount!=null) {
                        c.d.b.b.m.g<c.d.b.b.h.a_2<c.d.b.b.h.j.b_2>> task=c.d.b.b.h.c_2.a(this,dropAccount).a(getString(R.string.leaderboard_drop),2,0);
                        task.a(new PuzzleScoreListener(this));
                        ((c.d.b.b.m.c0) task).a(c.d.b.b.m.i.a, new BaseActivityFailureListener5(this));

                    }

                } else if (googleSignInResult.b.c == 16) {
                    leaderboardStore.setLeaderboardEnabled(this, false);
                } else {
                    Status status = googleSignInResult.b;
                    String str = status.d;
                    if (status.c == 12501) {
                        leaderboardStore.setLeaderboardEnabled(this, false);
                    }
                    // Fallback text when the status carries no message: the connection_failed
                    // string followed by "Google play".
                    if (str == null || str.isEmpty()) {
                        sb = new StringBuilder();
                        sb.append(getString(R.string.connection_failed));
                        sb.append("Google play");
                        str = sb.toString();
                    }
                    // Shown for every failure except code 16, including 12501 after the flag is
                    // turned off.
                    new AlertDialog.Builder(this).setMessage(str).setNeutralButton(android.R.string.ok, null).show();
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append("onActivityResult: errorCode :");
                    sb1.append(googleSignInResult.b.c);
                    sb1.append(" msg:");
                    sb1.append(googleSignInResult.b.d);
                    Log.d("BaseActivity", sb1.toString());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Game data lives in the app-private "gamedata" preferences file.
        prefs = getSharedPreferences("gamedata", MODE_PRIVATE); //get sharedpref

        // A store assigned before this runs is kept; only a missing one gets the default names.
        if (leaderboardStore == null)
            leaderboardStore = new AppPrefs ("pref_name_leaderboard", "pref_key_leaderboard");

        // Interactive sign-in is started only when nothing is cached; onResume still runs the
        // silent path afterwards.
        if(c.d.b.b.b.a.d.e.q.a(this).b()==null) {
            startSignIn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so `account` is refreshed after returning from sign-in or other
        // screens.
        silentSignIn2();
    }
}
