/*
 * Runs a timed "drag to add" round on a 6x6 board of digits. setupBoard fills the grid with random
 * values 1 to 9, marks a straight run of four cells and shows their sum, and its touch listener
 * feeds handleTouch, which adds up the cells a finger passes along the pressed cell's row or
 * column. Lifting on an exact match scores a point and, after a short delay, builds a new board
 * and restarts a 26 second countdown. The text of timerText is the shared record of remaining
 * time: pause, resume and rewarded-ad handling all parse it back into milliseconds to restart the
 * CountDownTimer. When time runs out a dialog appears, and gameOver saves the best score and opens
 * the result screen, whose return resets the game through onActivityResult.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import app.puzzle.listeners.DragAddCancelListener;
import app.puzzle.listeners.DragAddCountdownTimer;

import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;

import java.util.ArrayList;
import java.util.Random;

public class Game_DragAdd_Activity extends BaseActivity implements View.OnClickListener, RewardedVideoAdListener {

    public TextView resultTV;
    public TextView howTxt;
    public ImageView hintButton;
    public ImageView backButton;
    public ImageView pauseButton;
    public ImageView bgImage;
    public ImageView bestScoreIcon;
    public ImageView scoreIcon;
    public ImageView clockIcon;
    public ConstraintLayout pauseLayout;
    public ImageView playButton;
    public TextView timerText;
    public TextView bestScoreText;
    public TextView scoreText;
    /**
     * Board edge length, set to 6 in onCreate before reset() builds the first board; every array
     * and random range below depends on it.
     */
    public int M_SIZE;
    /**
     * Cells indexed [row][col], rebuilt by every setupBoard call, so references from an older
     * board must not be kept.
     */
    public TextView[][] squares;
    /**
     * The four cells of the current target run, kept after setupBoard clears the tags so the hint
     * can recolour them.
     */
    public ArrayList<TextView> targetCells;
    /**
     * Cells added to the running sum during the current drag, in the order entered; checkSum
     * colours them when the sum matches.
     */
    public ArrayList<TextView> draggedCells;
    /**
     * Screen rectangles of the cells in row-major order (index = row * M_SIZE + col), refreshed on
     * every touch event before handleTouch reads them.
     */
    public RectF[] gridAreas;
    /**
     * Row and column of the run's cursor; markNeighbor moves them to each newly marked cell, so
     * after setup they point at the last cell of the run.
     */
    public int startx;
    public int starty;
    /**
     * Scratch sum of the target run; setupBoard adds into it and sets it back to 0 once resultTV
     * holds the value.
     */
    public int total;
    /**
     * Row and column of the cell under the finger at ACTION_DOWN; findCellAt accepts only cells
     * sharing one of them.
     */
    public int[] mDownIndex;
    /**
     * Round countdown, null whenever stopped, so the cancel checks elsewhere can tell a running
     * round from a stopped one.
     */
    public CountDownTimer timer;
    /**
     * Countdown attached to the time-up dialog; gameOver and onBackPressed cancel it.
     */
    public CountDownTimer dialogTimer;
    /**
     * Milliseconds for a fresh round countdown; onRewarded also overwrites it.
     */
    public int timevalue;
    public int score;
    /**
     * Set by onRewarded and read when the ad closes to choose between continuing and gameOver.
     */
    public boolean isrewarded;
    /**
     * The time-up dialog is shown only while this is false.
     */
    public boolean play_pause;
    public RewardedVideoAd mRewardedVideoAd;
    public AppPrefs sp;
    public Typeface mTypeface;
    public boolean isBest;
    public GridLayout gridLayout;
    public RelativeLayout touchLayout;
    public RelativeLayout rootLayout;
    /**
     * Running sum of the current drag; resetSelection zeroes it.
     */
    public int result = 0;
    /**
     * Row and column of the last cell entered, as strings, so staying inside one cell does not
     * re-run the add step; an empty value means no last cell.
     */
    public String lastRow = "";
    public String lastCol = "";
    /**
     * True between onResume and onPause; applyPause restarts the timer or shows the overlay only
     * while it is true.
     */
    public boolean onResumed = false;
    /**
     * User pause, toggled by both the pause and the play button.
     */
    public boolean paused = false;
    /**
     * Only the first board after launch shows the how-to text with the target sum.
     */
    public boolean firstRound = true;
    /**
     * Marks that the current rewarded ad was opened from the hint button.
     */
    public boolean hintRequested = false;

    /**
     * Static route to gameOver for code that holds only an activity reference.
     */
    public static void showGameOver(Game_DragAdd_Activity activity) {
        activity.gameOver();
    }

    /**
     * Starts a new countdown of timeLeft milliseconds with one tick per second. The field is
     * simply replaced, so an earlier timer must already be stopped for only one to run.
     */
    public final void startTimer(int timeLeft) {


        timer = new CountDownTimer(timeLeft, 1000L) {

            @Override
            public void onFinish() {

                // Clearing the field first marks the round as stopped, so later applyPause or
                // gameOver calls find nothing to cancel.
                if (null != timer) {
                    timer.cancel();
                    timer = null;
                }

                // Immersive flags exist only from KitKat on; older versions get the visible flag,
                // so the dialog's decor matches the activity's hidden system bars where supported.
                int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        : View.SYSTEM_UI_FLAG_VISIBLE;

                Dialog dialog = new Dialog(Game_DragAdd_Activity.this, R.style.AlertDialogCustom);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Set before show() so the dialog window does not take input focus from the
                // activity.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);


                dialog.getWindow().getDecorView().setSystemUiVisibility(flag);
                // Back presses and outside taps do not dismiss this dialog.
                dialog.setCancelable(false);


                dialog.setContentView(R.layout.game_time_dialog_lay);

                LinearLayout bg = dialog.findViewById(R.id.bg_dialog);

                ImageView progressImage = dialog.findViewById(R.id.iv_progress);
                LinearLayout ok = dialog.findViewById(R.id.ok);
                final Animation myAnimZoom = AnimationUtils.loadAnimation(
                        Game_DragAdd_Activity.this, R.anim.zoomin_zoomout_coloringbook);
                final Animation myAnim = AnimationUtils.loadAnimation(
                        Game_DragAdd_Activity.this, R.anim.iv_progress);
                progressImage.startAnimation(myAnim);

                dialog.setOnCancelListener(new DragAddCancelListener(Game_DragAdd_Activity.this, dialog));

                // A 5000 ms countdown with a 1000 ms interval that receives the dialog and its ok
                // view; the dialogTimer field lets gameOver and onBackPressed cancel it.
                dialogTimer = new DragAddCountdownTimer(Game_DragAdd_Activity.this, 5000L, 1000L, dialog, ok);
                // Skipped while play_pause is set or when the activity is already finishing, so no
                // window is shown on an activity that is going away.
                if (!play_pause && !Game_DragAdd_Activity.this.isFinishing()) {
                    isrewarded = false;


                    ok.setAnimation(myAnimZoom);
                    dialog.show();
                    dialogTimer.start();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, so 25999 ms shows 25; the other paths parse this
                // text back as whole seconds, and the fraction is dropped on each restart.
                timerText.setText(String.valueOf(millisUntilFinished / 1000L));

            }
        };
        timer.start();
    }


    /**
     * Builds a fresh board into an emptied gridLayout (the shown callers run removeAllViews
     * first), picks the target run, shows its sum and installs the touch listener, leaving every
     * tag null for the drag logic.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupBoard() {


        squares = new TextView[M_SIZE][M_SIZE];

        gridAreas = new RectF[M_SIZE * M_SIZE];
        targetCells = new ArrayList<>();
        draggedCells = new ArrayList<>();
        final int numCells = M_SIZE * M_SIZE;


        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setColumnCount(M_SIZE);
        gridLayout.setRowCount(M_SIZE);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);


        int h = metric.heightPixels;
        int w = metric.widthPixels;
        // Board side is four fifths of the screen width: 1080 px gives 1080 - 216 = 864 px, and
        // each cell 864 / 6 = 144 px, since grid / M_SIZE is integer division before Math.round.
        int grid = (w) - (w / 5);


        for (int i = 0; i < numCells; i++) {

            // Each cell is a TextView centred in its own LinearLayout wrapper, so the grid's
            // children are wrappers and the cell is child 0 of each.
            LinearLayout linear = new LinearLayout(this);
            int w2 = grid;
            LinearLayout.LayoutParams linearLT = new LinearLayout.LayoutParams(
                    Math.round(w2 / M_SIZE), Math.round(w2 / M_SIZE));
            linearLT.weight = 1f;
            linear.setLayoutParams(linearLT);
            linear.setGravity(Gravity.CENTER);

            TextView mSquare = new TextView(this);
            mSquare.setHeight(Math.round(grid / M_SIZE));
            mSquare.setWidth(Math.round(grid / M_SIZE));

            mSquare.setTypeface(mTypeface);
            mSquare.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize30));
            if (GameConfig.nightMode) {
                mSquare.setTextColor(getResources().getColor(R.color.color_txt_n8));
            } else {
                mSquare.setTextColor(getResources().getColor(R.color.color_txt_day));
            }
            mSquare.setGravity(Gravity.CENTER);
            mSquare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                }
            });


            linear.addView(mSquare);


            gridLayout.addView(linear);


        }


//  Random inputs to TextView

        int mTaskNumber = 0;
        // GridLayout fills rows first once its column count is set, so child index mTaskNumber
        // equals row * M_SIZE + col; for example child 8 is row 1, column 2.
        for (int row = 0; row < M_SIZE; row++)
            for (int col = 0; col < M_SIZE; col++) {
                TextView mCustomCell = (TextView) ((LinearLayout) gridLayout.getChildAt(mTaskNumber)).getChildAt(0);

                squares[row][col] = mCustomCell;
                // Values are 1 to 9 (nextInt(9) + 1), so a four-cell target sums to between 4 and
                // 36.
                int Srandom = new Random().nextInt(9) + 1;
                squares[row][col].setText(String.valueOf(Srandom));
                if (mCustomCell != null) {
                    mCustomCell.setClickable(false);

                }
                mTaskNumber++;
            }

        // init tags to null;
        for (int row = 0; row < M_SIZE; row++) {
            for (int col = 0; col < M_SIZE; col++) {
                squares[row][col].setTag(null);
            }
        }


        // Axis 0 lays the run along a row, axis 1 down a column; the start is kept three cells
        // from the far edge in the running direction so all three steps fit. For axis 0, starty is
        // 0 to 2, and a run starting at column 2 ends at column 5.
        int axis = new Random().nextInt(2);


        switch (axis) {
            case 0:
                startx = new Random().nextInt(M_SIZE);
                starty = new Random().nextInt(M_SIZE - 3);
                break;

            case 1:
                startx = new Random().nextInt(M_SIZE - 3);
                starty = new Random().nextInt(M_SIZE);
                break;

        }
        int firstX = startx;
        int firstY = starty;
        TextView sq2 = squares[firstX][firstY];
        // The empty-string tag marks a cell as part of the run; markNeighbor skips any cell whose
        // tag is not null, and the sum loop below counts every tagged cell.
        squares[firstX][firstY].setTag("");
        squares[startx][starty].setBackgroundResource(R.drawable.ic_yellow_circle);
        targetCells.add(squares[startx][starty]);


        new Random().nextInt((M_SIZE - 1) - 3);

        Log.d("Game_DragAdd_Activity", " Start x :" + firstX + "" + firstY);


        // the edge checks use the first cell, the steps go on from the last marked one
        for (int count = 0; count < 3; count++) {
            // With the start ranges above, row M_SIZE - 1 occurs only for axis 0 and column M_SIZE
            // - 1 only for axis 1, so each branch steps the same way as 1 - axis; isStepX 1 moves
            // to the next column, 0 to the next row.
            if (firstX == M_SIZE - 1) {
                markNeighbor(startx, starty, 1);
            } else if (firstY == M_SIZE - 1) {
                markNeighbor(startx, starty, 0);
            } else {
                markNeighbor(startx, starty, 1 - axis);


            }
        }


        // Only the four run cells carry a tag here, so this adds exactly their values; for example
        // 3, 7, 2 and 9 give 21.
        for (int row = 0; row < M_SIZE; row++)
            for (int col = 0; col < M_SIZE; col++) {
                if (squares[row][col].getTag() != null) {
                    total = total + Integer.valueOf(squares[row][col].getText().toString());
                }
            }

        // The shown sum is the goal; any drag reaching it on a row or column counts, not only the
        // marked run, because handleTouch compares result with this text.
        resultTV.setText(String.valueOf(total));

        if (firstRound) {
            howTxt.setText(getResources().getString(R.string.darghow) + " " + total);
            firstRound = false;
        } else {

            howTxt.setVisibility(View.INVISIBLE);
        }

        // total is a field, so it must be zeroed here or the next board's sum would start from
        // this one.
        total = 0;


        // Reset tags
        for (int row = 0; row < M_SIZE; row++) {
            for (int col = 0; col < M_SIZE; col++) {
                squares[row][col].setTag(null);
            }
        }


        // Rectangles are rebuilt from each cell's global visible rect on every event, so layout
        // changes between touches are picked up; returning true keeps the rest of the gesture
        // coming to this listener.
        touchLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {

                int index = 0;

                for (int row = 0; row < M_SIZE; row++) {

                    for (int col = 0; col < M_SIZE; col++) {
                        Rect rect = new Rect();
                        squares[row][col].getGlobalVisibleRect(rect);

                        gridAreas[index++] = new RectF(rect.left, rect.top,
                                rect.right, rect.bottom);
                    }
                }

                handleTouch(e);
                return true;
            }
        });


        // The pause overlay is one cell wider and taller than the board, for example 7 * 144 =
        // 1008 px, and centred over it.
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(Math.round((M_SIZE + 1) * (grid / M_SIZE)),
                Math.round((M_SIZE + 1) * (grid / M_SIZE)));
        parms.gravity = Gravity.CENTER;
        pauseLayout.setLayoutParams(parms);


    }

    /**
     * Shows the custom_toast layout centred for a short time; onClick uses it when a hint is asked
     * for but no rewarded ad is loaded.
     */
    public final void toastWhite() {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,
                null);

        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();

    }


    /**
     * Clamps a negative score to 0 and saves it, then stops both countdowns and opens the result
     * screen, passing score, best and the activity key as strings.
     */
    public final void gameOver() {


        if (score < 0) {
            score = 0;

        }

        // saveData stores a new best before "best" is read for the bundle, so the result screen
        // receives the updated value.
        saveData();


        if (score > sp.getDragaddBestScore(this)) {

            saveScore(getResources().getString(R.string.leaderboard_spot_it), score);

        }

        Intent mIntent = new Intent(Game_DragAdd_Activity.this, GameResultActivity.class);

        Bundle mBundle = new Bundle();
        mBundle.putString("score", String.valueOf(score));
        mBundle.putString("best", String.valueOf(sp.getDragaddBestScore(Game_DragAdd_Activity.this)));
        mBundle.putString("KEY_ACTIVITY", "GAME_DRAGADD_ACTIVITY");
        mIntent.putExtras(mBundle);

        // Both countdowns stop before leaving, so neither the round timer nor the dialog timer can
        // fire while the result screen is shown.
        if (dialogTimer != null) {
            dialogTimer.cancel();
            dialogTimer = null;

        }
        if (timer != null) {
            timer.cancel();
            timer = null;

        }
        mIntent.putExtras(mBundle);


        // Request code 2 is what onActivityResult checks to start a fresh game on return.
        startActivityForResult(mIntent, 2);

        MainAdCallback.showInterstitial();


    }


    /**
     * Marks the next cell from (curx, cury): isStepX 0 steps to the next row, any other value to
     * the next column. An out-of-bounds or already tagged neighbour is left alone and startx and
     * starty stay put, so a later call tries again from the same cell.
     */
    public final void markNeighbor(int curx, int cury, int isStepX) {
        if (isStepX == 0) {
            if (isInBounds(curx + 1, cury)) {

                TextView mSqaure = squares[curx + 1][cury];

                if (mSqaure.getTag() == null) {
                    mSqaure.setBackgroundResource(R.drawable.ic_yellow_circle);
                    mSqaure.setTag("");
                    startx = curx + 1;
                    starty = cury;

                    targetCells.add(mSqaure);
                }
            }

        } else {
            if (isInBounds(curx, cury + 1)) {
                TextView mSqaure = squares[curx][cury + 1];
                if (mSqaure.getTag() == null) {
                    mSqaure.setBackgroundResource(R.drawable.ic_yellow_circle);
                    mSqaure.setTag("");
                    startx = curx;
                    starty = cury + 1;
                    targetCells.add(mSqaure);
                }
            }
        }
    }

    /**
     * Keeps markNeighbor's next step inside the M_SIZE by M_SIZE grid.
     */
    public Boolean isInBounds(int row, int col) {
        return row >= 0 && row < M_SIZE && col >= 0 && col < M_SIZE;
    }


    /**
     * Handles each pointer of the event under the event's single masked action, so during a
     * two-finger move both positions are checked. DOWN anchors the line, MOVE adds cells, and UP
     * judges the sum.
     */
    public final void handleTouch(MotionEvent event) {

        int pointerCount = event.getPointerCount();


        for (int i = 0; i < pointerCount; i++) {

            int x = (int) event.getX(i);
            int y = (int) event.getY(i);
            int id = event.getPointerId(i);
            int action = event.getActionMasked();
            int actionIndex = event.getActionIndex();
            String msg = "";

            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    mDownIndex = new int[2];

                    int index = 0;
                    // Cells that are not hit leave this at its default {0, 0}, so a press outside
                    // the board anchors the line to row 0 and column 0.
                    int[] downIndex = new int[2];
                    for (int row = 0; row < M_SIZE; row++) {

                        for (int col = 0; col < M_SIZE; col++) {
                            // A hit cell is painted with a solid colour and its position recorded;
                            // if several rectangles contain the point, the last one wins.
                            if (gridAreas[index++].contains(x, y)) {
                                squares[row][col]
                                        .setBackgroundColor(0xff00ff00);


                                downIndex[0] = row;
                                downIndex[1] = col;


                            }

                        }
                    }


                    mDownIndex = downIndex;


                    // The pressed cell itself passes through findCellAt, so its value is the first
                    // one added to result.
                    TextView sq = findCellAt(x, y);

                    if (sq == null) {

                        Log.d("Game_DragAdd_Activity", "NOT SELECTED");

                        lastRow = "";
                        lastCol = "";

                    }
                    msg = "DOWN";

                    break;
                case MotionEvent.ACTION_MOVE:
                    // lastRow and lastCol are cleared after every hit, so during a move the "col"
                    // tag, not the last-cell check, keeps a cell from being added twice.
                    TextView sqm = findCellAt(x, y);
                    if (sqm != null) {

                        Log.d("Game_DragAdd_Activity", "NOT SELECTED");

                        lastRow = "";
                        lastCol = "";

                    }
                    msg = "MOVE";
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    msg = "";
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    msg = "";
                    break;
                case MotionEvent.ACTION_UP:

                    // checkSum paints the dragged cells green on a match, so the win shows before
                    // the board is replaced.
                    checkSum(result);


                    if (result == Integer.valueOf(resultTV.getText()
                            .toString())) {

                        // A disabled view no longer passes touches to its OnTouchListener, so no
                        // drag can be scored on the old board during the 500 ms wait.
                        touchLayout.setEnabled(false);
                        score++;
                        SoundManager.playSound(2, 1.0f);

                        // Toast for a new best score
                        if (sp.getDragaddBestScore(this) > 0) {
                            // isBest keeps the new-best toast to a single showing until it is
                            // cleared, and a stored best of 0 means no toast at all.
                            if (score > sp.getDragaddBestScore(this) && !isBest) {
                                isBest = true;
                                showBestToast();
                                Log.d("Game_DragAdd_Activity", "TOAST :" + sp.getDragaddBestScore(this) + " SCORE  " + score + "isBest : " + isBest);
                            }
                        }

                        Log.d("Game_DragAdd_Activity", "TOAST :" + sp.getDragaddBestScore(this) + " SCORE  " + score + "isBest : " + isBest);


                        // After 500 ms the board is rebuilt, the selection cleared and a fresh
                        // 26000 ms countdown started, and only then is touch enabled again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                // removeAllViews must come before setupBoard, which adds new cell
                                // wrappers and reads them back by child index.
                                gridLayout.removeAllViews();

                                setupBoard();

                                // resetSelection paints every cell transparent, which also
                                // replaces the yellow circles setupBoard drew, so from the second
                                // board on the run is seen only through the hint.
                                resetSelection();

                                if (timer != null) {

                                    timer.cancel();
                                    timer = null;
                                }

                                timevalue = 26000;
                                startTimer(timevalue);

                                saveData();
                                touchLayout.setEnabled(true);


                            }


                        }, 500L);

                        scoreText.setText("" + score);

                    } else {

                        // A lift without an exact match clears the dragged cells and the sum, so
                        // the next drag starts from zero.
                        resetSelection();

                    }

                    msg = "";
                    break;
            }

            String mTouchStatus = "Action: " + msg + " Index: " + actionIndex + ""
                    + id + "" + x + "" + y;


        }


    }


    /**
     * Repaints every cell transparent, clears all tags and the dragged list, forgets the last cell
     * and zeroes result; it runs on a miss, when a drag leaves the pressed line and after each new
     * board.
     */
    public final void resetSelection() {


        for (int row = 0; row < M_SIZE; row++) {
            for (int col = 0; col < M_SIZE; col++) {

                squares[row][col].setBackgroundColor(Color.TRANSPARENT);
                squares[row][col].setTag(null);
            }
        }

        draggedCells.clear();
        lastRow = "";
        lastCol = "";
        result = 0;
    }


    /**
     * Finds the cell under (x, y). If it shares the pressed cell's row or column and the goal is
     * not yet reached, the cell is painted red and its value added once; a cell off that line
     * cancels the drag through resetSelection. Returns the cell only in the first case, otherwise
     * null. With a press at (2, 3), cells (2, 5) and (4, 3) count, while (4, 5) resets. It relies
     * on mDownIndex from ACTION_DOWN and on gridAreas from the listener.
     */
    public final TextView findCellAt(int x, int y) {


        TextView square = null;
        int index = 0;

        for (int row = 0; row < M_SIZE; row++) {

            for (int col = 0; col < M_SIZE; col++) {
                if (gridAreas[index++].contains(x, y)) {
                    if (mDownIndex[0] == row || mDownIndex[1] == col) {
                        // Once result equals the goal, further cells are ignored, so sliding on
                        // after a match keeps it; a sum that has passed the goal keeps growing and
                        // can only miss.
                        if (!checkSum(result)) {


                            square = squares[row][col];
                            square.setBackgroundResource(R.drawable.ic_red_circle);

                            if (!lastRow.equals(String.valueOf(row))
                                    || !lastCol
                                    .equals(String.valueOf(col))) {
                                lastRow = String.valueOf(row);
                                lastCol = String.valueOf(col);

                                Log.d("Game_DragAdd_Activity", "SELECTED Tag :" + square.getTag());


                                if (square.getTag() == null) {

                                    square.setTag("col");
                                    draggedCells.add(square);
                                    SoundManager.playSound(1, 1.f);

                                    result = result + Integer.valueOf(square.getText().toString());
                                }
                            }
                        }
                    } else {
                        resetSelection();
                    }
                }
            }
        }
        return square;
    }


    /**
     * True when mTotal equals the number in resultTV; on a match it also paints every dragged cell
     * green, so even a test call changes the board.
     */
    public final boolean checkSum(int mTotal) {


        boolean reached = mTotal == Integer.valueOf(resultTV.getText().toString());

        if (reached) {

            for (int i = 0; i < draggedCells.size(); i++) {

                draggedCells.get(i).setBackgroundResource(R.drawable.ic_green_circle);


            }


        }

        return reached;
    }

    /**
     * Stops both countdowns before finish(), so neither can fire its finish callback on a closing
     * activity.
     */
    @Override
    public void onBackPressed() {

        AdView.a();


        if (timer != null) {

            timer.cancel();
            timer = null;
        }


        if (dialogTimer != null) {
            dialogTimer.cancel();
            dialogTimer = null;

        }

        finish();

    }


    /**
     * Code 2 belongs to the result screen started by gameOver; returning from it starts a new
     * game.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            reset();
        }

    }

    /**
     * Starts a full new game: rebuilds the board, clears the pause and reward flags and zeroes the
     * score. timerText is set to "26" to match the 26000 ms countdown before its first tick, so
     * applyPause can parse it at once.
     */
    public final void reset() {


        pauseLayout.setVisibility(View.GONE);
        gridLayout.removeAllViews();
        setupBoard();
        play_pause = false;
        isrewarded = false;
        timevalue = 26000;
        score = 0;
        timerText.setText("26");
        startTimer(timevalue);
        bestScoreText.setText(getResources().getString(R.string.best_score) + " " + sp.getDragaddBestScore(this));
        scoreText.setText("" + score);


    }

    /**
     * Persists the score and submits it to the leaderboard only when it beats the stored best;
     * equal or lower scores change nothing.
     */
    public final void saveData() {
        if (score > sp.getDragaddBestScore(this)) {
            sp.setDragaddBestScore(this, score);
            saveScore(getResources().getString(R.string.leaderboard_spot_it), score);

        }
    }


    /**
     * Every button gets a short pop animation before its action runs.
     */
    @Override
    public void onClick(View view) {

        final Animation myAnim = AnimationUtils.loadAnimation(Game_DragAdd_Activity.this, R.anim.pop_in_low);
        myAnim.setDuration(200L);
        view.startAnimation(myAnim);

        switch (view.getId()) {


            case R.id.btn_back:

                SoundManager.playSound(1, 1.0f);
                GameConfig.isBackPressed = true;
                onBackPressed();
                break;
            // With an ad loaded, the countdown is stopped (applyPause(false) only cancels) and the
            // ad shown; onRewardedVideoAdClosed later grants or skips the hint and restarts the
            // timer.
            case R.id.btn_hint:

                SoundManager.playSound(1, 1.0f);

                if (mRewardedVideoAd.isLoaded()) {
                    applyPause(false);
                    hintRequested = true;
                    mRewardedVideoAd.show();
                    break;
                }
                hintRequested = false;
                toastWhite();


                break;
            // Pause and play share one toggle; applyPause(onResumed) then shows the overlay or
            // restarts from timerText, and only stops the timer if the activity is not resumed.
            case R.id.btn_pause:

                SoundManager.playSound(1, 1.0f);
                paused = !paused;
                applyPause(onResumed);
                break;
            case R.id.btnplay:
                SoundManager.playSound(1, 1.0f);
                paused = !paused;
                applyPause(onResumed);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // GameConfig.init runs before reset(), whose setupBoard reads GameConfig.nightMode for the
        // cell text colour.
        GameConfig.init(this);
        this.getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_drag_add);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Initialize prefs
        if (sp == null)
            sp = new AppPrefs("pref_name", "pref_key");

        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + "a.ttf");
        // M_SIZE, the typeface and all views must be set before reset() below, since setupBoard
        // uses them.
        M_SIZE = 6;
        rootLayout = (RelativeLayout) findViewById(R.id.l1);
        bgImage = (ImageView) findViewById(R.id.iv_img_bg);
        bestScoreIcon = (ImageView) findViewById(R.id.iv_best_score);
        scoreIcon = (ImageView) findViewById(R.id.iv_score);
        clockIcon = (ImageView) findViewById(R.id.ic_clock);
        gridLayout = (GridLayout) findViewById(R.id.gridLay);
        pauseButton = (ImageView) findViewById(R.id.btn_pause);
        pauseLayout = (ConstraintLayout) findViewById(R.id.l_pause);
        playButton = (ImageView) findViewById(R.id.btnplay);
        hintButton = (ImageView) findViewById(R.id.btn_hint);
        backButton = (ImageView) findViewById(R.id.btn_back);
        touchLayout = (RelativeLayout) findViewById(R.id.r_lay);
        resultTV = (TextView) findViewById(R.id.tv_result);
        timerText = (TextView) findViewById(R.id.timer);
        bestScoreText = (TextView) findViewById(R.id.best_score);
        scoreText = (TextView) findViewById(R.id.tv_score);
        howTxt = (TextView) findViewById(R.id.how_txt);
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);


        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
        // Create a banner ad.
        if (!MainActivity.isPremium) {
            MobileAds.initialize(this, "");
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId("");
            adContainer.removeAllViews();
            adContainer.addView(mAdView);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.params.addTestDevice("");
            AdRequest ad = builder.build();

            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // The adaptive banner width is given in dp as widthPixels / density; for example 1080
            // / 2.75 gives about 392.
            mAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
            mAdView.loadAd(ad);

        } else {
            adContainer.setVisibility(View.GONE);
        }

        MainAdCallback.onScreenCreated(this);

        // The rewarded ad is requested before the first round so the hint button can use it.
        loadRewardedVideoAd();
        // reset() starts the first round; onResume then restarts the countdown from timerText,
        // which reads "26".
        reset();

        // Night mode gives every themed view its n8 resources; otherwise the day set is applied.
        if (GameConfig.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            bgImage.setBackgroundResource(R.drawable.img_bg_n8);
            clockIcon.setImageResource(R.drawable.clock_n8);
            bestScoreIcon.setImageResource(R.drawable.score_n8);
            scoreIcon.setImageResource(R.drawable.sc_n8);
            howTxt.setTextColor(getResources().getColor(R.color.color_txt_n8));
            timerText.setTextColor(getResources().getColor(R.color.color_txt_n8));
            bestScoreText.setTextColor(getResources().getColor(R.color.color_txt_n8));
            scoreText.setTextColor(getResources().getColor(R.color.color_txt_n8));
            backButton.setImageResource(R.drawable.back_n8);
            hintButton.setImageResource(R.drawable.hint_n8);
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            pauseButton.setImageResource(R.drawable.pause_n8);
            playButton.setImageResource(R.drawable.ic_play_n8);
        }

        else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            bgImage.setBackgroundResource(R.drawable.img_bg_day);
            clockIcon.setImageResource(R.drawable.clock_day);
            bestScoreIcon.setImageResource(R.drawable.score_day);
            scoreIcon.setImageResource(R.drawable.sc_day);
            howTxt.setTextColor(getResources().getColor(R.color.color_txt_day));
            timerText.setTextColor(getResources().getColor(R.color.color_txt_day));
            bestScoreText.setTextColor(getResources().getColor(R.color.color_txt_day));
            scoreText.setTextColor(getResources().getColor(R.color.color_txt_day));
            backButton.setImageResource(R.drawable.back_day);
            hintButton.setImageResource(R.drawable.hint);
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            pauseButton.setImageResource(R.drawable.pause_day);
            playButton.setImageResource(R.drawable.ic_play);
        }


    }

    /**
     * Clears onResumed before applyPause, so while the activity is hidden the countdown is only
     * cancelled and the overlay left as it is.
     */
    @Override
    public void onPause() {
        onResumed = false;
        super.onPause();
        applyPause(onResumed);

    }


    /**
     * Sets onResumed first so applyPause(true) restarts the countdown from timerText unless the
     * user paused; the immersive flags are set again on each return.
     */
    @Override
    public void onResume() {
        onResumed = true;
        super.onResume();
        applyPause(onResumed);


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }


    /**
     * Always stops the countdown first. With resume true and not paused it hides the overlay and
     * restarts from timerText, so "14" restarts at 14000 ms. With resume true and paused it shows
     * the overlay and the play icon; with resume false nothing else happens.
     */
    public final void applyPause(boolean resume) {
        if (timer != null) {

            timer.cancel();
            timer = null;
        }

        if (resume) {

            if (!paused) {

                if (GameConfig.nightMode) {
                    pauseButton.setImageResource(R.drawable.pause_n8);
                } else {
                    pauseButton.setImageResource(R.drawable.pause_day);
                }

                pauseLayout.setVisibility(View.GONE);
                startTimer(Integer.valueOf(timerText.getText().toString().trim()) * 1000);

            } else {
                pauseLayout.setVisibility(View.VISIBLE);
                if (GameConfig.nightMode) {
                    pauseButton.setImageResource(R.drawable.ic_play_n8);
                } else {
                    pauseButton.setImageResource(R.drawable.ic_play);
                }
            }
        }


    }

    /**
     * Gets the shared rewarded ad instance, registers this activity as its listener and requests
     * the next ad.
     */
    public final void loadRewardedVideoAd() {
        MobileAds.initialize(this, "");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.loadAd("", new AdRequest.Builder().build());
    }

    /**
     * A new ad is requested at once, since a rewarded ad is shown only once. Then a reward earned
     * for a hint shows the run cells in yellow and resumes from timerText; a reward earned
     * otherwise hides the overlay and starts a 10000 ms countdown; a hint ad closed without a
     * reward resumes without the hint; any other close ends the game.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
        if (isrewarded) {
            isrewarded = false;
            if (hintRequested) {
                // show the target cells as the hint
                for (int i = 0; i < targetCells.size(); i++) {
                    // targetCells belongs to the current board, so the yellow marks the run that
                    // sums to the goal even after resetSelection removed its circles.
                    targetCells.get(i).setBackgroundColor(Color.YELLOW);
                }
                applyPause(false);
                hintRequested = false;
                startTimer(Integer.valueOf(timerText.getText().toString().trim()) * 1000);
                paused = false;
            } else {
                pauseLayout.setVisibility(View.GONE);
                startTimer(10000);
            }
        } else if (hintRequested) {
            pauseLayout.setVisibility(View.GONE);
            if (GameConfig.nightMode) {
                pauseButton.setImageResource(R.drawable.pause_n8);
            } else {
                pauseButton.setImageResource(R.drawable.pause_day);
                pauseLayout.setVisibility(View.GONE);
            }
            paused = false;
            startTimer(Integer.valueOf(timerText.getText().toString().trim()) * 1000);
        } else {
            gameOver();
        }
    }

    /**
     * Cancels and drops the round countdown.
     */
    @Override
    public void G() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Records the reward for onRewardedVideoAdClosed and stores its amount in timevalue as
     * milliseconds; an amount of 10 gives 10000.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        isrewarded = true;
        timevalue = rewardItem.getAmount() * 1000;
    }

    @Override
    public void F() {
    }

    @Override
    public void L() {
    }

    /**
     * Nothing happens on a failed load; isLoaded then reports false, so the hint button falls back
     * to toastWhite.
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
