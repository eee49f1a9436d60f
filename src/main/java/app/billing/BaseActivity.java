/*
 * Signs the player into Google Play Games and keeps leaderboard bests in step between local
 * storage and the online boards. onCreate opens the preferences and the leaderboard store, then
 * starts an interactive sign-in when the helper call returns no account. onResume runs
 * silentSignIn each time the activity comes back to the foreground. The interactive result returns
 * under request code 9001 to onActivityResult, which stores the account and loads the player's
 * current score on each board. The shared account field gates all of this: every leaderboard load,
 * submission and display is skipped while it is null. The unfill and sudoku handlers here copy a
 * better online value into local storage and otherwise submit the local best.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import app.util.Utils;

import com.ralvadex.Mathgames.braintraining.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl;
import com.google.android.gms.auth.api.signin.internal.SignInCommon;
import com.google.android.gms.auth.api.signin.internal.SilentSignInCall;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.OptionalPendingResultImpl;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ResultToTaskListener;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.internal.LeaderboardIntentCall;
import com.google.android.gms.games.internal.PendingResultTasks;
import com.google.android.gms.games.internal.api.LeaderboardsImpl;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

public class BaseActivity extends AppCompatActivity
{
    /**
     * Signed-in account shared by every leaderboard method. It is set by silentSignIn, by that
     * method's task callback and by onActivityResult. Each method reads it fresh, so a null value
     * makes them do nothing, except showLeaderboard, which starts sign-in instead.
     */
    public GoogleSignInAccount account;
    /**
     * Local store for best scores and settings. onCreate creates it only when it is still null,
     * and it must exist before startSignIn or any score callback runs, since they use it without a
     * null check.
     */
    public AppPrefs leaderboardStore;
    /**
     * Client from the latest interactive sign-in request; silentSignIn builds its own local client
     * and leaves this field alone.
     */
    public GoogleSignInClient signInClient = null;
    public SharedPreferences prefs;
    public Timer timer;

    /**
     * Inflates the best_toast layout into a new toast and hands it to Utils.showToast with short
     * duration, top gravity and zero offsets.
     */
    public void showBestToast() {
        /*-----Show Best Toast-----*/
        View layout = getLayoutInflater().inflate(R.layout.best_toast,null);
        Toast t=new Toast(getApplicationContext());

        t.setView(layout);
        Utils.showToast(t,Toast.LENGTH_SHORT, Gravity.TOP,0,0);
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which yields false, as
     * does a network that exists but is not connected.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Restores the account without user interaction. A cached account whose granted scopes cover
     * every default games scope is used at once. Otherwise the sign-in flow runs step by step and
     * produces one of three outcomes: an immediate saved result, an immediate failure, or a queued
     * silent call. That outcome becomes a Task whose success sets account, while a failure leaves
     * account as it was.
     */
    public void silentSignIn(){

        GoogleSignInOptions defaultOptions;
        defaultOptions=GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;

        GoogleSignInAccount lastSignedInAccount = c.d.b.b.b.a.d.e.q.a(this).b();

        // Builds the set of scopes a cached account must already hold; the array only feeds
        // Collections.addAll.
        Set<Scope> neededScopes = new HashSet<>();
        ArrayList<Scope> scopeList=defaultOptions.getScopes();
        Scope[] scopes = scopeList.toArray(new Scope[scopeList.size()]);

        Collections.addAll(neededScopes, scopes);

        // A null account counts as not cached. Copying into a HashSet makes containsAll a set
        // test, so an account with extra granted scopes still passes.
        boolean isAccountCached = lastSignedInAccount == null
                ? false
                : (new HashSet(
                lastSignedInAccount.getGrantedScopes())).containsAll(neededScopes);

        if (isAccountCached) {
            account=lastSignedInAccount;
            Log.d("BaseActivity", Utils.newBuilder("account Silently ").append(account.getEmail()).toString());
        }else{
            // This local variable shadows the field of the same name, so the field is not updated
            // here; its API client, context and options drive the rest of the method.
            GoogleSignInClient signInClient;
            signInClient=GoogleSignIn.getClient(this,defaultOptions);
            GoogleApiClient googleApiClient = signInClient.apiClient;
            Context context = signInClient.context;
            GoogleSignInOptions optionsWithDefaultAccount = signInClient.apiOptions;

            boolean signInRequired;
            // When signInClient.signInMode() returns 3, no silent call is made and a failed result with
            // status code 4 and no account is produced instead.
            if (signInClient.signInMode() == 3) {
                signInRequired = true;
            } else {
                signInRequired = false;
            }
            /*--- Try Silent Signin---*/
            SignInCommon.LOGGER.d("silentSignIn()");

            // savedResult stays null unless every check below passes, and a null value sends
            // control to the immediate failure or to the queued silent call.
            GoogleSignInOptions savedOptions = null;
            GoogleSignInResult savedResult=null;
            SignInCommon.LOGGER.d("getEligibleSavedSignInResult()");
            // Throws NullPointerException when the client carries no options, ending the method
            // before any sign-in work starts.
            Preconditions.checkNotNull(optionsWithDefaultAccount);

            savedOptions = c.d.b.b.b.a.d.e.q.a(context).getSavedDefaultGoogleSignInOptions();


            // The saved result is reused only when the saved options fit the requested ones. They
            // need the same account (both null counts as equal) and no forced refresh-token code.
            // When a server auth code is requested, the saved options must request one too with
            // the same server client id. The saved scopes must also cover all requested scopes.
            if (savedOptions != null) {
                Account optionsTmp = savedOptions.getAccount();
                Account optionsWithDefaultAccountTmp = optionsWithDefaultAccount.getAccount();
                if (optionsTmp == null ? optionsWithDefaultAccountTmp == null : optionsTmp.equals(optionsWithDefaultAccountTmp)) {
                    if (!optionsWithDefaultAccount.isForceCodeForRefreshToken()) {
                        if (!optionsWithDefaultAccount.isServerAuthCodeRequested() || (savedOptions.isServerAuthCodeRequested() && optionsWithDefaultAccount.getServerClientId().equals(savedOptions.getServerClientId()))) {
                            HashSet savedScopes = new HashSet(savedOptions.getScopes());
                            HashSet requestedScopes = new HashSet(optionsWithDefaultAccount.getScopes());
                            if (savedScopes.containsAll(requestedScopes)) {
                                // Reads the account through the same helper call used at the top
                                // of the method; a null account leaves savedResult null.
                                GoogleSignInAccount googleSignInAccount = c.d.b.b.b.a.d.e.q.a(context).b();
                                // The saved account is only reused while its token is not about to expire
                                if (googleSignInAccount != null
                                        && ((c.d.b.b.d.t.c_2) GoogleSignInAccount.o).a() / 1000L < googleSignInAccount.i - 300L) {
                                    savedResult=new GoogleSignInResult(googleSignInAccount, Status.RESULT_SUCCESS);
                                }else
                                    savedResult=null;
                            }
                        }

                    }
                }
            }

            // Each of the three branches produces a PendingResult, so one conversion path below
            // serves every outcome.
            PendingResult pendingResult;
            if(savedResult!=null){
                SignInCommon.LOGGER.d("Eligible saved sign in result found");
                // An eligible saved result completes at once without contacting the service.
                pendingResult=PendingResults.immediatePendingResult(savedResult,googleApiClient);
            }else {
                if (signInRequired)
                    pendingResult = PendingResults.immediatePendingResult(new GoogleSignInResult(null, new Status(4)),googleApiClient);
                else {
                    SignInCommon.LOGGER.d("trySilentSignIn()");
                    // Queues a silent sign-in on the API client; OptionalPendingResultImpl wraps
                    // the queued call so the same listener wiring applies to it.
                    BaseImplementation.ApiMethodImpl silentSignInCall = googleApiClient.enqueue(new SilentSignInCall(googleApiClient, context, optionsWithDefaultAccount));
                    pendingResult=new OptionalPendingResultImpl<>(silentSignInCall);
                }
            }

            // ResultToTaskListener completes taskSource once the pending result reports its
            // status. It uses ACCOUNT_CONVERTER to produce the account from a successful result
            // and the status converter for failures.
            GoogleSignInClient.AccountConverter resultMapper = GoogleSignInClient.ACCOUNT_CONVERTER;
            PendingResultUtil.StatusConverter statusConverter = PendingResultUtil.DEFAULT_STATUS_CONVERTER;
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            pendingResult.addStatusListener(new ResultToTaskListener(pendingResult, taskSource, resultMapper, statusConverter));

            // The listener is bound to this activity, so the Tasks library drops it when the
            // activity stops. Only a successful task replaces account.
            taskSource.getTask().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        BaseActivity.this.account = task.getResult();
                    }
                }
            });

        }
    }

    /**
     * Opens the interactive sign-in screen only when the device is online and the store reports
     * the leaderboard as enabled; otherwise it does nothing and shows no message. Request code
     * 9001 routes the result to onActivityResult.
     */
    public void startSignIn() {

        if (isNetworkConnected()) {
            if (this.leaderboardStore.isLeaderboardEnabled(this)) {
                this.signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
                startActivityForResult(this.signInClient.getSignInIntent(), 9001);

                // The sign-in result arrives later, so this logs whatever account was present
                // before the request.
                if (account != null)
                    Log.d("BaseActivity", Utils.newBuilder("Sign in intent ").append(account.getEmail()).toString());
            }
        }
    }

    /**
     * Unlike startSignIn it ignores the stored enabled flag, so it still opens sign-in after
     * onActivityResult turned the leaderboard off. When offline it shows the noInternet toast
     * instead.
     */
    public void signInOrShowError() {
        if (isNetworkConnected()) {
            this.signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
            startActivityForResult(this.signInClient.getSignInIntent(), 9001);

            if (account != null)
                Log.d("BaseActivity", Utils.newBuilder("Sign in intent ").append(account.getEmail()).toString());
        } else {
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reconciles the unfill board with the local clearboard best, where a higher score is better.
     * The method returns at once, and the listeners below do the work when the asynchronous load
     * completes.
     */
    public final void updateUnfillLeaderboard() {
        GoogleSignInAccount account = this.account;
        if (account != null)
        {
            Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(this.getString(R.string.leaderboard_unfill), 2, 0);
            task.addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    AnnotatedData data = (AnnotatedData) result;
                    try {
                        // No score on the board yet: the local best is submitted.
                        if (data.get() == null) {
                            // saveScore ignores a local best of zero or below, so an empty board
                            // stays empty until a positive local score exists.
                            saveScore(getString(R.string.leaderboard_unfill), leaderboardStore.getClearboardBestScore(BaseActivity.this));
                            return;
                        }
                        // The raw score is narrowed to int for the comparison. For example, online
                        // 70 with local 55 stores 70 locally and submits nothing, while online 40
                        // with local 55 submits 55. A tie also submits the local value.
                        long val = ((LeaderboardScore) data.get()).getRawScore();
                        if ((int) val > leaderboardStore.getClearboardBestScore(BaseActivity.this)) {
                            leaderboardStore.setClearboardBestScore(BaseActivity.this, (int) val);
                        }
                        else {
                            saveScore(getString(R.string.leaderboard_unfill), leaderboardStore.getClearboardBestScore(BaseActivity.this));
                        }

                    } catch (NullPointerException npe) {
                        // Any NullPointerException in the handler, for example from an unset
                        // leaderboardStore, is only printed, and both scores stay as they were.
                        npe.printStackTrace();
                    }
                }
            });
            OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Utils.logFailure(exception, Utils.newBuilder("onFailure: "), "BaseActivity");
                }
            };
            // Load failures are logged on the main thread and change no state.
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
        }
    }

    /**
     * Reconciles the sudoku board, where a lower time is better. The board holds milliseconds and
     * the local store holds whole seconds, so values are divided or multiplied by 1000 when moving
     * between them.
     */
    public void updateSudokuLeaderboard() {
        if (account != null) {
            Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_sudoku), 2, 0);
            task.addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    AnnotatedData data = (AnnotatedData) result;
                    try {
                        // No time on the board yet: the local best is submitted.
                        if (data.get() == null) {
                            // The local seconds are scaled to milliseconds, so a local best of 80
                            // is submitted as 80000. A local best of zero or below is not
                            // submitted at all.
                            saveScore(getString(R.string.leaderboard_sudoku), leaderboardStore.getSudokuBestScore(BaseActivity.this) * 1000);
                            return;
                        }
                        long val = ((LeaderboardScore) data.get()).getRawScore();
                        // Integer division drops the leftover milliseconds, so 95400 becomes 95.
                        int total_time = (int) (val / 1000L); // Get the value in seconds
                        int minutes = total_time / 60;
                        int seconds = total_time % 60;

                       // A local best of zero or below counts as unset and takes the online time.
                       // For example, with an online time of 95 s, a local 120 stores 95, a local
                       // 80 submits 80000 ms and a local 0 stores 95.
                       if (total_time < leaderboardStore.getSudokuBestScore(BaseActivity.this) || leaderboardStore.getSudokuBestScore(BaseActivity.this) <= 0 )
                           leaderboardStore.setSudokuBestScore(BaseActivity.this, total_time);

                        else saveScore(getString(R.string.leaderboard_sudoku), leaderboardStore.getSudokuBestScore(BaseActivity.this) * 1000);

                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                }
            });
            OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Utils.logFailure(exception, Utils.newBuilder("onFailure: "), "BaseActivity");
                }
            };
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
        }
    }

    /**
     * Submits newScore to the board whose id is str. Nothing happens without an account, or when
     * the score narrowed to int is zero or below. The submission runs through
     * LeaderboardsImpl.submitScoreImmediate on the client's API client and is wrapped into a Task
     * with the client's result and status converters.
     */
    public void saveScore(String str, long newScore){
        Log.d("BaseActivity","saveScore: " + newScore);
        GoogleSignInAccount account = this.account;
        if (account != null && (int) newScore>0) {
            GoogleApi events = Games.getLeaderboardsClient(this, account);
            Leaderboards leaderboards = Games.Leaderboards;
            GoogleApiClient apiClient = events.apiClient;
            Task task2 = PendingResultTasks.toTask(((LeaderboardsImpl) leaderboards).submitScoreImmediate(apiClient, str, newScore), LeaderboardsClient.SUBMIT_RESULT_CONVERTER, LeaderboardsClient.SUBMIT_STATUS_CONVERTER);

            // Completion and failure are only logged, and no local state changes whatever the
            // outcome. The completion listener also fires for failed submissions.
            task2.addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                @Override
                public void onComplete(Task<ScoreSubmissionData> task) {
                    Log.d("BaseActivity", "onComplete: score submitted");
                }
            });

            OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Log.i("BaseActivity", Utils.newBuilder("saveScore onFailure: ").append(exception.toString()).toString());
                }
            };
            task2.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
        }


    }


    /**
     * Shows the board with the given id once the player is signed in; otherwise it calls
     * signInOrShowError, so an offline user sees the noInternet toast. The intent comes from
     * running a LeaderboardIntentCall through the client's apiManager. It opens under request code
     * 9004, which onActivityResult passes only to the superclass.
     */
    public void showLeaderboard(String id) {

        final int requestCode=9004;
        if (account != null) {
            GoogleApi events = Games.getLeaderboardsClient(this, account);
            LeaderboardIntentCall request = new LeaderboardIntentCall(id);
            TaskCompletionSource intentSource = new TaskCompletionSource<>();
            events.apiManager.execute(events, 0, request, intentSource, events.exceptionMapper);

            // Only success is handled, so a failed intent request shows nothing to the user.
            intentSource.getTask().addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    Intent intent = (Intent) result;
                    startActivityForResult(intent,requestCode);
                }
            });
        } else {
            signInOrShowError();
        }
    }

    /**
     * Acts only on request code 9001; every other code just reaches the superclass. A successful
     * sign-in stores the account and starts a score load for each board. Status 16 turns the
     * leaderboard off without a dialog. Any other failure shows a dialog, and status 12501 also
     * turns the leaderboard off.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        StringBuilder sb;
        GoogleSignInResult googleSignInResult;
        super.onActivityResult(i, i2, intent);
        if (i == 9001) {
            googleSignInResult = ((GoogleSignInApiImpl) Auth.GoogleSignInApi).getSignInResultFromIntent(intent);
            if (googleSignInResult != null) {
                if (googleSignInResult.getStatus().isSuccess()) {

                    account = googleSignInResult.getSignInAccount();

                    // The email is recorded only while the stored one is empty, so a later sign-in
                    // with another account keeps the first email.
                    if(leaderboardStore.getEmail(this).equals(""))
                        leaderboardStore.setEmail(BaseActivity.this, account.getEmail());

                    //Game puzzle leaderboard
                    GoogleSignInAccount googleSignInAccount2 = account;
                    // Each block below follows one pattern: load the player's current score on one
                    // board, then hand success to a board-specific listener and failure to its
                    // partner on the main thread.
                    if (googleSignInAccount2 != null) {
                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, googleSignInAccount2).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_puzzle), 2, 0);
                        task.addOnSuccessListener(new PuzzleProgressSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new PuzzleBaseFailureListener(this));
                    }

                    updateUnfillLeaderboard();

                    //Untangle leaderboard
                    GoogleSignInAccount untangleAccount=account;
                    if(untangleAccount != null) {
                        Task<AnnotatedData<LeaderboardScore>> task=Games.getLeaderboardsClient(this,untangleAccount).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_untangle),2,0);
                        task.addOnSuccessListener(new UntangleScoreListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new UntangleBaseFailureListener(this));

                    }

                    //Match Leaderboard
                    GoogleSignInAccount mGoogleSignInAccount=account;
                    if(mGoogleSignInAccount!=null) {
                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, mGoogleSignInAccount).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_match), 2, 0);
                        task.addOnSuccessListener(new MatchScoreListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new MatchBaseFailureListener(this));
                    }
                    //Brain Gym leaderboard
                    GoogleSignInAccount mGoogleSignInAccount1=account;
                    if(mGoogleSignInAccount1!=null) {
                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, mGoogleSignInAccount1).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_brain_gym), 2, 0);
                        task.addOnSuccessListener(new BrainGymSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new BrainGymBaseFailureListener(this));
                    }
                   //Spot It Leaderboard
                    GoogleSignInAccount spotitAccount=account;
                    if(spotitAccount!=null) {

                           Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, spotitAccount).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_spot_it), 2, 0);
                            task.addOnSuccessListener(new SpotItSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SpotItBaseFailureListener(this));
                    }

                    updateUnfillLeaderboard();

                    //Fifteen Puzzle leaderboard
                    //Retrieve and loads the highscores from the google leaderboard

                    GoogleSignInAccount fifteenAccount=account;
                    if(fifteenAccount!=null) {
                        Task<AnnotatedData<LeaderboardScore>> task=Games.getLeaderboardsClient(this,fifteenAccount).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_fifteen),2,0);
                        // FifteenScoreListener keeps the lower fifteen-puzzle time, either storing
                        // the online time locally or submitting the local best.
                        task.addOnSuccessListener(new FifteenScoreListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FifteenBaseFailureListener(this));

                    }

                    // Sudoku reconciliation goes through the shared method rather than a listener
                    // pair.
                    updateSudokuLeaderboard();

                    GoogleSignInAccount pieceAccount=account;
                    if(pieceAccount!=null) {
                        Task<AnnotatedData<LeaderboardScore>> task=Games.getLeaderboardsClient(this,pieceAccount).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_piece),2,0);
                        task.addOnSuccessListener(new TimerLevelSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new PieceBaseFailureListener(this));


                    }
                    //Calcodoku
                    GoogleSignInAccount calcodokuAccount=account;
                    if(calcodokuAccount!=null) {
                        Task<AnnotatedData<LeaderboardScore>> task=Games.getLeaderboardsClient(this,calcodokuAccount).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_calcodoku),2,0);
                        task.addOnSuccessListener(new CalcodokuScoreListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new CalcodokuBaseFailureListener(this));

                    }

                    //Drop
                    GoogleSignInAccount dropAccount=account;
                    if(dropAccount!=null) {
                        Task<AnnotatedData<LeaderboardScore>> task=Games.getLeaderboardsClient(this,dropAccount).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_drop),2,0);
                        task.addOnSuccessListener(new PuzzleScoreListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new DropBaseFailureListener(this));

                    }

                } else if (googleSignInResult.getStatus().getStatusCode() == 16) {
                    // Disabling the leaderboard here means startSignIn, which onCreate may call,
                    // stops opening the sign-in screen on later launches.
                    leaderboardStore.setLeaderboardEnabled(this, false);
                } else {
                    Status status = googleSignInResult.getStatus();
                    String str = status.getStatusMessage();
                    if (status.getStatusCode() == 12501) {
                        // Status 12501 also disables the leaderboard, but unlike status 16 the
                        // dialog below still shows.
                        leaderboardStore.setLeaderboardEnabled(this, false);
                    }
                    // A null or empty status message is replaced by the connection_failed text
                    // followed by Google play, so the dialog is never blank.
                    if (str == null || str.isEmpty()) {
                        sb = new StringBuilder();
                        sb.append(getString(R.string.connection_failed));
                        sb.append("Google play");
                        str = sb.toString();
                    }
                    // The dialog has one OK button that only dismisses it; the status code and
                    // message are also written to the log.
                    new AlertDialog.Builder(this).setMessage(str).setNeutralButton(android.R.string.ok, null).show();
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append("onActivityResult: errorCode :");
                    sb1.append(googleSignInResult.getStatus().getStatusCode());
                    sb1.append(" msg:");
                    sb1.append(googleSignInResult.getStatus().getStatusMessage());
                    Log.d("BaseActivity", sb1.toString());
                }
            }
        }
    }

    /**
     * The preferences and the leaderboard store are set up before anything else because
     * startSignIn reads the store. When the helper call returns null, the interactive sign-in
     * opens right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("gamedata", MODE_PRIVATE); //get sharedpref

        // The null check keeps any store already set on this instance.
        if (leaderboardStore == null)
            leaderboardStore = new AppPrefs ("pref_name_leaderboard", "pref_key_leaderboard");

        if(c.d.b.b.b.a.d.e.q.a(this).b()==null) {
            startSignIn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the sign-in screen, so account is
        // refreshed each time the activity comes back. On that return onActivityResult runs before
        // onResume.
        silentSignIn();
    }
}
