/*
 * Shows the end-of-game screen: the score just earned and the stored best for the game that
 * launched it, plus buttons for restart, exit, share, rate, more games and leaderboard. onCreate
 * reads the score, the previous best and a game key from the intent extras. It stores a new best
 * in AppPrefs when the score beats the old one, then displays both values. The same game key
 * decides in onClick which leaderboard opens. Points games keep the highest value and submit the
 * stored best through saveScore; timed games keep the lowest number of seconds and show it as
 * minutes:seconds.
 */
package com.ralvadex.Mathgames.braintraining;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.AppPrefs;
import app.billing.BaseActivity;
import app.billing.GameConfig;
import app.billing.SoundManager;

import com.google.android.gms.ads.AdView;

public class GameResultActivity extends BaseActivity implements View.OnClickListener {
    public TextView bestText;
    public TextView scoreLabel;
    public ImageView exitButton;
    public ImageView leaderBoardButton;
    public ImageView moreButton;
    public ImageView rateButton;
    public ImageView restartButton;
    public ImageView shareButton;
    public TextView scoreText;
    public TextView bestLabel;
    public Animation slideAnimation;
    /**
     * Holds the stored best for every game; its pref name and key are fixed when onCreate first
     * creates it.
     */
    public AppPrefs scorePrefs;
    /**
     * The rate button writes 1 into this preference.
     */
    public AppPrefs neverShowPrefs;
    /**
     * The intent most recently started by exit or back.
     */
    public Intent nextIntent;

    /**
     * Raw strings from the intent extras. score and bestScore must parse as integers, and
     * activityKey selects the game branch in onCreate and the leaderboard in onClick.
     */
    public String score;
    public String bestScore;
    public String activityKey;

    /**
     * Empty hook that onCreate calls last, and only when MainActivity.isPremium is false; a
     * subclass can override it to add work for non-premium users.
     */
    public void onResultReady() {
    }

    /**
     * Builds a plain-text ACTION_SEND with a subject and a store link that ends in this app's own
     * package name, so the shared link points at this package's listing.
     */
    public void shareGame() {
        String packageName = getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.SUBJECT", "Math Puzzles");
        StringBuilder sb = new StringBuilder();
        sb.append("Try this awesome Math puzzles game:\n https://play.google.com/store/apps/details?id=");
        sb.append(packageName);
        sendIntent.putExtra("android.intent.extra.TEXT", sb.toString());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void onBackPressed() {
        AdView.a();
        // Back starts MainActivity instead of returning to the game. This screen is not finished
        // here, so it stays in the back stack.
        this.nextIntent = new Intent(this, MainActivity.class);
        startActivity(this.nextIntent);
    }

    @Override
    public void onClick(View v) {
        // Reset to true on each click and cleared only when the Play Store app is found, in either
        // the more case or the rate case.
        boolean notFoundGpsClient = true;
        // Making the view focusable in touch mode for a moment lets it take focus away from any
        // other view; the flag is then cleared so that later touches register as plain clicks.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        // The sound plays before the switch, so it plays for every id, including ones that are not
        // handled.
        SoundManager.playSound(1, 1.0f);

        switch (v.getId()) {
            case R.id.exit:
                // finish runs before startActivity, so this screen leaves the back stack and
                // MainActivity is started on top of whatever is below it.
                finish();
                this.nextIntent = new Intent(this, MainActivity.class);
                startActivity(this.nextIntent);
                return;
            case R.id.leader_board:
                // Each game key maps to one leaderboard string, and an unknown key opens nothing.
                // These keys must stay in step with the ones onCreate handles.
                if (this.activityKey.equals("EQPUZZLE_GAME_ACTIVITY")) {
                    showLeaderboard(getString(R.string.leaderboard_untangle));
                } else if (this.activityKey.equals("MATCH_GAME_ACTIVITY")) {
                    showLeaderboard(getString(R.string.leaderboard_match));
                } else if (this.activityKey.equals("PUZZLE15_GAME_ACTIVITY")) {
                    showLeaderboard(getString(R.string.leaderboard_fifteen));
                } else if (this.activityKey.equals("SUDOKU_GAME_ACTIVITY")) {
                    showLeaderboard(getString(R.string.leaderboard_sudoku));
                } else if (this.activityKey.equals("GAME_CLEARBOARD_ACTIVITY")) {
                    showLeaderboard(getString(R.string.leaderboard_unfill));
                } else if (this.activityKey.equals("MIX_ACTIVITY")) {
                    showLeaderboard(getString(R.string.leaderboard_brain_gym));
                } else if (this.activityKey.equals("GAME_DRAGADD_ACTIVITY")) {
                    showLeaderboard(getString(R.string.leaderboard_spot_it));
                } else if (this.activityKey.equals("CALCUDOKU_GAME_ACTIVITY")) {
                    showLeaderboard(getString(R.string.leaderboard_calcodoku));
                }
                return;
            case R.id.more:
                String publisher = "Example Dev Team";
                Intent moreIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + publisher));
                // Prefer opening the Play Store app directly when it is installed
                for (ResolveInfo info : getPackageManager().queryIntentActivities(moreIntent, 0)) {
                    if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                        ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                        // The new-task, reset-task-if-needed and clear-top flags make the store
                        // open in its own task instead of on top of this one.
                        moreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        moreIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        moreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        moreIntent.setComponent(name);
                        startActivity(moreIntent);
                        notFoundGpsClient = false;
                        break;
                    }
                }
                // No Play Store activity matched, so the same market URI is sent without a
                // component and the system chooses a handler.
                if (notFoundGpsClient) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + publisher)));
                    return;
                }
                return;
            case R.id.rate:
                // The value is written before the store opens, so it is kept even if the launch
                // does not go through.
                this.neverShowPrefs.setIntValue(this, 1);
                String packageName = getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, 0)) {
                    if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                        ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setComponent(name);
                        startActivity(intent);
                        notFoundGpsClient = false;
                        break;
                    }
                }
                // Without the store app, the web listing URL for this package is opened instead of
                // the market URI.
                if (notFoundGpsClient) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
                return;
            case R.id.restart:
                // Disabling the button stops a second tap while the screen closes. finish then
                // returns to the activity below, and onCreate makes the button clickable again on
                // any new instance.
                this.restartButton.setClickable(false);
                finish();
                return;
            case R.id.share:
                shareGame();
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameConfig.applySettings(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.result_activity);
        // Immersive-sticky with hide-navigation: the navigation bar stays hidden and
        // reappears only briefly on a swipe. It is applied again after the texts are filled.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (this.scorePrefs == null) {
            this.scorePrefs = new AppPrefs("pref_name", "pref_key");
        }
        if (this.neverShowPrefs == null) {
            this.neverShowPrefs = new AppPrefs("pref_name_nevershow", "pref_key_nevershow");
        }
        this.scoreText = (TextView) findViewById(R.id.rt);
        this.bestText = (TextView) findViewById(R.id.wr);
        this.scoreLabel = (TextView) findViewById(R.id.crct);
        this.bestLabel = (TextView) findViewById(R.id.wrng);
        this.shareButton = (ImageView) findViewById(R.id.share);
        this.shareButton.setOnClickListener(this);
        this.moreButton = (ImageView) findViewById(R.id.more);
        this.moreButton.setOnClickListener(this);
        this.rateButton = (ImageView) findViewById(R.id.rate);
        this.rateButton.setOnClickListener(this);
        this.restartButton = (ImageView) findViewById(R.id.restart);
        this.restartButton.setOnClickListener(this);
        this.exitButton = (ImageView) findViewById(R.id.exit);
        this.exitButton.setOnClickListener(this);
        this.leaderBoardButton = (ImageView) findViewById(R.id.leader_board);
        this.leaderBoardButton.setOnClickListener(this);
        this.restartButton.setClickable(true);
        // One Animation object is shared by all four text views, so they slide in together.
        this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        this.scoreLabel.startAnimation(this.slideAnimation);
        this.bestLabel.startAnimation(this.slideAnimation);
        this.scoreText.startAnimation(this.slideAnimation);
        this.bestText.startAnimation(this.slideAnimation);
        // The intent must carry "score", "best" and "KEY_ACTIVITY" string extras. Missing extras
        // or a non-integer score make the lookups and parses below throw.
        Bundle extras = getIntent().getExtras();
        this.score = extras.getString("score");
        this.bestScore = extras.getString("best");
        this.activityKey = extras.getString("KEY_ACTIVITY");
        // In points games a higher score wins. With score "12" and best "9", bestScore becomes
        // "12" and is saved, and the best text then shows the value read back from AppPrefs.
        if (this.activityKey.equals("MATCH_GAME_ACTIVITY")) {
            if (Integer.parseInt(this.score) > Integer.parseInt(this.bestScore)) {
                this.bestScore = this.score;
                this.scorePrefs.setMatchBestScore(this, Integer.parseInt(this.bestScore));
            }
            this.scoreText.setText(this.score);
            this.bestText.setText(String.valueOf(this.scorePrefs.getMatchBestScore(this)));
            // Submits the stored best, not the current score, to the match leaderboard.
            saveScore(getResources().getString(R.string.leaderboard_match), this.scorePrefs.getMatchBestScore(this));
        } else if (this.activityKey.equals("EQPUZZLE_GAME_ACTIVITY")) {
            if (Integer.parseInt(this.score) > Integer.parseInt(this.bestScore)) {
                this.bestScore = this.score;
                this.scorePrefs.setPuzzleBestScore(this, Integer.parseInt(this.bestScore));
            }
            this.scoreText.setText(this.score);
            this.bestText.setText(String.valueOf(this.scorePrefs.getPuzzleBestScore(this)));
            saveScore(getResources().getString(R.string.leaderboard_untangle), this.scorePrefs.getPuzzleBestScore(this));
        } else if (this.activityKey.equals("PUZZLE15_GAME_ACTIVITY")) {
            // Time based: a lower time is better
            if (Integer.parseInt(this.score) < Integer.parseInt(this.bestScore) || this.scorePrefs.getPuzzle15BestScore(this) <= 0) {
                this.bestScore = this.score;
                this.scorePrefs.setPuzzle15BestScore(this, Integer.parseInt(this.bestScore));
            }
            // Splits the seconds into minutes and seconds. For example, 125 gives 2 and 5, shown
            // as 2:05; the zero pad applies only under ten seconds, so 600 shows as 10:00.
            int scoreMinutes = Integer.parseInt(this.score) / 60;
            int scoreSeconds = Integer.parseInt(this.score) % 60;
            if (scoreSeconds < 10) {
                this.scoreText.setText(scoreMinutes + ":0" + scoreSeconds);
            } else {
                this.scoreText.setText(scoreMinutes + ":" + scoreSeconds);
            }
            // The best time is read back from AppPrefs, so it shows the saved value whether or not
            // this run beat it.
            int bestMinutes = this.scorePrefs.getPuzzle15BestScore(this) / 60;
            int bestSeconds = this.scorePrefs.getPuzzle15BestScore(this) % 60;
            if (bestSeconds < 10) {
                this.bestText.setText(bestMinutes + ":0" + bestSeconds);
            } else {
                this.bestText.setText(bestMinutes + ":" + bestSeconds);
            }
        } else if (this.activityKey.equals("SUDOKU_GAME_ACTIVITY")) {
            // Uses the same lower-is-better rule and m:ss display as the 15-puzzle branch, but
            // with the sudoku slot.
            if (Integer.parseInt(this.score) < Integer.parseInt(this.bestScore) || this.scorePrefs.getSudokuBestScore(this) <= 0) {
                this.bestScore = this.score;
                this.scorePrefs.setSudokuBestScore(this, Integer.parseInt(this.bestScore));
            }
            int scoreMinutes2 = Integer.parseInt(this.score) / 60;
            int scoreSeconds2 = Integer.parseInt(this.score) % 60;
            if (scoreSeconds2 < 10) {
                this.scoreText.setText(scoreMinutes2 + ":0" + scoreSeconds2);
            } else {
                this.scoreText.setText(scoreMinutes2 + ":" + scoreSeconds2);
            }
            int bestMinutes2 = this.scorePrefs.getSudokuBestScore(this) / 60;
            int bestSeconds2 = this.scorePrefs.getSudokuBestScore(this) % 60;
            if (bestSeconds2 < 10) {
                this.bestText.setText(bestMinutes2 + ":0" + bestSeconds2);
            } else {
                this.bestText.setText(bestMinutes2 + ":" + bestSeconds2);
            }
        } else if (this.activityKey.equals("GAME_CLEARBOARD_ACTIVITY")) {
            // Higher wins here too, but a stored best of 0 or less is replaced by any score. For
            // example, with stored 0, score 5 and a "best" extra of 8, the value 5 is saved.
            if (Integer.parseInt(this.score) > Integer.parseInt(this.bestScore) || this.scorePrefs.getClearboardBestScore(this) <= 0) {
                this.bestScore = this.score;
                this.scorePrefs.setClearboardBestScore(this, Integer.parseInt(this.bestScore));
            }
            this.scoreText.setText(String.valueOf(this.score));
            this.bestText.setText(String.valueOf(this.scorePrefs.getClearboardBestScore(this)));
            saveScore(getResources().getString(R.string.leaderboard_unfill), this.scorePrefs.getClearboardBestScore(this));
        } else if (this.activityKey.equals("GAME_DRAGADD_ACTIVITY")) {
            if (Integer.parseInt(this.score) > Integer.parseInt(this.bestScore)) {
                this.bestScore = this.score;
                this.scorePrefs.setDragaddBestScore(this, Integer.parseInt(this.bestScore));
            }
            this.scoreText.setText(this.score);
            this.bestText.setText(String.valueOf(this.scorePrefs.getDragaddBestScore(this)));
            saveScore(getResources().getString(R.string.leaderboard_spot_it), this.scorePrefs.getDragaddBestScore(this));
        } else if (this.activityKey.equals("MIX_ACTIVITY")) {
            if (Integer.parseInt(this.score) > Integer.parseInt(this.bestScore)) {
                this.bestScore = this.score;
                this.scorePrefs.setMixBestScore(this, Integer.parseInt(this.bestScore));
            }
            this.scoreText.setText(this.score);
            this.bestText.setText(String.valueOf(this.scorePrefs.getMixBestScore(this)));
            saveScore(getResources().getString(R.string.leaderboard_brain_gym), this.scorePrefs.getMixBestScore(this));
        } else if (this.activityKey.equals("CALCUDOKU_GAME_ACTIVITY")) {
            // The calcudoku best is read as a long, hence the 0L test; the setter still receives
            // the parsed int.
            if (Integer.parseInt(this.score) < Integer.parseInt(this.bestScore) || this.scorePrefs.getCalcudokuBestScore(this) <= 0L) {
                this.bestScore = this.score;
                this.scorePrefs.setCalcudokuBestScore(this, Integer.parseInt(this.bestScore));
            }
            int scoreMinutes3 = Integer.parseInt(this.score) / 60;
            int scoreSeconds3 = Integer.parseInt(this.score) % 60;
            if (scoreSeconds3 < 10) {
                this.scoreText.setText(scoreMinutes3 + ":0" + scoreSeconds3);
            } else {
                this.scoreText.setText(scoreMinutes3 + ":" + scoreSeconds3);
            }
            // The long is cast to int before the split, so the m:ss arithmetic matches the other
            // timed games.
            int bestMinutes3 = ((int) this.scorePrefs.getCalcudokuBestScore(this)) / 60;
            int bestSeconds3 = ((int) this.scorePrefs.getCalcudokuBestScore(this)) % 60;
            if (bestSeconds3 < 10) {
                this.bestText.setText(bestMinutes3 + ":0" + bestSeconds3);
            } else {
                this.bestText.setText(bestMinutes3 + ":" + bestSeconds3);
            }
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // isPremium is read from MainActivity's static field once, at creation.
        if (!MainActivity.isPremium) {
            onResultReady();
        }
        // All four texts are set to black after they are filled, whether or not night mode is on.
        this.scoreLabel.setTextColor(getResources().getColor(R.color.black));
        this.bestLabel.setTextColor(getResources().getColor(R.color.black));
        this.scoreText.setTextColor(getResources().getColor(R.color.black));
        this.bestText.setTextColor(getResources().getColor(R.color.black));
    }
}
