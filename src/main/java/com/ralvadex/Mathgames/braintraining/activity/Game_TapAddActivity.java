/*
 * Runs a timed number-sum puzzle on a grid of digits from 1 to 9. A random group of visible cells
 * is summed to make a target shown in resultText, and checkAnswer adds up every cell whose tag is
 * non-null. On a match those cells are hidden and a new target is drawn, and when no visible cell
 * is left the score rises and the board is rebuilt. onCreate generates level data as JSON, writes
 * it to the app files directory, reads it back into levelValues, and then setupBoard starts a
 * 150-second CountDownTimer whose end opens a continue dialog. Rewarded video ads can add time or
 * highlight the target cells, and goToResult stores the best score and opens the result screen,
 * which resets the game on return.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import android.widget.Toast;

import app.billing.AppPrefs;
import app.billing.BaseActivity;
import app.billing.GameConfig;
import app.billing.MainAdCallback;
import app.billing.SoundManager;
import app.puzzle.listeners.TapAddCellClickListener;
import app.puzzle.listeners.TapAddCountdownTimer;
import app.puzzle.listeners.TapAddDialogListener;
import app.puzzle.listeners.TapAddStartListener;
import app.puzzle.listeners.TapAddToggleListener;

import app.util.Utils;

import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for the back, hint and how buttons and as the listener for rewarded
 * video ad events.
 */
public class Game_TapAddActivity extends BaseActivity implements View.OnClickListener, RewardedVideoAdListener {

    public ImageView playButton, howButton, hintButton, backButton, clockIcon, bestScoreIcon, scoreIcon;
    public LinearLayout resultLayout;
    public ArrayList<Integer> levelValues;
    public LinearLayout topLayout, backgroundLayout, pauseLayout;
    public TextView scoreText, bestScoreText, timerText, resultText, howText;
    public GridLayout gridLayout;
    /**
     * Set true in onResume and false in onPause; goToResult plays its sound only while this is
     * true.
     */
    public boolean isResumed = false;
    /**
     * hintRequested marks that the current rewarded ad was opened from the hint button rather than
     * the continue dialog; hasHintSum is set by selectHintCells when it finds a positive target.
     */
    public boolean hintRequested = false, hasHintSum = false;
    /**
     * When true, the timer's onFinish still builds the continue dialog but does not show it;
     * setupBoard resets it to false.
     */
    public boolean dialogBlocked;
    public AppPrefs scoreStore;
    public int rows, columns;
    /**
     * One TextView per grid cell in grid child order, so index i holds levelValues.get(i).
     */
    public ArrayList<TextView> cellViews;
    public boolean howVisible;
    /**
     * Cells whose values make up the current target; they are painted yellow when a hint ad pays
     * out.
     */
    public ArrayList<TextView> targetCells;
    /**
     * Visible cells in shuffled order; it is cleared before each new target, so being empty
     * afterwards means the board is cleared.
     */
    public ArrayList<TextView> candidateCells;
    /**
     * True only while checkAnswer is hiding the cells of a correct answer.
     */
    public boolean isChecking = false;
    /**
     * setupBoard stores milliseconds here (150000), while onRewardedVideoAdClosed stores whole
     * seconds read from timerText and multiplies by 1000 when restarting.
     */
    public int timeLeft;
    /**
     * startCountdown replaces this reference, and cancelTimer cancels and clears it.
     */
    public CountDownTimer gameTimer;
    /**
     * The five-second timer of the continue dialog; it is cancelled when the game timer finishes
     * again or when back is pressed.
     */
    public CountDownTimer dialogTimer;
    /**
     * Set by onRewarded, then read and cleared in onRewardedVideoAdClosed; it is also reset when
     * the dialog is shown and in setupBoard.
     */
    public boolean rewardGranted;
    public RewardedVideoAd rewardedAd;
    public Typeface typeface;
    /**
     * Number of boards cleared in this run; onActivityResult sets it back to 0.
     */
    public int score;
    /**
     * Once true it is never reset here, so the new-best toast appears at most once per activity
     * instance.
     */
    public boolean bestBeaten;

    /**
     * Static wrapper that ends the round of the given activity through goToResult.
     */
    public static void showResult(Game_TapAddActivity activity) {
        activity.goToResult();
    }

    /**
     * Reloads the rewarded ad first, since a shown rewarded video must be loaded again before its
     * next use. It then picks one of four paths from rewardGranted and hintRequested.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        loadRewardedAd();

        // Reward for a hint: highlight the targets and resume. Reward from the continue dialog: a
        // fresh 20-second countdown. No reward after a hint: resume without highlighting. No
        // reward otherwise: the round ends.
        if (rewardGranted) {
            if (hintRequested) {
                for (int i = 0; i < targetCells.size(); i++) {
                    targetCells.get(i).setBackgroundResource(R.drawable.box_yellow);
                }
                hintRequested = false;
                // Resumes from the seconds still on screen; for example, timerText "87" gives
                // timeLeft 87 and startCountdown(87000).
                timeLeft = Integer.parseInt(timerText.getText().toString());
                startCountdown(timeLeft * 1000);
            } else {
                startCountdown(20000);
            }
        } else {
            if (hintRequested) {
                timeLeft = Integer.parseInt(timerText.getText().toString());
                startCountdown(timeLeft * 1000);
            } else {
                goToResult();
            }
        }

        // Hides the pause overlay after any of the four paths, and clears rewardGranted so a later
        // ad starts unrewarded.
        pauseLayout.setVisibility(View.GONE);
        rewardGranted = false;
    }

    /**
     * Walks every cell, adds up those with a non-null tag, and writes them to howText as a chain.
     * For example, selected cells 4, 2 and 7 give sum 13 and "4 + 2 + 7", which counts as a match
     * when resultText reads "13".
     */
    public final void checkAnswer() {
        String selectedNums = "";
        int sum = 0;
        for (int i = 0; i < cellViews.size(); i++) {
            if (cellViews.get(i).getTag() != null) {
                int num = Integer.valueOf(cellViews.get(i).getText().toString());
                sum += num;
                // selectedNums starts as the "" literal and becomes a new string after the first
                // append, so this identity check is false from the second selected cell on and a "
                // + " separator is added.
                if (selectedNums != "") {
                    selectedNums = selectedNums + " + " + cellViews.get(i).getText().toString();
                } else {
                    selectedNums = cellViews.get(i).getText().toString();
                }
            }
        }
        howText.setText(selectedNums);
        if (sum == Integer.valueOf(resultText.getText().toString())) {
            isChecking = true;
            resultLayout.setEnabled(false);
            SoundManager.playSound(2, 1);
            // Matched cells are hidden and their tags cleared so they neither count again nor
            // become candidates for the next target.
            for (int i = 0; i < cellViews.size(); i++) {
                if (cellViews.get(i).getTag() != null) {
                    cellViews.get(i).setVisibility(View.GONE);
                    cellViews.get(i).setTag(null);
                }
            }
            isChecking = false;
            // Both lists are cleared first because selectHintCells appends to them.
            targetCells.clear();
            candidateCells.clear();
            selectHintCells();
            // No visible cell remains, so the board counts as cleared: the score rises and a new
            // board is built.
            if (candidateCells.size() < 1) {
                score++;

                // The toast shows only when a stored best already exists (greater than 0), the
                // score has passed it, and it has not already shown.
                if (scoreStore.getClearboardBestScore(this) > 0) {

                    if (score > scoreStore.getClearboardBestScore(this) && !bestBeaten) {
                        bestBeaten = true;

                        showBestToast();

                    }
                }

                // Rebuilds the grid from the same levelValues, so each new board has the same
                // digits, and restarts the 150-second countdown.
                setupBoard();
                resultLayout.setEnabled(false);
                scoreText.setText(Utils.newBuilder("").append(score).toString());
            }
            // Runs on every correct answer, so the result area ends up enabled even after the
            // rebuild above disabled it.
            resultLayout.setEnabled(true);
        }
    }

    /**
     * Inflates custom_toast and shows it centered for a short time; onClick uses it when the hint
     * button is pressed with no rewarded ad loaded.
     */
    public final void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint({"WrongConstant", "LocalSuppress"}) View layout = inflater.inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        Utils.showToast(toast,Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
    }

    /**
     * Appends every visible cell to candidateCells, shuffles them, and sums the first randomCount
     * of them into the new target. The chosen cells go into targetCells.
     */
    public final void selectHintCells() {
        // Collect all eligible cells once
        for (int i = 0; i < cellViews.size(); i++) {
            if (cellViews.get(i).getVisibility() == View.VISIBLE) {
                candidateCells.add(cellViews.get(i));
            }
        }

        Collections.shuffle(candidateCells);

        // Random count between 3 and columns
        int minimum = 3;
        // nextInt(columns - 2) returns 0 to columns - 3, so the count runs from 3 to columns (3 to
        // 6 with six columns). columns must be above 2, or nextInt throws
        // IllegalArgumentException.
        int randomCount = minimum + new Random().nextInt(columns - 2);

        // With fewer visible cells than the count, all of them are used; for example, two cells
        // left means both form the target.
        if (randomCount > candidateCells.size()) {
            randomCount = candidateCells.size();
        }

        int sum = 0;

        for (int i = 0; i < randomCount; i++) {
            if (candidateCells.get(i).getVisibility() == View.VISIBLE) {
                int value = Integer.valueOf(candidateCells.get(i).getText().toString());
                sum += value;
                targetCells.add(candidateCells.get(i));
            }
        }

        // Cell values are 1 to 9, so the sum is 0 only when no cell was picked, and then the
        // target is left blank.
        if (sum > 0) {
            resultText.setText(String.valueOf(sum));
            // howText shows the howtap instruction followed by the target, for example the
            // instruction and then "13".
            howText.setText(getString(R.string.howtap) + " " + String.valueOf(sum));
            hasHintSum = true;
        } else {
            resultText.setText("");
        }
    }

    /**
     * Stops the countdown, records the score, and opens GameResultActivity with request code 2,
     * passing the score, the best score and an activity key as string extras. An interstitial is
     * then requested through MainAdCallback.
     */
    public final void goToResult() {
        cancelTimer();
        // This check runs before updateBestScore stores the new best, so a new record reaches
        // saveScore here and again inside updateBestScore.
        if (score > scoreStore.getClearboardBestScore(Game_TapAddActivity.this)) {
            saveScore(getResources().getString(R.string.leaderboard_unfill), score);
        }
        updateBestScore();
        Intent in = new Intent(this, GameResultActivity.class);

        Bundle bun = new Bundle();
        bun.putString("score", String.valueOf(score));
        // The best score is read after updateBestScore, so it already includes this round's score
        // if it is a record.
        bun.putString("best", String.valueOf(scoreStore.getClearboardBestScore(Game_TapAddActivity.this)));
        bun.putString("KEY_ACTIVITY", "GAME_CLEARBOARD_ACTIVITY");
        in.putExtras(bun);
        // onActivityResult treats request code 2 as the signal to start a new game.
        startActivityForResult(in,2);
        if (isResumed) {
            SoundManager.playSound(9, 1);
        }
        MainAdCallback.showInterstitial();
    }

    /**
     * Initializes Mobile Ads, takes the shared rewarded video instance, registers this activity as
     * its listener and starts a load. It is called from onCreate and after each ad closes, so the
     * hint button has an ad ready when loading succeeds.
     */
    public final void loadRewardedAd() {
        MobileAds.initialize(this, "");
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        rewardedAd.loadAd("", new AdRequest.Builder().build());
    }

    /**
     * Any non-null reward marks the ad as paid out; the effect is applied later, when
     * onRewardedVideoAdClosed runs.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        if (reward != null) {
            rewardGranted = true;
        }
    }

    /**
     * A failed load is ignored, so isLoaded stays false and the hint button falls back to
     * showToast.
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

    @Override
    public void L() {

    }

    @Override
    public void n() {

    }

    @Override
    public void o() {

    }

    /**
     * Stores the score as the new best, and submits it through saveScore, only when it is strictly
     * above the stored best.
     */
    public final void updateBestScore() {
        if (score > scoreStore.getClearboardBestScore(Game_TapAddActivity.this)) {
            scoreStore.setClearboardBestScore(Game_TapAddActivity.this, score);
            saveScore(getResources().getString(R.string.leaderboard_unfill), score);
        }
    }

    /**
     * Clears the grid and all cell lists, then builds rows × columns cells that hold levelValues
     * in order. It picks the first target, refreshes the best-score label and starts a 150-second
     * countdown, cancelling the running timer first so only one game timer ticks.
     */
    public void setupBoard() {
        cancelTimer();
        howVisible = true;
        dialogBlocked = false;
        rewardGranted = false;
        gridLayout.removeAllViews();
        cellViews = new ArrayList<>();
        targetCells = new ArrayList<>();
        candidateCells = new ArrayList<>();

        int totalCells = columns * rows;
        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setColumnCount(columns);
        gridLayout.setRowCount(rows);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        int screenWidth = displayMetrics.widthPixels;
        // The grid uses four fifths of the screen width; for example, 1080 px gives 864 px, 144 px
        // per box with six columns, and a cell side of 144 - 28 = 116 px.
        int gridwidth = screenWidth - (screenWidth / 5);

        for (int i = 0; i < totalCells; i++) {
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams row = new LinearLayout.LayoutParams(Math.round(gridwidth / columns), Math.round(gridwidth / columns));
            row.weight = 1.0f;
            layout.setLayoutParams(row);
            layout.setGravity(Gravity.CENTER);

            TextView textView = new TextView(this);
            int boxSize = gridwidth / columns;
            int targetSize = Math.round(boxSize - (boxSize / 5));
            textView.setHeight(targetSize);
            textView.setWidth(targetSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize25));
            // Night mode swaps in the night text color and tap background; otherwise the day color
            // and box are used.
            if (GameConfig.nightMode) {
                textView.setTextColor(getResources().getColor(R.color.color_txt_n8));
                textView.setBackgroundResource(R.drawable.btn_tap_n8);
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_txt_day));
                textView.setBackgroundResource(R.drawable.eq_box_day);
            }
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // This call replaces the bold default set on the line above with the font loaded in
            // onCreate.
            textView.setTypeface(typeface);
            textView.setGravity(Gravity.CENTER);
            // Each cell gets its own click listener bound to this activity and that cell.
            textView.setOnClickListener(new TapAddCellClickListener(this, textView));
            layout.addView(textView);
            gridLayout.addView(layout);
        }

        Log.d("Game_TapAddActivity", Utils.newBuilder("LEVEL OBJ ").append(levelValues.size()).toString());
        // Grid child i is the wrapper LinearLayout of cell i, with the TextView as its only child;
        // levelValues must hold at least rows × columns (48) values or get throws.
        int idx = 0;
        for (int i = 0; i < columns * rows; i++, idx++) {
            LinearLayout linear = ((LinearLayout) gridLayout.getChildAt(i));
            TextView cell = (TextView) linear.getChildAt(0);
            cellViews.add(cell);
            int num = levelValues.get(idx);
            cellViews.get(i).setText(String.valueOf(num));
        }
        // The target is chosen only after every cell has its value, because selectHintCells parses
        // the cell texts.
        selectHintCells();
        updateBestScore();
        bestScoreText.setText(getResources().getString(R.string.best_score) + " " + scoreStore.getClearboardBestScore(Game_TapAddActivity.this));
        timerText.setText("0");
        timeLeft = 150 * 1000;
        timerText.setText("150");
        startCountdown(timeLeft);
        scoreText.setText(Utils.newBuilder("").append(score).toString());
    }

    public final void cancelTimer() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }

    /**
     * Ticks once a second and writes the remaining whole seconds to timerText, which other methods
     * read back when resuming. When the countdown ends, onFinish builds the continue dialog: the
     * close button gets a TapAddDialogListener, the continue button a TapAddToggleListener, and a
     * five-second TapAddCountdownTimer is attached.
     */
    public final void startCountdown(int time) {
        gameTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                // Cancels a dialog timer left from an earlier time-out before a new one replaces
                // it.
                if (dialogTimer != null) {
                    dialogTimer.cancel();
                    dialogTimer = null;
                }
                final Game_TapAddActivity activity = Game_TapAddActivity.this;
                boolean isChina = false;
                int actionBarHeight = 8;
                int statusBarHeight = 8;
                int currentApiVersion = android.os.Build.VERSION.SDK_INT;
                int flags = 0;
                // Immersive full-screen flags are passed only on KitKat and later; older versions
                // get 0.
                if (currentApiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

                }
                final Dialog dialog = new Dialog(activity, R.style.AlertDialogCustom);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                app.support.ui.helpers.ViewHelper.prepareDialog(dialog,statusBarHeight,actionBarHeight, flags, isChina);
                dialog.setContentView(R.layout.game_time_dialog_lay);
                LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.bg_dialog);
                ImageView progressIcon = (ImageView) dialog.findViewById(R.id.iv_progress);
                LinearLayout continueButton = (LinearLayout) dialog.findViewById(R.id.ok);
                ImageView closeDialog = (ImageView) dialog.findViewById(R.id.close);
                final Animation zoom = AnimationUtils.loadAnimation(activity, R.anim.zoomin_zoomout_coloringbook);

                Animation aniProgress = AnimationUtils.loadAnimation(activity, R.anim.iv_progress);
                progressIcon.startAnimation(aniProgress);

                // The dialog timer is created on every time-out but started only when the dialog
                // is actually shown.
                dialogTimer = new TapAddCountdownTimer(activity, 5000, 1000, dialog);
                closeDialog.setOnClickListener(new TapAddDialogListener(activity, dialog));
                continueButton.setOnClickListener(new TapAddToggleListener(activity, dialog));

                // Shows the dialog only when it is not blocked and the activity is not finishing,
                // so it never opens over a closing screen.
                if (!dialogBlocked && !activity.isFinishing()) {
                    rewardGranted = false;
                    continueButton.setAnimation(zoom);
                    dialog.show();
                    dialogTimer.start();
                }
            }
        }.start();
    }

    /**
     * Request code 2 means the player has returned from the result screen. The score resets to 0,
     * the pause overlay is hidden, and setupBoard builds a fresh board and replaces the best-score
     * label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            score = 0;
            bestScoreText.setText(String.valueOf(score));
            pauseLayout.setVisibility(View.GONE);
            setupBoard();
        }

    }


    /**
     * Sets the shared GameConfig.backPressed flag and cancels both timers before finish, so no
     * onFinish dialog fires after leaving.
     */
    @Override
    public void onBackPressed() {
        AdView.a();
        GameConfig.backPressed = true;

        cancelTimer();
        if (dialogTimer != null) {
            dialogTimer.cancel();
            dialogTimer = null;
        }
        finish();
    }


    /**
     * Every registered button first gets a short pop animation and click sound, then is handled by
     * its id.
     */
    @Override
    public void onClick(View v) {
        Animation animation1 = AnimationUtils.loadAnimation(Game_TapAddActivity.this, R.anim.pop_in_low);
        animation1.setDuration(200);
        v.startAnimation(animation1);
        SoundManager.playSound(1, 1);
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();

                break;
            case R.id.btn_hint:
                // With an ad loaded, the countdown stops while it plays, and
                // onRewardedVideoAdClosed resumes it from the seconds in timerText.
                if (rewardedAd.isLoaded()) {
                    hintRequested = true;
                    rewardedAd.show();
                    cancelTimer();
                } else {
                    // No rewarded ad loaded
                    hintRequested = false;
                    showToast();
                }


                break;
            // Toggles the visibility of the instruction text; both states set the same button
            // image for the current theme.
            case R.id.how_btn:
                howVisible = !howVisible;
                if (howVisible) {
                    howText.setVisibility(View.VISIBLE);
                    if (GameConfig.nightMode) {
                        howButton.setImageResource(R.drawable.btn_how_n8);
                    } else {
                        howButton.setImageResource(R.drawable.btn_how);
                    }
                } else {
                    howText.setVisibility(View.INVISIBLE);
                    if (GameConfig.nightMode) {
                        howButton.setImageResource(R.drawable.btn_how_n8);
                    } else {
                        howButton.setImageResource(R.drawable.btn_how);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameConfig.applyTheme(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tap_add);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/a.ttf");
        if (scoreStore == null) {
            scoreStore = new AppPrefs("pref_name","pref_key");
        }
        // Eight rows by six columns gives 48 cells per board.
        rows = 8;
        columns = 6;
        score = 0;
        JSONObject root = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Builds 100 levels, each a JSON object with keys "1" to "48" mapped to random values
            // from 1 to 9, under a "Levels" array.
            for (int j = 0; j < 100; j++) {
                JSONObject level = new JSONObject();
                for (int i = 1; i <= columns * rows; i++) {
                    int min = 1, max = 9;
                    int number = new Random().nextInt(max - min + 1) + min;
                    level.put(String.valueOf(i), number);
                }
                jsonArray.put(level);
            }
            root.put("Levels", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = root.toString();
        System.out.println("jsonString: " + jsonString);
        try {
            // The generated JSON is written to the app's files directory and then read back as the
            // level source.
            FileWriter file = new FileWriter(getFilesDir().getPath() + "/" + "myBlog" + ".json");
            file.write(jsonString);
            file.flush();
            file.close();
        } catch (IOException e) {
            Log.e("TAG", Utils.newBuilder("Error in Writing: ").append(e.getLocalizedMessage()).toString());
        }
        String json = null;
        try {
            File file = new File(getFilesDir().getPath() + "/" + "myBlog" + ".json");
            FileInputStream is = new FileInputStream(file);
            // available() gives the full size for a local file, and the contents are taken in a
            // single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (IOException e) {
            Log.e("TAG", Utils.newBuilder("Error in Reading: ").append(e.getLocalizedMessage()).toString());

        }
        if (json != null) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray jsArr = obj.getJSONArray("Levels");
                levelValues = new ArrayList<>();
                JSONObject objLevel = new JSONObject();
                // Only the level at index 2 is used, and its keys are read from "1" upward so
                // values keep grid order.
                objLevel = jsArr.getJSONObject(2);
                for (int ii = 1; ii <= objLevel.length(); ii++) {
                    String cellValue = objLevel.getString(String.valueOf(ii));
                    levelValues.add(Integer.valueOf(cellValue));
                }
            } catch (JSONException e) {
                Log.e("Game_TapAddActivity", Utils.newBuilder("Json parsing error: ").append(e.getMessage()).toString());
            }
        }
        gridLayout = (GridLayout) findViewById(R.id.gridLay);
        topLayout = (LinearLayout) findViewById(R.id.l1);
        backgroundLayout = (LinearLayout) findViewById(R.id.l2);
        clockIcon = (ImageView) findViewById(R.id.iv_clock);
        bestScoreIcon = (ImageView) findViewById(R.id.iv_best_score);
        scoreIcon = (ImageView) findViewById(R.id.iv_score);
        scoreText = (TextView) findViewById(R.id.tv_score);
        gridLayout = (GridLayout) findViewById(R.id.gridLay);
        pauseLayout = (LinearLayout) findViewById(R.id.l_pause);
        playButton = (ImageView) findViewById(R.id.iv_play);

        hintButton = (ImageView) findViewById(R.id.btn_hint);
        backButton = (ImageView) findViewById(R.id.back);
        resultLayout = (LinearLayout) findViewById(R.id.r_lay);
        resultText = (TextView) findViewById(R.id.tv_result);
        howButton = (ImageView) findViewById(R.id.how_btn);
        timerText = (TextView) findViewById(R.id.timer);
        bestScoreText = (TextView) findViewById(R.id.best_score);
        howText = (TextView) findViewById(R.id.how_txt);

        // Back, hint and how buttons use this activity's onClick; the play button gets its
        // listener in onResume.
        backButton.setOnClickListener(Game_TapAddActivity.this);

        hintButton.setOnClickListener(Game_TapAddActivity.this);

        howButton.setOnClickListener(Game_TapAddActivity.this);
        // setupBoard needs levelValues and the views above, so it runs after both are ready.
        setupBoard();
        FrameLayout adContainer = findViewById(R.id.adContainer);
        // Check if user is premium
        boolean isPremium = MainActivity.isPremium;

        // Non-premium users get a banner sized to the screen width in dp; for example, 1080 px at
        // density 3.0 gives a 360 dp adaptive banner.
        if (!isPremium) {
            MobileAds.initialize(this,"");

            // Create a new AdView for each screen
            AdView adView = new AdView(this);

            adView.setAdUnitId("");
            // Clear container and add new AdView
            adContainer.removeAllViews();
            adContainer.addView(adView);

            // Build ad request
            AdRequest.Builder builder = new AdRequest.Builder();

            builder.params.addTestDevice("");

            AdRequest adRequest = builder.build();

            // Set adaptive size
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = Utils.getDisplayMetrics(display);
            float density = outMetrics.density;
            int adWidth = (int) (outMetrics.widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);

            // Load the ad

            adView.loadAd(adRequest);

        } else {
            adContainer.setVisibility(View.GONE);
        }

        MainAdCallback.onScreenCreated(this);
        // Loads a rewarded ad up front so the hint button and continue dialog can offer one.
        loadRewardedAd();
        // Night mode applies night colors and images to the header, pause overlay, background,
        // icons and labels; otherwise the day versions are used.
        if (GameConfig.nightMode) {
            topLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            backgroundLayout.setBackgroundResource(R.drawable.img_bg_n8);
            clockIcon.setImageResource(R.drawable.clock_n8);
            bestScoreIcon.setImageResource(R.drawable.score_n8);
            scoreIcon.setImageResource(R.drawable.sc_n8);

            hintButton.setImageResource(R.drawable.hint_n8);
            backButton.setImageResource(R.drawable.back_n8);
            timerText.setTextColor(getResources().getColor(R.color.color_txt_n8));
            bestScoreText.setTextColor(getResources().getColor(R.color.color_txt_n8));
        } else {
            topLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            backgroundLayout.setBackgroundResource(R.drawable.img_bg_day);
            clockIcon.setImageResource(R.drawable.clock_day);
            bestScoreIcon.setImageResource(R.drawable.score_day);
            scoreIcon.setImageResource(R.drawable.sc_day);

            hintButton.setImageResource(R.drawable.hint);
            backButton.setImageResource(R.drawable.back_day);
            timerText.setTextColor(getResources().getColor(R.color.color_txt_day));
            bestScoreText.setTextColor(getResources().getColor(R.color.color_txt_day));
        }
    }

    /**
     * Shows the pause overlay and stops the countdown; the seconds left stay in timerText for
     * resuming.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseLayout.setVisibility(View.VISIBLE);
        isResumed = false;
        cancelTimer();
    }

    /**
     * Sets isResumed, restores immersive mode, which the system can drop while the activity is
     * away, and attaches a TapAddStartListener to the play button.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        playButton.setOnClickListener(new TapAddStartListener(this));
    }





}
