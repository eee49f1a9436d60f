/*
 * Runs a timed fifteen-puzzle on a 4x4 grid whose cells hold the values 1 to 16 in row-major
 * order, with the cell holding 16 hidden as the gap. onCreate themes the views and calls
 * resetGame, which shuffles the deal, adjusts its parity so it can be solved, binds each cell's
 * tap to tryMoveTile and restarts the clock. tryMoveTile moves a tile into an adjacent gap through
 * swapTiles, which only exchanges labels and re-hides the 16 cell, then checks for a solved board
 * and opens the result screen. Returning from that screen with request code 2 deals a fresh game.
 * The timer fields are shared by startTimer, pauseGame and resumeGame, and each start must follow
 * a stop.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.billing.AppPrefs;
import app.billing.BaseActivity;
import app.billing.GameConfig;
import app.billing.MainAdCallback;
import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Board state lives in the text of the cells' TextViews; tileNumbers only seeds each new deal.
 */
public class Game_Fifteen_Activity extends BaseActivity implements View.OnClickListener {
    public ConstraintLayout pauseLayout;
    public GridLayout gridLayout;
    /**
     * Holds 1 to 16 once, filled in onCreate and reshuffled in place by each resetGame; position i
     * is grid cell i (row i / 4, column i % 4), and 16 marks the gap.
     */
    public ArrayList<Integer> tileNumbers = new ArrayList<>();
    public LinearLayout contentLayout;
    public LinearLayout topBar;
    /**
     * elapsedSeconds is the value the next timer tick will show, not the one on screen; it runs
     * from 1 up to 60 before rolling over into elapsedMinutes.
     */
    public int elapsedSeconds, elapsedMinutes;
    public TextView minutesView, secondsView, bestScoreView, dotView;
    public ImageView pauseButton, restartButton, backButton, playButton, helpButton, clockIcon,scoreIcon;
    /**
     * True while the pause overlay is up; it also silences the win sound.
     */
    public boolean paused = false;
    /**
     * Null whenever no clock runs; stopTimer must come before each startTimer so that two timers
     * never tick the same counters.
     */
    public Timer gameTimer;
    /**
     * Counts swaps since the last deal and is reset by resetGame.
     */
    public int moveCount;
    public AppPrefs appPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set, so it comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameConfig.applyTheme(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_puzzle_fifteen);

        MainAdCallback.onScreenCreated(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (appPrefs == null) {
            appPrefs = new AppPrefs("pref_name", "pref_key");
        }
        // Seeds the values 1 to 16 once; later deals reshuffle this same list rather than
        // refilling it.
        for (int i = 1; i < 17; i++) {
            tileNumbers.add(i);
        }
        LinearLayout backLayout = findViewById(R.id.back_btn);
        scoreIcon=findViewById(R.id.iv_score);
        clockIcon=findViewById(R.id.iv_clock);
        LinearLayout bg_top_score = findViewById(R.id.bg_top_score);
        LinearLayout bg_timer = findViewById(R.id.bg_timer);
        topBar = findViewById(R.id.l1);
        contentLayout = findViewById(R.id.l2);
        bestScoreView = findViewById(R.id.best_score);
        pauseLayout = findViewById(R.id.pause);
        playButton = findViewById(R.id.btnplay);
        backButton = findViewById(R.id.back);
        pauseButton = findViewById(R.id.pause_game);
        restartButton = findViewById(R.id.restart_game);
        helpButton = findViewById(R.id.help);

        dotView=findViewById(R.id.tv_dot);

        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        secondsView = findViewById(R.id.timer);
        minutesView = findViewById(R.id.minute);
        gridLayout = findViewById(R.id.grid);
        restartButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);

        // GameConfig.nightMode picks the n8 or day set of colours and drawables; pause, resume,
        // restart and help read the same flag again.
        if (GameConfig.nightMode) {
            topBar.setBackgroundColor(getResources().getColor(R.color.color_n8));
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            contentLayout.setBackgroundResource(R.drawable.img_bg_n8);
            backButton.setImageResource(R.drawable.back_n8);
            scoreIcon.setImageResource(R.drawable.score_n8);
            clockIcon.setImageResource(R.drawable.clock_n8);
            playButton.setImageResource(R.drawable.ic_play_n8);
            helpButton.setImageResource(R.drawable.btn_how_n8);
            pauseButton.setImageResource(R.drawable.pause_n8);
            restartButton.setImageResource(R.drawable.restart_n8);
            secondsView.setTextColor(getResources().getColor(R.color.color_txt_n8));
            minutesView.setTextColor(getResources().getColor(R.color.color_txt_n8));
            bestScoreView.setTextColor(getResources().getColor(R.color.color_txt_n8));
            dotView.setTextColor(getResources().getColor(R.color.color_txt_n8));
        } else {
            topBar.setBackgroundColor(getResources().getColor(R.color.color_day));
            contentLayout.setBackgroundResource(R.drawable.img_bg_day);
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            playButton.setImageResource(R.drawable.ic_play);
            backButton.setImageResource(R.drawable.back_day);
            scoreIcon.setImageResource(R.drawable.score_day);
            clockIcon.setImageResource(R.drawable.clock_day);
            helpButton.setImageResource(R.drawable.btn_how);
            pauseButton.setImageResource(R.drawable.pause_day);
            restartButton.setImageResource(R.drawable.restart_day);
            secondsView.setTextColor(getResources().getColor(R.color.color_txt_day));
            minutesView.setTextColor(getResources().getColor(R.color.color_txt_day));
            bestScoreView.setTextColor(getResources().getColor(R.color.color_txt_day));
            dotView.setTextColor(getResources().getColor(R.color.color_txt_day));
        }
        // Each grid child is expected to be a LinearLayout whose first child is the tile's
        // TextView; every loop over the grid relies on that shape.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) gridLayout.getChildAt(i);
            linearLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) linearLayout.getChildAt(0);
            if (GameConfig.nightMode) {
                textView.setBackgroundResource(R.drawable.btn_15_n8);
            } else {
                textView.setBackgroundResource(R.drawable.btn_15_day);
            }
        }
        // Deals the first game and starts the clock only after all views are bound, since
        // resetGame reads them.
        resetGame();
        FrameLayout frameLayout=findViewById(R.id.adContainer);
        // Non-premium users get an anchored adaptive banner; for premium users the ad container is
        // collapsed instead.
        if (!MainActivity.isPremium) {
            MobileAds.initialize(this,"");
            AdView adView = new AdView(this);
            String AD_UNIT_ID ="";
            adView.setAdUnitId(AD_UNIT_ID);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            adBuilder.params.addTestDevice("");
            AdRequest adRequest=adBuilder.build();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The banner width is in dp, which is pixels divided by density; for example, 1080 px
            // at density 2.625 gives 411 dp.
            int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Game_Fifteen_Activity.this, adWidth));
            adView.loadAd(adRequest);
        }else{
            frameLayout.setVisibility(View.GONE);
        }

    }
    @Override
    public void onPause() {
        // Leaving the screen stops the clock and shows the pause overlay; onResume does not
        // restart it, so the player resumes by button.
        super.onPause();
        pauseGame();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies sticky immersive mode on each return, because the system bars can reappear
        // while the activity is in the background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
    public final void hideSystemUi() {
        // Plain, non-sticky immersive flags hide the status and navigation bars and lay the
        // content out beneath them.
        int decorViewFlags =
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(decorViewFlags);
    }
    /**
     * Starts a new deal: it shows the stored best, shuffles and checks parity, writes the labels
     * into the cells, rebinds taps, animates the tiles and restarts the clock from 0:00.
     */
    public final void resetGame() {
        int minutesOutput;
        int secondsOutput;
        // The best score is stored in seconds; for example, 125 gives 2 and 5, which the
        // zero-padding branch below shows as 2:05.
        minutesOutput = appPrefs.getPuzzle15BestScore(Game_Fifteen_Activity.this) / 60;
        secondsOutput = appPrefs.getPuzzle15BestScore(Game_Fifteen_Activity.this) % 60;
        if (secondsOutput < 10) {
            bestScoreView.setText(minutesOutput + ":0" + secondsOutput);
        } else {
            bestScoreView.setText(minutesOutput + ":" + secondsOutput);
        }
        Collections.shuffle(tileNumbers);
        // Only half of all deals can be solved: those whose order parity matches the gap's
        // distance from its home cell. Swapping two tiles turns any other deal into one that can.
        int inversions = 0, gap = tileNumbers.indexOf(16);
        for (int a = 0; a < 16; a++) {
            for (int b = a + 1; b < 16; b++) {
                if (tileNumbers.get(a) > tileNumbers.get(b)) {
                    inversions++;
                }
            }
        }
        // Worked case: a gap at 5 is row 1, column 1, distance 4; with 7 inversions, 7 + 4 = 11 is
        // odd, so the tiles at 0 and 1 are swapped. The index choice keeps the gap out of the
        // swap: gap 0 swaps cells 2 and 1, gap 1 swaps 0 and 2, and any other gap swaps 0 and 1.
        // One swap of two tiles flips the inversion parity while the gap stays put.
        if ((inversions + 6 - gap / 4 - gap % 4) % 2 != 0) {
            Collections.swap(tileNumbers, gap == 0 ? 2 : 0, gap == 1 ? 2 : 1);
        }
        moveCount = 0;
        // Starts at 1 because the first tick, one second after startTimer, shows this value as 01.
        elapsedSeconds = 1;
        elapsedMinutes = 0;
        pauseLayout.setVisibility(View.GONE);
        // Unhides every cell first, since the previous deal's gap cell was left GONE.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            ((LinearLayout) gridLayout.getChildAt(i)).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) gridLayout.getChildAt(i);

            TextView child = (TextView) linearLayout.getChildAt(0);
            // The grid may have no more than the list's 16 children. The text written here is the
            // board state that every later method reads.
            child.setText(String.valueOf(tileNumbers.get(i)));

            // Hides the cell that carries 16 so that it reads as the gap.
            if (child.getText().toString().equals("16")) {
                linearLayout.setVisibility(View.GONE);
            }
            // Each listener captures its own cell index, which never changes; moves only swap
            // labels, so this binding stays correct for the whole game.
            final int position = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryMoveTile(position);

                }

            });

        }

        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) gridLayout.getChildAt(i);
            // Staggers a 50 ms pop for each tile by 50 ms per cell, so cell 15 starts 750 ms in;
            // the gap cell is skipped.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_out);
            animation.setDuration(50);
            animation.setStartOffset(i * 50);
            TextView textView = (TextView) linearLayout.getChildAt(0);
            if (!textView.getText().toString().equals("16")) {
                linearLayout.setAnimation(animation);
            }

        }
        // Stops any running clock before resetting the display, so only one timer ever drives the
        // counters.
        stopTimer();
        secondsView.setText("00");
        minutesView.setText("0");
        startTimer();


    }
    /**
     * Moves tile i into the gap if the gap is its horizontal or vertical neighbour, then checks
     * for a solved board; taps on any other tile change nothing.
     */
    public final void tryMoveTile(int i) {


        // check whether the blank spot is next to the tapped tile.

        int emptyPosition = findEmptyTileIndex();
        // These flags only compare indices, so a cell one index away may sit on another row; the
        // column checks below rule that case out.
        boolean blankRight = emptyPosition == i + 1,
                blankLeft = emptyPosition == (i - 1),
                blankBelow = emptyPosition == (i + 4),
                blankAbove = emptyPosition == (i - 4);
        if (blankRight || blankLeft) {

            // Cells 3, 7 and 11 end a row, so a gap at i + 1 is at the start of the next row; for
            // example, tile 3 with the gap at 4 must not move.
            if (emptyPosition == i + 1 && i != 3 && i != 7 && i != 11) {
                swapTiles(i, i + 1);

            }

            // The gap is looked up again rather than reusing emptyPosition, so after a rightward
            // swap (gap now at i) this branch cannot also fire. Cells 4, 8 and 12 start a row, so
            // their i - 1 is the end of the row above.
            if (findEmptyTileIndex() == (i - 1) && i != 4 && i != 8 && i != 12) {

                swapTiles(i, i - 1);
            }

        }
        if (blankBelow || blankAbove) {
            // Vertical neighbours are four cells apart and cannot wrap, and an index outside 0 to
            // 15 never matches the gap. Fresh lookups again keep each tap to at most one move.
            if (findEmptyTileIndex() == (i + 4)) {

                swapTiles(i, i + 4);

            }
            if (findEmptyTileIndex() == (i - 4)) {


                swapTiles(i, i - 4);
            }
        }
        // Counts cells whose label equals index + 1; all 16 match only when 1 to 15 are in order
        // and the gap sits in the last cell.
        int numTilesInCorrectLocations = 0;
        for (int j = 0; j < gridLayout.getChildCount(); j++) {
            LinearLayout linearLayout = (LinearLayout) gridLayout.getChildAt(j);
            TextView child = (TextView) linearLayout.getChildAt(0);
            if (child.getText().toString().equals("" + (j + 1))) {
                numTilesInCorrectLocations++;

            }

        }
        if (numTilesInCorrectLocations == 16) {
            stopTimer();
            // The score in seconds is read back from the clock views; for example, minutes 2 and
            // seconds 07 give 127.
            int best, score = Integer.parseInt(minutesView.getText().toString()) * 60
                    + Integer.parseInt(secondsView.getText().toString());
            // A lower time is better. A score above the stored best keeps the old best, while an
            // equal or lower score goes to saveScore in milliseconds (127 becomes 127000) under
            // the leaderboard id. In both branches best is then read from prefs.
            if (appPrefs.getPuzzle15BestScore(Game_Fifteen_Activity.this) < score) {
                best = appPrefs.getPuzzle15BestScore(this);
            } else {
                saveScore(getResources().getString(R.string.leaderboard_fifteen), ((long) score * 1000));
                best = appPrefs.getPuzzle15BestScore(this);
            }
            Intent intent = new Intent(Game_Fifteen_Activity.this, GameResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("score", String.valueOf(score));
            bundle.putString("best", String.valueOf(best));
            bundle.putString("KEY_ACTIVITY", "PUZZLE15_GAME_ACTIVITY");
            intent.putExtras(bundle);
            // Request code 2 is the value onActivityResult matches to deal a new game when the
            // result screen returns.
            startActivityForResult(intent, 2);
            // The win sound plays only when the game is not paused.
            if (!paused)
                SoundManager.playSound(9, 1);
            MainAdCallback.showInterstitial();

        }

    }
    /**
     * Scans the cells for the label 16 and returns the first match; it returns 0 if no cell holds
     * 16.
     */
    public final int findEmptyTileIndex() {
        int index = 0;
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) gridLayout.getChildAt(i);
            TextView child = (TextView) linearLayout.getChildAt(0);
            if (child.getText().toString().equals("16")) {
                index = i;
                break;
            }

        }

        return index;
    }
    /**
     * Stops the clock, sets the pause flag and shows the overlay; the pause button switches to the
     * play icon for the current theme.
     */
    public final void pauseGame() {
        stopTimer();

        paused = true;
        if (GameConfig.nightMode) {
            pauseButton.setImageResource(R.drawable.ic_play_n8);
        } else {
            pauseButton.setImageResource(R.drawable.ic_play);
        }

        pauseLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the pause flag, restores the pause icon, hides the overlay and restarts the clock
     * from the time on screen.
     */
    public final void resumeGame() {

        paused = false;
        if (GameConfig.nightMode) {
            pauseButton.setImageResource(R.drawable.pause_n8);
        } else {
            pauseButton.setImageResource(R.drawable.pause_day);
        }

        // Rebuilds the next value to show from the screen; for example, 07 on screen gives 8, so
        // the clock carries on where it stopped.
        elapsedSeconds = Integer.parseInt(secondsView.getText().toString()) + 1;
        pauseLayout.setVisibility(View.GONE);
        // Stops any timer first, so a repeated resume cannot start a second one.
        stopTimer();
        startTimer();
    }

    @Override
    public void onClick(View v) {

        // Every button press gets the same press animation and click sound before its own action.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        animation.setDuration(200);
        v.startAnimation(animation);
        SoundManager.playSound(1, 1);
        switch (v.getId()) {
            // btnplay and pause_game behave alike: the flag is toggled here, and pauseGame or
            // resumeGame then sets it again to the same value while updating the icon and overlay.
            case R.id.btnplay:
                paused = !paused;
                if (paused) {
                    pauseGame();
                } else {
                    resumeGame();
                }
                break;
            case R.id.back:
                // Marks a return to the menu before leaving through onBackPressed.
                GameConfig.returningToMenu = true;
                onBackPressed();
                break;
            case R.id.restart_game:
                // Restart clears the pause state and icon, then resetGame deals a new board and
                // starts a fresh clock.
                stopTimer();
                paused = false;
                pauseButton.setVisibility(View.VISIBLE);
                if (GameConfig.nightMode) {
                    pauseButton.setImageResource(R.drawable.pause_n8);
                } else {
                    pauseButton.setImageResource(R.drawable.pause_day);
                }

                SoundManager.playSound(2, 1);
                resetGame();
                break;
            case R.id.pause_game:
                paused = !paused;
                if (paused) {
                    pauseGame();
                } else {
                    resumeGame();
                }
                break;
            case R.id.help:
                // On KitKat and later the dialog window gets sticky immersive flags that hide both
                // system bars; on older versions it gets no flags.
                int decorViewFlags=0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorViewFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    decorViewFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    decorViewFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    decorViewFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorViewFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; //hide back and home button
                    decorViewFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN; //hide top status bar
                }
                final Dialog help = new Dialog(Game_Fifteen_Activity.this, R.style.AlertDialogCustom);
                help.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A not-focusable dialog window leaves input focus with the activity's window.
                help.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                help.getWindow().getDecorView().setSystemUiVisibility(decorViewFlags);
                help.setContentView(R.layout.help_15_dialog);
                // Cancelable, so the back key also dismisses the dialog, besides the close icon.
                help.setCancelable(true);

                LinearLayout bg_help = help.findViewById(R.id.bg_help);
                TextView text = help.findViewById(R.id.txt_how);
                GridLayout grid2 = help.findViewById(R.id.grid2);
                ImageView ic_close = help.findViewById(R.id.close);

                if (GameConfig.nightMode) {
                    bg_help.setBackgroundColor(getResources().getColor(R.color.color_n8));
                    text.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    ic_close.setImageResource(R.drawable.cross_n8);
                } else {
                    bg_help.setBackgroundColor(getResources().getColor(R.color.color_day));
                    text.setTextColor(getResources().getColor(R.color.color_txt_day));
                    ic_close.setImageResource(R.drawable.cross_day);
                }

                // The help grid's cells share the game grid's shape, so they get the same day or
                // night tile background.
                for (int i = 0; i < grid2.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) grid2.getChildAt(i);
                    TextView textView = (TextView) linearLayout.getChildAt(0);
                    if (GameConfig.nightMode) {
                        textView.setBackgroundResource(R.drawable.btn_15_n8);
                    } else {
                        textView.setBackgroundResource(R.drawable.btn_15_day);
                    }

                }

                ic_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        help.dismiss();
                    }
                });

                help.show();
                break;
        }
    }

    /**
     * Ticks once a second after a one-second delay; the work is posted to the UI thread because
     * the timer's own thread cannot touch views.
     */
    public final void startTimer() {
        gameTimer = new Timer();
        gameTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows elapsedSeconds zero-padded and then advances it, so the counter
                        // stays one ahead of the display.
                        if (elapsedSeconds < 10) {
                            secondsView.setText("0" + elapsedSeconds);
                        } else {
                            secondsView.setText(String.valueOf(elapsedSeconds));

                        }

                        // When the counter reaches 60, the tick shows 00 instead, bumps the
                        // minute, and restarts the timer with the counter back at 1. So 0:59 is
                        // followed by 1:00, then 1:01.
                        if (elapsedSeconds > 59) {
                            elapsedMinutes++;
                            secondsView.setText("00");
                            minutesView.setText(String.valueOf(elapsedMinutes));
                            stopTimer();
                            elapsedSeconds = 1;

                            startTimer();
                        } else {

                            elapsedSeconds++;
                        }
                    }
                });
            }
        }, 1000, 1000);
    }
    /**
     * Cancels and drops the timer; does nothing when no timer is running.
     */
    public final void stopTimer() {

        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;

        }
    }
    /**
     * Leaves by stopping the clock, finishing and starting MainActivity, rather than calling the
     * superclass's back handling.
     */
    @Override

    public void onBackPressed() {

        AdView.a();
        GameConfig.returningToMenu = true;
        stopTimer();
        finish();
        startActivity(new Intent(Game_Fifteen_Activity.this, MainActivity.class));
    }
    /**
     * Swaps only the labels of the two cells, so the views and their tap bindings stay put;
     * visibility is then reworked so that the cell now carrying 16 is the only hidden one.
     */
    public final void swapTiles(int i, int newLocation) {
        SoundManager.playSound(6, 1);
        // Every swap counts as one move and plays the move sound.
        moveCount++;

        LinearLayout linearLayout = (LinearLayout) gridLayout.getChildAt(i);
        TextView child = (TextView) linearLayout.getChildAt(0);
        String childText = child.getText().toString().trim();

        LinearLayout linearLayout2 = (LinearLayout) gridLayout.getChildAt(newLocation);
        TextView child2 = (TextView) linearLayout2.getChildAt(0);


        child.setText(child2.getText().toString().trim());
        child2.setText(childText);

        // Visibility is rebuilt from the labels rather than toggled, so the previous gap cell
        // reappears.
        for (int i2 = 0; i2 < gridLayout.getChildCount(); i2++) {
            LinearLayout linearLayout3 = (LinearLayout) gridLayout.getChildAt(i2);
            linearLayout3.setVisibility(View.VISIBLE);
        }

        for (int i4 = 0; i4 < gridLayout.getChildCount(); i4++) {
            LinearLayout linearLayout4 = (LinearLayout) gridLayout.getChildAt(i4);
            TextView child4 = (TextView) linearLayout4.getChildAt(0);
            if (child4.getText().toString().equals("16")) {
                linearLayout4.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the result screen started with code 2 leads to a fresh deal, whatever
        // its result code; the pause state and icon are reset first.
        if (requestCode == 2) {

            paused = false;
            if (GameConfig.nightMode) {
                pauseButton.setImageResource(R.drawable.pause_n8);
            } else {
                pauseButton.setImageResource(R.drawable.pause_day);
            }
            SoundManager.playSound(2, 1);
            resetGame();
        }

    }
}
