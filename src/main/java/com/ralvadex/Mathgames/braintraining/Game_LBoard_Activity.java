/*
 * Shows the player's best result for each of eleven games and, when a game icon is tapped, submits
 * that best to its Play Games leaderboard, opens the leaderboard screen and, if an account is
 * signed in, asks for the player's own entry. onCreate inflates the layout and binds every view.
 * It then sizes the icons from the screen width and fills the best-score texts from
 * leaderboardStore and the "gamedata" preferences file. Last, it reads the saved language and
 * calls applyTheme to choose day or night art and show or hide the labels. onClick shares the
 * clickAllowed flag with a delayed Handler, so a tap is accepted only when two seconds have passed
 * since the last accepted tap. leaderboardStore, account, timer, saveScore and showLeaderboard are
 * not declared here, so they are inherited from the BaseActivity chain.
 */
package com.ralvadex.Mathgames.braintraining;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.billing.BaseActivity;
import app.billing.BrainGymScoreTextListener;
import app.billing.DropLevelTextListener;
import app.billing.FailureListener;
import app.billing.FifteenLBoardFailureListener;
import app.billing.GameConfig;
import app.billing.LeaderboardFailureListener;
import app.billing.LeaderboardFailureLogger;
import app.billing.LeaderboardScoreListener;
import app.billing.LeaderboardScoreSuccessListener;
import app.billing.LeaderboardSuccessListener;
import app.billing.LeaderboardTimeSuccessListener;
import app.billing.MainAdCallback;
import app.billing.MatchLBoardFailureListener;
import app.billing.MatchLeaderboardFailureListener;
import app.billing.PieceLevelTextListener;
import app.billing.PuzzleLeaderboardFailureListener;
import app.billing.PuzzleLevelTextListener;
import app.billing.PuzzleTimeSuccessListener;
import app.billing.ScoreSuccessListener;
import app.billing.SoundManager;
import app.billing.SudokuLBoardFailureListener;
import app.billing.SudokuLeaderboardFailureListener;
import app.billing.TimerSuccessListener;
import app.billing.UntangleLeaderboardFailureListener;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;

/**
 * The activity registers itself as the click listener for the back area and for every game icon,
 * so all taps arrive in onClick and are told apart by view id.
 */
public class Game_LBoard_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Gets a solid color in applyTheme, while backgroundLayout gets an image; both are bound in
     * onCreate from ids l1 and l2.
     */
    public LinearLayout rootLayout;
    public LinearLayout backgroundLayout;
    public ImageView backButton;
    public TextView titleText;
    /**
     * The private "gamedata" file opened in onCreate. It is read for "timerLastLevel" both when
     * the screen is filled and on each piece tap. It stays null until onCreate runs, which is why
     * the piece case checks it.
     */
    public SharedPreferences gameDataPrefs;
    /**
     * Loaded from a bundled asset and applied only to the eleven best-score texts, not to the
     * title or the labels.
     */
    public Typeface typeface;
    //game icons, resized in resizeScoreIcons()
    public ImageView eqPuzzleIcon;
    public ImageView matchIcon;
    public ImageView sudokuIcon;
    public ImageView puzzle15Icon;
    public ImageView mixIcon;
    public ImageView tapAddIcon;
    public ImageView dragAddIcon;
    public ImageView puzzleIcon;
    public ImageView pieceIcon;
    public ImageView dropIcon;
    public ImageView calcoIcon;
    //score
    public TextView sudokuBestText;
    public TextView matchBestText;
    public TextView fifteenBestText;
    public TextView tapAddBestText;
    public TextView eqPuzzleBestText;
    public TextView mixBestText;
    public TextView dragAddBestText;
    public TextView puzzleBestText;
    public TextView pieceBestText;
    public TextView dropBestText;
    public TextView calcoBestText;
    //score Icon

    public ImageView scoreImage1;
    public ImageView scoreImage2;
    public ImageView scoreImage3;
    public ImageView scoreImage4;
    public ImageView scoreImage5;
    public ImageView scoreImage6;
    public ImageView scoreImage7;
    public ImageView scoreImage8;
    public ImageView scoreImage9;
    public ImageView scoreImage10;
    public ImageView scoreImage11;
    /**
     * Filled in onCreate with the eleven game icons in binding order and walked by
     * resizeScoreIcons. It starts empty for each instance, so resizing before it is filled changes
     * nothing.
     */
    public ArrayList<ImageView> scoreIcons = new ArrayList<ImageView>();
    //lang
    public TextView langLabel1;
    public TextView langLabel2;
    public TextView langLabel3;
    public TextView langLabel4;
    public TextView langLabel5;
    public TextView langLabel6;
    public TextView langLabel7;
    public TextView langLabel8;
    public TextView langLabel9;
    public TextView langLabel10;
    public TextView langLabel11;
    /**
     * The clickable area for leaving the screen (id bg_back). No listener is set on the backButton
     * image itself.
     */
    public LinearLayout backLayout;
    /**
     * Used here only to stop sound in onBackPressed; the click sound goes through the static
     * SoundManager.playSound.
     */
    public SoundManager soundManager = SoundManager.getInstance();
    /**
     * The gate for onClick. It starts true, becomes false on an accepted tap and turns true again
     * in the delayed Handler. It is read and written only on the main thread.
     */
    public boolean clickAllowed = true;
    /**
     * Stays "" until onCreate reads the "Language" key. If the key is absent it stays "", which
     * applyTheme treats the same as English.
     */
    public String language = "";


    /**
     * Returns the activity's prefs, which are still null if this is called before onCreate has
     * run.
     */
    public static SharedPreferences getGameDataPrefs(Game_LBoard_Activity activity) {
        return activity.gameDataPrefs;
    }

    /**
     * Sets visibility, images and text colors on views bound in onCreate, based on language and
     * GameConfig.nightMode. Calling it before those findViewById calls would throw a
     * NullPointerException. Each branch sets every themed property, so calling it again simply
     * applies the current state again.
     */
    public void applyTheme() {

        //for language change
        if (language.matches("en") || language.matches("")) {
            // String.matches tests the whole string as a regex, so only exactly "en" or "" show
            // the labels; "en_US" or "EN" hide them.
            langLabel1.setVisibility(View.VISIBLE);
            langLabel2.setVisibility(View.VISIBLE);
            langLabel3.setVisibility(View.VISIBLE);
            langLabel4.setVisibility(View.VISIBLE);
            langLabel5.setVisibility(View.VISIBLE);
            langLabel6.setVisibility(View.VISIBLE);
            langLabel7.setVisibility(View.VISIBLE);
            langLabel8.setVisibility(View.VISIBLE);
            langLabel9.setVisibility(View.VISIBLE);
            langLabel10.setVisibility(View.VISIBLE);
            langLabel11.setVisibility(View.VISIBLE);
        } else {
            // For any other language all eleven labels become GONE, which also gives up the space
            // they took in the layout.
            langLabel1.setVisibility(View.GONE);
            langLabel2.setVisibility(View.GONE);
            langLabel3.setVisibility(View.GONE);
            langLabel4.setVisibility(View.GONE);
            langLabel5.setVisibility(View.GONE);
            langLabel6.setVisibility(View.GONE);
            langLabel7.setVisibility(View.GONE);
            langLabel8.setVisibility(View.GONE);
            langLabel9.setVisibility(View.GONE);
            langLabel10.setVisibility(View.GONE);
            langLabel11.setVisibility(View.GONE);
        }


        // nightMode is read at call time, so the theme follows whatever GameConfig holds once
        // GameConfig.init has run at the start of onCreate.
        if (GameConfig.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            backgroundLayout.setBackgroundResource(R.drawable.img_bg_n8);

            backButton.setImageResource(R.drawable.back_n8);


            // Each game icon gets its night drawable. Views and drawables are paired one line at a
            // time, so a new game needs a line in this branch and in the day branch.
            sudokuIcon.setImageResource(R.drawable.game_4_n8);
            eqPuzzleIcon.setImageResource(R.drawable.game_7_n8);
            matchIcon.setImageResource(R.drawable.game_3_n8);
            puzzle15Icon.setImageResource(R.drawable.game_5_n8);
            mixIcon.setImageResource(R.drawable.game_9_n8);
            tapAddIcon.setImageResource(R.drawable.game_6_n8);
            dragAddIcon.setImageResource(R.drawable.game_8_n8);
            puzzleIcon.setImageResource(R.drawable.game_2_n8);
            dropIcon.setImageResource(R.drawable.game_11_n8);
            pieceIcon.setImageResource(R.drawable.game_10_n8);
            calcoIcon.setImageResource(R.drawable.game_12_n8);

            titleText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));

            // Every best-score text and every label uses the same night text color.
            sudokuBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            tapAddBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            matchBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            fifteenBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            mixBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            dragAddBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            puzzleBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            eqPuzzleBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            pieceBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            dropBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            calcoBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel1.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel2.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel3.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel4.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel5.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel6.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel7.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel8.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel9.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel10.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));
            langLabel11.setTextColor(ContextCompat.getColor(this, R.color.color_txt_n8));

            // The score badges switch to the night art as well.
            scoreImage1.setImageResource(R.drawable.score_n8);
            scoreImage2.setImageResource(R.drawable.score_n8);
            scoreImage3.setImageResource(R.drawable.score_n8);
            scoreImage4.setImageResource(R.drawable.score_n8);
            scoreImage5.setImageResource(R.drawable.score_n8);
            scoreImage6.setImageResource(R.drawable.score_n8);
            scoreImage7.setImageResource(R.drawable.score_n8);
            scoreImage8.setImageResource(R.drawable.score_n8);
            scoreImage9.setImageResource(R.drawable.score_n8);
            scoreImage10.setImageResource(R.drawable.score_n8);
            scoreImage11.setImageResource(R.drawable.score_n8);


        } else {

            // The day branch sets the same properties as the night branch, one for one. A view
            // styled in only one branch would keep the other theme's art after a switch.
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            backgroundLayout.setBackgroundResource(R.drawable.img_bg_day);

            backButton.setImageResource(R.drawable.back_day);


            sudokuIcon.setImageResource(R.drawable.game_4_day);
            eqPuzzleIcon.setImageResource(R.drawable.game_7_day);
            matchIcon.setImageResource(R.drawable.game_3_day);
            puzzle15Icon.setImageResource(R.drawable.game_5_day);
            mixIcon.setImageResource(R.drawable.game_9_day);
            tapAddIcon.setImageResource(R.drawable.game_6_day);
            dragAddIcon.setImageResource(R.drawable.game_8_day);
            puzzleIcon.setImageResource(R.drawable.game_2_day);
            dropIcon.setImageResource(R.drawable.game_11_day);
            pieceIcon.setImageResource(R.drawable.game_10_day);
            calcoIcon.setImageResource(R.drawable.game_12_day);

            sudokuBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            tapAddBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));

            matchBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            fifteenBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            mixBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            dragAddBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            puzzleBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            eqPuzzleBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            pieceBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            dropBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            calcoBestText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel1.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel2.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel3.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel4.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel5.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel6.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel7.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel8.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel9.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel10.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            langLabel11.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            titleText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_day));
            scoreImage1.setImageResource(R.drawable.score_day);
            scoreImage2.setImageResource(R.drawable.score_day);
            scoreImage3.setImageResource(R.drawable.score_day);
            scoreImage4.setImageResource(R.drawable.score_day);
            scoreImage5.setImageResource(R.drawable.score_day);
            scoreImage6.setImageResource(R.drawable.score_day);
            scoreImage7.setImageResource(R.drawable.score_day);
            scoreImage8.setImageResource(R.drawable.score_day);
            scoreImage9.setImageResource(R.drawable.score_day);
            scoreImage10.setImageResource(R.drawable.score_day);
            scoreImage11.setImageResource(R.drawable.score_day);
        }
    }


    /**
     * Makes each game icon a square whose side is one third of four fifths of the screen width, so
     * three icons span four fifths of the width. For example, 1080 px gives w1 = 1080 - 216 = 864
     * and a side of 288 px. At 1000 px, 800 / 3 is truncated to 266 by integer division before
     * Math.round sees it, so the rounding has no effect.
     */
    public void resizeScoreIcons() {
        DisplayMetrics dis = new DisplayMetrics();
        // The width is taken from the display metrics when the method runs, and the method is
        // called once, from onCreate.
        getWindowManager().getDefaultDisplay().getMetrics(dis);
        int w = dis.widthPixels;
        int w1 = w - w / 5;

        for (int i = 0; i < scoreIcons.size(); i++) {
            // The LayoutParams are changed in place, and this takes effect because it runs in
            // onCreate before the first layout pass. Called later, it would also need a layout
            // request before the new size showed.
            scoreIcons.get(i).getLayoutParams().height = Math.round(w1 / 3);
            scoreIcons.get(i).getLayoutParams().width = Math.round(w1 / 3);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to be called first, as Android requires of every activity.
        super.onCreate(savedInstanceState);
        GameConfig.init(this);
        // Must come before setContentView; once content is set, Android throws an
        // AndroidRuntimeException when a window feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every findViewById below depends on this layout. An id missing from it returns null, and
        // the first call on that view throws.
        setContentView(R.layout.activity_leader_board);

        // The same file is read for "timerLastLevel" further down and again in onClick.
        gameDataPrefs = getSharedPreferences("gamedata", Context.MODE_PRIVATE);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/a.ttf");
        // Immersive sticky mode with the navigation bar hidden: the bar appears briefly after a
        // swipe, then hides again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        //View
        rootLayout = (LinearLayout) findViewById(R.id.l1);
        backgroundLayout = (LinearLayout) findViewById(R.id.l2);
        backButton = (ImageView) findViewById(R.id.back);


        titleText = (TextView) findViewById(R.id.title);
        // Each best-score text gets the custom typeface right after it is bound.
        sudokuBestText = (TextView) findViewById(R.id.tv_sudoku_best);

        sudokuBestText.setTypeface(typeface);
        matchBestText = (TextView) findViewById(R.id.tv_match_best);
        matchBestText.setTypeface(typeface);
        fifteenBestText = (TextView) findViewById(R.id.tv_15_best);
        fifteenBestText.setTypeface(typeface);
        tapAddBestText = (TextView) findViewById(R.id.tv_tapadd_best);
        tapAddBestText.setTypeface(typeface);
        eqPuzzleBestText = (TextView) findViewById(R.id.tv_eqpuzzle_best);
        eqPuzzleBestText.setTypeface(typeface);
        mixBestText = (TextView) findViewById(R.id.tv_mix_best);
        mixBestText.setTypeface(typeface);
        dragAddBestText = (TextView) findViewById(R.id.tv_dragadd_best);
        dragAddBestText.setTypeface(typeface);
        puzzleBestText = (TextView) findViewById(R.id.tv_puzzle_best);
        puzzleBestText.setTypeface(typeface);
        pieceBestText = (TextView) findViewById(R.id.tv_piece_best);
        pieceBestText.setTypeface(typeface);
        dropBestText = (TextView) findViewById(R.id.tv_drop_best);
        dropBestText.setTypeface(typeface);
        calcoBestText = (TextView) findViewById(R.id.tv_calco_best);
        calcoBestText.setTypeface(typeface);
        langLabel1 = (TextView) findViewById(R.id.tv1_1);
        langLabel2 = (TextView) findViewById(R.id.tv1_2);
        langLabel3 = (TextView) findViewById(R.id.tv1_3);
        langLabel4 = (TextView) findViewById(R.id.tv1_4);
        langLabel5 = (TextView) findViewById(R.id.tv1_5);
        langLabel6 = (TextView) findViewById(R.id.tv1_6);
        langLabel7 = (TextView) findViewById(R.id.tv1_7);
        langLabel8 = (TextView) findViewById(R.id.tv1_8);
        langLabel9 = (TextView) findViewById(R.id.tv1_9);
        langLabel10 = (TextView) findViewById(R.id.tv1_10);
        langLabel11 = (TextView) findViewById(R.id.tv1_11);
        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        //game
        eqPuzzleIcon = (ImageView) findViewById(R.id.iv_score_eqpuzzle);
        // Icons are added to scoreIcons in the order they are bound. resizeScoreIcons treats them
        // all alike, so the order matters only to code that walks the list.
        scoreIcons.add(eqPuzzleIcon);
        matchIcon = (ImageView) findViewById(R.id.iv_score_match);
        scoreIcons.add(matchIcon);
        sudokuIcon = (ImageView) findViewById(R.id.iv_score_sudoku);
        scoreIcons.add(sudokuIcon);
        puzzle15Icon = (ImageView) findViewById(R.id.iv_score_puzzle15);
        scoreIcons.add(puzzle15Icon);
        mixIcon = (ImageView) findViewById(R.id.iv_score_mix);
        scoreIcons.add(mixIcon);
        tapAddIcon = (ImageView) findViewById(R.id.iv_score_tapadd);
        scoreIcons.add(tapAddIcon);
        dragAddIcon = (ImageView) findViewById(R.id.iv_score_dragadd);
        scoreIcons.add(dragAddIcon);
        puzzleIcon = (ImageView) findViewById(R.id.iv_score_puzzle);
        scoreIcons.add(puzzleIcon);
        pieceIcon = (ImageView) findViewById(R.id.iv_score_piece);
        scoreIcons.add(pieceIcon);
        dropIcon = (ImageView) findViewById(R.id.iv_score_drop);
        scoreIcons.add(dropIcon);
        calcoIcon = (ImageView) findViewById(R.id.iv_score_calco);
        scoreIcons.add(calcoIcon);
        //score

        scoreImage1 = (ImageView) findViewById(R.id.score1);

        // The score badges are bound but not added to scoreIcons, so they keep the size the layout
        // gives them.
        scoreImage2 = (ImageView) findViewById(R.id.score2);

        scoreImage3 = (ImageView) findViewById(R.id.score3);

        scoreImage4 = (ImageView) findViewById(R.id.score4);

        scoreImage5 = (ImageView) findViewById(R.id.score5);

        scoreImage6 = (ImageView) findViewById(R.id.score6);

        scoreImage7 = (ImageView) findViewById(R.id.score7);

        scoreImage8 = (ImageView) findViewById(R.id.score8);

        scoreImage9 = (ImageView) findViewById(R.id.score9);

        scoreImage10 = (ImageView) findViewById(R.id.score10);

        scoreImage11 = (ImageView) findViewById(R.id.score11);


        // Runs after all eleven icons are in scoreIcons; called any earlier, it would size none of
        // them.
        resizeScoreIcons();

        // Every click goes through onClick. The back area, not the back image, is what responds.
        backLayout.setOnClickListener(this);
        eqPuzzleIcon.setOnClickListener(this);
        matchIcon.setOnClickListener(this);
        sudokuIcon.setOnClickListener(this);
        puzzle15Icon.setOnClickListener(this);
        mixIcon.setOnClickListener(this);
        tapAddIcon.setOnClickListener(this);
        dragAddIcon.setOnClickListener(this);
        puzzleIcon.setOnClickListener(this);
        pieceIcon.setOnClickListener(this);
        dropIcon.setOnClickListener(this);
        calcoIcon.setOnClickListener(this);
        // best scores

        int partsMin = leaderboardStore.getSudokuBestTime(this) / 60;
        // The sudoku best is treated as whole seconds and split into m:ss. For example, 125 gives
        // 2 and 5 and shows "2:05", and 754 shows "12:34". Minutes are not capped, so 3600 shows
        // "60:00".
        int partsSec = leaderboardStore.getSudokuBestTime(this) % 60;
        if (partsSec < 10) {
            sudokuBestText.setText(partsMin + ":" + "0" + partsSec);
        } else {
            sudokuBestText.setText(partsMin + ":" + partsSec);
        }


        // The fifteen-puzzle time uses the same m:ss format, calling the getter once for each
        // part.
        int partsMin2 = leaderboardStore.getFifteenBestTime(this) / 60;
        int partsSec2 = leaderboardStore.getFifteenBestTime(this) % 60;
        if (partsSec2 < 10) {
            fifteenBestText.setText(partsMin2 + ":" + "0" + partsSec2);
        } else {
            fifteenBestText.setText(partsMin2 + ":" + partsSec2);
        }


        // Point-style bests are shown as plain integers with no formatting.
        matchBestText.setText(String.valueOf(leaderboardStore.getMatchBest(this)));
        eqPuzzleBestText.setText(String.valueOf(leaderboardStore.getEqPuzzleBest(this)));
        tapAddBestText.setText(String.valueOf(leaderboardStore.getTapAddBest(this)));
        mixBestText.setText(String.valueOf(leaderboardStore.getMixBest(this)));
        dragAddBestText.setText(String.valueOf(leaderboardStore.getDragAddBest(this)));
        // A positive puzzle best is shown one lower than stored: 5 shows 4, while 0 shows 0.
        // onClick applies the same rule before submitting, so the shown and submitted values
        // match.
        if (leaderboardStore.getPuzzleBest(this) > 0) {
            puzzleBestText.setText(String.valueOf(leaderboardStore.getPuzzleBest(this) - 1));
        } else {
            puzzleBestText.setText(String.valueOf(leaderboardStore.getPuzzleBest(this)));
        }

        //calco
        int partsMin4 = (int) leaderboardStore.getCalcoBestTime(this) / 60;
        // The cast applies to the getter's result before / and %, so whatever numeric type it
        // returns is cut to whole seconds before the m:ss split.
        int partsSec4 = (int) leaderboardStore.getCalcoBestTime(this) % 60;
        if (partsSec4 < 10) {
            calcoBestText.setText(partsMin4 + ":" + "0" + partsSec4);
        } else {
            calcoBestText.setText(partsMin4 + ":" + partsSec4);
        }



        //drop
        if (leaderboardStore.getDropBest(this) > 0) {
            // The drop level uses the same minus-one rule as the puzzle: 3 shows 2, and 0 shows 0.
            dropBestText.setText(String.valueOf(leaderboardStore.getDropBest(this) - 1));
        } else {
            dropBestText.setText(String.valueOf(leaderboardStore.getDropBest(this)));
        }
        //piece
        if (gameDataPrefs.getInt("timerLastLevel", 0) > 0) {
            // The piece best comes straight from "timerLastLevel" in gamedata, or 0 if the key is
            // absent; both branches set the same text.
            pieceBestText.setText(String.valueOf(gameDataPrefs.getInt("timerLastLevel", 0)));
        } else {
            pieceBestText.setText(String.valueOf(gameDataPrefs.getInt("timerLastLevel", 0)));
        }
        // language
        SharedPreferences languagePrefs = getSharedPreferences("language", Context.MODE_PRIVATE);
        // Read before applyTheme so that label visibility follows the saved language.
        language = languagePrefs.getString("Language", "");

        // Called last, so every view it touches is already bound.
        applyTheme();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this activity to MainAdCallback each time the screen resumes.
        MainAdCallback.onScreenResumed(this);
    }


    @Override
    public void onClick(View v) {
        // While the gate is closed, a tap gets no animation, no sound and no action.
        if (clickAllowed) {
            // The animation is loaded afresh for each accepted tap and set to 200 ms, whatever
            // duration its XML gives.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
            anim.setDuration(200);
            v.startAnimation(anim);
            SoundManager.playSound(1, 1.0F);
            // ignore further clicks until the handler below re-enables them after 2 seconds
            clickAllowed = false;
            // Each game case runs the same steps in order. It submits the local best with
            // saveScore and opens that board with showLeaderboard. Only if account is non-null
            // does it then load the current player's score for the same id. saveScore and
            // showLeaderboard run even when account is null. A view id with no case still closes
            // the gate for two seconds.
            switch (v.getId()) {
                case R.id.bg_back:
                    // Goes through onBackPressed so the sound stop and timer cancel run. The
                    // delayed re-enable below is still posted even though the activity is
                    // finishing.
                    onBackPressed();
                    break;
                //for score
                case R.id.iv_score_sudoku:

                    // Times are kept in seconds and multiplied by 1000L for the board, so 125 s is
                    // submitted as 125000. The L keeps the product in long arithmetic; in int
                    // arithmetic, times above 2147483 s would overflow.
                    saveScore(getString(R.string.leaderboard_sudoku), leaderboardStore.getSudokuBestTime(this) * 1000L);
                    showLeaderboard(getString(R.string.leaderboard_sudoku)); // Showing the leaderboard
                    // Query this leaderboard for the signed-in account

                    if (account != null) {

                        // The success listener has no executor, and the Tasks API then runs it on
                        // the main thread; the failure listener names the main thread explicitly.
                        // Both listeners receive this activity.
                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_sudoku), 2, 0);

                        task.addOnSuccessListener(new LeaderboardTimeSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SudokuLBoardFailureListener(this));
                    }


                    break;
                case R.id.iv_score_eqpuzzle:

                    // Point-style games submit the stored best unchanged. This icon uses the
                    // leaderboard_untangle resource for all three calls.
                    saveScore(getString(R.string.leaderboard_untangle), leaderboardStore.getEqPuzzleBest(this));
                    showLeaderboard(getString(R.string.leaderboard_untangle)); // Showing the leaderboard
                    // Query this leaderboard for the signed-in account

                    if (account != null) {

                        // The query uses the same string resource as saveScore and
                        // showLeaderboard, so all three calls target one board.
                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_untangle), 2, 0);

                        task.addOnSuccessListener(new ScoreSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LeaderboardFailureLogger(this));
                    }
                    break;
                case R.id.iv_score_match:

                    saveScore(getString(R.string.leaderboard_match), leaderboardStore.getMatchBest(this));
                    showLeaderboard(getString(R.string.leaderboard_match)); // Showing the leaderboard
                    // Query this leaderboard for the signed-in account

                    if (account != null) {

                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_match), 2, 0);

                        task.addOnSuccessListener(new LeaderboardScoreSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new MatchLBoardFailureListener(this));
                    }
                    break;
                case R.id.iv_score_puzzle15:

                    // Converted from seconds to milliseconds like the sudoku time, so 90 s is
                    // submitted as 90000.
                    saveScore(getString(R.string.leaderboard_fifteen), leaderboardStore.getFifteenBestTime(this) * 1000L);
                    showLeaderboard(getString(R.string.leaderboard_fifteen)); // Showing the leaderboard
                    // Query this leaderboard for the signed-in account

                    if (account != null) {

                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_fifteen), 2, 0);
                        task.addOnSuccessListener(new PuzzleTimeSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FifteenLBoardFailureListener(this));
                    }
                    break;
                case R.id.iv_score_tapadd:

                    // The tap-add icon uses the leaderboard_unfill resource for submitting,
                    // showing and querying.
                    saveScore(getString(R.string.leaderboard_unfill), leaderboardStore.getTapAddBest(this));
                    showLeaderboard(getString(R.string.leaderboard_unfill)); // Showing the leaderboard
                    // Query this leaderboard for the signed-in account

                    if (account != null) {

                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_unfill), 2, 0);
                        task.addOnSuccessListener(new LeaderboardSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LeaderboardFailureListener(this));
                    }
                    break;
                case R.id.iv_score_mix:

                    // The mix icon uses the leaderboard_brain_gym resource throughout.
                    saveScore(getString(R.string.leaderboard_brain_gym), leaderboardStore.getMixBest(this));
                    showLeaderboard(getString(R.string.leaderboard_brain_gym)); // Showing the leaderboard
                    // Query this leaderboard for the signed-in account

                    if (account != null) {

                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_brain_gym), 2, 0);

                        task.addOnSuccessListener(new BrainGymScoreTextListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new PuzzleLeaderboardFailureListener(this));
                    }
                    break;

                case R.id.iv_score_dragadd:

                    // The drag-add icon uses the leaderboard_spot_it resource throughout.
                    saveScore(getString(R.string.leaderboard_spot_it), leaderboardStore.getDragAddBest(this));
                    showLeaderboard(getString(R.string.leaderboard_spot_it)); // Showing the leaderboard
                    // Query this leaderboard for the signed-in account

                    if (account != null) {

                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_spot_it), 2, 0);

                        task.addOnSuccessListener(new LeaderboardScoreListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LeaderboardFailureLogger(this));
                    }


                    break;
                case R.id.iv_score_puzzle:


                    // A positive stored value is submitted minus one, matching the text from
                    // onCreate: stored 5 submits 4. The 1L makes the subtraction long.
                    if (leaderboardStore.getPuzzleBest(this) > 0) {
                        saveScore(getString(R.string.leaderboard_puzzle), leaderboardStore.getPuzzleBest(this) - 1L);
                    } else {
                        saveScore(getString(R.string.leaderboard_puzzle), leaderboardStore.getPuzzleBest(this));
                    }

                    showLeaderboard(getString(R.string.leaderboard_puzzle)); // Showing the leaderboard
                    // Query this leaderboard for the signed-in account

                    if (account != null) {

                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_puzzle), 2, 0);

                        task.addOnSuccessListener(new PuzzleLevelTextListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SudokuLeaderboardFailureListener(this));
                    }
                    break;
                case R.id.iv_score_drop:

                    // Same minus-one rule as the puzzle case: stored 3 submits 2, and stored 0
                    // submits 0.
                    if (leaderboardStore.getDropBest(this) > 0) {
                        saveScore(getString(R.string.leaderboard_drop), leaderboardStore.getDropBest(this) - 1L);
                    } else {
                        saveScore(getString(R.string.leaderboard_drop), leaderboardStore.getDropBest(this));
                    }

                    showLeaderboard(getString(R.string.leaderboard_drop)); // Showing the leaderboard
                    // Only the query is guarded; the submission and the board screen above have
                    // already been requested.
                    if (account != null) {
                        // Query this leaderboard for the signed-in account

                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_drop), 2, 0);

                        task.addOnSuccessListener(new DropLevelTextListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new UntangleLeaderboardFailureListener(this));
                    }
                    break;
                case R.id.iv_score_calco:

                    // Converted to milliseconds like the other timed games, without the int cast
                    // used for the m:ss display.
                    saveScore(getString(R.string.leaderboard_calcodoku), leaderboardStore.getCalcoBestTime(this) * 1000L);
                    showLeaderboard(getString(R.string.leaderboard_calcodoku)); // Showing the leaderboard
                    // Query this leaderboard for the signed-in account
                    if (account != null) {
                        Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_calcodoku), 2, 0);


                        task.addOnSuccessListener(new TimerSuccessListener(this));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FailureListener(this));
                    }
                    break;
                case R.id.iv_score_piece:

                    // gameDataPrefs is null only before onCreate. In that case this tap submits
                    // and shows nothing, but the gate still closes.
                    if (gameDataPrefs != null) {

                        // Read fresh from prefs on every tap, so a level saved after onCreate is
                        // submitted even though the text still shows the older value.
                        int timerLastLevel = gameDataPrefs.getInt("timerLastLevel", 0);

                        saveScore(getString(R.string.leaderboard_piece), timerLastLevel);
                        showLeaderboard(getString(R.string.leaderboard_piece)); // Showing the leaderboard
                        // Query this leaderboard for the signed-in account

                        if (account != null) {

                            // Queries the piece board with the same resource id used for
                            // submitting and showing it.
                            Task<AnnotatedData<LeaderboardScore>> task = Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_piece), 2, 0);

                            task.addOnSuccessListener(new PieceLevelTextListener(this));
                            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new MatchLeaderboardFailureListener(this));
                        }
                    }
                    break;
            }

            // Only an accepted tap schedules the re-enable, 2000 ms later on the main thread.
            new Handler().postDelayed(new Runnable() {
                // Runs 2000 ms after the tap on the looper of the thread that made the Handler,
                // which is the main thread here, so clickAllowed never changes while onClick is
                // running.
                @Override
                public void run() {
                    Log.d("Handler", "Running Handler");
                    clickAllowed = true;
                }
            }, 2000);
        }
    }

    @Override
    public void onBackPressed() {
        // Stops sound, then cancels the inherited timer if one is set and clears it so a second
        // call skips the cancel. It finishes directly instead of calling super.onBackPressed.
        soundManager.stop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Ends the activity after the cleanup above, whether the call came from the system back
        // key or from the bg_back tap in onClick.
        finish();


    }

}
