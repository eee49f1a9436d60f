/*
 * Runs a timed equation puzzle on one Android screen: five rows each show an operator and a target
 * result, and the player fills each row's two operand cells by tapping two views in turn, which
 * swaps their numbers. resetGame deals ten operands onto shuffled answer tiles and writes the five
 * targets, onClick routes every tap to onAnswerSelected, and after each completed pair
 * checkAnswers recolors every row as empty, correct or wrong and counts mistakes. A
 * java.util.Timer ticks once a second on the UI thread, and when it reaches zero a dialog appears,
 * through which a rewarded ad can add 20 seconds via onRewarded and onRewardedVideoAdClosed.
 * Solving all five rows adds the seconds used to a running score, a higher score is stored as the
 * best in AppPrefs, and openResultScreen hands score and best to GameResultActivity, whose return
 * with request code 2 zeroes the score and deals a new round.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.AppPrefs;
import app.billing.BaseActivity;
import app.billing.GameConfig;
import app.billing.MainAdCallback;
import app.billing.SoundManager;
import app.puzzle.listeners.EquationCountdownTimer;
import app.puzzle.listeners.EquationDismissListener;
import app.puzzle.listeners.EquationStartRunnable;
import app.puzzle.listeners.EquationToggleListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered in onCreate as the click listener for all ten operand cells, all ten answer tiles and
 * the back and restart buttons, and in loadAd as the listener of the rewarded ad. Every field is
 * public, and the tap path, the check path and the timer path all read and write the same fields
 * on the UI thread.
 */
public class Game_Equation_Activity extends BaseActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Views bound in onCreate. cell11 and cell12 are row 1's two operand cells, and so on down to
     * cell51 and cell52 for row 5, as checkAnswers reads them. sign1 to sign5 and equals1 to
     * equals5 are the row labels, resultText1 to resultText5 hold the five targets, and answer1 to
     * answer10 are the tiles the dealt operands start on. A cell whose text is 0 counts as empty,
     * and this is reliable because every dealt operand is at least 2.
     */
    public TextView cell11, cell12, cell21, cell22, cell31, cell32, cell41, cell42, cell51, cell52,
            sign1, sign2, sign3, sign4, sign5,
            equals1, equals2, equals3, equals4, equals5,
            resultText1, resultText2, resultText3, resultText4, resultText5,
            answer1, answer2, answer3, answer4, answer5, answer6, answer7, answer8, answer9, answer10;

    /**
     * Layouts bound in onCreate. pauseLayout is made visible by onPause and hidden by resetGame
     * and the reward path, and its visibility is what onResume checks before it restarts the
     * countdown.
     */
    public LinearLayout gameBackground, topLayout, boardLayout, pauseLayout;
    public ImageView backButton, restartButton, clockIcon, bestScoreIcon, scoreIcon;
    /**
     * Backgrounds captured at the first and second tap of a pair, so onAnswerSelected can give
     * each view the other's drawable when the pair is swapped.
     */
    public Drawable firstBackground, secondBackground;
    /**
     * Store for the best score, read through getPuzzleBestScore and written through
     * setPuzzleBestScore; onCreate creates it only while it is still null.
     */
    public AppPrefs prefs;
    /**
     * Shows the running score; resetGame and the win path in onAnswerSelected write it.
     */
    public TextView scoreText;
    /**
     * rowNCorrect holds the last verdict of checkAnswers for row N, and all five true means the
     * round is solved. rowNTracked is set when a row turns correct and cleared when a wrong pair
     * in it is counted, so a row adds at most one mistake each time it falls from correct;
     * resetGame sets all five true, so a row's first wrong pair also counts. rewardGranted records
     * that the rewarded ad paid out, and bestBeaten keeps the new-best toast to one showing, since
     * it is only ever set to true.
     */
    public boolean row1Correct, row2Correct, row3Correct, row4Correct, row5Correct, rewardGranted, row1Tracked, row2Tracked, row3Tracked, row4Tracked, row5Tracked, bestBeaten;
    /**
     * timerText shows the countdown and is parsed back as a number both on each tick and when a
     * solved round is scored. bestScoreText shows the stored best after each reset, but the win
     * path writes the running score into it.
     */
    public TextView timerText, bestScoreText;
    /**
     * Texts of the first and second view of the pending pair; they are written crosswise onto the
     * two views when the pair completes.
     */
    public String pendingAnswer1, pendingAnswer2;
    /**
     * numb1 to numb10 are the ten dealt operands, paired in order as the operands of rows 1 to 5,
     * and res1 to res5 are the row targets. selectionCount is 2 while waiting for the first tap of
     * a pair and 1 while waiting for the second. remainingSeconds is the countdown value the next
     * tick will show, mistakes counts wrong rows as the tracked flags allow, score accumulates
     * across rounds until the result screen returns, and elapsedSeconds holds the seconds used by
     * the last solved round.
     */
    public int gameMode, elapsedSeconds, numb1, numb2, numb3, numb4, numb5, numb6, numb7, numb8, numb9, numb10, res1, res2, res3, res4, res5, selectionCount, mistakes, remainingSeconds, score;
    /**
     * The two views of the pair in progress. They stay set after the pair completes, and onResume
     * clears firstView's animation and re-enables it.
     */
    public View firstView, secondView;
    /**
     * Drives the once-a-second countdown. Each startTimer call replaces it, and it is cancelled
     * and nulled on time-out, pause, win, back and when the result screen opens.
     */
    public Timer gameTimer;
    /**
     * Created on the tick that shows 0 as an EquationCountdownTimer over 5000 ms in 1000 ms steps,
     * tied to the time-up dialog; the win, back and result paths cancel and null it together with
     * the game timer.
     */
    public CountDownTimer countdownTimer;
    /**
     * Font loaded once from the assets in onCreate and applied to every text view of the board.
     */
    public Typeface appFont;
    /**
     * clickAnimation plays on each view as it is picked for a pair; flipAnimation plays on
     * gameBackground at every reset.
     */
    public Animation clickAnimation, flipAnimation;
    /**
     * Rewarded-ad instance, replaced on every loadAd call; its listener is this activity.
     */
    public RewardedVideoAd rewardedAd;

    /**
     * Static way to call openResultScreen on a given instance, usable by code that holds a
     * reference to the activity.
     */
    public static void launchResultScreen(Game_Equation_Activity activity) {
        activity.openResultScreen();
    }

    /**
     * Static way to call resetGame on a given instance; like the restart button, it keeps the
     * running score.
     */
    public static void restartGame(Game_Equation_Activity activity) {
        activity.resetGame();
    }

    // Reloads the rewarded ad, then continues with 20 seconds if a reward was granted, else shows the results.
    @Override
    public void onRewardedVideoAdClosed() {
        loadAd();
        // rewardGranted is set only by onRewarded and is cleared just before the time-up dialog
        // shows, so it is true here only when a reward was earned after the dialog appeared.
        if (rewardGranted) {
            pauseLayout.setVisibility(View.GONE);
            // With 20, startTimer shows 20 on its first tick one second later and counts down to
            // 0, so the time-up dialog can appear again at the end of the extra time.
            startTimer(20);
        } else {
            openResultScreen();
        }
    }

    /**
     * Prepares a fresh rewarded ad for the next time-up. It initializes the mobile ads SDK,
     * fetches the rewarded instance for this activity, makes this activity its listener so
     * onRewarded and onRewardedVideoAdClosed arrive here, and starts loading. It is called from
     * onCreate and again each time an ad closes, so a new ad starts loading after each one is
     * used.
     */
    public final void loadAd() {
        MobileAds.initialize(this, "");
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        rewardedAd.loadAd("", new AdRequest.Builder().build());
    }

    /**
     * Re-judges all five rows from what the views show right now, not from the dealt numbers, so
     * any pair whose operation gives the target is accepted. Each row lands in one of three
     * states, empty when either operand cell reads 0, correct, or wrong, and its cells and result
     * text are recolored to match. Sound 2 plays when a row newly turns correct, and sound 3 plus
     * one mistake when a tracked row turns wrong. Integer.parseInt would throw on text that is not
     * a whole number, so cells and results must only ever hold dealt numbers, targets or the 0
     * that resetGame writes.
     */
    public final void checkAnswers() {
        // Parse the ten operand cells and the five result labels
        int r1a = Integer.parseInt(cell11.getText().toString()), r1b = Integer.parseInt(cell12.getText().toString());           // row1 operands
        int r2a = Integer.parseInt(cell21.getText().toString()), r2b = Integer.parseInt(cell22.getText().toString());           // row2 operands
        int r3a = Integer.parseInt(cell31.getText().toString()), r3b = Integer.parseInt(cell32.getText().toString());           // row3 operands
        int r4a = Integer.parseInt(cell41.getText().toString()), r4b = Integer.parseInt(cell42.getText().toString());           // row4 operands
        int r5a = Integer.parseInt(cell51.getText().toString()), r5b = Integer.parseInt(cell52.getText().toString());           // row5 operands
        int rr1 = Integer.parseInt(resultText1.getText().toString()), rr2 = Integer.parseInt(resultText2.getText().toString()), rr3 = Integer.parseInt(resultText3.getText().toString()), rr4 = Integer.parseInt(resultText4.getText().toString()), rr5 = Integer.parseInt(resultText5.getText().toString()); // result labels

        // gameMode picks the operator each row is checked against. This order must match the signs
        // and the number building in resetGame for the same mode, or a correctly built row would
        // be judged wrong.
        switch (gameMode) {
            case 1: // rows: +, -, *, /, *
                // An empty row is neither right nor wrong: it loses its correct flag, its result
                // goes back to the neutral text color, and only a filled operand cell gets the
                // neutral box, so a cell still at 0 keeps whatever background it last received in
                // a swap. The tracked flag is left alone here, so emptying a correct row counts no
                // mistake.
                if (r1a == 0 || r1b == 0) {
                    row1Correct = false;
                    if (GameConfig.isNightMode)
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r1a != 0) {if (GameConfig.isNightMode) cell11.setBackgroundResource(R.drawable.eq_box_n8); else cell11.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r1b != 0) {if (GameConfig.isNightMode) cell12.setBackgroundResource(R.drawable.eq_box_n8); else cell12.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr1 == r1a + r1b) {
                    // Sound 2 plays only on the step from not correct to correct; a row that stays
                    // correct across later checks stays silent.
                    if (!row1Correct) SoundManager.playSound(2, 1);
                    row1Correct = true;
                    if (GameConfig.isNightMode) {
                        cell11.setBackgroundResource(R.drawable.box_green_n8);
                        cell12.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_green);
                        cell12.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.darkgreen));
                    // Marks the row so that a later wrong pair in it counts as a mistake.
                    row1Tracked = true;
                } else {
                    row1Correct = false;
                    if (GameConfig.isNightMode) {
                        cell11.setBackgroundResource(R.drawable.box_red_n8);
                        cell12.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_red);
                        cell12.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.red));
                    // Counts the mistake once and clears the flag, so further wrong pairs in this
                    // row add nothing until it has been correct again. Example: a row goes
                    // correct, then wrong, then wrong again, and mistakes rises by 1.
                    if (row1Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row1Tracked = false;
                    }
                }
                if (r2a == 0 || r2b == 0) {
                    row2Correct = false;
                    if (GameConfig.isNightMode)
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r2a != 0) {if (GameConfig.isNightMode) cell21.setBackgroundResource(R.drawable.eq_box_n8); else cell21.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r2b != 0) {if (GameConfig.isNightMode) cell22.setBackgroundResource(R.drawable.eq_box_n8); else cell22.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr2 == r2a - r2b) {
                    if (!row2Correct) SoundManager.playSound(2, 1);
                    row2Correct = true;
                    if (GameConfig.isNightMode) {
                        cell21.setBackgroundResource(R.drawable.box_green_n8);
                        cell22.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_green);
                        cell22.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.darkgreen));
                    row2Tracked = true;
                } else {
                    row2Correct = false;
                    if (GameConfig.isNightMode) {
                        cell21.setBackgroundResource(R.drawable.box_red_n8);
                        cell22.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_red);
                        cell22.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.red));
                    if (row2Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row2Tracked = false;
                    }
                }
                if (r3a == 0 || r3b == 0) {
                    row3Correct = false;
                    if (GameConfig.isNightMode)
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r3a != 0) {if (GameConfig.isNightMode) cell31.setBackgroundResource(R.drawable.eq_box_n8); else cell31.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r3b != 0) {if (GameConfig.isNightMode) cell32.setBackgroundResource(R.drawable.eq_box_n8); else cell32.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr3 == r3a * r3b) {
                    if (!row3Correct) SoundManager.playSound(2, 1);
                    row3Correct = true;
                    if (GameConfig.isNightMode) {
                        cell31.setBackgroundResource(R.drawable.box_green_n8);
                        cell32.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_green);
                        cell32.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.darkgreen));
                    row3Tracked = true;
                } else {
                    row3Correct = false;
                    if (GameConfig.isNightMode) {
                        cell31.setBackgroundResource(R.drawable.box_red_n8);
                        cell32.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_red);
                        cell32.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.red));
                    if (row3Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row3Tracked = false;
                    }
                }
                if (r4a == 0 || r4b == 0) {
                    row4Correct = false;
                    if (GameConfig.isNightMode)
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r4a != 0) {if (GameConfig.isNightMode) cell41.setBackgroundResource(R.drawable.eq_box_n8); else cell41.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r4b != 0) {if (GameConfig.isNightMode) cell42.setBackgroundResource(R.drawable.eq_box_n8); else cell42.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr4 == r4a / r4b) {
                    if (!row4Correct) SoundManager.playSound(2, 1);
                    row4Correct = true;
                    if (GameConfig.isNightMode) {
                        cell41.setBackgroundResource(R.drawable.box_green_n8);
                        cell42.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_green);
                        cell42.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.darkgreen));
                    row4Tracked = true;
                } else {
                    row4Correct = false;
                    if (GameConfig.isNightMode) {
                        cell41.setBackgroundResource(R.drawable.box_red_n8);
                        cell42.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_red);
                        cell42.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.red));
                    if (row4Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row4Tracked = false;
                    }
                }
                if (r5a == 0 || r5b == 0) {
                    row5Correct = false;
                    if (GameConfig.isNightMode)
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r5a != 0) {if (GameConfig.isNightMode) cell51.setBackgroundResource(R.drawable.eq_box_n8); else cell51.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r5b != 0) {if (GameConfig.isNightMode) cell52.setBackgroundResource(R.drawable.eq_box_n8); else cell52.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr5 == r5a * r5b) {
                    if (!row5Correct) SoundManager.playSound(2, 1);
                    row5Correct = true;
                    if (GameConfig.isNightMode) {
                        cell51.setBackgroundResource(R.drawable.box_green_n8);
                        cell52.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_green);
                        cell52.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.darkgreen));
                    row5Tracked = true;
                } else {
                    row5Correct = false;
                    if (GameConfig.isNightMode) {
                        cell51.setBackgroundResource(R.drawable.box_red_n8);
                        cell52.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_red);
                        cell52.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.red));
                    if (row5Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row5Tracked = false;
                    }
                }
                break;

            // Mode 2 checks the same five rows against a different operator order; the empty,
            // correct and wrong handling per row is the same as in mode 1.
            case 2: // rows: -, *, /, +, /
                if (r1a == 0 || r1b == 0) {
                    row1Correct = false;
                    if (GameConfig.isNightMode)
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r1a != 0) {if (GameConfig.isNightMode) cell11.setBackgroundResource(R.drawable.eq_box_n8); else cell11.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r1b != 0) {if (GameConfig.isNightMode) cell12.setBackgroundResource(R.drawable.eq_box_n8); else cell12.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr1 == r1a - r1b) {
                    if (!row1Correct) SoundManager.playSound(2, 1);
                    row1Correct = true;
                    if (GameConfig.isNightMode) {
                        cell11.setBackgroundResource(R.drawable.box_green_n8);
                        cell12.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_green);
                        cell12.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.darkgreen));
                    row1Tracked = true;
                } else {
                    row1Correct = false;
                    if (GameConfig.isNightMode) {
                        cell11.setBackgroundResource(R.drawable.box_red_n8);
                        cell12.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_red);
                        cell12.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.red));
                    if (row1Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row1Tracked = false;
                    }
                }
                if (r2a == 0 || r2b == 0) {
                    row2Correct = false;
                    if (GameConfig.isNightMode)
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r2a != 0) {if (GameConfig.isNightMode) cell21.setBackgroundResource(R.drawable.eq_box_n8); else cell21.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r2b != 0) {if (GameConfig.isNightMode) cell22.setBackgroundResource(R.drawable.eq_box_n8); else cell22.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr2 == r2a * r2b) {
                    if (!row2Correct) SoundManager.playSound(2, 1);
                    row2Correct = true;
                    if (GameConfig.isNightMode) {
                        cell21.setBackgroundResource(R.drawable.box_green_n8);
                        cell22.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_green);
                        cell22.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.darkgreen));
                    row2Tracked = true;
                } else {
                    row2Correct = false;
                    if (GameConfig.isNightMode) {
                        cell21.setBackgroundResource(R.drawable.box_red_n8);
                        cell22.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_red);
                        cell22.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.red));
                    if (row2Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row2Tracked = false;
                    }
                }
                if (r3a == 0 || r3b == 0) {
                    row3Correct = false;
                    if (GameConfig.isNightMode)
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r3a != 0) {if (GameConfig.isNightMode) cell31.setBackgroundResource(R.drawable.eq_box_n8); else cell31.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r3b != 0) {if (GameConfig.isNightMode) cell32.setBackgroundResource(R.drawable.eq_box_n8); else cell32.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr3 == r3a / r3b) {
                    if (!row3Correct) SoundManager.playSound(2, 1);
                    row3Correct = true;
                    if (GameConfig.isNightMode) {
                        cell31.setBackgroundResource(R.drawable.box_green_n8);
                        cell32.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_green);
                        cell32.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.darkgreen));
                    row3Tracked = true;
                } else {
                    row3Correct = false;
                    if (GameConfig.isNightMode) {
                        cell31.setBackgroundResource(R.drawable.box_red_n8);
                        cell32.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_red);
                        cell32.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.red));
                    if (row3Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row3Tracked = false;
                    }
                }
                if (r4a == 0 || r4b == 0) {
                    row4Correct = false;
                    if (GameConfig.isNightMode)
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r4a != 0) {if (GameConfig.isNightMode) cell41.setBackgroundResource(R.drawable.eq_box_n8); else cell41.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r4b != 0) {if (GameConfig.isNightMode) cell42.setBackgroundResource(R.drawable.eq_box_n8); else cell42.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr4 == r4a + r4b) {
                    if (!row4Correct) SoundManager.playSound(2, 1);
                    row4Correct = true;
                    if (GameConfig.isNightMode) {
                        cell41.setBackgroundResource(R.drawable.box_green_n8);
                        cell42.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_green);
                        cell42.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.darkgreen));
                    row4Tracked = true;
                } else {
                    row4Correct = false;
                    if (GameConfig.isNightMode) {
                        cell41.setBackgroundResource(R.drawable.box_red_n8);
                        cell42.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_red);
                        cell42.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.red));
                    if (row4Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row4Tracked = false;
                    }
                }
                if (r5a == 0 || r5b == 0) {
                    row5Correct = false;
                    if (GameConfig.isNightMode)
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r5a != 0) {if (GameConfig.isNightMode) cell51.setBackgroundResource(R.drawable.eq_box_n8); else cell51.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r5b != 0) {if (GameConfig.isNightMode) cell52.setBackgroundResource(R.drawable.eq_box_n8); else cell52.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr5 == r5a / r5b) {
                    if (!row5Correct) SoundManager.playSound(2, 1);
                    row5Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell51.setBackgroundResource(R.drawable.box_green_n8);
                        cell52.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_green);
                        cell52.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.darkgreen));
                    row5Tracked = true;
                } else {
                    row5Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell51.setBackgroundResource(R.drawable.box_red_n8);
                        cell52.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_red);
                        cell52.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.red));
                    if (row5Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row5Tracked = false;
                    }
                }
                break;

            // Mode 3 checks rows 1 and 2 as product and quotient, and rows 3 to 5 as sum,
            // difference and sum.
            case 3: // rows: *, /, +, -, +
                if (r1a == 0 || r1b == 0) {
                    row1Correct = false;
                    if (GameConfig.isNightMode)
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r1a != 0) {if (GameConfig.isNightMode) cell11.setBackgroundResource(R.drawable.eq_box_n8); else cell11.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r1b != 0) {if (GameConfig.isNightMode) cell12.setBackgroundResource(R.drawable.eq_box_n8); else cell12.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr1 == r1a * r1b) {
                    if (!row1Correct) SoundManager.playSound(2, 1);
                    row1Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell11.setBackgroundResource(R.drawable.box_green_n8);
                        cell12.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_green);
                        cell12.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.darkgreen));
                    row1Tracked = true;
                } else {
                    row1Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell11.setBackgroundResource(R.drawable.box_red_n8);
                        cell12.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_red);
                        cell12.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.red));
                    if (row1Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row1Tracked = false;
                    }
                }
                if (r2a == 0 || r2b == 0) {
                    row2Correct = false;
                    if (GameConfig.isNightMode)
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r2a != 0) {if (GameConfig.isNightMode) cell21.setBackgroundResource(R.drawable.eq_box_n8); else cell21.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r2b != 0) {if (GameConfig.isNightMode) cell22.setBackgroundResource(R.drawable.eq_box_n8); else cell22.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr2 == r2a / r2b) {
                    if (!row2Correct) SoundManager.playSound(2, 1);
                    row2Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell21.setBackgroundResource(R.drawable.box_green_n8);
                        cell22.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_green);
                        cell22.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.darkgreen));
                    row2Tracked = true;
                } else {
                    row2Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell21.setBackgroundResource(R.drawable.box_red_n8);
                        cell22.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_red);
                        cell22.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.red));
                    if (row2Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row2Tracked = false;
                    }
                }
                if (r3a == 0 || r3b == 0) {
                    row3Correct = false;
                    if (GameConfig.isNightMode)
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r3a != 0) {if (GameConfig.isNightMode) cell31.setBackgroundResource(R.drawable.eq_box_n8); else cell31.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r3b != 0) {if (GameConfig.isNightMode) cell32.setBackgroundResource(R.drawable.eq_box_n8); else cell32.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr3 == r3a + r3b) {
                    if (!row3Correct) SoundManager.playSound(2, 1);
                    row3Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell31.setBackgroundResource(R.drawable.box_green_n8);
                        cell32.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_green);
                        cell32.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.darkgreen));
                    row3Tracked = true;
                } else {
                    row3Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell31.setBackgroundResource(R.drawable.box_red_n8);
                        cell32.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_red);
                        cell32.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.red));
                    if (row3Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row3Tracked = false;
                    }
                }
                if (r4a == 0 || r4b == 0) {
                    row4Correct = false;
                    if (GameConfig.isNightMode)
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r4a != 0) {if (GameConfig.isNightMode) cell41.setBackgroundResource(R.drawable.eq_box_n8); else cell41.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r4b != 0) {if (GameConfig.isNightMode) cell42.setBackgroundResource(R.drawable.eq_box_n8); else cell42.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr4 == r4a - r4b) {
                    if (!row4Correct) SoundManager.playSound(2, 1);
                    row4Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell41.setBackgroundResource(R.drawable.box_green_n8);
                        cell42.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_green);
                        cell42.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.darkgreen));
                    row4Tracked = true;
                } else {
                    row4Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell41.setBackgroundResource(R.drawable.box_red_n8);
                        cell42.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_red);
                        cell42.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.red));
                    if (row4Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row4Tracked = false;
                    }
                }
                if (r5a == 0 || r5b == 0) {
                    row5Correct = false;
                    if (GameConfig.isNightMode)
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r5a != 0) {if (GameConfig.isNightMode) cell51.setBackgroundResource(R.drawable.eq_box_n8); else cell51.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r5b != 0) {if (GameConfig.isNightMode) cell52.setBackgroundResource(R.drawable.eq_box_n8); else cell52.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr5 == r5a + r5b) {
                    if (!row5Correct) SoundManager.playSound(2, 1);
                    row5Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell51.setBackgroundResource(R.drawable.box_green_n8);
                        cell52.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_green);
                        cell52.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.darkgreen));
                    row5Tracked = true;
                } else {
                    row5Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell51.setBackgroundResource(R.drawable.box_red_n8);
                        cell52.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_red);
                        cell52.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.red));
                    if (row5Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row5Tracked = false;
                    }
                }
                break;

            // Mode 4 checks row 1 as a quotient, rows 3 and 5 as differences, row 2 as a sum and
            // row 4 as a product.
            case 4: // rows: /, +, -, *, -
                if (r1a == 0 || r1b == 0) {
                    row1Correct = false;
                    if (GameConfig.isNightMode)
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r1a != 0) {if (GameConfig.isNightMode) cell11.setBackgroundResource(R.drawable.eq_box_n8); else cell11.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r1b != 0) {if (GameConfig.isNightMode) cell12.setBackgroundResource(R.drawable.eq_box_n8); else cell12.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr1 == r1a / r1b) {
                    if (!row1Correct) SoundManager.playSound(2, 1);
                    row1Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell11.setBackgroundResource(R.drawable.box_green_n8);
                        cell12.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_green);
                        cell12.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.darkgreen));
                    row1Tracked = true;
                } else {
                    row1Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell11.setBackgroundResource(R.drawable.box_red_n8);
                        cell12.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_red);
                        cell12.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.red));
                    if (row1Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row1Tracked = false;
                    }
                }
                if (r2a == 0 || r2b == 0) {
                    row2Correct = false;
                    if (GameConfig.isNightMode)
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r2a != 0) {if (GameConfig.isNightMode) cell21.setBackgroundResource(R.drawable.eq_box_n8); else cell21.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r2b != 0) {if (GameConfig.isNightMode) cell22.setBackgroundResource(R.drawable.eq_box_n8); else cell22.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr2 == r2a + r2b) {
                    if (!row2Correct) SoundManager.playSound(2, 1);
                    row2Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell21.setBackgroundResource(R.drawable.box_green_n8);
                        cell22.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_green);
                        cell22.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.darkgreen));
                    row2Tracked = true;
                } else {
                    row2Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell21.setBackgroundResource(R.drawable.box_red_n8);
                        cell22.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_red);
                        cell22.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.red));
                    if (row2Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row2Tracked = false;
                    }
                }
                if (r3a == 0 || r3b == 0) {
                    row3Correct = false;
                    if (GameConfig.isNightMode)
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r3a != 0) {if (GameConfig.isNightMode) cell31.setBackgroundResource(R.drawable.eq_box_n8); else cell31.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r3b != 0) {if (GameConfig.isNightMode) cell32.setBackgroundResource(R.drawable.eq_box_n8); else cell32.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr3 == r3a - r3b) {
                    if (!row3Correct) SoundManager.playSound(2, 1);
                    row3Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell31.setBackgroundResource(R.drawable.box_green_n8);
                        cell32.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_green);
                        cell32.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.darkgreen));
                    row3Tracked = true;
                } else {
                    row3Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell31.setBackgroundResource(R.drawable.box_red_n8);
                        cell32.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_red);
                        cell32.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.red));
                    if (row3Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row3Tracked = false;
                    }
                }
                if (r4a == 0 || r4b == 0) {
                    row4Correct = false;
                    if (GameConfig.isNightMode)
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r4a != 0) {if (GameConfig.isNightMode) cell41.setBackgroundResource(R.drawable.eq_box_n8); else cell41.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r4b != 0) {if (GameConfig.isNightMode) cell42.setBackgroundResource(R.drawable.eq_box_n8); else cell42.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr4 == r4a * r4b) {
                    if (!row4Correct) SoundManager.playSound(2, 1);
                    row4Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell41.setBackgroundResource(R.drawable.box_green_n8);
                        cell42.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_green);
                        cell42.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.darkgreen));
                    row4Tracked = true;
                } else {
                    row4Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell41.setBackgroundResource(R.drawable.box_red_n8);
                        cell42.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_red);
                        cell42.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.red));
                    if (row4Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row4Tracked = false;
                    }
                }
                if (r5a == 0 || r5b == 0) {
                    row5Correct = false;
                    if (GameConfig.isNightMode)
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r5a != 0) {if (GameConfig.isNightMode) cell51.setBackgroundResource(R.drawable.eq_box_n8); else cell51.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r5b != 0) {if (GameConfig.isNightMode) cell52.setBackgroundResource(R.drawable.eq_box_n8); else cell52.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr5 == r5a - r5b) {
                    if (!row5Correct) SoundManager.playSound(2, 1);
                    row5Correct = true;
                    if (GameConfig.isNightMode) { 
                        cell51.setBackgroundResource(R.drawable.box_green_n8);
                        cell52.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_green);
                        cell52.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.darkgreen));
                    row5Tracked = true;
                } else {
                    row5Correct = false;
                    if (GameConfig.isNightMode) { 
                        cell51.setBackgroundResource(R.drawable.box_red_n8);
                        cell52.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_red);
                        cell52.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.red));
                    if (row5Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row5Tracked = false;
                    }
                }
                break;

            default:
                // Same checks as mode 1
                if (r1a == 0 || r1b == 0) {
                    row1Correct = false;
                    if (GameConfig.isNightMode)
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText1.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r1a != 0) {if (GameConfig.isNightMode) cell11.setBackgroundResource(R.drawable.eq_box_n8); else cell11.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r1b != 0) {if (GameConfig.isNightMode) cell12.setBackgroundResource(R.drawable.eq_box_n8); else cell12.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr1 == r1a + r1b) {
                    if (!row1Correct) SoundManager.playSound(2, 1);
                    row1Correct = true;
                    if (GameConfig.isNightMode) {
                        cell11.setBackgroundResource(R.drawable.box_green_n8);
                        cell12.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_green);
                        cell12.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.darkgreen));
                    row1Tracked = true;
                } else {
                    row1Correct = false;
                    if (GameConfig.isNightMode) {
                        cell11.setBackgroundResource(R.drawable.box_red_n8);
                        cell12.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell11.setBackgroundResource(R.drawable.box_red);
                        cell12.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText1.setTextColor(getResources().getColor(R.color.red));
                    if (row1Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row1Tracked = false;
                    }
                }
                if (r2a == 0 || r2b == 0) {
                    row2Correct = false;
                    if (GameConfig.isNightMode)
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText2.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r2a != 0) {if (GameConfig.isNightMode) cell21.setBackgroundResource(R.drawable.eq_box_n8); else cell21.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r2b != 0) {if (GameConfig.isNightMode) cell22.setBackgroundResource(R.drawable.eq_box_n8); else cell22.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr2 == r2a - r2b) {
                    if (!row2Correct) SoundManager.playSound(2, 1);
                    row2Correct = true;
                    if (GameConfig.isNightMode) {
                        cell21.setBackgroundResource(R.drawable.box_green_n8);
                        cell22.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_green);
                        cell22.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.darkgreen));
                    row2Tracked = true;
                } else {
                    row2Correct = false;
                    if (GameConfig.isNightMode) {
                        cell21.setBackgroundResource(R.drawable.box_red_n8);
                        cell22.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell21.setBackgroundResource(R.drawable.box_red);
                        cell22.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText2.setTextColor(getResources().getColor(R.color.red));
                    if (row2Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row2Tracked = false;
                    }
                }
                if (r3a == 0 || r3b == 0) {
                    row3Correct = false;
                    if (GameConfig.isNightMode)
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText3.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r3a != 0) {if (GameConfig.isNightMode) cell31.setBackgroundResource(R.drawable.eq_box_n8); else cell31.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r3b != 0) {if (GameConfig.isNightMode) cell32.setBackgroundResource(R.drawable.eq_box_n8); else cell32.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr3 == r3a * r3b) {
                    if (!row3Correct) SoundManager.playSound(2, 1);
                    row3Correct = true;
                    if (GameConfig.isNightMode) {
                        cell31.setBackgroundResource(R.drawable.box_green_n8);
                        cell32.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_green);
                        cell32.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.darkgreen));
                    row3Tracked = true;
                } else {
                    row3Correct = false;
                    if (GameConfig.isNightMode) {
                        cell31.setBackgroundResource(R.drawable.box_red_n8);
                        cell32.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell31.setBackgroundResource(R.drawable.box_red);
                        cell32.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText3.setTextColor(getResources().getColor(R.color.red));
                    if (row3Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row3Tracked = false;
                    }
                }
                if (r4a == 0 || r4b == 0) {
                    row4Correct = false;
                    if (GameConfig.isNightMode)
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText4.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r4a != 0) {if (GameConfig.isNightMode) cell41.setBackgroundResource(R.drawable.eq_box_n8); else cell41.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r4b != 0) {if (GameConfig.isNightMode) cell42.setBackgroundResource(R.drawable.eq_box_n8); else cell42.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr4 == r4a / r4b) {
                    if (!row4Correct) SoundManager.playSound(2, 1);
                    row4Correct = true;
                    if (GameConfig.isNightMode) {
                        cell41.setBackgroundResource(R.drawable.box_green_n8);
                        cell42.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_green);
                        cell42.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.darkgreen));
                    row4Tracked = true;
                } else {
                    row4Correct = false;
                    if (GameConfig.isNightMode) {
                        cell41.setBackgroundResource(R.drawable.box_red_n8);
                        cell42.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell41.setBackgroundResource(R.drawable.box_red);
                        cell42.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText4.setTextColor(getResources().getColor(R.color.red));
                    if (row4Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row4Tracked = false;
                    }
                }
                if (r5a == 0 || r5b == 0) {
                    row5Correct = false;
                    if (GameConfig.isNightMode)
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    else
                        resultText5.setTextColor(getResources().getColor(R.color.color_txt_day));
                    if (r5a != 0) {if (GameConfig.isNightMode) cell51.setBackgroundResource(R.drawable.eq_box_n8); else cell51.setBackgroundResource(R.drawable.eq_box_day);};
                    if (r5b != 0) {if (GameConfig.isNightMode) cell52.setBackgroundResource(R.drawable.eq_box_n8); else cell52.setBackgroundResource(R.drawable.eq_box_day);};
                } else if (rr5 == r5a * r5b) {
                    if (!row5Correct) SoundManager.playSound(2, 1);
                    row5Correct = true;
                    if (GameConfig.isNightMode) {
                        cell51.setBackgroundResource(R.drawable.box_green_n8);
                        cell52.setBackgroundResource(R.drawable.box_green_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_green);
                        cell52.setBackgroundResource(R.drawable.box_green);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.darkgreen));
                    row5Tracked = true;
                } else {
                    row5Correct = false;
                    if (GameConfig.isNightMode) {
                        cell51.setBackgroundResource(R.drawable.box_red_n8);
                        cell52.setBackgroundResource(R.drawable.box_red_n8);
                    } else {
                        cell51.setBackgroundResource(R.drawable.box_red);
                        cell52.setBackgroundResource(R.drawable.box_red);
                    }
                    resultText5.setTextColor(getResources().getColor(R.color.red));
                    if (row5Tracked) {
                        mistakes++;
                        SoundManager.playSound(3, 1);
                        row5Tracked = false;
                    }
                }
                break;
        }
    }

    /**
     * Ends the round and hands over to GameResultActivity. Both timers are cancelled and nulled
     * first, so no tick can open the time-up dialog or touch the views once the result screen is
     * up. Score and best are passed as strings, and the KEY_ACTIVITY extra names the game that
     * sent them.
     */
    public final void openResultScreen() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }

        Intent intent = new Intent(this, GameResultActivity.class);
        Bundle b = new Bundle();
        b.putString("score", String.valueOf(score));
        // The best is read from prefs at this moment, so a best stored earlier by the win path is
        // included.
        b.putString("best", String.valueOf(prefs.getPuzzleBestScore(this)));
        b.putString("KEY_ACTIVITY", "EQPUZZLE_GAME_ACTIVITY");
        intent.putExtras(b);
        // Request code 2 is the value onActivityResult waits for before it zeroes the score and
        // deals a new round.
        startActivityForResult(intent, 2);
        // Runs right after the result screen is requested, while that screen is still starting.
        MainAdCallback.showInterstitial();
    }

    /**
     * Deals a new round without touching the score. It restores every cell, tile and result to
     * neutral colors and stops their animations, restarts the 45-second countdown, resets pair
     * selection and mistake tracking, empties all ten operand cells to 0, builds ten operands and
     * five targets for the chosen mode, and places the operands on the answer tiles in shuffled
     * order. Score goes back to 0 only in onCreate and onActivityResult, so rounds solved one
     * after another add up.
     */
    public final void resetGame() {
        bestScoreText.setText(getResources().getString(R.string.best_score) + " " + prefs.getPuzzleBestScore(this));
        // A reward from an earlier ad must not carry over into this round's time-up.
        rewardGranted = false;

        // Shows the carried score; after a win it already includes the round just solved.
        scoreText.setText("" + score);
        // Hides the pause overlay so the new board is visible; onResume reads this same visibility
        // to decide whether to restart the countdown.
        pauseLayout.setVisibility(View.GONE);

        // Night mode uses the _n8 drawables and colors; both branches reset the same cells, tiles
        // and results.
        if (GameConfig.isNightMode) {
            cell11.setBackgroundResource(R.drawable.eq_box_n8);
            cell11.setTextColor(getResources().getColor(R.color.color_n8));
            cell11.clearAnimation();
            cell12.setBackgroundResource(R.drawable.eq_box_n8);
            cell12.setTextColor(getResources().getColor(R.color.color_n8));
            cell12.clearAnimation();

            cell21.setBackgroundResource(R.drawable.eq_box_n8);
            cell21.setTextColor(getResources().getColor(R.color.color_n8));
            cell21.clearAnimation();
            cell22.setBackgroundResource(R.drawable.eq_box_n8);
            cell22.setTextColor(getResources().getColor(R.color.color_n8));
            cell22.clearAnimation();

            cell31.setBackgroundResource(R.drawable.eq_box_n8);
            cell31.setTextColor(getResources().getColor(R.color.color_n8));
            cell31.clearAnimation();
            cell32.setBackgroundResource(R.drawable.eq_box_n8);
            cell32.setTextColor(getResources().getColor(R.color.color_n8));
            cell32.clearAnimation();

            cell41.setBackgroundResource(R.drawable.eq_box_n8);
            cell41.setTextColor(getResources().getColor(R.color.color_n8));
            cell41.clearAnimation();
            cell42.setBackgroundResource(R.drawable.eq_box_n8);
            cell42.setTextColor(getResources().getColor(R.color.color_n8));
            cell42.clearAnimation();

            cell51.setBackgroundResource(R.drawable.eq_box_n8);
            cell51.setTextColor(getResources().getColor(R.color.color_n8));
            cell51.clearAnimation();
            cell52.setBackgroundResource(R.drawable.eq_box_n8);
            cell52.setTextColor(getResources().getColor(R.color.color_n8));
            cell52.clearAnimation();

            // Answer tiles get the plain box, since a swap may have moved a green or red cell
            // background onto a tile.
            answer1.setBackgroundResource(R.drawable.eq_box_n8);
            answer1.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer2.setBackgroundResource(R.drawable.eq_box_n8);
            answer2.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer3.setBackgroundResource(R.drawable.eq_box_n8);
            answer3.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer4.setBackgroundResource(R.drawable.eq_box_n8);
            answer4.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer5.setBackgroundResource(R.drawable.eq_box_n8);
            answer5.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer6.setBackgroundResource(R.drawable.eq_box_n8);
            answer6.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer7.setBackgroundResource(R.drawable.eq_box_n8);
            answer7.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer8.setBackgroundResource(R.drawable.eq_box_n8);
            answer8.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer9.setBackgroundResource(R.drawable.eq_box_n8);
            answer9.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer10.setBackgroundResource(R.drawable.eq_box_n8);
            answer10.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answer1.clearAnimation();
            answer2.clearAnimation();
            answer3.clearAnimation();
            answer4.clearAnimation();
            answer5.clearAnimation();
            answer6.clearAnimation();
            answer7.clearAnimation();
            answer8.clearAnimation();
            answer9.clearAnimation();
            answer10.clearAnimation();

            // Result texts go back to neutral, since checkAnswers may have turned them green or
            // red.
            resultText1.setTextColor(getResources().getColor(R.color.color_txt_n8));
            resultText2.setTextColor(getResources().getColor(R.color.color_txt_n8));
            resultText3.setTextColor(getResources().getColor(R.color.color_txt_n8));
            resultText4.setTextColor(getResources().getColor(R.color.color_txt_n8));
            resultText5.setTextColor(getResources().getColor(R.color.color_txt_n8));
        } else {
            // By day, operand cells use the eq_box_p_day drawable, separate from the eq_box_day
            // box used for tiles and for filled cells in checkAnswers.
            cell11.setBackgroundResource(R.drawable.eq_box_p_day);
            cell11.setTextColor(Color.parseColor(""));
            cell11.clearAnimation();
            cell12.setBackgroundResource(R.drawable.eq_box_p_day);
            cell12.setTextColor(Color.parseColor(""));
            cell12.clearAnimation();

            cell21.setBackgroundResource(R.drawable.eq_box_p_day);
            cell21.setTextColor(Color.parseColor(""));
            cell21.clearAnimation();
            cell22.setBackgroundResource(R.drawable.eq_box_p_day);
            cell22.setTextColor(Color.parseColor(""));
            cell22.clearAnimation();

            cell31.setBackgroundResource(R.drawable.eq_box_p_day);
            cell31.setTextColor(Color.parseColor(""));
            cell31.clearAnimation();
            cell32.setBackgroundResource(R.drawable.eq_box_p_day);
            cell32.setTextColor(Color.parseColor(""));
            cell32.clearAnimation();

            cell41.setBackgroundResource(R.drawable.eq_box_p_day);
            cell41.setTextColor(Color.parseColor(""));
            cell41.clearAnimation();
            cell42.setBackgroundResource(R.drawable.eq_box_p_day);
            cell42.setTextColor(Color.parseColor(""));
            cell42.clearAnimation();

            cell51.setBackgroundResource(R.drawable.eq_box_p_day);
            cell51.setTextColor(Color.parseColor(""));
            cell51.clearAnimation();

            cell52.setBackgroundResource(R.drawable.eq_box_p_day);
            cell52.setTextColor(Color.parseColor(""));
            cell52.clearAnimation();

            answer1.setBackgroundResource(R.drawable.eq_box_day);
            answer1.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer2.setBackgroundResource(R.drawable.eq_box_day);
            answer2.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer3.setBackgroundResource(R.drawable.eq_box_day);
            answer3.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer4.setBackgroundResource(R.drawable.eq_box_day);
            answer4.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer5.setBackgroundResource(R.drawable.eq_box_day);
            answer5.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer6.setBackgroundResource(R.drawable.eq_box_day);
            answer6.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer7.setBackgroundResource(R.drawable.eq_box_day);
            answer7.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer8.setBackgroundResource(R.drawable.eq_box_day);
            answer8.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer9.setBackgroundResource(R.drawable.eq_box_day);
            answer9.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer10.setBackgroundResource(R.drawable.eq_box_day);
            answer10.setTextColor(getResources().getColor(R.color.color_txt_day));
            answer1.clearAnimation();
            answer2.clearAnimation();
            answer3.clearAnimation();
            answer4.clearAnimation();
            answer5.clearAnimation();
            answer6.clearAnimation();
            answer7.clearAnimation();
            answer8.clearAnimation();
            answer9.clearAnimation();
            answer10.clearAnimation();

            resultText1.setTextColor(getResources().getColor(R.color.color_txt_day));
            resultText2.setTextColor(getResources().getColor(R.color.color_txt_day));
            resultText3.setTextColor(getResources().getColor(R.color.color_txt_day));
            resultText4.setTextColor(getResources().getColor(R.color.color_txt_day));
            resultText5.setTextColor(getResources().getColor(R.color.color_txt_day));
        }

        // The countdown starts before the numbers are dealt; its first tick is scheduled one
        // second out and posts its work to the UI thread, so it cannot run in the middle of this
        // method.
        startTimer(45);
        // The flip plays on the whole board each time a round is dealt.
        gameBackground.startAnimation(flipAnimation);

        // 2 means the next tap starts a new pair, so a half-made pair from before the reset is
        // dropped.
        selectionCount = 2;
        elapsedSeconds = 0;
        mistakes = 0;

        // All rows start tracked, so the first wrong pair placed in any row counts as a mistake.
        row1Tracked = true;
        row2Tracked = true;
        row3Tracked = true;
        row4Tracked = true;
        row5Tracked = true;

        // 0 marks an empty operand cell, both for checkAnswers and for the tile background pass at
        // the end of onAnswerSelected.
        cell11.setText("0");
        cell12.setText("0");

        cell21.setText("0");
        cell22.setText("0");
        cell31.setText("0");
        cell32.setText("0");

        cell41.setText("0");
        cell42.setText("0");
        cell51.setText("0");
        cell52.setText("0");

        List<Integer> values = new ArrayList<Integer>();
        // No row counts as solved until checkAnswers says so after the first pair.
        row1Correct = row2Correct = row3Correct = row4Correct = row5Correct = false;

        // checkAnswers reads this same field, so dealing and checking use one operator order.
        gameMode = 1;

        // Each mode deals operands so that every row has a whole-number answer: subtraction pairs
        // are ordered larger first, and each division pair is built backwards by drawing the
        // quotient and the divisor and multiplying them into the dividend.
        switch (gameMode) {
            case 1:
            default:

                sign1.setText("+");
                sign2.setText("-");

                sign3.setText("");
                sign4.setText("");
                sign5.setText("");

                // randomInt already returns 1 to bound, so with the extra + 1 these draws come out
                // 2 to 49, and the randomInt(8) and randomInt(10) draws come out 2 to 9 and 2 to
                // 11. No dealt operand is ever 0, which keeps 0 free to mean an empty cell.
                numb1 = randomInt(48) + 1;
                numb2 = randomInt(48) + 1;
                numb3 = randomInt(48) + 1;
                numb4 = randomInt(48) + 1;
                numb5 = randomInt(8) + 1;
                numb6 = randomInt(10) + 1;
                // res4 is drawn as the quotient first; numb7 is then made from it and numb8 below.
                res4 = randomInt(8) + 1;
                numb8 = randomInt(10) + 1;
                numb9 = randomInt(10) + 1;
                numb10 = randomInt(8) + 1;

                // Division row built backwards: res4 3 and numb8 7 give numb7 21, and 21 / 7 is
                // exactly 3.
                numb7 = res4 * numb8;
                // Puts the larger of numb3 and numb4 first so res2 is 0 or more; for example 12
                // and 30 become 30 and 12, giving res2 18.
                if (numb3 < numb4) {
                    int n = numb3;
                    numb3 = numb4;
                    numb4 = n;
                }
                // Targets for the sum, difference and two product rows; res4 was drawn above.
                // Largest values: sum 98, product 99 for row 3 and 99 for row 5.
                res1 = numb1 + numb2;
                res2 = numb3 - numb4;
                res3 = numb5 * numb6;
                res5 = numb9 * numb10;
                break;

            // Mode 2 deals division into rows 3 and 5, each built from a drawn quotient, and
            // orders row 1's subtraction pair larger first.
            case 2:

                sign1.setText("-");
                sign2.setText("");
                sign3.setText("");
                sign4.setText("+");
                sign5.setText("");

                numb1 = randomInt(48) + 1;
                numb2 = randomInt(48) + 1;
                numb3 = randomInt(10) + 1;
                numb4 = randomInt(8) + 1;
                res3 = randomInt(8) + 1;
                numb6 = randomInt(10) + 1;
                numb7 = randomInt(48) + 1;
                numb8 = randomInt(48) + 1;
                res5 = randomInt(8) + 1;
                numb10 = randomInt(10) + 1;

                // Both dividends are built from their quotients: res3 5 and numb6 4 give numb5 20,
                // and 20 / 4 is 5.
                numb5 = res3 * numb6;
                numb9 = res5 * numb10;

                // Larger first so res1 is not negative: 10 and 35 become 35 and 10, giving res1
                // 25.
                if (numb1 < numb2) {
                    int n = numb1;
                    numb1 = numb2;
                    numb2 = n;
                }

                res1 = numb1 - numb2;
                res2 = numb3 * numb4;
                res4 = numb7 + numb8;

                break;

            // Mode 3 puts division in row 2 and orders row 4's subtraction pair larger first.
            case 3:

                sign1.setText("");
                sign2.setText("");
                sign3.setText("+");
                sign4.setText("-");
                sign5.setText("+");

                numb1 = randomInt(10) + 1;
                numb2 = randomInt(8) + 1;
                res2 = randomInt(8) + 1;
                numb4 = randomInt(10) + 1;
                numb5 = randomInt(48) + 1;
                numb6 = randomInt(48) + 1;
                numb7 = randomInt(48) + 1;
                numb8 = randomInt(48) + 1;
                numb9 = randomInt(48) + 1;
                numb10 = randomInt(48) + 1;

                // numb3 is res2 times numb4, so numb3 / numb4 is exactly res2; res2 6 and numb4 3
                // give numb3 18.
                numb3 = res2 * numb4;
                if (numb7 < numb8) {
                    int n = numb7;
                    numb7 = numb8;
                    numb8 = n;
                }
                res1 = numb1 * numb2;
                res3 = numb5 + numb6;
                res4 = numb7 - numb8;
                res5 = numb9 + numb10;
                break;

            // Mode 4 puts division in row 1 and orders both subtraction pairs, rows 3 and 5,
            // larger first.
            case 4:

                sign1.setText("");
                sign2.setText("+");
                sign3.setText("-");
                sign4.setText("");
                sign5.setText("-");

                res1 = randomInt(8) + 1;
                numb2 = randomInt(10) + 1;
                numb3 = randomInt(48) + 1;
                numb4 = randomInt(48) + 1;
                numb5 = randomInt(48) + 1;
                numb6 = randomInt(48) + 1;
                numb7 = randomInt(10) + 1;
                numb8 = randomInt(8) + 1;
                numb9 = randomInt(48) + 1;
                numb10 = randomInt(48) + 1;

                // The dividend is res1 times numb2: res1 4 and numb2 6 give numb1 24.
                numb1 = res1 * numb2;

                if (numb5 < numb6) {
                    int n = numb5;
                    numb5 = numb6;
                    numb6 = n;
                }

                if (numb9 < numb10) {
                    int n = numb9;
                    numb9 = numb10;
                    numb10 = n;
                }

                res2 = numb3 + numb4;
                res3 = numb5 - numb6;
                res4 = numb7 * numb8;
                res5 = numb9 - numb10;

                break;

        }

        // Added in row order, numb1 and numb2 for row 1 and so on; the shuffle then hides which
        // row a tile's number came from.
        values.add(numb1);
        values.add(numb2);
        values.add(numb3);
        values.add(numb4);
        values.add(numb5);
        values.add(numb6);
        values.add(numb7);
        values.add(numb8);
        values.add(numb9);
        values.add(numb10);

        Collections.shuffle(values);

        // Each of the ten tiles takes one of the ten shuffled values.
        answer1.setText(String.valueOf(values.get(0)));
        answer2.setText(String.valueOf(values.get(1)));
        answer3.setText(String.valueOf(values.get(2)));
        answer4.setText(String.valueOf(values.get(3)));
        answer5.setText(String.valueOf(values.get(4)));
        answer6.setText(String.valueOf(values.get(5)));
        answer7.setText(String.valueOf(values.get(6)));
        answer8.setText(String.valueOf(values.get(7)));
        answer9.setText(String.valueOf(values.get(8)));
        answer10.setText(String.valueOf(values.get(9)));

        // Targets are written as text, and checkAnswers parses them back from these views.
        resultText1.setText(String.valueOf(res1));
        resultText2.setText(String.valueOf(res2));
        resultText3.setText(String.valueOf(res3));
        resultText4.setText(String.valueOf(res4));
        resultText5.setText(String.valueOf(res5));

    }

    /**
     * Returns a number from 1 to bound inclusive: nextInt gives 0 to bound - 1 and one is added,
     * and the callers in resetGame add one more. A new Random is made on each call, and bound must
     * be positive or nextInt throws.
     */
    public final int randomInt(int bound) {
        return new Random().nextInt(bound) + 1;
    }

    /**
     * Counts down from seconds at one tick per second. Each tick runs on the UI thread, shows
     * remainingSeconds and then decrements it, so startTimer(45) shows 45 one second in, 44 at two
     * seconds, and 0 at 46 seconds. The tick that shows 0 stops both timers and opens the time-up
     * dialog with its own 5-second countdown; what follows depends on that dialog's listeners and
     * timer.
     */
    public final void startTimer(int seconds) {
        remainingSeconds = seconds;
        // A countdown still running from an earlier round must not keep ticking
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        gameTimer = new Timer();
        // Delay and period are both 1000 ms. The timer thread only posts work, because Android
        // views may only be touched on the UI thread.
        gameTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timerText.setText(String.valueOf(remainingSeconds));
                        // Parsed back from the text just set, so it always equals
                        // remainingSeconds.
                        int timeLeft = Integer.parseInt(timerText.getText().toString());
                        if (timeLeft == 0) {
                            // Both timers stop before the dialog is built, so no further tick can
                            // open a second dialog.
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            if (gameTimer != null) {
                                gameTimer.cancel();
                                gameTimer = null;
                            }
                            Game_Equation_Activity activity = Game_Equation_Activity.this;
                            int uiFlags = 0;

                            // On KitKat and later the dialog's decor view gets a fixed set of
                            // system UI flags; on earlier versions it gets 0.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                uiFlags = 5894;
                            }

                            // The dialog uses the custom alert style without a title; below, its
                            // window is made not focusable and back presses or outside taps cannot
                            // cancel it.
                            final Dialog alertDialog = new Dialog(activity, R.style.AlertDialogCustom);
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            alertDialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
                            alertDialog.setCancelable(false);

                            alertDialog.setContentView(R.layout.game_time_dialog_lay);

                            LinearLayout bg_dialog = alertDialog.findViewById(R.id.bg_dialog);
                            ImageView progressImage = alertDialog.findViewById(R.id.iv_progress);
                            LinearLayout ok = alertDialog.findViewById(R.id.ok);
                            Animation clickAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoomin_zoomout_coloringbook);
                            Animation progressAnimation = AnimationUtils.loadAnimation(activity, R.anim.iv_progress);
                            // The progress image starts animating as soon as the dialog is built.
                            progressImage.startAnimation(progressAnimation);

                            // The 5000 ms countdown is stored in countdownTimer so the win, back
                            // and result paths can cancel it.
                            countdownTimer = new EquationCountdownTimer(activity, 5000, 1000, alertDialog);

                            // The close button gets a dismiss listener and the ok button a toggle
                            // listener, each given the activity and the dialog.
                            ImageView imageCancel = alertDialog.findViewById(R.id.close);
                            imageCancel.setOnClickListener(new EquationDismissListener(activity,alertDialog));
                            ok.setOnClickListener(new EquationToggleListener(activity,alertDialog));

                            // Showing a dialog for an activity that is finishing can fail because
                            // its window is going away, so the dialog and its countdown start only
                            // while the activity is still alive.
                            if (!activity.isFinishing()) {
                                // Cleared just before the dialog appears, so
                                // onRewardedVideoAdClosed continues the game only for a reward
                                // earned from here on.
                                activity.rewardGranted = false;
                                ok.setAnimation(clickAnimation);
                                alertDialog.show();
                                countdownTimer.start();
                            }
                        } else {
                            // Decremented after display, so remainingSeconds always holds the
                            // value the next tick will show, and onResume restarts from it.
                            remainingSeconds--;
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from openResultScreen; whatever result code the result screen
        // sends, play starts over with a score of 0.
        if (requestCode == 2) {
            score = 0;
            resetGame();
        }
    }

    /**
     * Leaves the game: both timers are cancelled and nulled so no tick fires on a finished
     * activity, and finish then closes the screen.
     */
    @Override
    public void onBackPressed() {
        AdView.a();
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        finish();

    }

    /**
     * Every tap gets a 200 ms pop animation and sound 1, restart and back included. Operand cells
     * pass their background read from their field and tiles the tapped view's background; both
     * pass the current text to onAnswerSelected.
     */
    @Override
    public void onClick(View view) {
        Animation clickAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        clickAnim.setDuration(200);
        view.startAnimation(clickAnim);
        SoundManager.playSound(1, 1);
        switch (view.getId()) {

            case R.id.n11:
                onAnswerSelected(view, cell11.getBackground(), cell11.getText().toString());
                break;

            case R.id.n12:
                onAnswerSelected(view, cell12.getBackground(), cell12.getText().toString());
                break;

            case R.id.n21:
                onAnswerSelected(view, cell21.getBackground(), cell21.getText().toString());
                break;

            case R.id.n22:
                onAnswerSelected(view, cell22.getBackground(), cell22.getText().toString());
                break;

            case R.id.n31:
                onAnswerSelected(view, cell31.getBackground(), cell31.getText().toString());
                break;

            case R.id.n32:
                onAnswerSelected(view, cell32.getBackground(), cell32.getText().toString());
                break;

            case R.id.n41:
                onAnswerSelected(view, cell41.getBackground(), cell41.getText().toString());
                break;

            case R.id.n42:
                onAnswerSelected(view, cell42.getBackground(), cell42.getText().toString());
                break;

            case R.id.n51:
                onAnswerSelected(view, cell51.getBackground(), cell51.getText().toString());
                break;

            case R.id.n52:
                onAnswerSelected(view, cell52.getBackground(), cell52.getText().toString());
                break;

            case R.id.ans1:
                onAnswerSelected(view, view.getBackground(), answer1.getText().toString());
                break;

            case R.id.ans2:
                onAnswerSelected(view, view.getBackground(), answer2.getText().toString());
                break;

            case R.id.ans3:
                onAnswerSelected(view, view.getBackground(), answer3.getText().toString());
                break;

            case R.id.ans4:
                onAnswerSelected(view, view.getBackground(), answer4.getText().toString());
                break;

            case R.id.ans5:
                onAnswerSelected(view, view.getBackground(), answer5.getText().toString());
                break;

            case R.id.ans6:
                onAnswerSelected(view, view.getBackground(), answer6.getText().toString());
                break;

            case R.id.ans7:
                onAnswerSelected(view, view.getBackground(), answer7.getText().toString());
                break;

            case R.id.ans8:
                onAnswerSelected(view, view.getBackground(), answer8.getText().toString());
                break;

            case R.id.ans9:
                onAnswerSelected(view, view.getBackground(), answer9.getText().toString());
                break;

            case R.id.ans10:
                onAnswerSelected(view, view.getBackground(), answer10.getText().toString());
                break;

            // Restart deals a new round but keeps the running score.
            case R.id.btn_restart:
                resetGame();
                break;

            case R.id.back:
                // GameConfig.backPressed is set before onBackPressed runs, so it is already true
                // when finish is called.
                GameConfig.backPressed = true;
                onBackPressed();
                break;
        }
    }

    /**
     * Sets up the full-screen board: it hides the title and system bars, loads animations and the
     * font, binds and styles every view, makes this activity the click listener, zeroes the score
     * and deals the first round, then sets up ads and applies the night or day theme. resetGame
     * runs only after all board views are bound, because it writes to every cell, tile and result.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Called before resetGame and the theme block, both of which read GameConfig.isNightMode.
        GameConfig.init(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_equation_puzzle);
        // Immersive sticky mode with hidden navigation; onResume applies the same flags again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

       flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
       clickAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);

        appFont = Typeface.createFromAsset(getAssets(), "fonts/a.ttf");

        // An existing prefs object is kept.
        if (prefs == null) {
            prefs = new AppPrefs("pref_name", "pref_key");
        }

        MainAdCallback.onScreenCreated(this);

        topLayout = findViewById(R.id.l1);
        boardLayout = findViewById(R.id.l2);
        bestScoreIcon = findViewById(R.id.iv_best_score);
        scoreIcon = findViewById(R.id.iv_score);
        clockIcon = findViewById(R.id.iv_clock);
        pauseLayout = findViewById(R.id.pause);
        gameBackground = findViewById(R.id.game_bg);
        LinearLayout backLayout = findViewById(R.id.bg_back);
        LinearLayout bestScoreLayout = findViewById(R.id.bg_best_score);

        scoreText = findViewById(R.id.tv_score);
        LinearLayout timerLayout = findViewById(R.id.bg_timer);

        timerText = findViewById(R.id.timer);
        timerText.setTypeface(appFont);

        bestScoreText = findViewById(R.id.best_score);
        bestScoreText.setTypeface(appFont);

        // Each operand cell, sign, equals sign, result and tile is bound by id and gets the loaded
        // font.
        cell11 = findViewById(R.id.n11);
        cell11.setTypeface(appFont);

        cell12 = findViewById(R.id.n12);
        cell12.setTypeface(appFont);

        cell21 = findViewById(R.id.n21);
        cell21.setTypeface(appFont);

        cell22 = findViewById(R.id.n22);
        cell22.setTypeface(appFont);

        cell31 = findViewById(R.id.n31);
        cell31.setTypeface(appFont);

        cell32 = findViewById(R.id.n32);
        cell32.setTypeface(appFont);

        cell41 = findViewById(R.id.n41);
        cell41.setTypeface(appFont);

        cell42 = findViewById(R.id.n42);
        cell42.setTypeface(appFont);

        cell51 = findViewById(R.id.n51);
        cell51.setTypeface(appFont);

        cell52 = findViewById(R.id.n52);
        cell52.setTypeface(appFont);

        sign1 = findViewById(R.id.sgn1);
        sign1.setTypeface(appFont);

        sign2 = findViewById(R.id.sgn2);
        sign2.setTypeface(appFont);

        sign3 = findViewById(R.id.sgn3);
        sign3.setTypeface(appFont);

        sign4 = findViewById(R.id.sgn4);
        sign4.setTypeface(appFont);

        sign5 = findViewById(R.id.sgn5);
        sign5.setTypeface(appFont);

        equals1 = findViewById(R.id.eql1);
        equals1.setTypeface(appFont);

        equals2 = findViewById(R.id.eql2);
        equals2.setTypeface(appFont);

        equals3 = findViewById(R.id.eql3);
        equals3.setTypeface(appFont);

        equals4 = findViewById(R.id.eql4);
        equals4.setTypeface(appFont);

        equals5 = findViewById(R.id.eql5);
        equals5.setTypeface(appFont);

        resultText1 = findViewById(R.id.res1);
        resultText1.setTypeface(appFont);

        resultText2 = findViewById(R.id.res2);
        resultText2.setTypeface(appFont);

        resultText3 = findViewById(R.id.res3);
        resultText3.setTypeface(appFont);

        resultText4 = findViewById(R.id.res4);
        resultText4.setTypeface(appFont);

        resultText5 = findViewById(R.id.res5);
        resultText5.setTypeface(appFont);

        answer1 = findViewById(R.id.ans1);
        answer1.setTypeface(appFont);

        answer2 = findViewById(R.id.ans2);
        answer2.setTypeface(appFont);

        answer3 = findViewById(R.id.ans3);
        answer3.setTypeface(appFont);

        answer4 = findViewById(R.id.ans4);
        answer4.setTypeface(appFont);

        answer5 = findViewById(R.id.ans5);
        answer5.setTypeface(appFont);

        answer6 = findViewById(R.id.ans6);
        answer6.setTypeface(appFont);

        answer7 = findViewById(R.id.ans7);
        answer7.setTypeface(appFont);

        answer8 = findViewById(R.id.ans8);
        answer8.setTypeface(appFont);

        answer9 = findViewById(R.id.ans9);
        answer9.setTypeface(appFont);

        answer10 = findViewById(R.id.ans10);
        answer10.setTypeface(appFont);

        restartButton = findViewById(R.id.btn_restart);
        backButton = findViewById(R.id.back);

        // Cells and tiles below are registered too, so all twenty board views and both buttons
        // reach onClick.
        backButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);

        cell11.setOnClickListener(this);
        cell12.setOnClickListener(this);
        cell21.setOnClickListener(this);
        cell22.setOnClickListener(this);
        cell31.setOnClickListener(this);
        cell32.setOnClickListener(this);
        cell41.setOnClickListener(this);
        cell42.setOnClickListener(this);
        cell51.setOnClickListener(this);
        cell52.setOnClickListener(this);

        answer1.setOnClickListener(this);
        answer2.setOnClickListener(this);
        answer3.setOnClickListener(this);
        answer4.setOnClickListener(this);
        answer5.setOnClickListener(this);
        answer6.setOnClickListener(this);
        answer7.setOnClickListener(this);
        answer8.setOnClickListener(this);
        answer9.setOnClickListener(this);
        answer10.setOnClickListener(this);

        // A new activity starts at score 0; resetGame then overwrites bestScoreText with the
        // best-score label and the stored best.
        score = 0;
        bestScoreText.setText(String.valueOf(score));
        resetGame();

        FrameLayout adContainer = findViewById(R.id.adContainer);

        // With MainActivity.isPremium set, no banner is built and the container is hidden; the
        // rewarded ad is loaded either way.
        boolean isHidden = MainActivity.isPremium;

        if (!isHidden) {

            MobileAds.initialize(this, "");
            AdView adView = new AdView(this);
            adView.setAdUnitId("");
            // Clears the container before adding the new banner, so only one banner view sits in
            // it.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.params.addTestDevice("");
            AdRequest adRequest = adRequestBuilder.build();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width in dp for the adaptive banner: pixels divided by density, for example 1080 px
            // at density 2.625 gives 411.
            int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            adView.loadAd(adRequest);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        loadAd();

        // Themes the frame, icons and labels; cells and tiles were already colored by resetGame,
        // and the result texts get the neutral color again here.
        if (GameConfig.isNightMode) {
            topLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            boardLayout.setBackgroundResource(R.drawable.img_bg_n8);
            clockIcon.setImageResource(R.drawable.clock_n8);
            bestScoreIcon.setImageResource(R.drawable.score_n8);
            scoreIcon.setImageResource(R.drawable.sc_n8);
            backButton.setImageResource(R.drawable.back_n8);

            timerText.setTextColor(getResources().getColor(R.color.color_txt_n8));
            bestScoreText.setTextColor(getResources().getColor(R.color.color_txt_n8));
            scoreText.setTextColor(getResources().getColor(R.color.color_txt_n8));

            sign1.setTextColor(getResources().getColor(R.color.color_txt_n8));
            sign2.setTextColor(getResources().getColor(R.color.color_txt_n8));
            sign3.setTextColor(getResources().getColor(R.color.color_txt_n8));
            sign4.setTextColor(getResources().getColor(R.color.color_txt_n8));
            sign5.setTextColor(getResources().getColor(R.color.color_txt_n8));

            equals1.setTextColor(getResources().getColor(R.color.color_txt_n8));
            equals2.setTextColor(getResources().getColor(R.color.color_txt_n8));
            equals3.setTextColor(getResources().getColor(R.color.color_txt_n8));
            equals4.setTextColor(getResources().getColor(R.color.color_txt_n8));
            equals5.setTextColor(getResources().getColor(R.color.color_txt_n8));

            resultText1.setTextColor(getResources().getColor(R.color.color_txt_n8));
            resultText2.setTextColor(getResources().getColor(R.color.color_txt_n8));
            resultText3.setTextColor(getResources().getColor(R.color.color_txt_n8));
            resultText4.setTextColor(getResources().getColor(R.color.color_txt_n8));
            resultText5.setTextColor(getResources().getColor(R.color.color_txt_n8));
        } else {
            topLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            boardLayout.setBackgroundResource(R.drawable.img_bg_day);
            clockIcon.setImageResource(R.drawable.clock_day);
            bestScoreIcon.setImageResource(R.drawable.score_day);
            scoreIcon.setImageResource(R.drawable.sc_day);
            backButton.setImageResource(R.drawable.back_day);

            timerText.setTextColor(getResources().getColor(R.color.color_txt_day));
            bestScoreText.setTextColor(getResources().getColor(R.color.color_txt_day));
            scoreText.setTextColor(getResources().getColor(R.color.color_txt_day));

            sign1.setTextColor(getResources().getColor(R.color.color_txt_day));
            sign2.setTextColor(getResources().getColor(R.color.color_txt_day));
            sign3.setTextColor(getResources().getColor(R.color.color_txt_day));
            sign4.setTextColor(getResources().getColor(R.color.color_txt_day));
            sign5.setTextColor(getResources().getColor(R.color.color_txt_day));

            equals1.setTextColor(getResources().getColor(R.color.color_txt_day));
            equals2.setTextColor(getResources().getColor(R.color.color_txt_day));
            equals3.setTextColor(getResources().getColor(R.color.color_txt_day));
            equals4.setTextColor(getResources().getColor(R.color.color_txt_day));
            equals5.setTextColor(getResources().getColor(R.color.color_txt_day));

            resultText1.setTextColor(getResources().getColor(R.color.color_txt_day));
            resultText2.setTextColor(getResources().getColor(R.color.color_txt_day));
            resultText3.setTextColor(getResources().getColor(R.color.color_txt_day));
            resultText4.setTextColor(getResources().getColor(R.color.color_txt_day));
            resultText5.setTextColor(getResources().getColor(R.color.color_txt_day));

        }
    }

    /**
     * Shows the pause overlay and stops the game timer; remainingSeconds is kept so onResume can
     * continue from it. countdownTimer is not touched here.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseLayout.setVisibility(View.VISIBLE);
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstView stays set after a pair completes, so this re-enables whatever view was picked
        // most recently as first of a pair.
        if (firstView != null) {
            firstView.clearAnimation();
            firstView.setEnabled(true);
        }
        // A round that onPause stopped goes on from the second it showed
        if (pauseLayout.getVisibility() == View.VISIBLE && remainingSeconds > 0) {
            pauseLayout.setVisibility(View.GONE);
            startTimer(remainingSeconds);
        }
        // Reapplies the immersive flags set in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Handles one tap of a two-tap swap. The first tap stores the view, its background and its
     * text, and waits; the second swaps text, text color and background between the two views,
     * re-enables both, re-judges the board and plays a pop-out on both. If every row is then
     * correct, the timers stop, the round's seconds are added to the score, a new best is stored,
     * and an EquationStartRunnable is posted for one second later. Last, every tile not reading 0
     * gets the neutral box again.
     */
    public final void onAnswerSelected(View view, Drawable background, String answer) {
        view.startAnimation(clickAnimation);
        // The picked view is disabled until its pair completes, so the same view cannot be both
        // halves of one pair.
        view.setEnabled(false);

        if (selectionCount == 2) {
            // First of pair
            pendingAnswer1 = answer;
            firstBackground = background;
            firstView = view;
            selectionCount--;
        } else {
            // Second of pair
            pendingAnswer2 = answer;
            secondBackground = background;
            secondView = view;
            if (selectionCount > 1) {
                selectionCount--;
            } else {
                selectionCount = 2;

                // Swap text and backgrounds of the two selected views
                selectionCount = 2;

                // Swap background drawables
                firstView.setBackgroundDrawable(secondBackground);
                // Backgrounds were captured at tap time, so a cell's green or red box moves with
                // its number to the other view until a later recolor.
                secondView.setBackgroundDrawable(firstBackground);

                // Swap text and colors
                TextView tvFirst   = (TextView) firstView;
                TextView tvSecond  = (TextView) secondView;
                // Both colors are read before either view changes, so each view can take the
                // other's color.
                int firstColor     = tvFirst.getCurrentTextColor();
                int secondColor    = tvSecond.getCurrentTextColor();
                tvFirst.setText(pendingAnswer2);
                tvSecond.setText(pendingAnswer1);
                tvFirst.setTextColor(secondColor);
                tvSecond.setTextColor(firstColor);

                // Restore interactivity
                firstView.setEnabled(true);
                secondView.setEnabled(true);

                // Checked after the swap so the verdict reflects the new placement; checkAnswers
                // may recolor the cells over the backgrounds just swapped.
                checkAnswers();
                animatePair(firstView, secondView);

                // All five flags come from the checkAnswers call just made.
                if (row1Correct && row2Correct && row3Correct && row4Correct && row5Correct) {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    if (gameTimer != null) {
                        gameTimer.cancel();
                        gameTimer = null;
                    }
                    // Seconds used this round, taken from the timer text: if it shows 30,
                    // elapsedSeconds is 15 and the score rises by 15.
                    elapsedSeconds = 45 - Integer.parseInt(timerText.getText().toString());
                    score += elapsedSeconds;
                    bestScoreText.setText(String.valueOf(score));
                    // Must run before the save below, because once the score is stored it is no
                    // longer greater than the best. A stored best of 0 shows no toast, so the very
                    // first stored score is silent.
                    if (prefs.getPuzzleBestScore(this) > 0 && score > prefs.getPuzzleBestScore(this)) {
                        if (!bestBeaten) {
                            bestBeaten = true;
                            showBestToast();
                        }
                    }
                    // Example: stored best 40 and score 55: saveScore gets the leaderboard string
                    // and 55, and 55 becomes the stored best.
                    if (score > prefs.getPuzzleBestScore(this)) {
                        saveScore(getResources().getString(R.string.leaderboard_untangle), score);
                        prefs.setPuzzleBestScore(this, score);
                    }

                    // Posted through a Handler on the UI thread, to run 1000 ms later with this
                    // activity.
                    new Handler().postDelayed(new EquationStartRunnable(this), 1000);
                    // The score label is updated after the win, while bestScoreText was already
                    // set to the same score above.
                    scoreText.setText("" + score);
                }

                // Tiles that now hold a dealt number go back to the neutral box, clearing a green
                // or red background picked up from a cell in a swap; tiles reading 0 keep the
                // background they received.
                if (GameConfig.isNightMode) {
                    if (!answer1.getText().toString().equals("0")) answer1.setBackgroundResource(R.drawable.eq_box_n8);
                    if (!answer2.getText().toString().equals("0")) answer2.setBackgroundResource(R.drawable.eq_box_n8);
                    if (!answer3.getText().toString().equals("0")) answer3.setBackgroundResource(R.drawable.eq_box_n8);
                    if (!answer4.getText().toString().equals("0")) answer4.setBackgroundResource(R.drawable.eq_box_n8);
                    if (!answer5.getText().toString().equals("0")) answer5.setBackgroundResource(R.drawable.eq_box_n8);
                    if (!answer6.getText().toString().equals("0")) answer6.setBackgroundResource(R.drawable.eq_box_n8);
                    if (!answer7.getText().toString().equals("0")) answer7.setBackgroundResource(R.drawable.eq_box_n8);
                    if (!answer8.getText().toString().equals("0")) answer8.setBackgroundResource(R.drawable.eq_box_n8);
                    if (!answer9.getText().toString().equals("0")) answer9.setBackgroundResource(R.drawable.eq_box_n8);
                    if (!answer10.getText().toString().equals("0")) answer10.setBackgroundResource(R.drawable.eq_box_n8);
                } else {
                    if (!answer1.getText().toString().equals("0")) answer1.setBackgroundResource(R.drawable.eq_box_day);
                    if (!answer2.getText().toString().equals("0")) answer2.setBackgroundResource(R.drawable.eq_box_day);
                    if (!answer3.getText().toString().equals("0")) answer3.setBackgroundResource(R.drawable.eq_box_day);
                    if (!answer4.getText().toString().equals("0")) answer4.setBackgroundResource(R.drawable.eq_box_day);
                    if (!answer5.getText().toString().equals("0")) answer5.setBackgroundResource(R.drawable.eq_box_day);
                    if (!answer6.getText().toString().equals("0")) answer6.setBackgroundResource(R.drawable.eq_box_day);
                    if (!answer7.getText().toString().equals("0")) answer7.setBackgroundResource(R.drawable.eq_box_day);
                    if (!answer8.getText().toString().equals("0")) answer8.setBackgroundResource(R.drawable.eq_box_day);
                    if (!answer9.getText().toString().equals("0")) answer9.setBackgroundResource(R.drawable.eq_box_day);
                    if (!answer10.getText().toString().equals("0")) answer10.setBackgroundResource(R.drawable.eq_box_day);
                }
            }
        }
    }

    /**
     * Plays one 100 ms pop-out on both views; the same Animation instance drives both.
     */
    public void animatePair(View firstView, View secondView) {
        Animation out = AnimationUtils.loadAnimation(this, R.anim.pop_out);
        out.setDuration(100);
        firstView.startAnimation(out);
        secondView.startAnimation(out);
    }

    /**
     * Only sets the flag; onRewardedVideoAdClosed decides from it whether to continue or show the
     * results.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        rewardGranted = true;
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

    /**
     * Nothing happens on a failed load; when time runs out, the time-up dialog still appears.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void n() {

    }

    @Override
    public void o() {

    }
}
