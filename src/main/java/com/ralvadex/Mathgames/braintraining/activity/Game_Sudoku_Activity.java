/*
 * Runs a timed 9x9 number-placement game. startNewGame fills the three diagonal boxes at random,
 * backtracks through the remaining cells, keeps the full grid in solution, blanks a
 * level-dependent number of cells in puzzle and writes the givens onto an 81-view grid. Digit,
 * clear and hint taps go through onClick to enterNumber, which edits notes or places values,
 * counts mistakes and ends the round on 81 correct cells or three mistakes. A Timer updates the
 * clock labels on the UI thread. Rewarded videos return through onRewardedVideoAdClosed, where two
 * flags choose between forgiving a mistake, showing the failed dialog again or granting a hint.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.billing.AdBannerLoader;
import app.billing.AppPrefs;
import app.billing.BaseActivity;
import app.billing.GameConfig;
import app.billing.MainAdCallback;
import app.billing.SoundManager;
import app.puzzle.game.core.SudokuSolver;
import app.puzzle.listeners.SudokuCellClickListener;
import app.puzzle.listeners.SudokuStartClickListener;

import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for the toolbar and digit buttons and as the rewarded video listener;
 * cell taps and the play button use separate listener objects that are given this activity.
 */
public class Game_Sudoku_Activity extends BaseActivity implements View.OnClickListener, RewardedVideoAdListener {

    public LinearLayout topBar, pauseOverlay;
    public ImageView backButton, noteButton, timerIcon, playButton, pauseButton, clearButton, hintButton;
    public TextView mistakeCountView, hintCountView, totalMistakesView;

    public TextView cellR1C1, cellR1C2, cellR1C3, cellR1C4, cellR1C5, cellR1C6, cellR1C7, cellR1C8, cellR1C9;
    public TextView cellR2C1, cellR2C2, cellR2C3, cellR2C4, cellR2C5, cellR2C6, cellR2C7, cellR2C8, cellR2C9;
    public TextView cellR3C1, cellR3C2, cellR3C3, cellR3C4, cellR3C5, cellR3C6, cellR3C7, cellR3C8, cellR3C9;
    public TextView cellR4C1, cellR4C2, cellR4C3, cellR4C4, cellR4C5, cellR4C6, cellR4C7, cellR4C8, cellR4C9;
    public TextView cellR5C1, cellR5C2, cellR5C3, cellR5C4, cellR5C5, cellR5C6, cellR5C7, cellR5C8, cellR5C9;
    public TextView cellR6C1, cellR6C2, cellR6C3, cellR6C4, cellR6C5, cellR6C6, cellR6C7, cellR6C8, cellR6C9;
    public TextView cellR7C1, cellR7C2, cellR7C3, cellR7C4, cellR7C5, cellR7C6, cellR7C7, cellR7C8, cellR7C9;
    public TextView cellR8C1, cellR8C2, cellR8C3, cellR8C4, cellR8C5, cellR8C6, cellR8C7, cellR8C8, cellR8C9;
    public TextView cellR9C1, cellR9C2, cellR9C3, cellR9C4, cellR9C5, cellR9C6, cellR9C7, cellR9C8, cellR9C9;
    /**
     * Built in startNewGame and indexed cells[r][c], where r and c are also stored as the x and y
     * tags of each blank cell; it is null until the first startNewGame call, and every 81-cell
     * loop in this class reads it.
     */
    public TextView[][] cells;

    public android.view.View cellBorder1, cellBorder2;
    public android.view.View gridLine1, gridLine2, gridLine3, gridLine4, gridLine5, gridLine6, gridLine7, gridLine8, gridLine9;
    public android.view.View gridLine10, gridLine11, gridLine12, gridLine13, gridLine14;
    public LinearLayout boxLayout1, boxLayout2, boxLayout3, boxLayout4, boxLayout5, boxLayout6, boxLayout7, boxLayout8, boxLayout9;

    public TextView timerMinutes, timerSeconds, colonView;
    public TextView digitButton1, digitButton2, digitButton3, digitButton4, digitButton5;
    public TextView digitButton6, digitButton7, digitButton8, digitButton9;

    /**
     * Board edge length, which startNewGame always passes as 9; boxSize is its integer square
     * root, 3.
     */
    public int size;
    public int boxSize;
    /**
     * Number of cells removeNumbers blanks: 35, 45 or 57, depending on GameConfig.level.
     */
    public int holes;
    /**
     * elapsedSeconds is the next value the timer will display, not the one on screen; it runs from
     * 1 up to 60 and then wraps into elapsedMinutes.
     */
    public int elapsedSeconds, elapsedMinutes;
    /**
     * Every path that stops the clock cancels this timer and then sets it to null.
     */
    public Timer gameTimer;

    /**
     * When true, digit taps toggle pencil marks in the selected cell instead of placing a value.
     */
    public boolean noteMode;

    /**
     * Zero marks a blank; during generation it holds the full grid, and after removeNumbers it
     * holds only the givens.
     */
    public int[][] puzzle;
    /**
     * The grid that placed values are checked against; enterNumber may replace it with another
     * solved grid that agrees with the player's current values.
     */
    public int[][] solution;
    /**
     * Reaching 3 opens the failed dialog; a rewarded video watched from that dialog lowers it by
     * one.
     */
    public int mistakes = 0;
    /**
     * Reset to 1 for each game; a rewarded video started from the hint button raises it.
     */
    public int hintsLeft = 1;
    /**
     * Set when the failed dialog's retry button starts a video, so the close callback knows the
     * reward forgives a mistake rather than adding a hint.
     */
    public boolean awaitingVideo = false;
    /**
     * The cell that digit and hint taps act on; null means no cell is selected, and
     * resetCellColors sets it back to null.
     */
    public android.view.View selectedCell;

    public AppPrefs scorePrefs;
    public AdBannerLoader adHelper;
    public FrameLayout adContainer;
    /**
     * Set by onRewarded; read and then cleared in onRewardedVideoAdClosed.
     */
    public boolean hintRewardReady;
    public RewardedVideoAd rewardAd;

    @Override
    public void onCreate(Bundle state) {
        // Window features have to be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(state);
        // Loaded before startNewGame and the theme branch below, which read GameConfig.level and
        // GameConfig.nightMode.
        GameConfig.load(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_sudoku);
        MainAdCallback.onScreenCreated(this);
        getWindow().getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // AppPrefs is built from two key strings; its getSudokuBestScore is read when a round is
        // won.
        if (scorePrefs == null) {
            scorePrefs = new AppPrefs("best_score_name_sudoku", "best_score_key_sudoku");
        }
        noteMode = false;
        hintRewardReady = false;
        // Loaded early, so a video may already be ready when the hints run out or the player
        // fails.
        loadRewardAd();
        topBar = findViewById(R.id.l1);
        backButton = findViewById(R.id.back);
        noteButton = findViewById(R.id.note);
        timerIcon = findViewById(R.id.img_timer);
        mistakeCountView = findViewById(R.id.mistake_count);
        totalMistakesView = findViewById(R.id.total_mistake);
        hintCountView = findViewById(R.id.hint_count);
        timerSeconds = findViewById(R.id.timer);
        timerMinutes = findViewById(R.id.minute);
        pauseOverlay = findViewById(R.id.pause);
        playButton = findViewById(R.id.play);
        // Hidden here, but startNewGame shows it again at its end, so the first game opens paused.
        pauseOverlay.setVisibility(android.view.View.GONE);
        cellR1C1 = findViewById(R.id.tv1_1);
        cellR1C2 = findViewById(R.id.tv1_2);
        cellR1C3 = findViewById(R.id.tv1_3);
        cellR1C4 = findViewById(R.id.tv1_4);
        cellR1C5 = findViewById(R.id.tv1_5);
        cellR1C6 = findViewById(R.id.tv1_6);
        cellR1C7 = findViewById(R.id.tv1_7);
        cellR1C8 = findViewById(R.id.tv1_8);
        cellR1C9 = findViewById(R.id.tv1_9);
        cellR2C1 = findViewById(R.id.tv2_1);
        cellR2C2 = findViewById(R.id.tv2_2);
        cellR2C3 = findViewById(R.id.tv2_3);
        cellR2C4 = findViewById(R.id.tv2_4);
        cellR2C5 = findViewById(R.id.tv2_5);
        cellR2C6 = findViewById(R.id.tv2_6);
        cellR2C7 = findViewById(R.id.tv2_7);
        cellR2C8 = findViewById(R.id.tv2_8);
        cellR2C9 = findViewById(R.id.tv2_9);
        cellR3C1 = findViewById(R.id.tv3_1);
        cellR3C2 = findViewById(R.id.tv3_2);
        cellR3C3 = findViewById(R.id.tv3_3);
        cellR3C4 = findViewById(R.id.tv3_4);
        cellR3C5 = findViewById(R.id.tv3_5);
        cellR3C6 = findViewById(R.id.tv3_6);
        cellR3C7 = findViewById(R.id.tv3_7);
        cellR3C8 = findViewById(R.id.tv3_8);
        cellR3C9 = findViewById(R.id.tv3_9);
        cellR4C1 = findViewById(R.id.tv4_1);
        cellR4C2 = findViewById(R.id.tv4_2);
        cellR4C3 = findViewById(R.id.tv4_3);
        cellR4C4 = findViewById(R.id.tv4_4);
        cellR4C5 = findViewById(R.id.tv4_5);
        cellR4C6 = findViewById(R.id.tv4_6);
        cellR4C7 = findViewById(R.id.tv4_7);
        cellR4C8 = findViewById(R.id.tv4_8);
        cellR4C9 = findViewById(R.id.tv4_9);
        cellR5C1 = findViewById(R.id.tv5_1);
        cellR5C2 = findViewById(R.id.tv5_2);
        cellR5C3 = findViewById(R.id.tv5_3);
        cellR5C4 = findViewById(R.id.tv5_4);
        cellR5C5 = findViewById(R.id.tv5_5);
        cellR5C6 = findViewById(R.id.tv5_6);
        cellR5C7 = findViewById(R.id.tv5_7);
        cellR5C8 = findViewById(R.id.tv5_8);
        cellR5C9 = findViewById(R.id.tv5_9);
        cellR6C1 = findViewById(R.id.tv6_1);
        cellR6C2 = findViewById(R.id.tv6_2);
        cellR6C3 = findViewById(R.id.tv6_3);
        cellR6C4 = findViewById(R.id.tv6_4);
        cellR6C5 = findViewById(R.id.tv6_5);
        cellR6C6 = findViewById(R.id.tv6_6);
        cellR6C7 = findViewById(R.id.tv6_7);
        cellR6C8 = findViewById(R.id.tv6_8);
        cellR6C9 = findViewById(R.id.tv6_9);
        cellR7C1 = findViewById(R.id.tv7_1);
        cellR7C2 = findViewById(R.id.tv7_2);
        cellR7C3 = findViewById(R.id.tv7_3);
        cellR7C4 = findViewById(R.id.tv7_4);
        cellR7C5 = findViewById(R.id.tv7_5);
        cellR7C6 = findViewById(R.id.tv7_6);
        cellR7C7 = findViewById(R.id.tv7_7);
        cellR7C8 = findViewById(R.id.tv7_8);
        cellR7C9 = findViewById(R.id.tv7_9);
        cellR8C1 = findViewById(R.id.tv8_1);
        cellR8C2 = findViewById(R.id.tv8_2);
        cellR8C3 = findViewById(R.id.tv8_3);
        cellR8C4 = findViewById(R.id.tv8_4);
        cellR8C5 = findViewById(R.id.tv8_5);
        cellR8C6 = findViewById(R.id.tv8_6);
        cellR8C7 = findViewById(R.id.tv8_7);
        cellR8C8 = findViewById(R.id.tv8_8);
        cellR8C9 = findViewById(R.id.tv8_9);
        cellR9C1 = findViewById(R.id.tv9_1);
        cellR9C2 = findViewById(R.id.tv9_2);
        cellR9C3 = findViewById(R.id.tv9_3);
        cellR9C4 = findViewById(R.id.tv9_4);
        cellR9C5 = findViewById(R.id.tv9_5);
        cellR9C6 = findViewById(R.id.tv9_6);
        cellR9C7 = findViewById(R.id.tv9_7);
        cellR9C8 = findViewById(R.id.tv9_8);
        cellR9C9 = findViewById(R.id.tv9_9);
        digitButton1 = findViewById(R.id.btn_one);
        digitButton2 = findViewById(R.id.btn_two);
        digitButton3 = findViewById(R.id.btn_three);
        digitButton4 = findViewById(R.id.btn_four);
        digitButton5 = findViewById(R.id.btn_five);
        digitButton6 = findViewById(R.id.btn_six);
        digitButton7 = findViewById(R.id.btn_seven);
        digitButton8 = findViewById(R.id.btn_eight);
        digitButton9 = findViewById(R.id.btn_nine);
        clearButton = findViewById(R.id.clear);
        hintButton = findViewById(R.id.hint);
        pauseButton = findViewById(R.id.btn_pause);
        colonView = findViewById(R.id.colon);
        boxLayout1 = findViewById(R.id.box1);
        boxLayout2 = findViewById(R.id.box2);
        boxLayout3 = findViewById(R.id.box3);
        boxLayout4 = findViewById(R.id.box4);
        boxLayout5 = findViewById(R.id.box5);
        boxLayout6 = findViewById(R.id.box6);
        boxLayout7 = findViewById(R.id.box7);
        boxLayout8 = findViewById(R.id.box8);
        boxLayout9 = findViewById(R.id.box9);
        cellBorder1 = findViewById(R.id.view1);
        cellBorder2 = findViewById(R.id.view2);
        gridLine1 = findViewById(R.id.view3);
        gridLine2 = findViewById(R.id.view4);
        gridLine3 = findViewById(R.id.view5);
        gridLine4 = findViewById(R.id.view6);
        gridLine5 = findViewById(R.id.view7);
        gridLine6 = findViewById(R.id.view8);
        gridLine7 = findViewById(R.id.view9);
        gridLine8 = findViewById(R.id.view10);
        gridLine9 = findViewById(R.id.view11);
        gridLine10 = findViewById(R.id.view12);
        gridLine11 = findViewById(R.id.view13);
        gridLine12 = findViewById(R.id.view14);
        gridLine13 = findViewById(R.id.view15);
        gridLine14 = findViewById(R.id.view16);
        // Cells and the play button are wired elsewhere: startNewGame gives each blank cell a
        // SudokuCellClickListener, and onResume sets the play button's listener.
        backButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        noteButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        digitButton1.setOnClickListener(this);
        digitButton2.setOnClickListener(this);
        digitButton3.setOnClickListener(this);
        digitButton4.setOnClickListener(this);
        digitButton5.setOnClickListener(this);
        digitButton6.setOnClickListener(this);
        digitButton7.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        digitButton9.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Must run after every cell field is found, because it builds cells from those fields, and
        // before the theme branch, whose resetCellColors loops over cells.
        startNewGame();
        // Both branches set the same views and differ only in the colours and drawables they
        // apply.
        if (GameConfig.nightMode) {
            topBar.setBackgroundColor(getResources().getColor(R.color.color_n8));
            pauseOverlay.setBackgroundColor(getResources().getColor(R.color.color_n8));
            backButton.setImageResource(R.drawable.back_n8);
            timerIcon.setImageResource(R.drawable.clock_n8);
            pauseButton.setImageResource(R.drawable.pause_n8);
            resetCellColors();
            digitButton1.setBackgroundResource(R.drawable.btn_n8);
            digitButton2.setBackgroundResource(R.drawable.btn_n8);
            digitButton3.setBackgroundResource(R.drawable.btn_n8);
            digitButton4.setBackgroundResource(R.drawable.btn_n8);
            digitButton5.setBackgroundResource(R.drawable.btn_n8);
            digitButton6.setBackgroundResource(R.drawable.btn_n8);
            digitButton7.setBackgroundResource(R.drawable.btn_n8);
            digitButton8.setBackgroundResource(R.drawable.btn_n8);
            digitButton9.setBackgroundResource(R.drawable.btn_n8);
            mistakeCountView.setTextColor(getResources().getColor(R.color.note_night));
            totalMistakesView.setTextColor(getResources().getColor(R.color.note_night));
            timerSeconds.setTextColor(getResources().getColor(R.color.note_night));
            timerMinutes.setTextColor(getResources().getColor(R.color.note_night));
            colonView.setTextColor(getResources().getColor(R.color.note_night));
            digitButton1.setTextColor(getResources().getColor(R.color.rulo_td_day));
            digitButton2.setTextColor(getResources().getColor(R.color.rulo_td_day));
            digitButton3.setTextColor(getResources().getColor(R.color.rulo_td_day));
            digitButton4.setTextColor(getResources().getColor(R.color.rulo_td_day));
            digitButton5.setTextColor(getResources().getColor(R.color.rulo_td_day));
            digitButton6.setTextColor(getResources().getColor(R.color.rulo_td_day));
            digitButton7.setTextColor(getResources().getColor(R.color.rulo_td_day));
            digitButton9.setTextColor(getResources().getColor(R.color.rulo_td_day));
            digitButton8.setTextColor(getResources().getColor(R.color.rulo_td_day));
            cellBorder1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            cellBorder2.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine2.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine3.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine4.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine5.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine6.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine7.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine8.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine9.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine10.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine11.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine12.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine13.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            gridLine14.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            boxLayout1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            boxLayout2.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            boxLayout3.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            boxLayout4.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            boxLayout5.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            boxLayout6.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            boxLayout7.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            boxLayout8.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            boxLayout9.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        } else {
            topBar.setBackgroundColor(getResources().getColor(R.color.color_day));
            backButton.setImageResource(R.drawable.back_day);
            timerIcon.setImageResource(R.drawable.clock_day);
            pauseButton.setImageResource(R.drawable.pause_day);
            pauseOverlay.setBackgroundColor(getResources().getColor(R.color.color_day));
            resetCellColors();
            digitButton1.setBackgroundResource(R.drawable.btn_day);
            digitButton2.setBackgroundResource(R.drawable.btn_day);
            digitButton3.setBackgroundResource(R.drawable.btn_day);
            digitButton4.setBackgroundResource(R.drawable.btn_day);
            digitButton5.setBackgroundResource(R.drawable.btn_day);
            digitButton6.setBackgroundResource(R.drawable.btn_day);
            digitButton7.setBackgroundResource(R.drawable.btn_day);
            digitButton9.setBackgroundResource(R.drawable.btn_day);
            digitButton8.setBackgroundResource(R.drawable.btn_day);
            mistakeCountView.setTextColor(getResources().getColor(R.color.black));
            totalMistakesView.setTextColor(getResources().getColor(R.color.black));
            timerSeconds.setTextColor(getResources().getColor(R.color.black));
            timerMinutes.setTextColor(getResources().getColor(R.color.black));
            colonView.setTextColor(getResources().getColor(R.color.black));
            digitButton1.setTextColor(getResources().getColor(R.color.black));
            digitButton2.setTextColor(getResources().getColor(R.color.black));
            digitButton3.setTextColor(getResources().getColor(R.color.black));
            digitButton4.setTextColor(getResources().getColor(R.color.black));
            digitButton5.setTextColor(getResources().getColor(R.color.black));
            digitButton6.setTextColor(getResources().getColor(R.color.black));
            digitButton7.setTextColor(getResources().getColor(R.color.black));
            digitButton9.setTextColor(getResources().getColor(R.color.black));
            digitButton8.setTextColor(getResources().getColor(R.color.black));
            cellBorder1.setBackgroundColor(getResources().getColor(R.color.black));
            cellBorder2.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine1.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine2.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine3.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine4.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine5.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine6.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine7.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine8.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine9.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine10.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine11.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine12.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine13.setBackgroundColor(getResources().getColor(R.color.black));
            gridLine14.setBackgroundColor(getResources().getColor(R.color.black));
            boxLayout1.setBackgroundColor(getResources().getColor(R.color.black));
            boxLayout2.setBackgroundColor(getResources().getColor(R.color.black));
            boxLayout3.setBackgroundColor(getResources().getColor(R.color.black));
            boxLayout4.setBackgroundColor(getResources().getColor(R.color.black));
            boxLayout5.setBackgroundColor(getResources().getColor(R.color.black));
            boxLayout6.setBackgroundColor(getResources().getColor(R.color.black));
            boxLayout7.setBackgroundColor(getResources().getColor(R.color.black));
            boxLayout8.setBackgroundColor(getResources().getColor(R.color.black));
            boxLayout9.setBackgroundColor(getResources().getColor(R.color.black));
        }
        adHelper = new AdBannerLoader(this);
        MobileAds.initialize(this, "");
        adContainer = findViewById(R.id.adViewTop);
        // For premium users the banner is never loaded; its container is hidden instead.
        if (MainActivity.isPremium) {
            adContainer.setVisibility(android.view.View.GONE);
        } else {
            adHelper.loadBanner(adContainer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener holding this activity is attached to the play button on every resume.
        playButton.setOnClickListener(new SudokuStartClickListener(this));
        // Re-applied on each resume, with more full-screen flags than onCreate sets.
        getWindow().getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Hides the banner again on resume when isPremium is set; the banner is not reloaded here
        // if premium is off.
        if (MainActivity.isPremium) {
            adContainer.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the selection, shows the pause overlay and stops the clock while the activity is
        // away; elapsedSeconds keeps its value for the restart.
        resetCellColors();
        pauseOverlay.setVisibility(android.view.View.VISIBLE);
        pauseButton.setVisibility(android.view.View.INVISIBLE);
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // GameConfig.backFromGame is set only on this path; exitGame finishes the activity without
        // setting it.
        GameConfig.backFromGame = true;
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        finish();
    }

    @Override
    public void n() {
    }

    @Override
    public void o() {
    }

    /**
     * Only records that the reward was earned; what it buys is decided when the video closes.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        hintRewardReady = true;
    }

    /**
     * Schedules one tick per second after a one-second delay. Each tick moves to the UI thread,
     * because a TimerTask runs on the Timer's own thread and Android views may only be changed
     * from the UI thread.
     */
    public final void startTimer() {
        gameTimer = new Timer();
        gameTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the stored value first, zero-padded below 10, and then advances
                        // it, so the label lags the field by one: with elapsedSeconds 7, the label
                        // becomes 07 and the field becomes 8.
                        if (elapsedSeconds < 10) {
                            timerSeconds.setText("0" + elapsedSeconds);
                        } else {
                            timerSeconds.setText(String.valueOf(elapsedSeconds));
                        }
                        // When the stored value reaches 60, the label set just above is
                        // overwritten with 00 in the same tick and the minute label advances. A
                        // new Timer then replaces this one, and elapsedSeconds restarts at 1, so
                        // the labels run 58, 59, 00, 01.
                        if (elapsedSeconds > 59) {
                            elapsedMinutes++;
                            timerSeconds.setText("00");
                            timerMinutes.setText(String.valueOf(elapsedMinutes));
                            if (gameTimer != null) {
                                gameTimer.cancel();
                                gameTimer = null;
                            }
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
     * Stops the zoom and pop animations on all 81 cells; it needs cells to be built already.
     */
    public final void clearCellAnimations() {
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                cells[r][c].clearAnimation();
            }
        }
    }

    /**
     * Shows a short toast centred on the screen, using the custom_toast layout with msg placed in
     * its customToastText view.
     */
    public final void showToast(String msg) {
        android.view.View view = getLayoutInflater()
                .inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(view);
        ((TextView) view.findViewById(R.id.customToastText)).setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Stops the clock and closes the screen; the failed dialog's home button uses it.
     */
    public final void exitGame() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        finish();
    }

    /**
     * Runs when the third mistake is made, and again when a retry video closes without a reward.
     * It stops the clock and offers a video retry, a new game or leaving.
     */
    public final void showFailedDialog() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int h = dm.heightPixels;
        int w = dm.widthPixels;
        // The card is seven-eighths of the screen width wide and two-thirds of that width tall: on
        // a 1080-pixel-wide screen, 1080 - 135 = 945 wide and 945 - 315 = 630 tall.
        int dialogW = w - w / 8;
        int dialogH = dialogW - dialogW / 3;
        int visibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 0;
        clearCellAnimations();
        final Dialog dialog = new Dialog(this,
                R.style.AlertDialogCustom);
        // Not focusable while shown so the immersive system UI flags stay in effect
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(visibility);
        // The back key cannot dismiss the dialog, so the player has to pick one of its three
        // buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_failed);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = dialogW;
        params.height = dialogH;
        params.gravity = Gravity.CENTER;
        // The card's size is forced by replacing its layout params with the computed, centred
        // ones.
        ConstraintLayout card = dialog.findViewById(R.id.bg_dialog);
        card.setLayoutParams(params);
        TextView title = dialog.findViewById(R.id.title);
        TextView txtRetry = dialog.findViewById(R.id.txt_retry);
        LinearLayout rtBtn = dialog.findViewById(R.id.retry);
        LinearLayout homeBtn = dialog.findViewById(R.id.bg_home);
        LinearLayout nwBtn = dialog.findViewById(R.id.bg_newgame);
        if (GameConfig.nightMode) {
            homeBtn.setBackgroundResource(R.drawable.rec_n8);
            rtBtn.setBackgroundResource(R.drawable.rec_n8);
            nwBtn.setBackgroundResource(R.drawable.rec_n8);
        } else {
            homeBtn.setBackgroundResource(R.drawable.rec_day);
            rtBtn.setBackgroundResource(R.drawable.rec_day);
            nwBtn.setBackgroundResource(R.drawable.rec_day);
        }
        // Retry closes the dialog only when a video is loaded. The clock stays stopped until
        // onRewardedVideoAdClosed restarts it; without a video, the dialog stays open and a toast
        // explains why.
        rtBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                animatePress(v);
                SoundManager.playSound(1, 1f);
                if (rewardAd.isLoaded()) {
                    dialog.dismiss();
                    rewardAd.show();
                    // Marks the coming close callback as belonging to this retry, not to a hint
                    // request.
                    awaitingVideo = true;
                } else {
                    showToast(getString(R.string.no_video));
                }
            }
        });
        // New game cancels the timer first; then startNewGame rebuilds the board and
        // clearCellAnimations stops any zoom left from the last placement.
        nwBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                animatePress(v);
                SoundManager.playSound(1, 1f);
                dialog.dismiss();
                if (gameTimer != null) {
                    gameTimer.cancel();
                    gameTimer = null;
                }
                startNewGame();
                clearCellAnimations();
            }
        });
        homeBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                animatePress(v);
                SoundManager.playSound(1, 1f);
                dialog.dismiss();
                exitGame();
            }
        });
        dialog.show();
        // The flag is only needed while show attaches the window; clearing it afterwards lets the
        // dialog take input focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Runs for every closed video, whether it was started from the hint button or from the failed
     * dialog. It resumes the clock before deciding what the reward buys.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        // The label holds the last value shown, so one is added to continue the count: a label of
        // 07 gives elapsedSeconds 8. Integer.parseInt accepts the leading zero.
        elapsedSeconds = Integer.parseInt(this.timerSeconds.getText().toString()) + 1;
        pauseOverlay.setVisibility(android.view.View.GONE);
        startTimer();
        // Requests the next video at once; onCreate and this method are the only places
        // loadRewardAd is called.
        loadRewardAd();
        pauseButton.setVisibility(android.view.View.VISIBLE);
        // Retry path: a reward takes one mistake back, so 3 becomes 2 and the player is under the
        // limit again; closing without the reward brings the failed dialog back.
        if (awaitingVideo) {
            awaitingVideo = false;
            if (hintRewardReady) {
                hintRewardReady = false;
                mistakes--;
                mistakeCountView.setText(String.valueOf(mistakes));
            } else {
                showFailedDialog();
            }
        } else if (hintRewardReady) {
            hintRewardReady = false;
            hintsLeft++;
            hintCountView.setText("+" + hintsLeft);
            hintButton.setImageResource(R.drawable.hint_on_day);
        }
    }

    /**
     * Blanks the hint counter when no hints remain; hintsLeft and the hint icon stay unchanged.
     */
    @Override
    public void L() {
        if (hintsLeft <= 0) {
            hintCountView.setText("");
        }
    }

    /**
     * Gets the shared rewarded video instance, makes this activity its listener and starts
     * loading; both show calls in this class check isLoaded first.
     */
    public final void loadRewardAd() {
        MobileAds.initialize(this, "");
        rewardAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardAd.setRewardedVideoAdListener(this);
        AdRequest req = new AdRequest.Builder().build();
        rewardAd.loadAd("", req);
    }

    /**
     * Plays the 200 ms pop_in_low animation, which the three dialog buttons use for feedback.
     */
    public final void animatePress(android.view.View v) {
        Animation anim = AnimationUtils.loadAnimation(
                Game_Sudoku_Activity.this, R.anim.pop_in_low);
        anim.setDuration(200);
        v.startAnimation(anim);
    }

    /**
     * Every branch plays the same 200 ms press animation and sound 1 before its own action.
     */
    @Override
    public void onClick(android.view.View v) {
        Animation anim = AnimationUtils.loadAnimation(
                Game_Sudoku_Activity.this, R.anim.pop_in_low);
        switch (v.getId()) {
            case R.id.back:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                onBackPressed();
                break;
            case R.id.note:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                // Toggles pencil mode; the button uses the day drawables in both themes.
                if (noteMode) {
                    noteMode = false;
                    noteButton.setBackgroundResource(R.drawable.note_off_day);
                } else {
                    noteMode = true;
                    noteButton.setBackgroundResource(R.drawable.note_on_day);
                }
                break;
            case R.id.btn_pause:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                // Pausing disables and hides the pause button, shows the overlay, stops the clock
                // and, through resetCellColors, drops the selection, so a cell must be selected
                // again after resuming.
                pauseButton.setEnabled(false);
                pauseButton.setVisibility(android.view.View.INVISIBLE);
                pauseOverlay.setVisibility(android.view.View.VISIBLE);
                if (gameTimer != null) {
                    gameTimer.cancel();
                    gameTimer = null;
                }
                resetCellColors();
                break;
            case R.id.clear:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                // Clear passes an empty string: in note mode it wipes all marks, otherwise it
                // empties the cell with no rule check, mistake count or win check.
                enterNumber("");
                break;
            case R.id.btn_one:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                enterNumber("1");
                break;
            case R.id.btn_two:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                enterNumber("2");
                break;
            case R.id.btn_three:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                enterNumber("3");
                break;
            case R.id.btn_four:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                enterNumber("4");
                break;
            case R.id.btn_five:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                enterNumber("5");
                break;
            case R.id.btn_six:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                enterNumber("6");
                break;
            case R.id.btn_seven:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                enterNumber("7");
                break;
            case R.id.btn_eight:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                enterNumber("8");
                break;
            case R.id.btn_nine:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                enterNumber("9");
                break;
            case R.id.hint:
                anim.setDuration(200);
                v.startAnimation(anim);
                SoundManager.playSound(1, 1f);
                // A hint fills the selected cell with its solution digit; with no cell selected,
                // nothing happens and no hint is used.
                if (hintsLeft > 0) {
                    // Note mode is switched off first, so the enterNumber call below places a real
                    // value instead of toggling a pencil mark.
                    noteMode = false;
                    noteButton.setBackgroundResource(R.drawable.note_off_day);
                    Animation popOut = AnimationUtils.loadAnimation(
                            Game_Sudoku_Activity.this, R.anim.pop_out);
                    if (selectedCell != null) {
                        int row = Integer.parseInt(selectedCell.getTag(R.id.x).toString());
                        int col = Integer.parseInt(selectedCell.getTag(R.id.y).toString());
                        String current = ((TextView) selectedCell).getText().toString();
                        // enterNumber runs only if the cell shows another value or holds notes; it
                        // then receives the solution digit, so the match branch runs and no
                        // mistake is counted.
                        if (!current.equals(String.valueOf(solution[row][col])) || selectedCell.getTag(R.id.isNote).equals("note")) {
                            enterNumber(String.valueOf(solution[row][col]));
                        }
                        ((TextView) selectedCell).setTextColor(
                                getResources().getColor(R.color.hint));
                        clearCellAnimations();
                        selectedCell.startAnimation(popOut);
                        SoundManager.playSound(4, 1f);
                        highlightPeers(selectedCell, String.valueOf(row), String.valueOf(col));
                        hintsLeft--;
                        // At zero, the counter is blanked and the icon switched off, and the next
                        // hint tap offers a video instead.
                        if (hintsLeft <= 0) {
                            hintCountView.setText("");
                            hintButton.setImageResource(R.drawable.hint_off_day);
                        } else {
                            hintCountView.setText("+" + hintsLeft);
                            hintButton.setImageResource(R.drawable.hint_on_day);
                        }
                    }
                } else {
                    // Out of hints: a loaded video is shown, and its close callback, with
                    // awaitingVideo false, adds a hint.
                    if (rewardAd.isLoaded()) {
                        rewardAd.show();
                    } else {
                        showToast(getString(R.string.no_video));
                    }
                }
                break;
        }
    }

    /**
     * Puts number, a digit string or the empty string, into the selected cell. The isNote tag
     * records whether the cell holds pencil marks (note) or one placed value (no_note), and the
     * rule checks, peer clean-up and win count all rely on that tag.
     */
    public final void enterNumber(String number) {
        if (selectedCell != null) {
            TextView tv = (TextView) selectedCell;
            tv.setTextColor(getResources().getColor(R.color.colorAccent));
            if (noteMode) {
                // A placed value is wiped before the first mark, so the first mark replaces the
                // value instead of joining it.
                if (tv.getTag(R.id.isNote).equals("no_note")) {
                    tv.setText("");
                }
                // Two lines, start gravity and a six-character limit let several small marks share
                // the cell.
                tv.setMaxLines(2);
                tv.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                tv.setGravity(Gravity.START);
                if (GameConfig.nightMode) {
                    tv.setTextColor(getResources().getColor(R.color.note_night));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.note_day));
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize17));
                tv.setTag(R.id.isNote, "note");
                if (number.equals("")) {
                    tv.setText("");
                } else {
                    // A digit already among the marks is removed, otherwise it is appended: marks
                    // 13 with digit 3 give 1, and marks 13 with digit 5 give 135.
                    boolean contains = tv.getText().toString().trim().contains(number);
                    if (contains) {
                        tv.setText(tv.getText().toString().trim().replace(number, ""));
                    } else {
                        tv.append(number);
                    }
                }
                clearCellAnimations();
            } else {
                // A placed value is one large, centred character.
                tv.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize25));
                if (GameConfig.nightMode) {
                    tv.setTextColor(getResources().getColor(R.color.text_night));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
                Integer.parseInt(selectedCell.getTag(R.id.x).toString());
                Integer.parseInt(selectedCell.getTag(R.id.y).toString());
                tv.setText(number);
                tv.setGravity(Gravity.CENTER);
                tv.setTag(R.id.isNote, "no_note");
                // Every cell showing the same digit gets the zoom animation attached; an empty
                // number matches no cell because of the empty-string test.
                Animation zoom = AnimationUtils.loadAnimation(
                        Game_Sudoku_Activity.this, R.anim.zoomin_zoomout_coloringbook);
                clearCellAnimations();
                for (int r = 0; r < 9; r++) {
                    for (int c = 0; c < 9; c++) {
                        String val = cells[r][c].getText().toString();
                        if (val.equals(number) && !val.equals("")) {
                            cells[r][c].setAnimation(zoom);
                        }
                    }
                }
                // Clearing a value ends here, without a rule check, mistake count or win check.
                if (!number.equals("")) {
                    int sr = Integer.parseInt(selectedCell.getTag(R.id.x).toString());
                    int sc = Integer.parseInt(selectedCell.getTag(R.id.y).toString());
                    // A snapshot of placed values only; notes and blanks become 0, so the checks
                    // and the solver treat them as free cells.
                    int[][] mat = new int[9][9];
                    for (int r = 0; r < 9; r++) {
                        for (int c = 0; c < 9; c++) {
                            if (!cells[r][c].getText().toString().equals("")
                                    && cells[r][c].getTag(R.id.isNote).equals("no_note")) {
                                mat[r][c] = Integer.parseInt(cells[r][c].getText().toString());
                            } else {
                                mat[r][c] = 0;
                            }
                        }
                    }
                    String val = cells[sr][sc].getText().toString();
                    // A value that matches the stored solution is always accepted; that branch
                    // only strips the digit from peer notes.
                    if (!val.equals(String.valueOf(solution[sr][sc]))) {
                        // A value that differs from the stored solution is still accepted
                        // if it breaks no rule and the board can be solved with it
                        int n = mat.length;
                        // boxSize is 3 for the 9x9 snapshot; for sr 4 and sc 7 the box starts at
                        // row 3, column 6.
                        int boxSize = (int) Math.sqrt(n);
                        int startRow = sr - sr % boxSize;
                        int startCol = sc - sc % boxSize;
                        boolean ok = true;
                        int dup = mat[sr][sc];
                        for (int col = 0; col < n; col++) {
                            if (mat[sr][col] == dup && col != sc) {
                                Log.d("SAFE_CHECK", "found in row");
                                ok = false;
                                break;
                            }
                        }
                        if (ok) {
                            for (int row = 0; row < mat.length; row++) {
                                if (mat[row][sc] == dup && row != sr) {
                                    Log.d("SAFE_CHECK", "found in col");
                                    ok = false;
                                    break;
                                }
                            }
                        }
                        if (ok) {
                            boxCheck:
                            for (int row = startRow; row < startRow + boxSize; row++) {
                                for (int col = startCol; col < startCol + boxSize; col++) {
                                    // Cells in the selected row or column were already checked
                                    // above, so skipping them in the box scan loses no conflict.
                                    if (mat[row][col] == dup && row != sr && col != sc) {
                                        Log.d("SAFE_CHECK", "found in grid");
                                        ok = false;
                                        break boxCheck;
                                    }
                                }
                            }
                        }
                        Log.d("SAFE_CHECK",
                                "startRow: " + startRow
                                        + " startCol: " + startCol
                                        + " endRow: " + (startRow + boxSize)
                                        + " endCol: " + (startCol + boxSize));
                        // With no rule broken, the solver fills the snapshot in place. If it
                        // succeeds, that filled grid becomes solution, which lets a different but
                        // consistent value stand; if no completion exists, the value counts as a
                        // mistake.
                        if (ok) {
                            int size = mat.length;
                            if (SudokuSolver.solveInPlace(mat, size)) {
                                SudokuSolver.printGrid(mat, size);
                            } else {
                                System.out.println("No solution");
                                mat = null;
                            }
                            // The placed cell is compared again against the new solution, and a
                            // mismatch still counts as a mistake.
                            if (mat != null) {
                                solution = mat;
                                // Passes the placed text val, so that digit is stripped from note
                                // cells in the same row, column and box.
                                removeNoteFromPeers(selectedCell, val);
                                System.out.println("--------------------");
                                SudokuSolver.printGrid(solution, 9);
                                if (!cells[sr][sc].getText().toString().equals(String.valueOf(solution[sr][sc]))) {
                                    tv.setTextColor(getResources().getColor(R.color.darkred));
                                    mistakes++;
                                    SoundManager.playSound(3, 1f);
                                }
                            } else {
                                tv.setTextColor(getResources().getColor(R.color.darkred));
                                mistakes++;
                                SoundManager.playSound(3, 1f);
                            }
                        } else {
                            // A conflict in the row, column or box gives red text, one more
                            // mistake and sound 3.
                            tv.setTextColor(getResources().getColor(R.color.darkred));
                            mistakes++;
                            SoundManager.playSound(3, 1f);
                        }
                    } else {
                        removeNoteFromPeers(selectedCell, val);
                    }
                    mistakeCountView.setText(String.valueOf(mistakes));
                    // Counts placed values that equal solution; givens count too, because they are
                    // tagged no_note and their text came from the same grid.
                    int correct = 0;
                    for (int r = 0; r < 9; r++) {
                        for (int c = 0; c < 9; c++) {
                            String cellVal = cells[r][c].getText().toString();
                            if (cellVal.equals(String.valueOf(solution[r][c]))
                                    && cells[r][c].getTag(R.id.isNote).equals("no_note")) {
                                correct++;
                            }
                        }
                    }
                    // All 81 cells correct ends the round as a win.
                    if (correct == 81) {
                        if (gameTimer != null) {
                            gameTimer.cancel();
                            gameTimer = null;
                        }
                        // The score is the elapsed time in seconds read from the labels: 4 and 07
                        // give 4*60 + 7 = 247, and the check below treats a lower value as better.
                        int score = Integer.parseInt(timerMinutes.getText().toString()) * 60
                                + Integer.parseInt(timerSeconds.getText().toString());
                        Log.d("LEADERBOARD_TEST", "score: " + score);
                        // Submits to the leaderboard only when the stored best is not lower than
                        // this time, passing the time multiplied by 1000 to saveScore.
                        if (scorePrefs.getSudokuBestScore(this) >= score) {
                            saveScore(getString(R.string.leaderboard_sudoku), score * 1000);
                        }
                        Intent intent = new Intent(Game_Sudoku_Activity.this,
                                GameResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("score", String.valueOf(score));
                        bundle.putString("best",
                                String.valueOf(scorePrefs.getSudokuBestScore(this)));
                        bundle.putString("KEY_ACTIVITY", "SUDOKU_GAME_ACTIVITY");
                        intent.putExtras(bundle);
                        // Request code 2 is matched in onActivityResult, which starts a new game
                        // when the result screen returns.
                        startActivityForResult(intent, 2);
                        MainAdCallback.showInterstitial();
                    }
                    // Checked after every non-empty placement, so the failed dialog opens as soon
                    // as the third mistake is made.
                    if (mistakes >= 3) {
                        resetCellColors();
                        showFailedDialog();
                    }
                }
            }
        } else {
            // With no cell selected, a plain toast asks the player to pick one.
            Toast.makeText(this,
                    getResources().getString(R.string.please_sl),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Strips digit from every note cell in the given cell's row, column and box, taking the row
     * and column from its x and y tags; cells tagged no_note are left untouched.
     */
    public final void removeNoteFromPeers(android.view.View cell, String digit) {
        int row = Integer.parseInt(cell.getTag(R.id.x).toString());
        int col = Integer.parseInt(cell.getTag(R.id.y).toString());
        for (int c = 0; c < 9; c++) {
            if (!cells[row][c].getTag(R.id.isNote).equals("no_note")) {
                cells[row][c].setText(
                        cells[row][c].getText().toString().trim().replace(digit, ""));
            }
        }
        for (int r = 0; r < 9; r++) {
            if (!cells[r][col].getTag(R.id.isNote).equals("no_note")) {
                cells[r][col].setText(
                        cells[r][col].getText().toString().trim().replace(digit, ""));
            }
        }
        // Box size comes from puzzle's length, so 9 gives 3; for row 7 and col 2 the box starts at
        // row 6, column 0.
        int n2 = puzzle.length;
        int boxSize = (int) Math.sqrt(n2);
        int startRow = row - row % boxSize;
        int startCol = col - col % boxSize;
        for (int r = startRow; r < startRow + boxSize; r++) {
            for (int c = startCol; c < startCol + boxSize; c++) {
                if (!cells[r][c].getTag(R.id.isNote).equals("no_note")) {
                    cells[r][c].setText(
                            cells[r][c].getText().toString().trim().replace(digit, ""));
                }
            }
        }
    }

    /**
     * Clears the selection and paints all 81 backgrounds in the theme's base colour; it runs on
     * pause, at the end of each new game and before the failed dialog.
     */
    public final void resetCellColors() {
        selectedCell = null;
        if (GameConfig.nightMode) {
            for (int r = 0; r < 9; r++) {
                for (int c = 0; c < 9; c++) {
                    cells[r][c].setBackgroundColor(
                            getResources().getColor(R.color.color_n8));
                }
            }
        } else {
            for (int r = 0; r < 9; r++) {
                for (int c = 0; c < 9; c++) {
                    cells[r][c].setBackgroundColor(
                            getResources().getColor(R.color.color_day));
                }
            }
        }
    }

    /**
     * Plays sound 6, clears animations and repaints the board around sel. Each cell is first set
     * to the base colour, then to the highlight colour if it shares row r, column c or the 3x3
     * box, and sel gets a stronger colour. In day mode the base colour here is white, while
     * resetCellColors uses color_day.
     */
    public final void highlightPeers(android.view.View sel, String r, String c) {
        SoundManager.playSound(6, 1f);
        clearCellAnimations();
        int row = Integer.parseInt(r);
        int col = Integer.parseInt(c);
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (GameConfig.nightMode) {
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.color_n8));
                    if (row == i) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (col == j) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    // Nine box tests follow, one per 3x3 box, each using the bounds 0-2, 3-5 and
                    // 6-8 for both the selected and the current cell; for row 4, col 7, only the
                    // test for rows 3-5 and columns 6-8 applies.
                    if (row < 3 && col < 3 && i < 3 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (row > 2 && row < 6 && col > 2 && col < 6
                            && i > 2 && i < 6 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (row > 5 && col < 3 && i > 5 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (row < 3 && col > 5 && i < 3 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (row > 5 && col > 5 && i > 5 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (row > 2 && row < 6 && col < 3
                            && i > 2 && i < 6 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (row < 3 && col > 2 && col < 6
                            && i < 3 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (row > 5 && col > 2 && col < 6
                            && i > 5 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (row > 2 && row < 6 && col > 5
                            && i > 2 && i < 6 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    sel.setBackgroundColor(getResources().getColor(R.color.clicked_view_night));
                } else {
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.white));
                    if (row == i) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (col == j) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (row < 3 && col < 3 && i < 3 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (row > 2 && row < 6 && col > 2 && col < 6
                            && i > 2 && i < 6 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (row > 5 && col < 3 && i > 5 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (row < 3 && col > 5 && i < 3 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (row > 5 && col > 5 && i > 5 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (row > 2 && row < 6 && col < 3
                            && i > 2 && i < 6 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (row < 3 && col > 2 && col < 6
                            && i < 3 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (row > 5 && col > 2 && col < 6
                            && i > 5 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (row > 2 && row < 6 && col > 5
                            && i > 2 && i < 6 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    sel.setBackgroundColor(getResources().getColor(R.color.clicked_view));
                }
            }
        }
    }

    /**
     * Resets mistakes, note mode and hints, generates a puzzle for GameConfig.level, rebuilds
     * cells and writes givens and blanks onto the views, leaving the game paused behind the
     * overlay.
     */
    public final void startNewGame() {
        noteMode = false;
        mistakes = 0;
        mistakeCountView.setText(String.valueOf(mistakes));
        // Level 1 blanks 35 cells, level 2 blanks 45, and any other level blanks 57.
        if (GameConfig.level == 1) {
            setupBoard(9, 35);
            generatePuzzle();
        } else if (GameConfig.level == 2) {
            setupBoard(9, 45);
            generatePuzzle();
        } else {
            setupBoard(9, 57);
            generatePuzzle();
        }
        // The clock restarts at 0:00 with elapsedSeconds 1, the first value the next tick would
        // show.
        elapsedSeconds = 1;
        elapsedMinutes = 0;
        timerMinutes.setText("0");
        timerSeconds.setText("00");
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        startTimer();
        // cells[i] lists the fields cellR1C(i+1) to cellR9C(i+1); the first index is the one
        // stored in the x tag, and every check treats it as the row, matching puzzle's first
        // index.
        cells = new TextView[][] {
            { cellR1C1, cellR2C1, cellR3C1, cellR4C1, cellR5C1, cellR6C1, cellR7C1, cellR8C1, cellR9C1 },
            { cellR1C2, cellR2C2, cellR3C2, cellR4C2, cellR5C2, cellR6C2, cellR7C2, cellR8C2, cellR9C2 },
            { cellR1C3, cellR2C3, cellR3C3, cellR4C3, cellR5C3, cellR6C3, cellR7C3, cellR8C3, cellR9C3 },
            { cellR1C4, cellR2C4, cellR3C4, cellR4C4, cellR5C4, cellR6C4, cellR7C4, cellR8C4, cellR9C4 },
            { cellR1C5, cellR2C5, cellR3C5, cellR4C5, cellR5C5, cellR6C5, cellR7C5, cellR8C5, cellR9C5 },
            { cellR1C6, cellR2C6, cellR3C6, cellR4C6, cellR5C6, cellR6C6, cellR7C6, cellR8C6, cellR9C6 },
            { cellR1C7, cellR2C7, cellR3C7, cellR4C7, cellR5C7, cellR6C7, cellR7C7, cellR8C7, cellR9C7 },
            { cellR1C8, cellR2C8, cellR3C8, cellR4C8, cellR5C8, cellR6C8, cellR7C8, cellR8C8, cellR9C8 },
            { cellR1C9, cellR2C9, cellR3C9, cellR4C9, cellR5C9, cellR6C9, cellR7C9, cellR8C9, cellR9C9 }
        };
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                // The views are reused across games, so clickability is restored here before the
                // givens turn it off again below.
                cells[r][c].setClickable(true);
                cells[r][c].setEnabled(true);
                cells[r][c].setGravity(Gravity.CENTER);
            }
        }
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                // Every cell is tagged no_note, givens included, so each tag read in enterNumber
                // and removeNoteFromPeers finds a value on every cell.
                cells[r][c].setTag(R.id.isNote, "no_note");
                // Only blank cells get x and y tags and a click listener; givens are made
                // unclickable and drawn in the given-digit colour.
                if (puzzle[r][c] == 0) {
                    cells[r][c].setText("");
                    cells[r][c].setTag(R.id.x, String.valueOf(r));
                    cells[r][c].setTag(R.id.y, String.valueOf(c));
                    cells[r][c].setOnClickListener(new SudokuCellClickListener(this));
                } else {
                    cells[r][c].setText(String.valueOf(puzzle[r][c]));
                    cells[r][c].setClickable(false);
                    if (GameConfig.nightMode) {
                        cells[r][c].setTextColor(getResources().getColor(R.color.text_night));
                    } else {
                        cells[r][c].setTextColor(getResources().getColor(R.color.rulo_td_day));
                    }
                    cells[r][c].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize25));
                }
            }
        }
        resetCellColors();
        // Each new game opens paused: the overlay is shown and the timer started above is
        // cancelled again.
        pauseOverlay.setVisibility(android.view.View.VISIBLE);
        pauseButton.setVisibility(android.view.View.INVISIBLE);
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        if (noteMode) {
            noteButton.setBackgroundResource(R.drawable.note_on_day);
        } else {
            noteButton.setBackgroundResource(R.drawable.note_off_day);
        }
        // One free hint per game.
        hintsLeft = 1;
        hintCountView.setText("+" + hintsLeft);
    }

    /**
     * Stores size and holes, derives boxSize (9 gives 3) and allocates new zero-filled puzzle and
     * solution arrays, which generatePuzzle needs to start empty.
     */
    public final void setupBoard(int size, int holes) {
        this.size = size;
        this.holes = holes;
        boxSize = Double.valueOf(Math.sqrt(size)).intValue();
        puzzle = new int[size][size];
        solution = new int[size][size];
    }

    /**
     * Order matters: the diagonal boxes are filled first, then solveFrom completes the rest
     * starting at row 0, column boxSize, and only then removeNumbers copies the full grid and
     * blanks cells.
     */
    public void generatePuzzle() {
        fillDiagonal();
        solveFrom(0, boxSize);
        removeNumbers();
    }

    public void removeNumbers() {
        for (int r = 0; r < puzzle.length; r++) {
            for (int c = 0; c < puzzle[r].length; c++) {
                // The complete grid is copied into solution before any cell is blanked, so
                // solution keeps every digit.
                solution[r][c] = puzzle[r][c];
            }
        }
        int count = holes;
        // Picks random cells until exactly holes distinct cells are zero; drawing a cell that is
        // already blank does not count, so the loop may run more than holes rounds.
        while (count != 0) {
            // randomUpTo gives 1 to 81, so pos is 0 to 80; r is pos / 9, and c ends as pos % 9
            // because one is added and then taken back: pos 40 gives r 4 and c 4.
            int pos = randomUpTo(size * size) - 1;
            int r = pos / size;
            int c = (pos % 9) + 1;
            if (c != 0) {
                c--;
            }
            if (puzzle[r][c] != 0) {
                count--;
                puzzle[r][c] = 0;
            }
        }
    }

    /**
     * Rejects num if any cell in the row of puzzle already holds it; blanks are 0, so they never
     * match a digit from 1 to 9.
     */
    public boolean isValidInRow(int row, int num) {
        for (int col = 0; col < size; col++) {
            if (puzzle[row][col] == num) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a uniform integer from 1 to max inclusive, because Math.random is at least 0 and
     * below 1; max 9 gives 1 to 9.
     */
    public int randomUpTo(int max) {
        return (int) Math.floor(Math.random() * max + 1);
    }

    /**
     * The same scan as isValidInRow, run down one column.
     */
    public boolean isValidInColumn(int col, int num) {
        for (int row = 0; row < size; row++) {
            if (puzzle[row][col] == num) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans the boxSize by boxSize box whose top-left cell is startRow, startCol.
     */
    public boolean isSafeInBox(int startRow, int startCol, int num) {
        for (int r = 0; r < boxSize; r++) {
            for (int c = 0; c < boxSize; c++) {
                if (puzzle[startRow + r][startCol + c] == num) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when num appears nowhere in the cell's row, column or box; row - row % boxSize rounds
     * down to the box start, so row 5 gives 3.
     */
    public boolean canPlace(int row, int col, int num) {
        return isValidInRow(row, num)
                && isValidInColumn(col, num)
                && isSafeInBox(row - row % boxSize, col - col % boxSize, num);
    }

    /**
     * Fills the boxes at (0,0), (3,3) and (6,6); they share no row or column, so each only has to
     * avoid repeats within itself.
     */
    public void fillDiagonal() {
        for (int i = 0; i < size; i += boxSize) {
            fillBox(i, i);
        }
    }

    /**
     * Draws random digits until one not yet in the box appears, then places it, so each box ends
     * as a permutation of 1 to 9; the last cell may need many draws because only one digit is
     * left.
     */
    public void fillBox(int startRow, int startCol) {
        for (int r = 0; r < boxSize; r++) {
            for (int c = 0; c < boxSize; c++) {
                int num;
                do {
                    num = randomUpTo(size);
                } while (!isSafeInBox(startRow, startCol, num));
                puzzle[startRow + r][startCol + c] = num;
            }
        }
    }

    /**
     * Backtracking fill in row-major order that skips the three diagonal boxes set by
     * fillDiagonal. It returns true once every other cell holds a fitting digit; after a failed
     * attempt it resets the cell to 0 and returns false.
     */
    public boolean solveFrom(int row, int col) {
        // Past the last column of any row but the last, move to column 0 of the next row.
        if (col >= size && row < size - 1) {
            row++;
            col = 0;
        }
        if (row >= size && col >= size) {
            return true;
        }
        // Skips the diagonal box in the current band: rows 0-2 jump over columns 0-2, rows 3-5
        // jump from column 3 to 6, and rows 6-8 end at column 6, where the next row starts;
        // leaving row 8 this way means the grid is complete.
        if (row < boxSize) {
            if (col < boxSize) {
                col = boxSize;
            }
        } else if (row < size - boxSize) {
            if (col == row / boxSize * boxSize) {
                col += boxSize;
            }
        } else if (col == size - boxSize) {
            row++;
            col = 0;
            if (row >= size) {
                return true;
            }
        }
        // Digits are tried from 1 to 9, and a digit is kept only if the rest of the grid can be
        // completed after it.
        for (int num = 1; num <= size; num++) {
            if (canPlace(row, col, num)) {
                puzzle[row][col] = num;
                if (solveFrom(row, col + 1)) {
                    return true;
                }
                puzzle[row][col] = 0;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the result screen started on a win; coming back from it plays sound 2
        // and starts a fresh game.
        if (requestCode == 2) {
            SoundManager.playSound(2, 1f);
            if (gameTimer != null) {
                gameTimer.cancel();
                gameTimer = null;
            }
            startNewGame();
            clearCellAnimations();
        }
    }

    /**
     * A failed load is not retried here; loadRewardAd runs only from onCreate and
     * onRewardedVideoAdClosed.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void F() {
    }

    @Override
    public void G() {
    }
}
