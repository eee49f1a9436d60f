/*
 * Hosts a 2048 game that runs as a local HTML page inside a WebView, framed by a themed back
 * button and, for non-premium users, an adaptive banner ad. onCreate sets up a borderless
 * immersive window, configures the WebView, and either restores its saved state or loads an asset
 * page chosen by the night-mode flag and a stored language preference. A long press on the page
 * flips a fullscreen preference kept in the default SharedPreferences. The back button and the
 * system back key both finish the activity. onSaveInstanceState and onCreate pass the WebView
 * state through the same Bundle, so a recreated activity keeps the game in progress.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.billing.SoundManager;
import app.billing.GameConfig;
import app.billing.MainAdCallback;
import app.util.Utils;

import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;

/**
 * The fields are filled in onCreate and read later by the touch listener, onClick and
 * onSaveInstanceState.
 */
public class Game_2048_Activity extends AppCompatActivity implements View.OnClickListener {

    public WebView gameWebView;
    /**
     * Wall-clock time in milliseconds of the latest ACTION_DOWN on the WebView; the touch listener
     * compares each ACTION_UP against it to measure how long the press lasted. It stays 0 until
     * the first press.
     */
    public long lastTouchTime;
    public ConstraintLayout rootLayout;
    public ImageView backButton;

    /**
     * Reads the fullscreen preference from the default SharedPreferences and falls back to true
     * when the key has never been written, so the first long press turns fullscreen off.
     */
    public final boolean isFullscreen() {
        return PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("is_fullscreen_pref", true);
    }

    /**
     * Stores the value under the same key that isFullscreen reads; commit writes synchronously, so
     * the value is saved before the touch listener applies the matching window flag.
     */
    public final void setFullscreen(boolean fullscreen) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_fullscreen_pref", fullscreen);
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        AdView.a();
        finish();
    }

    @Override
    public void onClick(View v) {

        // Every clicked view gets the pop-in animation, shortened to 200 ms, before its id is
        // checked, so a view with no case below still animates but does nothing else.
        final Animation animTween = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        animTween.setDuration(200);
        v.startAnimation(animTween);

        switch (v.getId()) {
            case R.id.back:
                // Sets the shared back flag and plays a sound, then reuses onBackPressed so the
                // button and the system back key end the activity the same way.
                GameConfig.backPressed = true;
                SoundManager.playSound(1, 1);
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "ShowToast"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, or Android throws, so
        // this call comes ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Called before GameConfig.nightMode is read below.
        GameConfig.init(this);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_game_2048);

        // Hides the navigation bar; with the sticky immersive flag, a swipe shows the bars only
        // briefly before they hide again.
        int hideFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        View v = this.getWindow().getDecorView();
        v.setSystemUiVisibility(hideFlags);

        rootLayout = findViewById(R.id.l_lay);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        gameWebView = findViewById(R.id.mainWebView);
        WebSettings settings = gameWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // An initial scale of 1, together with overview mode and a wide viewport, lets the page
        // lay out at its own viewport width and then zoom out to fit the screen.
        gameWebView.setInitialScale ( 1 );
        gameWebView.getSettings().setLoadWithOverviewMode(true);
        gameWebView.getSettings().setUseWideViewPort(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Puts WebView database storage in a databases folder under the app's data directory,
        // which is the parent of getFilesDir.
        settings.setDatabasePath(getFilesDir().getParentFile().getPath() + "/databases");
        // After a recreation such as a rotation, the state saved in onSaveInstanceState is
        // restored instead of loading a page, so the game in progress survives. Only a fresh start
        // reads the language preference and loads an asset page.
        if (savedInstanceState != null) {
            gameWebView.restoreState(savedInstanceState);
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            SharedPreferences language = getSharedPreferences("language",
                    Activity.MODE_PRIVATE);
            String languageSrt = language.getString("Language", "");
            // Night mode chooses among the night variants of the pages under assets/2048, and the
            // day branch chooses among the plain ones.
            if (GameConfig.nightMode) {
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_de_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_pt_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_it_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_sp_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_fr_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_ru_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_in_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_ms_night.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_vi_night.html");
                }
            } else {
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_de.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_pt.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_it.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_sp.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_fr.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_ru.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_in.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_ms.html");
                }
                if (languageSrt.equals("")) {
                    gameWebView.loadUrl("file:///android_asset/2048/index_vi.html");
                }
            }
        }

        // The theme color and back icon are applied on every creation, restored or fresh, because
        // the view hierarchy is rebuilt each time.
        if (GameConfig.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            backButton.setImageResource(R.drawable.back_n8);
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            backButton.setImageResource(R.drawable.back_day);
        }

        // Releasing a touch held longer than 2 seconds toggles fullscreen mode
        gameWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long touchTime = System.currentTimeMillis();
                // For example, ACTION_DOWN at 10000 ms and ACTION_UP at 12500 ms give 2500 > 2000
                // and toggle the mode, while an UP at 11900 gives 1900 and does nothing. The
                // preference is flipped first, then the window flag is set or cleared to match it.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(touchTime - lastTouchTime) > 2000) {
                    boolean fullscreen = !isFullscreen();
                    setFullscreen(fullscreen);
                    if (fullscreen) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                } else if (event.getAction()== MotionEvent.ACTION_DOWN) {
                    lastTouchTime = touchTime;
                    SoundManager.playSound(1, 1);
                }
                // Returning false leaves the event unconsumed, so the WebView still handles it and
                // the game receives its swipes.
                return false;
            }
        });

        FrameLayout adContainer = findViewById(R.id.adContainer);

        // For premium users the container is hidden with GONE, so it takes no layout space. Other
        // users get a new AdView that replaces whatever the container held.
        if (!MainActivity.isPremium) {
            MobileAds.initialize(this, "");
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId("");
            adContainer.removeAllViews();
            adContainer.addView(mAdView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.params.addTestDevice("");
            AdRequest adRequest = adRequestBuilder.build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics1 = Utils.getDisplayMetrics(display);
            float widthPixels1 = outMetrics1.widthPixels;
            float density1 = outMetrics1.density;
            // Adaptive banner widths are given in dp, so the screen width in pixels is divided by
            // density: 1080 px at density 3.0 gives a banner 360 dp wide.
            int adWidth = (int) (widthPixels1 / density1);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            mAdView.setAdSize(adSize);
            mAdView.loadAd(adRequest);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Called on every creation, including for premium users and after a restore.
        MainAdCallback.showInterstitial();
    }

    @Override
    public void onResume() {
        // Re-applies the immersive flags from onCreate each time the activity returns to the
        // foreground, since the system can clear them while it is away.
        super.onResume();
        View v = this.getWindow().getDecorView(); // hide navigation bar
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView state into the same Bundle that onCreate later passes to
        // restoreState.
        gameWebView.saveState(outState);
    }
}
