/*
 * Runs a timed matching round: five two-operand arithmetic questions are generated, their results
 * are shuffled onto five answer tiles, and the player pairs each question with its result before a
 * 21-second countdown ends. Clicks go from onClick to pickQuestion or pickAnswer, which share
 * pendingSelections and the selected fields. The second pick of a pair calls checkSelectedPair,
 * and five matches trigger nextRound, which starts a fresh board after a delay and adds to the
 * score. When the countdown ends, showTimeDialog offers a rewarded ad for extra time, and the ad
 * callbacks either resume the same board or call showResult, which opens the result screen and
 * restarts the game through onActivityResult. Pausing, onPause and the back button cancel
 * roundTimer, and resuming rebuilds it from the seconds shown in timerView.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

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
import java.util.Random;

/**
 * Every tile and button is routed through onClick, and rewarded video events arrive through the
 * listener methods at the end of the class.
 */
public class Game_Match_Activity extends BaseActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Bonus points per won round. updateScore multiplies it by roundsWon, so each later round is
     * worth more than the one before.
     */
    private static final int CORRECT_SCORE = 10;
    /**
     * Sound id passed to SoundManager.playSound for a matched pair and again for each round
     * change.
     */
    private static final int WIN_SOUND = 2;
    /**
     * Sound id played when a picked question and a picked answer do not match.
     */
    private static final int WRONG_SOUND = 3;

    /**
     * Values of the first and second pick of a pair. They are boxed so startRound can clear them
     * to null. Every value generated here stays between 0 and 99, and Java shares boxed Integers
     * in that range, so == in checkSelectedPair compares these values by number.
     */
    public Integer selectedAnswer1, selectedAnswer2;
    /**
     * Views of the two picks, kept so checkSelectedPair can disable and hide them on a match or
     * shake them on a miss.
     */
    public View selectedView1, selectedView2;
    /**
     * Picks still needed for the current pair: 2 before the first pick and 1 before the second.
     * pickQuestion and pickAnswer set it back to 2 when they hand the pair to checkSelectedPair.
     */
    public int pendingSelections;
    /**
     * Seconds read from timerView during the most recent updateScore call.
     */
    public int lastTimerScore;
    /**
     * Set by onRewarded and read in onRewardedVideoAdClosed to choose between extra time and the
     * result screen. It is cleared at each round start and each time the time dialog opens.
     */
    public boolean rewardGranted;
    /**
     * Lets showBestToast run at most once for this activity instance, because nothing shown here
     * clears it again.
     */
    public boolean bestScoreReached = false;
    /**
     * True between onResume and onPause. It is passed to setPaused, so the play and restart
     * buttons only show or hide the overlay and restart the timer while the activity is in the
     * foreground.
     */
    public boolean resumed = false;
    /**
     * Result of question row N, set in startRound. It is passed to pickQuestion when that row is
     * clicked, so it is compared against the number on an answer tile.
     */
    public int correctAnswer1;
    public int correctAnswer2;
    public int correctAnswer3;
    public int correctAnswer4;
    public int correctAnswer5;
    /**
     * Left and right operand views for question rows 1 to 5, filled at the end of startRound.
     */
    public TextView operand11View;
    public TextView operand12View;
    public TextView operand21View;
    public TextView operand22View;
    public TextView operand31View;
    public TextView operand32View;
    public TextView operand41View;
    public TextView operand42View;
    public TextView operand51View;
    public TextView operand52View;
    /**
     * Operator text for each row. startRound sets "+" or "-" for sum and difference rows and an
     * empty string for product and quotient rows.
     */
    public TextView operatorView1;
    public TextView operatorView2;
    public TextView operatorView3;
    public TextView operatorView4;
    public TextView operatorView5;
    /**
     * Answer tiles. Their text is the shuffled list of results, and onClick parses it back to an
     * int.
     */
    public TextView answerView1;
    public TextView answerView2;
    public TextView answerView3;
    public TextView answerView4;
    public TextView answerView5;
    public LinearLayout rootLayout;
    public LinearLayout backgroundLayout;
    /**
     * Overlay shown while the game is paused and hidden on resume, reset or reward.
     */
    public ConstraintLayout pauseLayout;
    public LinearLayout gameLayout;
    /**
     * Game pause state. The play and restart buttons toggle it, and onPause forces it on.
     * nextRound checks it so that a round starting during a pause keeps its clock stopped.
     */
    public boolean paused = false;
    /**
     * Pairs left to match in the round. It starts at 5, and a match arriving when it is 1 ends the
     * round instead of decrementing it.
     */
    public int remainingPairs;
    /**
     * Running score since the last resetGame.
     */
    public int totalScore;
    /**
     * Rounds cleared since the last reset. It is incremented before updateScore, so the first
     * cleared round earns a bonus of 1 × 10.
     */
    public int roundsWon;
    /**
     * Operands for rows 1 to 5. startRound writes them to the operand views.
     */
    public int firstNum1;
    public int firstNum2;
    public int secondNum1;
    public int secondNum2;
    public int thirdNum1;
    public int thirdNum2;
    public int fourthNum1;
    public int fourthNum2;
    public int fifthNum1;
    public int fifthNum2;
    /**
     * While startRound builds questions, these hold the quotient of each division row. They are
     * then overwritten with the shuffled results shown on the answer tiles.
     */
    public int answerNum1;
    public int answerNum2;
    public int answerNum3;
    public int answerNum4;
    public int answerNum5;
    /**
     * Countdown length in ms. startRound sets it to 21000, and onRewarded replaces it with the
     * rewarded seconds.
     */
    public int roundTimeMs;
    /**
     * pulseAnimation plays on each picked row or tile, and flipAnimation plays on the board when a
     * round starts.
     */
    public Animation pulseAnimation;
    public Animation flipAnimation;
    /**
     * roundTimer drives the round countdown, and dialogTimer drives the 5-second extra-time
     * dialog. Each is set to null after being cancelled so that later null checks skip it.
     */
    public CountDownTimer roundTimer;
    public CountDownTimer dialogTimer;
    public TextView bestScoreView;
    public TextView scoreView;
    public ImageView playButton;
    public ImageView backButton;
    public ImageView restartButton;
    public ImageView scoreIcon;
    public LinearLayout questionLayout1;
    public LinearLayout questionLayout2;
    public LinearLayout questionLayout3;
    public LinearLayout questionLayout4;
    public LinearLayout questionLayout5;
    public ImageView bestScoreIcon;
    public ImageView clockIcon;
    public TextView timerView;
    /**
     * Stores the best score on the device and is read for the best-score label, the toast and the
     * result screen.
     */
    public AppPrefs scorePrefs;
    /**
     * Becomes true once all five pairs are matched. It keeps roundTimer's onFinish and
     * showTimeDialog from opening the time dialog during the round-change delay.
     */
    public boolean levelComplete;
    /**
     * Rewarded video instance created by loadAd. The OK button in the time dialog shows it only
     * when it is loaded.
     */
    public RewardedVideoAd rewardedAd;
    /**
     * Question layout chosen in startRound, which picks which rows hold sums, differences,
     * products and quotients.
     */
    public int variant;

    public final void checkSelectedPair() {
        // Reset so the next pair starts fresh, whatever the outcome of this one.
        pendingSelections = 2;
        // A question row contributes its computed result and an answer tile its displayed number,
        // so equal values count as a match. Two rows with the same result can therefore pair with
        // either tile.
        if (selectedAnswer1 == selectedAnswer2) {
            // Disabled at once so the matched views ignore clicks until hideMatchedPair makes them
            // invisible.
            selectedView1.setEnabled(false);
            selectedView2.setEnabled(false);
            SoundManager.playSound(WIN_SOUND, 1.0F);
            hideMatchedPair(selectedView1, selectedView2);
            // With 5 pairs, the first four matches count 5 down to 2, then to 1. The fifth match
            // arrives with 1 and ends the round.
            if (remainingPairs > 1) {
                remainingPairs--;
            } else {
                // Set before nextRound so that the time dialog cannot open for a board that is
                // already cleared.
                levelComplete = true;
                nextRound();
            }
        } else {
            // On a wrong pair both picks are dropped. shakeWrongPair re-enables the rows and tiles
            // so the player can try again.
            shakeWrongPair(selectedView1, selectedView2);
            SoundManager.playSound(WRONG_SOUND, 1.0F);
            selectedView1 = null;
            selectedView2 = null;
        }
    }

    /**
     * Ends a cleared round. It stops the countdown now, then after 1100 ms builds a new board,
     * counts the round as won and adds its score.
     */
    public void nextRound() {
        SoundManager.playSound(WIN_SOUND, 1.0F);
        // Cancelled right away so the old countdown cannot reach onFinish during the delay.
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }
        // The Handler uses the calling thread's looper, so when this is reached from a click, the
        // delayed work runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound(WIN_SOUND, 1.0F);
                startRound(roundTimeMs);
                // Paused meanwhile: the new round's clock waits for the play button
                if (paused && roundTimer != null) {
                    roundTimer.cancel();
                    roundTimer = null;
                    timerView.setText(String.valueOf(roundTimeMs / 1000));
                }
                // Incremented before updateScore, so the bonus for the first cleared round is 1 ×
                // 10 and for the third is 3 × 10.
                roundsWon++;
                updateScore();
            }
        }, 1100);
    }

    /**
     * Plays a short pop on both matched views. When it ends, both views are hidden and every
     * question row and answer tile is re-enabled.
     */
    public void hideMatchedPair(final View first, final View second) {
        Animation zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        // 100 ms overrides the duration from the resource. One Animation object drives both views.
        zoomInAnim.setDuration(100);
        first.startAnimation(zoomInAnim);
        second.startAnimation(zoomInAnim);
        zoomInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the views' space in the layout, so the remaining rows and tiles
                // do not move.
                first.setVisibility(View.INVISIBLE);
                second.setVisibility(View.INVISIBLE);
                // Re-enabling waits for the animation so that no new pick can start during the 100
                // ms pop. pickQuestion or pickAnswer had disabled one whole side.
                questionLayout1.setEnabled(true);
                questionLayout2.setEnabled(true);
                questionLayout3.setEnabled(true);
                questionLayout4.setEnabled(true);
                questionLayout5.setEnabled(true);
                answerView1.setEnabled(true);
                answerView2.setEnabled(true);
                answerView3.setEnabled(true);
                answerView4.setEnabled(true);
                answerView5.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Shakes the wrong pair as feedback and re-enables all rows and tiles at once, without waiting
     * for the animation to finish.
     */
    public void shakeWrongPair(View first, View second) {
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        // 40 ms overrides the duration from the resource, and both views share the one Animation.
        shakeAnim.setDuration(40);
        first.startAnimation(shakeAnim);
        second.startAnimation(shakeAnim);

        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Undoes the disabling done by pickQuestion and pickAnswer, so both sides are clickable
        // again for a new pair.
        questionLayout1.setEnabled(true);
        questionLayout2.setEnabled(true);
        questionLayout3.setEnabled(true);
        questionLayout4.setEnabled(true);
        questionLayout5.setEnabled(true);
        answerView1.setEnabled(true);
        answerView2.setEnabled(true);
        answerView3.setEnabled(true);
        answerView4.setEnabled(true);
        answerView5.setEnabled(true);
    }

    // The second pick of a pair is checked against the first one
    public final void pickQuestion(int answerValue, View clickedView) {
        // The picked row and then every row are disabled, so after a question the next pick must
        // be an answer tile. Answer tiles are left as they were.
        clickedView.startAnimation(pulseAnimation);
        clickedView.setEnabled(false);
        questionLayout1.setEnabled(false);
        questionLayout2.setEnabled(false);
        questionLayout3.setEnabled(false);
        questionLayout4.setEnabled(false);
        questionLayout5.setEnabled(false);
        // When pendingSelections is 2 this is the first pick. Otherwise this pick completes the
        // pair, and after a first pick the counter is 1, so the else branch resets it and calls
        // checkSelectedPair.
        if (pendingSelections == 2) {
            selectedAnswer1 = answerValue;
            selectedView1 = clickedView;
            pendingSelections--;
        } else {
            selectedAnswer2 = answerValue;
            selectedView2 = clickedView;
            if (pendingSelections > 1) {
                pendingSelections--;
            } else {
                pendingSelections = 2;
                checkSelectedPair();
            }
        }
    }

    /**
     * Starts a game from zero. It refreshes the best-score label, puts the pause icon on the play
     * button, hides the overlay, clears the score and starts the first round. It is called from
     * onCreate and when the result screen returns.
     */
    public final void resetGame() {
        bestScoreView.setText(getResources().getString(R.string.best_score) + " " + scorePrefs.getBestScore(this));
        if (GameConfig.nightMode) {
            playButton.setImageResource(R.drawable.pause_n8);
        } else {
            playButton.setImageResource(R.drawable.pause_day);
        }
        pauseLayout.setVisibility(View.GONE);
        paused = false;
        // 21 seconds expressed in ms, matching the "21" written to timerView below.
        roundTimeMs = 21;
        roundTimeMs *= 1000;
        totalScore = 0;
        lastTimerScore = 0;
        roundsWon = 0;
        // Written before the first tick so that updateScore and setPaused always find a number to
        // parse.
        timerView.setText("21");
        startRound(roundTimeMs);
        scoreView.setText("" + totalScore);
    }

    /**
     * Returns a value from 1 to bound, and bound must be positive for Random.nextInt. Callers add
     * 1 more, so randomInt(48) + 1 gives 2 to 49 and randomInt(8) + 1 gives 2 to 9.
     */
    public final int randomInt(int bound) {
        Random random = new Random();
        return random.nextInt(bound) + 1;
    }

    /**
     * Builds a fresh board and starts its countdown, which always runs for 21000 ms.
     */
    public final void startRound(int timeMs) {
        // Both flags are cleared so that the new round can end in a time dialog and earn a new
        // reward.
        levelComplete = false;
        rewardGranted = false;
        roundTimeMs = timeMs;
        roundTimeMs = 21;
        roundTimeMs *= 1000;
        startTimer(roundTimeMs);
        gameLayout.startAnimation(flipAnimation);
        // The counter and selection state are reset for five new pairs, so a half-made pick from
        // the previous board cannot carry over.
        remainingPairs = 5;
        pendingSelections = 2;
        selectedAnswer1 = null;
        selectedAnswer2 = null;
        selectedView1 = null;
        selectedView2 = null;
        // Matched rows and tiles were left invisible by hideMatchedPair. Here every row and tile
        // is shown, enabled and stripped of leftover animations.
        questionLayout1.setVisibility(View.VISIBLE);
        questionLayout2.setVisibility(View.VISIBLE);
        questionLayout3.setVisibility(View.VISIBLE);
        questionLayout4.setVisibility(View.VISIBLE);
        questionLayout5.setVisibility(View.VISIBLE);
        answerView1.setVisibility(View.VISIBLE);
        answerView2.setVisibility(View.VISIBLE);
        answerView3.setVisibility(View.VISIBLE);
        answerView4.setVisibility(View.VISIBLE);
        answerView5.setVisibility(View.VISIBLE);
        questionLayout1.setEnabled(true);
        questionLayout2.setEnabled(true);
        questionLayout3.setEnabled(true);
        questionLayout4.setEnabled(true);
        questionLayout5.setEnabled(true);
        answerView1.setEnabled(true);
        answerView2.setEnabled(true);
        answerView3.setEnabled(true);
        answerView4.setEnabled(true);
        answerView5.setEnabled(true);
        questionLayout1.clearAnimation();
        questionLayout2.clearAnimation();
        questionLayout3.clearAnimation();
        questionLayout4.clearAnimation();
        questionLayout5.clearAnimation();
        answerView1.clearAnimation();
        answerView2.clearAnimation();
        answerView3.clearAnimation();
        answerView4.clearAnimation();
        answerView5.clearAnimation();
        // Five questions for a randomly chosen layout; their answers are shown shuffled
        ArrayList<Integer> list = new ArrayList<>();
        // randomInt(4) + 1 gives 2 to 5, and a value of 5 reaches the default branch.
        variant = randomInt(4) + 1;
        switch (variant) {
            // Row order is sum, difference, product, quotient, product. The quotient row is built
            // backwards as fourthNum1 = answerNum4 × fourthNum2 so it divides exactly; for
            // example, answerNum4 = 6 and fourthNum2 = 4 give 24 and 4 with answer 6.
            case 1:
                // Bound 48 gives operands from 2 to 49 for sums and differences. Bounds 8 and 10
                // give 2 to 9 and 2 to 11 for products and quotients, so no result exceeds 99.
                firstNum1 = randomInt(48) + 1;
                firstNum2 = randomInt(48) + 1;
                secondNum1 = randomInt(48) + 1;
                secondNum2 = randomInt(48) + 1;
                thirdNum1 = randomInt(8) + 1;
                thirdNum2 = randomInt(10) + 1;
                answerNum4 = randomInt(8) + 1;
                fourthNum2 = randomInt(10) + 1;
                fifthNum1 = randomInt(10) + 1;
                fifthNum2 = randomInt(8) + 1;
                fourthNum1 = answerNum4 * fourthNum2;
                // Swaps the operands so the larger one comes first and the difference is never
                // negative; for example, 12 and 30 become 30 − 12 = 18.
                if (secondNum1 < secondNum2) {
                    int temp = secondNum1;
                    secondNum1 = secondNum2;
                    secondNum2 = temp;
                }
                // list holds the results in row order before shuffling, while correctAnswerN keep
                // each result tied to its question row.
                list.add(firstNum1 + firstNum2);
                list.add(secondNum1 - secondNum2);
                list.add(thirdNum1 * thirdNum2);
                list.add(answerNum4);
                list.add(fifthNum1 * fifthNum2);
                int correctAnswer11 = firstNum1 + firstNum2;
                int correctAnswer21 = secondNum1 - secondNum2;
                int correctAnswer31 = thirdNum1 * thirdNum2;
                int correctAnswer41 = answerNum4;
                int correctAnswer51 = fifthNum1 * fifthNum2;
                correctAnswer1 = correctAnswer11;
                correctAnswer2 = correctAnswer21;
                correctAnswer3 = correctAnswer31;
                correctAnswer4 = correctAnswer41;
                correctAnswer5 = correctAnswer51;
                operatorView1.setText("+");
                operatorView2.setText("-");
                // Product and quotient rows get an empty operator text.
                operatorView3.setText("");
                operatorView4.setText("");
                operatorView5.setText("");
                break;
            // Row order is difference, product, quotient, sum, quotient. Rows 3 and 5 are built
            // from their answers so they divide exactly.
            case 2:
                firstNum1 = randomInt(48) + 1;
                firstNum2 = randomInt(48) + 1;
                secondNum1 = randomInt(10) + 1;
                secondNum2 = randomInt(8) + 1;
                answerNum3 = randomInt(8) + 1;
                thirdNum2 = randomInt(10) + 1;
                fourthNum1 = randomInt(48) + 1;
                fourthNum2 = randomInt(48) + 1;
                answerNum5 = randomInt(8) + 1;
                fifthNum2 = randomInt(10) + 1;
                thirdNum1 = answerNum3 * thirdNum2;
                fifthNum1 = answerNum5 * fifthNum2;
                // Keeps the difference in row 1 from going negative.
                if (firstNum1 < firstNum2) {
                    int temp = firstNum1;
                    firstNum1 = firstNum2;
                    firstNum2 = temp;
                }
                list.add(firstNum1 - firstNum2);
                list.add(secondNum1  * secondNum2);
                list.add(answerNum3);
                list.add(fourthNum1 + fourthNum2);
                list.add(answerNum5);
                int correctAnswer12 = firstNum1 - firstNum2;
                int correctAnswer22 = secondNum1 * secondNum2;
                int correctAnswer32 = answerNum3;
                int correctAnswer42 = fourthNum1 + fourthNum2;
                int correctAnswer52 = answerNum5;
                correctAnswer1 = correctAnswer12;
                correctAnswer2 = correctAnswer22;
                correctAnswer3 = correctAnswer32;
                correctAnswer4 = correctAnswer42;
                correctAnswer5 = correctAnswer52;
                operatorView1.setText("-");
                operatorView2.setText("");
                operatorView3.setText("");
                operatorView4.setText("+");
                operatorView5.setText("");
                break;
            // Row order is product, quotient, sum, difference, sum. Row 2 is built from answerNum2
            // so it divides exactly.
            case 3:
                firstNum1 = randomInt(10) + 1;
                firstNum2 = randomInt(8) + 1;
                answerNum2 = randomInt(8) + 1;
                secondNum2 = randomInt(10) + 1;
                thirdNum1 = randomInt(48) + 1;
                thirdNum2 = randomInt(48) + 1;
                fourthNum1 = randomInt(48) + 1;
                fourthNum2 = randomInt(48) + 1;
                fifthNum1 = randomInt(48) + 1;
                fifthNum2 = randomInt(48) + 1;
                secondNum1 = answerNum2 * secondNum2;
                // Keeps the difference in row 4 from going negative.
                if (fourthNum1 < fourthNum2) {
                    int temp = fourthNum1;
                    fourthNum1 = fourthNum2;
                    fourthNum2 = temp;
                }
                list.add(firstNum1 * firstNum2);
                list.add(answerNum2);
                list.add(thirdNum1 + thirdNum2);
                list.add(fourthNum1 - fourthNum2);
                list.add(fifthNum1 + fifthNum2);
                int correctAnswer13 = firstNum1 * firstNum2;
                int correctAnswer23 = answerNum2;
                int correctAnswer33 = thirdNum1 + thirdNum2;
                int correctAnswer43 = fourthNum1 - fourthNum2;
                int correctAnswer53 = fifthNum1 + fifthNum2;
                correctAnswer1 = correctAnswer13;
                correctAnswer2 = correctAnswer23;
                correctAnswer3 = correctAnswer33;
                correctAnswer4 = correctAnswer43;
                correctAnswer5 = correctAnswer53;
                operatorView1.setText("");
                operatorView2.setText("");
                operatorView3.setText("+");
                operatorView4.setText("-");
                operatorView5.setText("+");
                break;
            // Row order is quotient, sum, difference, product, difference. Row 1 is built from
            // answerNum1, and both difference rows are swapped to stay non-negative.
            case 4:
                answerNum1 = randomInt(8) + 1;
                firstNum2 = randomInt(10) + 1;
                secondNum1 = randomInt(48) + 1;
                secondNum2 = randomInt(48) + 1;
                thirdNum1 = randomInt(48) + 1;
                thirdNum2 = randomInt(48) + 1;
                fourthNum1 = randomInt(10) + 1;
                fourthNum2 = randomInt(8) + 1;
                fifthNum1 = randomInt(48) + 1;
                fifthNum2 = randomInt(48) + 1;
                firstNum1 = answerNum1 * firstNum2;
                if (thirdNum1 < thirdNum2) {
                    int temp = thirdNum1;
                    thirdNum1 = thirdNum2;
                    thirdNum2 = temp;
                }
                if (fifthNum1 < fifthNum2) {
                    int temp = fifthNum1;
                    fifthNum1 = fifthNum2;
                    fifthNum2 = temp;
                }
                list.add(answerNum1);
                list.add(secondNum1+ secondNum2);
                list.add(thirdNum1 - thirdNum2);
                list.add(fourthNum1 * fourthNum2);
                list.add(fifthNum1 - fifthNum2);
                int correctAnswer14 = answerNum1;
                int correctAnswer24 = secondNum1 + secondNum2;
                int correctAnswer34 = thirdNum1 - thirdNum2;
                int correctAnswer44 = fourthNum1 * fourthNum2;
                int correctAnswer54 = fifthNum1 - fifthNum2;
                correctAnswer1 = correctAnswer14;
                correctAnswer2 = correctAnswer24;
                correctAnswer3 = correctAnswer34;
                correctAnswer4 = correctAnswer44;
                correctAnswer5 = correctAnswer54;
                operatorView1.setText("");
                operatorView2.setText("+");
                operatorView3.setText("-");
                operatorView4.setText("");
                operatorView5.setText("-");
                break;
            // Reached when variant is 5, and builds the same layout as case 1.
            default:
                firstNum1 = randomInt(48) + 1;
                firstNum2 = randomInt(48) + 1;
                secondNum1 = randomInt(48) + 1;
                secondNum2 = randomInt(48) + 1;
                thirdNum1 = randomInt(8) + 1;
                thirdNum2 = randomInt(10) + 1;
                answerNum4 = randomInt(8) + 1;
                fourthNum2 = randomInt(10) + 1;
                fifthNum1 = randomInt(10) + 1;
                fifthNum2 = randomInt(8) + 1;
                fourthNum1 = answerNum4 * fourthNum2;
                if (secondNum1 < secondNum2) {
                    int temp = secondNum1;
                    secondNum1 = secondNum2;
                    secondNum2 = temp;
                }
                list.add(firstNum1 + firstNum2);
                list.add(secondNum1 - secondNum2);
                list.add(thirdNum1 * thirdNum2);
                list.add(answerNum4);
                list.add(fifthNum1 * fifthNum2);
                int correctAnswer1d = firstNum1 + firstNum2;
                int correctAnswer2d = secondNum1 - secondNum2;
                int correctAnswer3d = thirdNum1 * thirdNum2;
                int correctAnswer4d = answerNum4;
                int correctAnswer5d = fifthNum1 * fifthNum2;
                correctAnswer1 = correctAnswer1d;
                correctAnswer2 = correctAnswer2d;
                correctAnswer3 = correctAnswer3d;
                correctAnswer4 = correctAnswer4d;
                correctAnswer5 = correctAnswer5d;
                operatorView1.setText("+");
                operatorView2.setText("-");
                operatorView3.setText("");
                operatorView4.setText("");
                operatorView5.setText("");
                break;
        }
        // Shuffling separates tile order from row order. The answerNum fields are overwritten
        // here, so the quotient values stored in them above remain only in list and
        // correctAnswerN.
        Collections.shuffle(list);
        answerNum1 = list.get(0);
        answerNum2 = list.get(1);
        answerNum3 = list.get(2);
        answerNum4 = list.get(3);
        answerNum5 = list.get(4);
        // Operands and shuffled results are written to the views only after every row value is
        // final.
        operand11View.setText(String.valueOf(firstNum1));
        operand12View.setText(String.valueOf(firstNum2));
        operand21View.setText(String.valueOf(secondNum1));
        operand22View.setText(String.valueOf(secondNum2));
        operand31View.setText(String.valueOf(thirdNum1));
        operand32View.setText(String.valueOf(thirdNum2));
        operand41View.setText(String.valueOf(fourthNum1));
        operand42View.setText(String.valueOf(fourthNum2));
        operand51View.setText(String.valueOf(fifthNum1));
        operand52View.setText(String.valueOf(fifthNum2));
        answerView1.setText(String.valueOf(answerNum1));
        answerView2.setText(String.valueOf(answerNum2));
        answerView3.setText(String.valueOf(answerNum3));
        answerView4.setText(String.valueOf(answerNum4));
        answerView5.setText(String.valueOf(answerNum5));
    }

    /**
     * Creates and starts roundTimer with one-second ticks. It only replaces the roundTimer
     * reference and does not cancel an earlier timer.
     */
    public final void startTimer(int durationMs) {
        roundTimer = new CountDownTimer(durationMs, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the time, so 14800 ms left shows 14. setPaused and
                // updateScore later read this shown value back.
                timerView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Skips the dialog when the board was already cleared.
                if (!levelComplete) {
                    showTimeDialog();
                }
            }
        }.start();
    }

    /**
     * Adds the seconds on timerView plus roundsWon × 10 to totalScore, then handles the best
     * score. For example, 12 seconds shown at the end of the second won round adds 12 + 20 = 32.
     */
    public final void updateScore() {
        // Parses the display. Every text this class writes to timerView is a whole number, so the
        // parse has digits to read.
        lastTimerScore = Integer.parseInt(timerView.getText().toString());
        totalScore = totalScore + lastTimerScore;
        totalScore = totalScore + (roundsWon * CORRECT_SCORE);
        Log.i("score_match", "checking score" + totalScore);
        // The toast needs an earlier best above 0, so a record in the very first game passes
        // silently. bestScoreReached limits the toast to one per activity.
        if (scorePrefs.getBestScore(this) > 0 && totalScore > scorePrefs.getBestScore(this) && !bestScoreReached) {
            bestScoreReached = true;
            showBestToast();
        }
        // Whenever the running score passes the stored best, the new best is saved on the device
        // and sent to the leaderboard.
        if (totalScore > scorePrefs.getBestScore(this)) {
            scorePrefs.saveBestScore(this, totalScore);
            saveScore(getResources().getString(R.string.leaderboard_match), totalScore);
        }
        scoreView.setText("" + totalScore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from startActivityForResult in showResult, so returning from the
        // result screen restarts the game, and other codes are ignored.
        if (requestCode != 2) {
            return;
        }
        resetGame();
    }

    @Override
    public void onBackPressed() {
        AdView.a();
        // Sets a shared static flag in GameConfig before the activity finishes.
        GameConfig.exitRequested = true;
        // Both timers are cancelled so that neither can open the time dialog or the result screen
        // after finish.
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }
        if (dialogTimer != null) {
            dialogTimer.cancel();
            dialogTimer = null;
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every click gets a 200 ms pop and sound 1 before being dispatched by view id.
        Animation zoomAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        zoomAnim.setDuration(200);
        view.startAnimation(zoomAnim);
        SoundManager.playSound(1, 1.0F);
        int viewId = view.getId();
        // Answer tiles pass the number shown on them, and question rows below pass their computed
        // result.
        if (viewId == R.id.ans1) {
            pickAnswer(Integer.parseInt(answerView1.getText().toString()), view);
        } else if (viewId == R.id.ans2) {
            pickAnswer(Integer.parseInt(answerView2.getText().toString()), view);
        } else if (viewId == R.id.ans3) {
            pickAnswer(Integer.parseInt(answerView3.getText().toString()), view);
        } else if (viewId == R.id.ans4) {
            pickAnswer(Integer.parseInt(answerView4.getText().toString()), view);
        } else if (viewId == R.id.ans5) {
            pickAnswer(Integer.parseInt(answerView5.getText().toString()), view);
        } else if (viewId == R.id.iv_play_btn) {
            // Play and restart behave the same: they flip paused and apply it through setPaused,
            // which only acts on the overlay while the activity is resumed.
            paused = !paused;
            setPaused(resumed);
        } else if (viewId == R.id.btn_restart) {
            paused = !paused;
            setPaused(resumed);
        } else if (viewId == R.id.back) {
            // Returns at once because onBackPressed has already finished the activity.
            onBackPressed();
            return;
        } else if (viewId == R.id.q_tv1) {
            pickQuestion(correctAnswer1, view);
        } else if (viewId == R.id.q_tv2) {
            pickQuestion(correctAnswer2, view);
        } else if (viewId == R.id.q_tv3) {
            pickQuestion(correctAnswer3, view);
        } else if (viewId == R.id.q_tv4) {
            pickQuestion(correctAnswer4, view);
        } else if (viewId == R.id.q_tv5) {
            pickQuestion(correctAnswer5, view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, since Android only accepts window features before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameConfig.applyTheme(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_match_puzzle_);
        MainAdCallback.onScreenCreated(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // An existing AppPrefs is kept; a new one is created only when the field is still null.
        if (scorePrefs == null) {
            scorePrefs = new AppPrefs("pref_name", "pref_key");
        }
        // Loaded once and reused for every round start and every pick.
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        rootLayout = (LinearLayout) findViewById(R.id.l1);
        backgroundLayout = (LinearLayout) findViewById(R.id.l2);
        playButton = (ImageView) findViewById(R.id.iv_play_btn);
        pauseLayout = (ConstraintLayout) findViewById(R.id.pause);
        LinearLayout bgBack = (LinearLayout) findViewById(R.id.bg_back);
        clockIcon = (ImageView) findViewById(R.id.iv_clock);
        bestScoreIcon = (ImageView) findViewById(R.id.iv_best_score);
        scoreIcon = (ImageView) findViewById(R.id.iv_score);
        LinearLayout bgBestScore = (LinearLayout) findViewById(R.id.bg_best_score);
        LinearLayout bgTimer = (LinearLayout) findViewById(R.id.bg_timer);
        timerView = (TextView) findViewById(R.id.timer);
        bestScoreView = (TextView) findViewById(R.id.tv_best_score);
        scoreView = (TextView) findViewById(R.id.tv_score);
        questionLayout1 = (LinearLayout) findViewById(R.id.q_tv1);
        questionLayout2 = (LinearLayout) findViewById(R.id.q_tv2);
        questionLayout3 = (LinearLayout) findViewById(R.id.q_tv3);
        questionLayout4 = (LinearLayout) findViewById(R.id.q_tv4);
        questionLayout5 = (LinearLayout) findViewById(R.id.q_tv5);
        gameLayout = (LinearLayout) findViewById(R.id.bg_game);
        // Question rows and answer tiles all use this activity as their click listener, and
        // onClick routes them by id.
        questionLayout1.setOnClickListener(this);
        questionLayout2.setOnClickListener(this);
        questionLayout3.setOnClickListener(this);
        questionLayout4.setOnClickListener(this);
        questionLayout5.setOnClickListener(this);
        playButton.setOnClickListener(this);
        operand11View = (TextView) findViewById(R.id.n11);
        operand12View = (TextView) findViewById(R.id.n12);
        operand21View = (TextView) findViewById(R.id.n21);
        operand22View = (TextView) findViewById(R.id.n22);
        operand31View = (TextView) findViewById(R.id.n31);
        operand32View = (TextView) findViewById(R.id.n32);
        operand41View = (TextView) findViewById(R.id.n41);
        operand42View = (TextView) findViewById(R.id.n42);
        operand51View = (TextView) findViewById(R.id.n51);
        operand52View = (TextView) findViewById(R.id.n52);
        operatorView1 = (TextView) findViewById(R.id.sgn1);
        operatorView2 = (TextView) findViewById(R.id.sgn2);
        operatorView3 = (TextView) findViewById(R.id.sgn3);
        operatorView4 = (TextView) findViewById(R.id.sgn4);
        operatorView5 = (TextView) findViewById(R.id.sgn5);
        answerView1 = (TextView) findViewById(R.id.ans1);
        answerView2 = (TextView) findViewById(R.id.ans2);
        answerView3 = (TextView) findViewById(R.id.ans3);
        answerView4 = (TextView) findViewById(R.id.ans4);
        answerView5 = (TextView) findViewById(R.id.ans5);
        answerView1.setOnClickListener(this);
        answerView2.setOnClickListener(this);
        answerView3.setOnClickListener(this);
        answerView4.setOnClickListener(this);
        answerView5.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.back);
        restartButton = (ImageView) findViewById(R.id.btn_restart);
        backButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        // Starts the first round and its countdown before the ads and theme colors are set up.
        resetGame();
        FrameLayout adContainerView = (FrameLayout) findViewById(R.id.adContainer);
        // Premium users get no banner. Others get an adaptive banner sized to the screen width in
        // dp; for example, 1080 px at density 3.0 gives 360.
        if (MainActivity.isPremium) {
            adContainerView.setVisibility(View.GONE);
        } else {
            MobileAds.initialize(this, "");
            AdView adView = new AdView(this);
            adView.setAdUnitId("");
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.params.addTestDevice("");
            AdRequest adRequest = builder.build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            float widthPixels = displayMetrics.widthPixels;
            float adWidth = widthPixels / displayMetrics.density;
            int adWidthInt = (int) adWidth;
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthInt));
            adView.loadAd(adRequest);
        }
        // The rewarded ad is requested whether or not the user is premium, because the time dialog
        // offers it in both cases.
        loadAd();
        // Night theme colors and images. This branch returns, so the day styling below runs only
        // when night mode is off.
        if (GameConfig.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            backgroundLayout.setBackgroundResource(R.drawable.img_bg_n8);
            backButton.setImageResource(R.drawable.back_n8);
            clockIcon.setImageResource(R.drawable.clock_n8);
            bestScoreIcon.setImageResource(R.drawable.score_n8);
            scoreIcon.setImageResource(R.drawable.sc_n8);
            playButton.setImageResource(R.drawable.pause_n8);
            restartButton.setImageResource(R.drawable.ic_play_n8);
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            timerView.setTextColor(getResources().getColor(R.color.color_txt_n8));
            bestScoreView.setTextColor(getResources().getColor(R.color.color_txt_n8));
            scoreView.setTextColor(getResources().getColor(R.color.color_txt_n8));
            questionLayout1.setBackgroundResource(R.drawable.rec_n8);
            questionLayout2.setBackgroundResource(R.drawable.rec_n8);
            questionLayout3.setBackgroundResource(R.drawable.rec_n8);
            questionLayout4.setBackgroundResource(R.drawable.rec_n8);
            questionLayout5.setBackgroundResource(R.drawable.rec_n8);
            answerView1.setBackgroundResource(R.drawable.rec_n8);
            answerView2.setBackgroundResource(R.drawable.rec_n8);
            answerView3.setBackgroundResource(R.drawable.rec_n8);
            answerView4.setBackgroundResource(R.drawable.rec_n8);
            answerView5.setBackgroundResource(R.drawable.rec_n8);
            operand11View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operand12View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operand21View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operand22View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operand31View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operand32View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operand41View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operand42View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operand51View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operand52View.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operatorView1.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operatorView2.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operatorView3.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operatorView4.setTextColor(getResources().getColor(R.color.color_txt_n8));
            operatorView5.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answerView1.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answerView2.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answerView3.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answerView4.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answerView5.setTextColor(getResources().getColor(R.color.color_txt_n8));
            return;
        }
        // Day theme colors and images for the same views as the night branch.
        rootLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
        backgroundLayout.setBackgroundResource(R.drawable.img_bg_day);
        backButton.setImageResource(R.drawable.back_day);
        clockIcon.setImageResource(R.drawable.clock_day);
        bestScoreIcon.setImageResource(R.drawable.score_day);
        scoreIcon.setImageResource(R.drawable.sc_day);
        playButton.setImageResource(R.drawable.pause_day);
        pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
        timerView.setTextColor(getResources().getColor(R.color.color_txt_day));
        bestScoreView.setTextColor(getResources().getColor(R.color.color_txt_day));
        scoreView.setTextColor(getResources().getColor(R.color.color_txt_day));
        restartButton.setImageResource(R.drawable.ic_play);
        questionLayout1.setBackgroundResource(R.drawable.rec_day);
        questionLayout2.setBackgroundResource(R.drawable.rec_day);
        questionLayout3.setBackgroundResource(R.drawable.rec_day);
        questionLayout4.setBackgroundResource(R.drawable.rec_day);
        questionLayout5.setBackgroundResource(R.drawable.rec_day);
        answerView1.setBackgroundResource(R.drawable.sm_rec_day);
        answerView2.setBackgroundResource(R.drawable.sm_rec_day);
        answerView3.setBackgroundResource(R.drawable.sm_rec_day);
        answerView4.setBackgroundResource(R.drawable.sm_rec_day);
        answerView5.setBackgroundResource(R.drawable.sm_rec_day);
        operand11View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operand12View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operand21View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operand22View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operand31View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operand32View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operand41View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operand42View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operand51View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operand52View.setTextColor(getResources().getColor(R.color.color_txt_day));
        operatorView1.setTextColor(getResources().getColor(R.color.color_txt_day));
        operatorView2.setTextColor(getResources().getColor(R.color.color_txt_day));
        operatorView3.setTextColor(getResources().getColor(R.color.color_txt_day));
        operatorView4.setTextColor(getResources().getColor(R.color.color_txt_day));
        operatorView5.setTextColor(getResources().getColor(R.color.color_txt_day));
        answerView1.setTextColor(getResources().getColor(R.color.color_txt_day));
        answerView2.setTextColor(getResources().getColor(R.color.color_txt_day));
        answerView3.setTextColor(getResources().getColor(R.color.color_txt_day));
        answerView4.setTextColor(getResources().getColor(R.color.color_txt_day));
        answerView5.setTextColor(getResources().getColor(R.color.color_txt_day));
    }

    @Override
    public void onPause() {
        // Leaving the foreground always pauses the game: the overlay is shown, the play icon is
        // set and the countdown is cancelled. timerView keeps the seconds left, and setPaused
        // reuses them.
        resumed = false;
        super.onPause();
        pauseLayout.setVisibility(View.VISIBLE);
        paused = true;
        if (GameConfig.nightMode) {
            playButton.setImageResource(R.drawable.ic_play_n8);
        } else {
            playButton.setImageResource(R.drawable.ic_play);
        }
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }
    }

    @Override
    public void onResume() {
        // Only immersive mode is restored. The game stays paused until the player taps play or
        // restart.
        resumed = true;
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * When pause is true, applies the paused flag: it either shows the overlay, or hides it and
     * restarts the countdown from timerView. The running timer is cancelled in every case, even
     * when pause is false.
     */
    public final void setPaused(boolean pause) {
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }
        if (pause) {
            if (paused) {
                pauseLayout.setVisibility(View.VISIBLE);
                if (GameConfig.nightMode) {
                    playButton.setImageResource(R.drawable.ic_play_n8);
                } else {
                    playButton.setImageResource(R.drawable.ic_play);
                }
            } else {
                if (GameConfig.nightMode) {
                    playButton.setImageResource(R.drawable.pause_n8);
                } else {
                    playButton.setImageResource(R.drawable.pause_day);
                }
                pauseLayout.setVisibility(View.GONE);
                // For example, "14" becomes a new 14000 ms countdown, and any fraction of a second
                // left at the pause is dropped.
                int timeLeft = Integer.valueOf(timerView.getText().toString().trim()) * 1000;
                startTimer(timeLeft);
            }
        }
    }

    /**
     * Same selection logic as pickQuestion, but for answer tiles. Every tile is disabled, so after
     * an answer the next pick must be a question row.
     */
    public final void pickAnswer(int answerValue, View clickedView) {
        clickedView.startAnimation(pulseAnimation);
        clickedView.setEnabled(false);
        answerView1.setEnabled(false);
        answerView2.setEnabled(false);
        answerView3.setEnabled(false);
        answerView4.setEnabled(false);
        answerView5.setEnabled(false);
        // First pick when the counter is 2; otherwise the pair is complete and is handed to
        // checkSelectedPair.
        if (pendingSelections == 2) {
            selectedAnswer1 = answerValue;
            selectedView1 = clickedView;
            pendingSelections--;
        } else {
            selectedAnswer2 = answerValue;
            selectedView2 = clickedView;
            if (pendingSelections > 1) {
                pendingSelections--;
            } else {
                pendingSelections = 2;
                checkSelectedPair();
            }
        }
    }

    /**
     * Opens the 5-second dialog offered when the countdown ends. It ends in showResult unless the
     * player watches a rewarded ad.
     */
    public final void showTimeDialog() {
        // Immersive flags for the dialog window on KitKat and later. The value 0 clears them on
        // older versions.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                : 0;
        final Dialog dialog = new Dialog(Game_Match_Activity.this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(flags);
        // Back cannot dismiss the dialog. Only the close button, the OK button with a loaded ad,
        // or the dialog timer ends it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.game_time_dialog_lay);
        LinearLayout dialogBackground = dialog.findViewById(R.id.bg_dialog);
        ImageView progressImage = dialog.findViewById(R.id.iv_progress);
        LinearLayout okButton = dialog.findViewById(R.id.ok);
        Animation blinkAnimation = AnimationUtils.loadAnimation(Game_Match_Activity.this, R.anim.zoomin_zoomout_coloringbook);
        Animation progressAnimation = AnimationUtils.loadAnimation(Game_Match_Activity.this, R.anim.iv_progress);
        progressImage.startAnimation(progressAnimation);
        // Counts down 5 seconds on the dialog's counter, then dismisses the dialog and shows the
        // result. The isFinishing check avoids dismissing the window of an activity that is
        // closing.
        dialogTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                TextView counter = dialog.findViewById(R.id.counter);
                counter.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
                showResult();
            }
        };

        // Close ends the game without waiting for the countdown.
        ImageView closeButton = dialog.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showResult();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an ad loaded, the dialog timer is stopped and the dialog closed, and
                // onRewardedVideoAdClosed decides what follows. Without one, a toast appears and
                // the dialog keeps counting down.
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                    if (dialogTimer != null) {
                        dialogTimer.cancel();
                    }
                    dialogTimer = null;
                    dialog.dismiss();
                } else {
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.custom_toast, null);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setView(layout);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        // Shown only for an unfinished board in a live activity. Otherwise the timer built above
        // is never started.
        if (!levelComplete && !Game_Match_Activity.this.isFinishing()) {
            rewardGranted = false;
            okButton.setAnimation(blinkAnimation);
            dialog.show();
            dialogTimer.start();
        }
    }

    /**
     * Ends the game. It adds a final updateScore, stops both timers, zeroes the clock and opens
     * GameResultActivity with request code 2 so that onActivityResult can restart.
     */
    public final void showResult() {
        // This call again adds the seconds on timerView and roundsWon × 10 to totalScore.
        updateScore();
        if (totalScore > scorePrefs.getBestScore(this)) {
            saveScore(getResources().getString(R.string.leaderboard_match), totalScore);
        }
        if (dialogTimer != null) {
            dialogTimer.cancel();
            dialogTimer = null;
        }
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }
        timerView.setText("0");
        Intent intent = new Intent(Game_Match_Activity.this, GameResultActivity.class);
        Bundle bundle = new Bundle();
        // Score and best are passed as strings under these keys, along with a tag naming this
        // game.
        bundle.putString("score", String.valueOf(totalScore));
        bundle.putString("best", String.valueOf(scorePrefs.getBestScore(this)));
        bundle.putString("KEY_ACTIVITY", "MATCH_GAME_ACTIVITY");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
        // Sound 9 plays only while the activity is in the foreground.
        if (resumed) {
            SoundManager.playSound(9, 1.0F);
        }
        // An interstitial is shown only for scores above 150.
        if (totalScore > 150) {
            MainAdCallback.showInterstitial();
        }
    }

    /**
     * Requests a new rewarded video with this activity as its listener. It is called in onCreate
     * and after each ad closes, so the next time dialog can find a loaded ad.
     */
    public final void loadAd() {
        MobileAds.initialize(this, "");
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        String string = "";
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(string, adRequest);
    }

    // Rewarded ad closed: go on with the earned time, or end the game
    @Override
    public void onRewardedVideoAdClosed() {
        // A fresh ad is requested at once. With a reward, the same board resumes with the time
        // from onRewarded; without one, closing the ad ends the game.
        loadAd();
        if (rewardGranted) {
            pauseLayout.setVisibility(View.GONE);
            paused = false;
            if (GameConfig.nightMode) {
                playButton.setImageResource(R.drawable.pause_n8);
            } else {
                playButton.setImageResource(R.drawable.pause_day);
            }
            // Continues the unfinished board, so the questions and matches from before the timeout
            // stay as they were. levelComplete is still false, so a second timeout opens the
            // dialog again.
            startTimer(roundTimeMs);
        } else {
            showResult();
        }
    }

    /**
     * Left empty, so this callback has no effect here.
     */
    @Override
    public void F() {

    }

    @Override
    public void n() {

    }

    @Override
    public void G() {

    }

    /**
     * The failure is not handled here. When the player presses OK, no ad is loaded, so the toast
     * is shown.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void o() {

    }

    @Override
    public void L() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewardGranted = true;
        // The reward amount is taken as seconds; for example, an amount of 10 gives a 10000 ms
        // countdown, which starts when the ad closes.
        roundTimeMs = rewardItem.getAmount() * 1000;
    }
}
