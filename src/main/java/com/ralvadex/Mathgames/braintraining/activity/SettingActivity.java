/*
 * A settings screen with three toggles and four buttons. onCreate loads the music, sound and
 * night-mode values from soundPrefs into the static GameConfig flags and onto the switches, and
 * onCheckedChanged writes every later change back to both. The buttons close the screen, share a
 * store link, open the publisher's store search or open this app's store page, preferring the Play
 * Store app and falling back to a plain view intent. isInitialized separates the switch changes
 * made in onCreate from taps by the player.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import app.billing.AppPrefs;
import app.billing.BaseActivity;
import app.billing.GameConfig;
import app.billing.SoundManager;

import com.google.android.gms.ads.AdView;
import com.ralvadex.Mathgames.braintraining.R;

import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener, Switch.OnCheckedChangeListener {

    public ImageView closeButton;
    public ImageView shareButton;
    public ImageView moreButton;
    public ImageView rateButton;

    public Switch musicSwitch;
    public Switch soundSwitch;
    public Switch nightSwitch;
    /**
     * Stays false while onCreate sets the switches. The listeners are attached first, so any
     * setChecked that changes a switch's state fires onCheckedChanged; this flag keeps those calls
     * silent while still letting them save the value.
     */
    public boolean isInitialized;
    public AppPrefs soundPrefs;
    public AppPrefs neverShowPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        GameConfig.setup(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Fields start null on each new instance, so both are created here. soundPrefs holds all
        // three toggles, and neverShowPrefs holds only the marker that rateApp writes.
        if (soundPrefs == null) {
            soundPrefs = new AppPrefs("name_sound", "key_sound");
        }

        if (neverShowPrefs == null) {
            neverShowPrefs = new AppPrefs("pref_name_nevershow", "pref_key_nevershow");
        }

        closeButton = findViewById(R.id.btn_close);
        shareButton = findViewById(R.id.btn_share);
        moreButton = findViewById(R.id.btn_more);
        rateButton = findViewById(R.id.btn_rate);
        musicSwitch = findViewById(R.id.sw_music);
        soundSwitch = findViewById(R.id.sw_sound);

        nightSwitch = findViewById(R.id.sw_night);

        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        soundSwitch.setOnCheckedChangeListener(this);
        musicSwitch.setOnCheckedChangeListener(this);
        nightSwitch.setOnCheckedChangeListener(this);

        // The stored value goes into the shared static flag first and then onto the switch, so the
        // switch and GameConfig agree before any tap.
        GameConfig.musicEnabled = soundPrefs.isMusicEnabled(this);
        if (GameConfig.musicEnabled) {
            musicSwitch.setChecked(true);
        } else {
            musicSwitch.setChecked(false);

        }


        GameConfig.soundEnabled = soundPrefs.isSoundEnabled(this);
        if (GameConfig.soundEnabled) {
            soundSwitch.setChecked(true);
        } else {
            soundSwitch.setChecked(false);
        }

        GameConfig.nightMode = soundPrefs.isNightMode(this);
        if (GameConfig.nightMode) {
            nightSwitch.setChecked(true);
        } else {
            nightSwitch.setChecked(false);
        }


        // Set last, so only changes after this point produce the click sound.
        isInitialized = true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isInitialized)
            SoundManager.playSound(1, 1.0F);
        // Each case reads the switch itself, which holds the same value as isChecked here, updates
        // the static flag and then persists it.
        switch (buttonView.getId()) {
            case R.id.sw_music:
                if (musicSwitch.isChecked()) {
                    GameConfig.musicEnabled = true;
                    soundPrefs.setMusicEnabled(this, GameConfig.musicEnabled);
                } else {
                    GameConfig.musicEnabled = false;
                    soundPrefs.setMusicEnabled(this, GameConfig.musicEnabled);
                }
                break;

            case R.id.sw_sound:
                if (soundSwitch.isChecked()) {
                    GameConfig.soundEnabled = true;
                    soundPrefs.setSoundEnabled(this, GameConfig.soundEnabled);
                } else {
                    GameConfig.soundEnabled = false;
                    soundPrefs.setSoundEnabled(this, GameConfig.soundEnabled);
                }
                break;

            case R.id.sw_night:
                if (nightSwitch.isChecked()) {
                    GameConfig.nightMode = true;
                    soundPrefs.setNightMode(this, GameConfig.nightMode);
                } else {
                    GameConfig.nightMode = false;
                    soundPrefs.setNightMode(this, GameConfig.nightMode);
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {

        // The 200 ms bounce starts on the tapped view before its action runs; for close, finish
        // follows immediately.
        Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        bounceAnim.setDuration(200);
        v.startAnimation(bounceAnim);
        SoundManager.playSound(1, 1.0F);
        switch (v.getId()) {
            case R.id.btn_more:
                openMoreApps();
                break;
            case R.id.btn_rate:
                rateApp();
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_share:
                // The shared text ends with a store link built from this app's package name. No
                // chooser is created, so the system decides how to offer the send targets.
                String packageName = getPackageName();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Math Puzzles");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Try this awesome Math puzzles game:\n https://play.google.com/store/apps/details?id=" + packageName);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
        }
    }


    public void rateApp() {
        // The marker is saved before any launch attempt, so it is stored even if the store fails
        // to open.
        neverShowPrefs.setIntValue(this, 1);
        boolean iopen = false;
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // Looks for the Play Store package among the apps that can open the market link and
        // targets it directly with new-task flags. If none is found, the https page opens instead;
        // if nothing handles that either, startActivity throws ActivityNotFoundException, which is
        // not caught here.
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {

            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                startActivity(intent);
                iopen = true;
                break;
            }
        }
        if (!iopen) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back makes the AdView call and then finishes, like the close button.
        AdView.a();
        finish();
    }

    /**
     * Uses the same Play Store lookup as rateApp, but for a publisher search. The fallback reuses
     * the market link without a target component, and this method does not touch neverShowPrefs.
     */
    public void openMoreApps() {
        boolean iopen = false;
        String marketUri = "market://search?q=pub:Example Puzzle Works";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                startActivity(intent);
                iopen = true;
                break;
            }
        }
        if (!iopen) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        }
    }

    @Override
    public void onResume() {
        // onCreate sets the immersive flags only once per instance, so they are reapplied on every
        // resume, for example after returning from the share target or the store.
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
