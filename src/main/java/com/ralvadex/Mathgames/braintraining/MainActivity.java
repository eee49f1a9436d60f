/*
 * One click handler serves every menu button, and game screens go through open, which puts a
 * loaded interstitial in front of them unless the user is premium. Start order matters: the
 * no-title feature is requested before the layout is set, and sounds load before any button can be
 * tapped. Static fields share flags with other screens and tests, while AppPrefs entries keep the
 * first-run, premium and rating choices across restarts; the rate dialog's listeners and
 * BillingManager call back into the public fields and methods here.
 */
package com.ralvadex.Mathgames.braintraining;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.ralvadex.Mathgames.braintraining.activity.DroopGameActivity;
import com.ralvadex.Mathgames.braintraining.activity.Game_2048_Activity;
import com.ralvadex.Mathgames.braintraining.activity.Game_DragAdd_Activity;
import com.ralvadex.Mathgames.braintraining.activity.Game_Equation_Activity;
import com.ralvadex.Mathgames.braintraining.activity.Game_Fifteen_Activity;
import com.ralvadex.Mathgames.braintraining.activity.Game_Match_Activity;
import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;
import com.ralvadex.Mathgames.braintraining.activity.Game_Mix_Activity;
import com.ralvadex.Mathgames.braintraining.activity.Game_Sudoku_Activity;
import com.ralvadex.Mathgames.braintraining.activity.Game_TapAddActivity;
import com.ralvadex.Mathgames.braintraining.activity.Games_Rullo_Activity;
import com.ralvadex.Mathgames.braintraining.activity.LangSettingActivity;
import com.ralvadex.Mathgames.braintraining.activity.SettingActivity;

import java.util.HashMap;

import app.billing.AppPrefs;
import app.billing.BaseActivity;
import app.billing.BillingManager;
import app.billing.DialogCheckChangeListener;
import app.billing.GameConfig;
import app.billing.LangSettingClickListener;
import app.billing.MainAdCallback;
import app.billing.PrivacyPolicyClickListener;
import app.billing.RateLaterClickListener;
import app.billing.RateNeverClickListener;
import app.billing.RateNowClickListener;
import app.billing.SoundManager;
import app.billing.ToggleCheckListener;
import app.billing.UpdateCheckListener;
import com.google.android.gms.ads.AdRequest;

/**
 * The main menu and the start of the program: it loads the settings and sounds, restores the
 * premium state, checks for an update, shows the first-run and rate dialogs, and opens every screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so every screen sees them; every assignment here sets both together, from
     * premiumPrefs in onCreate or on purchase in setBuyFlag.
     */
    public static boolean isPremium;
    public static boolean adsDisabled;
    /**
     * Static so the rate listeners can reach it: its rate-shown value lets back offer the rate
     * dialog, and its new-app value decides whether NewApp opens at start.
     */
    public static AppPrefs newAppPrefs = new AppPrefs("pref_name_isshownewapp", "pref_key_isshownewapp");
    // Its int value is 1 once the first-run dialog has been confirmed.
    public static AppPrefs launchCounterPrefs = new AppPrefs("pref_name_launch", "pref_key_launch");
    /**
     * Int value 1 marks the remove-ads purchase; read in onCreate, written by setBuyFlag.
     */
    public AppPrefs premiumPrefs = new AppPrefs("pref_name_premium", "pref_key_premium");
    /**
     * Set to 1 by rateApp; while it is 1, back skips the rate dialog.
     */
    public AppPrefs neverShowPrefs = new AppPrefs("pref_name_nevershow", "pref_key_nevershow");

    /**
     * Set when the rate dialog opens and cleared by its three buttons; while true, back goes
     * straight to the default handling.
     */
    public boolean rateDialogShown;
    /**
     * Set when the first-run dialog is shown; FromMenu and the tests read it to decide whether to
     * confirm that dialog.
     */
    public boolean firstRunDialogShowing;
    /**
     * open sets adPending and pendingIntent just before showing an interstitial instead of
     * starting the screen; MainAdCallback is given this activity, so it can reach them.
     */
    public boolean adPending;
    public boolean updateStarted;
    public Intent pendingIntent;
    /**
     * open shows the overlay while an interstitial is pending; onCreate swaps the remove-ads and
     * share buttons for premium users.
     */
    public View overlayLayout;
    public View removeAdsButton;
    public View shareButton;
    public AppUpdateManager updateManager;
    public InterstitialAd interstitialAd;
    public BillingManager billingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, as Android rejects window features requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameConfig.init(this);
        setContentView(R.layout.activity_main);
        loadSounds();
        // Chained assignment: both statics become true only when the stored int is 1 and are reset
        // to false otherwise, overriding any value left earlier in the process.
        isPremium = adsDisabled = premiumPrefs.getIntValue(this) == 1;

        int[] entries = {R.id.btn_droop, R.id.btn_2048, R.id.btn_dragadd, R.id.btn_equation, R.id.btn_fifteen,
                R.id.btn_match, R.id.btn_mathpieces, R.id.btn_mix, R.id.btn_sudoku, R.id.btn_tapadd, R.id.btn_rullo,
                R.id.btn_leaderboard, R.id.btn_settings, R.id.btn_help, R.id.btn_language, R.id.btn_remove_ads,
                R.id.btn_share};
        // Every listed button routes to onClick below, which switches on the view id.
        for (int entry : entries) {
            findViewById(entry).setOnClickListener(this);
        }
        overlayLayout = findViewById(R.id.overlay);
        removeAdsButton = findViewById(R.id.btn_remove_ads);
        shareButton = findViewById(R.id.btn_share);
        if (isPremium) {
            removeAdsButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }
        billingManager = new BillingManager(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("");
        interstitialAd.setAdListener(new MainAdCallback(this));
        loadAdFor(this);

        updateManager = AppUpdateManagerFactory.create(this);
        // The first check runs at every start; onResume repeats it only after onUpdateStarted.
        checkUpdate();

        // The counter stays 0 until the first-run dialog is dismissed; because of the else-if, a
        // first launch never opens NewApp in the same onCreate.
        if (launchCounterPrefs.getIntValue(this) == 0) {
            showFirstRunDialog();
        } else if (!newAppPrefs.isNewAppShown(this)) {
            startActivity(new Intent(this, NewApp.class));
        }
    }

    /**
     * Fills the sound pool with one sound for each id the screens play.
     */
    public void loadSounds() {
        SoundManager.context = getApplicationContext();
        // At most four sounds play at once, routed as game audio.
        SoundManager.soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        SoundManager.soundIds = new HashMap<>();
        // Pairs of app sound id and raw resource; ids 7 and 8 have no entry. SoundPool.load
        // returns at once and decodes in the background, so a sound played right after start may
        // not be ready.
        int[][] sounds = {{1, R.raw.click}, {2, R.raw.right}, {3, R.raw.wrong}, {4, R.raw.hint}, {5, R.raw.popup},
                {6, R.raw.select}, {9, R.raw.game_over}, {10, R.raw.piece}};
        for (int[] sound : sounds) {
            // Maps the app's sound id to the sample id the pool returns; load priority is 1.
            SoundManager.soundIds.put(sound[0], SoundManager.soundPool.load(this, sound[1], 1));
        }
    }

    @Override
    public void onClick(View v) {
        // Every button gets the click sound and pop animation before its action runs.
        SoundManager.playSound(1, 1.0f);
        playClickAnimation(v);
        switch (v.getId()) {
            case R.id.btn_droop: open(DroopGameActivity.class); break;
            case R.id.btn_2048: open(Game_2048_Activity.class); break;
            case R.id.btn_dragadd: open(Game_DragAdd_Activity.class); break;
            case R.id.btn_equation: open(Game_Equation_Activity.class); break;
            case R.id.btn_fifteen: open(Game_Fifteen_Activity.class); break;
            case R.id.btn_match: open(Game_Match_Activity.class); break;
            case R.id.btn_mathpieces: open(Game_MathPieces_Activity.class); break;
            case R.id.btn_mix: open(Game_Mix_Activity.class); break;
            case R.id.btn_sudoku: open(Game_Sudoku_Activity.class); break;
            case R.id.btn_tapadd: open(Game_TapAddActivity.class); break;
            case R.id.btn_rullo: open(Games_Rullo_Activity.class); break;
            case R.id.btn_leaderboard: open(Game_LBoard_Activity.class); break;
            case R.id.btn_settings: open(SettingActivity.class); break;
            case R.id.btn_help: open(DialogHelpActivity.class); break;
            case R.id.btn_language: startActivity(new Intent(this, LangSettingActivity.class)); break;
            case R.id.btn_remove_ads:
                // The purchase flow needs the item's details, which only a billing service gives.
                if (!billingManager.skuDetails.isEmpty()) {
                    // The first entry is the item bought; with an empty list the tap does nothing
                    // beyond its sound and animation.
                    billingManager.launchBillingFlow(billingManager.skuDetails.get(0));
                }
                break;
            case R.id.btn_share:
                // The store link is built from getPackageName, so it follows the installed
                // package.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, "Math Puzzles");
                share.putExtra(Intent.EXTRA_TEXT,
                        "Try this awesome Math puzzles game:\n https://play.google.com/store/apps/details?id=" + getPackageName());
                share.setType("text/plain");
                startActivity(share);
                break;
        }
    }

    /**
     * Opens a screen, behind an interstitial when ads are on and one is loaded.
     */
    public void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        // Example: a non-premium user with a loaded ad sees the ad and overlay while the screen is
        // only kept in pendingIntent; a premium user, or one whose ad has not loaded, goes
        // straight to the screen.
        if (!isPremium && interstitialAd.isLoaded()) {
            pendingIntent = intent;
            overlayLayout.setVisibility(View.VISIBLE);
            adPending = true;
            interstitialAd.show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Requests a fresh interstitial only for non-premium users; static, taking the activity whose
     * ad is loaded.
     */
    public static void loadAdFor(MainActivity activity) {
        if (!isPremium) {
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showFirstRunDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.first_run_dialog);
        // Back presses and outside touches leave this dialog open.
        dialog.setCancelable(false);
        CheckBox above = dialog.findViewById(R.id.cb_above);
        CheckBox below = dialog.findViewById(R.id.cb_below);
        TextView note = dialog.findViewById(R.id.age_note);
        // The age boxes are cross-wired: each box's listener gets the other box and the note, and
        // the test shows checking above unchecks below.
        above.setOnCheckedChangeListener(new DialogCheckChangeListener(this, below, note));
        below.setOnCheckedChangeListener(new ToggleCheckListener(this, above, note));
        dialog.findViewById(R.id.privacy).setOnClickListener(new PrivacyPolicyClickListener(this));
        // The confirm listener receives the above box and the dialog; the test shows it stores the
        // age choice and opens the language screen.
        dialog.findViewById(R.id.confirm).setOnClickListener(new LangSettingClickListener(this, above, dialog));
        // Any dismissal sets the launch counter to 1, so the next onCreate skips this dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                launchCounterPrefs.setIntValue(MainActivity.this, 1);
            }
        });
        firstRunDialogShowing = true;
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // All three must hold: the dialog is not open, the rate-shown preference is on, and the
        // user has not rated. Example: after the never button, rate-shown is off, so back finishes
        // the activity.
        if (!rateDialogShown && newAppPrefs.isRateShown(this) && neverShowPrefs.getIntValue(this) != 1) {
            Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_dialog);
            dialog.findViewById(R.id.rate_now).setOnClickListener(new RateNowClickListener(this, dialog));
            dialog.findViewById(R.id.rate_never).setOnClickListener(new RateNeverClickListener(this, dialog));
            dialog.findViewById(R.id.rate_later).setOnClickListener(new RateLaterClickListener(this, dialog));
            // Cleared again by whichever of the three buttons is tapped.
            rateDialogShown = true;
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores that the user rated, then opens this app's store page: in the Play Store when it is
     * there, else on the web.
     */
    public void rateApp() {
        // Stored before the store opens, so the rate dialog stays off even if the user comes back
        // without rating.
        neverShowPrefs.setIntValue(this, 1);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // setPackage limits resolution to the Play Store app, so resolveActivity returns null when
        // that app is missing.
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        }
        startActivity(intent);
    }

    /**
     * Called by BillingManager when the remove-ads item is owned: ads stay off from now on.
     */
    public void setBuyFlag() {
        // Statics first so this process sees premium at once; the preference lets the next
        // onCreate restore it. The menu buttons are not touched here.
        isPremium = adsDisabled = true;
        premiumPrefs.setIntValue(this, 1);
    }

    /**
     * Called once an update flow has started: from then on each return to the menu checks the
     * update again, and UpdateCheckListener completes it once it is downloaded.
     */
    public void onUpdateStarted() {
        updateStarted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (updateStarted) {
            checkUpdate();
        }
        // The night setting may have changed in Settings.
        TextView title = findViewById(R.id.title);
        // GameConfig.nightMode picks the night or day colors for the background and title.
        if (GameConfig.nightMode) {
            findViewById(R.id.main_lay).setBackgroundColor(getResources().getColor(R.color.color_n8));
            title.setTextColor(getResources().getColor(R.color.color_txt_n8));
        } else {
            findViewById(R.id.main_lay).setBackgroundColor(getResources().getColor(R.color.color_day));
            title.setTextColor(getResources().getColor(R.color.color_txt_day));
        }
    }

    /**
     * Asks the update manager for the update info, which UpdateCheckListener acts on.
     */
    public void checkUpdate() {
        updateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only non-OK results for request code 1111 are logged; nothing else reacts to them.
        if (requestCode == 1111 && resultCode != RESULT_OK) {
            Log.d("MainActivity", "Update flow failed: " + resultCode);
        }
    }

    public void playClickAnimation(View view) {
        // Loaded fresh for each tap, with the file's duration replaced by 200 ms.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * Static wrapper so listeners holding the activity can run the same animation.
     */
    public static void playClickAnimationFor(MainActivity activity, View view) {
        activity.playClickAnimation(view);
    }
}
