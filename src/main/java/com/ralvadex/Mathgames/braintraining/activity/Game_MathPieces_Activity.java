package com.ralvadex.Mathgames.braintraining.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

import app.billing.BaseActivity;
import app.billing.BoardData;
import app.billing.CellData;
import app.billing.GameConfig;
import app.billing.GameSettings;
import app.billing.LabeledView;
import app.billing.LevelConfig;
import app.billing.MainAdCallback;
import app.puzzle.game.core.LevelJsonLoader;
import app.billing.MathPiecesSheet;
import app.billing.EquationCells;
import app.billing.SoundManager;
import app.puzzle.listeners.MathPiecesCancelListener;
import app.puzzle.listeners.MathPiecesClickListener;
import app.puzzle.listeners.MathPiecesCountdownTimer;
import app.puzzle.listeners.MathPiecesDialogListener;
import app.puzzle.listeners.MathPiecesDismissListener;
import app.puzzle.listeners.MathPiecesExitListener;
import app.puzzle.listeners.MathPiecesResetRunnable;
import app.puzzle.listeners.MathPiecesToggleListener;
import app.puzzle.listeners.MathPiecesViewClickListener;

import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Game_MathPieces_Activity extends BaseActivity implements View.OnClickListener, RewardedVideoAdListener{

    public ImageView backButton,playButton,pauseButton,hintButton;
    public TextView timeText;
    /**
     * Number of equations found correct in the latest checkAnswers pass; reset to 0 at the start
     * of each pass and compared with equations.size() to detect a finished board.
     */
    public int solvedEquations;
    /** Set when the board is first found complete, so a later check does not win the level again. */
    public boolean levelWon;

    /**
     * Five-second countdown shown in the time-up dialog; onBackPressed cancels it and sets it to
     * null.
     */
    public CountDownTimer finishTimer;

    /**
     * Board cell TextViews in row-major order, so index i matches levelCells entry i; the column
     * collector walks this list by stepping gridColumns at a time.
     */
    public ArrayList<TextView> cellViews = new ArrayList<>();

    public ConstraintLayout gameBgLayout;
    public GridLayout levelGrid,bottomGrid;
    public ConstraintLayout pauseLayout,gameLayout;
    public ImageView gridBackground;
    /**
     * One LabeledView per answer slot, built by buildBottomCells; its size is the number of tray
     * pieces and bounds every loop over the tray's children.
     */
    public List<LabeledView> bottomCells = new ArrayList<>();

    public Dialog pauseDialog;

    public TextView levelText;
    /**
     * Board cells that accept dropped pieces. Their original text becomes the tray pieces before
     * clearCellTexts empties them.
     */
    public ArrayList<TextView> emptyCells = new ArrayList<>();
    public LinearLayout bottomButtonLayout;

    public LevelConfig levelData;
    /**
     * setupLevel points levelList at loadedLevelList whenever level data was parsed, then indexes
     * it with GameSettings.levelIndex.
     */
    public ArrayList<BoardData> levelList = new ArrayList<>(), loadedLevelList = new ArrayList<>();
    public MathPiecesSheet levelSheet;
    public ArrayList<CellData> levelCells = new ArrayList<>();
    public BoardData currentBoard;
    public CountDownTimer levelTimer;

    /**
     * Stays 0 until setupLevel matches the board's cell count; while it is 0 no board cells are
     * created.
     */
    public int gridColumns = 0;
    public int gridRows = 0;
    public Handler handler = new Handler();
    /**
     * remainingMillis is the countdown length given to the next startLevelTimer and is rewritten
     * on every tick, so a cancelled timer restarts from where it stopped; savedElapsed carries
     * elapsedMillis across such restarts.
     */
    public int secondsPart = 0, minutesPart = 0, hoursPart = 0, remainingMillis = 0, totalSeconds = 0, elapsedMillis = 0, savedElapsed = 0, levelDurationMillis = 0, levelCount = 0, gridWidth = 0, gridHeight = 0, bonusSeconds = 0;
    /**
     * Set when the countdown finishes; onRewarded and onRewardedVideoAdClosed use it to tell a
     * time-up ad from a hint ad.
     */
    public boolean timeUp;
    /**
     * True while the hint pair blinks; the fade animation listeners keep looping only while it
     * stays true.
     */
    public boolean hintActive = false;
    public Typeface customTypeface;
    public SharedPreferences gameData;
    public RewardedVideoAd adController;
    /**
     * Set by drops that change board links so the next equation scan repaints movable and fixed
     * cells; collectColumnEquations clears it.
     */
    public boolean gridDirty = false;
    public Gson gson;
    /**
     * True while the board is shown and playable: setupLevel and resumeGame set it, pauseGame
     * clears it, and togglePause branches on it.
     */
    public boolean gamePaused = true;
    public Animation hintFadeOut = null;
    public Animation hintFadeIn = null;
    /**
     * hintFirstCell is an empty board slot and hintSecondCell the tray piece whose tag_id fits it;
     * hint() blinks both.
     */
    public TextView hintFirstCell = null;
    public TextView hintSecondCell = null;
    /**
     * Set on a touch and cleared one second later by a runnable posted on handler.
     */
    public boolean touchLocked;
    /**
     * pos_id strings of the tray piece and the board cell in the latest tray-to-board move; set
     * just before applyCellMove reads them.
     */
    public String fromPos="", toPos="";
    /**
     * correctAttempts grows by equations.size() only when the board is won; wrongAttempts grows
     * once per equation id recorded in attemptedTags.
     */
    public int correctAttempts = 0;
    public int wrongAttempts = 0;
    public boolean exiting = false;
    /**
     * Equation ids (the attemtedTag of cell parents) already counted as wrong. An id stays until a
     * piece is dragged off the board from one of that equation's cells, which lets the equation be
     * counted again.
     */
    public ArrayList<Object> attemptedTags = new ArrayList<>();
    /**
     * Set by onRewarded and read and cleared in onRewardedVideoAdClosed, so a closed ad without a
     * reward grants nothing.
     */
    public boolean rewardEarned;
    /**
     * Blocks repeated hint taps until the delayed ad check has run or the ad has closed.
     */
    public boolean hintBusy = false;


    /**
     * Touch handler for movable pieces, both in the tray and on the board; on ACTION_DOWN it
     * highlights the piece and starts a platform drag.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final class CellTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The first touch sets the flag and schedules its reset one second later, so the
            // switch below runs for this event.
            if (!touchLocked) {
                touchLocked = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        touchLocked = false;
                    }
                }, 1000);
            }
            if (touchLocked) {
                switch (motionEvent.getAction()) {
                    // The touched view itself is the drag's local state, which CellDragListener
                    // reads back with getLocalState; the clip carries the view's plain tag as
                    // text.
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("ACTION_DOWN");
                        animateViewPress(view);
                        SoundManager.playSound(10, 1);
                        ((TextView) view).setTextColor(getResources().getColor(R.color.text_color));
                        ((TextView) view).setBackgroundResource(R.drawable.movable_cell_yellow);
                        ClipData.Item item = new ClipData.Item(view.getTag().toString());
                        String[] mime = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData(view.getTag().toString(), mime, item);
                        View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(view);
                        view.startDrag(dragData, dragShadow, view, 0);
                        break;
                    // Shows the piece again if the finger lifts without a drag, since a started
                    // drag hides it.
                    case MotionEvent.ACTION_UP:
                        view.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // Other actions return false so the event is not consumed.
                    default:
                        return false;
                }
            }
            return true;
        }
    }

    /**
     * Drop handler on board slots and on cells emptied by an earlier drop. Every registered
     * listener receives each drag's events, which is why the start and end cases act on the
     * dragged view rather than on this one.
     */
    public class CellDragListener implements View.OnDragListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onDrag(View view, DragEvent event) {
            View draggedView = (View) event.getLocalState();
            switch (event.getAction()) {
                // Hides the piece while it is dragged; a drop or a failed drag end makes it
                // visible again.
                case DragEvent.ACTION_DRAG_STARTED:
                    draggedView.setVisibility(View.INVISIBLE);
                    break;
                case DragEvent.ACTION_DROP: {
                    TextView targetCell = (TextView) view;
                    TextView sourceCell = (TextView) draggedView;
                    if (draggedView != null) {
                        try {
                            // Only a cell whose plain tag is null accepts the piece; an occupied
                            // target leaves the board as it is.
                            if(view.getTag() == null ) // if empty cell
                            {
                                clearHighlight();
                                targetCell.setVisibility(View.VISIBLE);
                                targetCell.setText(sourceCell.getText());
                                targetCell.setTag(sourceCell.getTag());
                                LinearLayout draggedPar = (LinearLayout) sourceCell.getParent();
                                LinearLayout thisPar = (LinearLayout) targetCell.getParent();
                                // The four branches follow the parent tags: a non-null parent tag
                                // marks a board cell inside an equation and a null one a tray
                                // cell. This one is board to tray.
                                if( draggedPar.getTag()!=null && thisPar.getTag() == null)
                                {
                                    // A piece moved in from the tray carries its link in
                                    // replaced_tag_id, so that value is restored to the tray cell;
                                    // otherwise the cell's own tag_id is used.
                                    if (sourceCell.getTag(R.string.replaced_tag_id) == null)
                                        targetCell.setTag(R.string.tag_id, sourceCell.getTag(R.string.tag_id));
                                    else
                                        targetCell.setTag(R.string.tag_id, sourceCell.getTag(R.string.replaced_tag_id));

                                    // The freed board slot gets in_use reset so the hint search
                                    // may pick it again, and its equation id leaves attemptedTags
                                    // so a later wrong fill is counted again.
                                    sourceCell.setText("");
                                    sourceCell.setTag(R.string.in_use,"");
                                    findEmptyHintCells(); // finds available hint cells from bottom
                                    gridDirty = true;
                                    if(attemptedTags.contains(draggedPar.getTag(R.string.attemtedTag)))
                                        attemptedTags.remove(draggedPar.getTag(R.string.attemtedTag));
                                }
                                else if (draggedPar.getTag()==null && thisPar.getTag()!= null)
                                {
                                    // Tray to board: the board cell keeps its own slot tag_id and
                                    // remembers the piece's in replaced_tag_id, which lets
                                    // applyCellMove and findEmptyHintCells compare slot and piece.
                                    targetCell.setTag(R.string.replaced_tag_id, sourceCell.getTag(R.string.tag_id));
                                    fromPos = sourceCell.getTag(R.string.pos_id).toString();
                                    toPos = targetCell.getTag(R.string.pos_id).toString();

                                    // Needs fromPos and toPos set just above; it marks the slot
                                    // in_use when the piece's link matches the slot.
                                    applyCellMove();

                                    // The emptied tray cell gets a tag_id that no board slot uses,
                                    // so the hint search never pairs it.
                                    sourceCell.setTag(R.string.tag_id, "tagblank");
                                    findEmptyHintCells(); // finds available hint cells from bottom
                                }
                                else if( draggedPar.getTag()!=null && thisPar.getTag() !=null)
                                {
                                    // Board to board: the piece's link travels in replaced_tag_id
                                    // and the old slot is marked free.
                                    targetCell.setTag(R.string.replaced_tag_id, sourceCell.getTag(R.string.replaced_tag_id));
                                    sourceCell.setTag(R.string.replaced_tag_id, null);
                                    sourceCell.setTag(R.string.in_use,"");
                                    findEmptyHintCells(); // finds available hint cells from bottom
                                    gridDirty = true;

                                    sourceCell.setBackgroundResource(R.drawable.squ_p_day);
                                }
                                else if( draggedPar.getTag()==null && thisPar.getTag() ==null)
                                {
                                    // Tray to tray: the link moves with the piece and the old tray
                                    // cell is blanked.
                                    targetCell.setTag(R.string.tag_id, sourceCell.getTag(R.string.tag_id));
                                    sourceCell.setTag(R.string.tag_id, "tagblank");
                                    findEmptyHintCells(); // finds available hint cells from bottom
                                }
                                // The target now holds a piece, so it becomes draggable and stops
                                // accepting drops; the source below gets the opposite role.
                                targetCell.setOnTouchListener(new CellTouchListener());
                                targetCell.setOnDragListener(null);

                                targetCell.setTextColor(getResources().getColor(R.color.text_color));
                                targetCell.setBackgroundResource(R.drawable.movable_cell_yellow);

                                // Clears the source cell completely, including its plain tag,
                                // which turns it into a valid drop target.
                                sourceCell.setVisibility(View.VISIBLE);
                                sourceCell.setBackgroundResource(0);
                                sourceCell.setTag(null);
                                sourceCell.setText("");
                                sourceCell.setOnTouchListener(null);
                                sourceCell.setOnDragListener(new CellDragListener());
                                SoundManager.playSound(10,1);
                            }
                            else
                            {
                                // Occupied target: the piece simply reappears where it was.
                                draggedView.setVisibility(View.VISIBLE);
                            }
                            // checkAnswers runs 100 ms later, after the view changes above have
                            // been applied.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkAnswers();
                                }
                            },100);
                            return true;
                        }
                        catch (Exception e){
                            return true;
                        }
                    }
                }
                break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // a piece whose drop was not accepted becomes visible again
                    if (draggedView != null) {
                        // Posted so that the visibility change runs after the platform finishes
                        // ending the drag.
                        draggedView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dropFailed(event))
                                {
                                    draggedView.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // After a failed drag any hint blinking is stopped and
                                            // the board is rechecked.
                                            clearHighlight();
                                            checkAnswers();
                                        }
                                    },100);
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * True when no listener accepted the drop.
         */
        public final boolean dropFailed(DragEvent event) {
            return !event.getResult();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        GameConfig.init(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mathpieces_game);
        // Private "gamedata" preferences hold timerLastLevel, the highest level index unlocked so
        // far.
        this.gameData = getSharedPreferences("gamedata", MODE_PRIVATE);

        customTypeface = Typeface.createFromAsset(getAssets(), "fonts/a.ttf");
        this.timeText = (TextView) findViewById(R.id.time_text);
        this.levelGrid = (GridLayout) findViewById(R.id.lvl_grid);
        this.bottomGrid = (GridLayout) findViewById(R.id.bottom_grid);
        this.gridBackground = (ImageView) findViewById(R.id.iv_grid_bg);
        ScrollView bottomGridContainer = (ScrollView) findViewById(R.id.bottomGridContainer);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.gameBgLayout = (ConstraintLayout) findViewById(R.id.gameBg);
        this.gameLayout = (ConstraintLayout) findViewById(R.id.gameLay);
        pauseLayout = (ConstraintLayout)findViewById(R.id.pause_lay) ;
        playButton = (ImageView)findViewById(R.id.btnplay);
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        levelText = (TextView)findViewById(R.id.tv_level);
        bottomButtonLayout = (LinearLayout)findViewById(R.id.bottom_btn_lay);

        pauseButton = (ImageView)findViewById(R.id.btn_pause);
        hintButton = (ImageView)findViewById(R.id.btn_hint);

        pauseButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        levelText.setOnClickListener(new MathPiecesClickListener(this));
        // Must run before setupLevel, which takes its board from loadedLevelList.
        loadLevelList();

        if (gameData != null) {
            // Play resumes at the last unlocked level: a stored 4 gives levelIndex 4 and the label
            // "level 5".
            GameSettings.levelIndex = gameData.getInt("timerLastLevel", 0);
            GameSettings.levelNumber = GameSettings.levelIndex + 1;
        }

        if(GameConfig.nightMode) {
            gameBgLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            gameLayout.setBackgroundResource(R.drawable.img_bg_n8);
            backButton.setImageResource(R.drawable.back_n8);
            hintButton.setImageResource(R.drawable.hint_n8);
            // gamePaused is still its initial true here, so the pause icon is shown.
            if(gamePaused)
                pauseButton.setImageResource(R.drawable.pause_n8);
            else
                pauseButton.setImageResource(R.drawable.ic_play_n8);
            playButton.setImageResource(R.drawable.ic_play_n8);
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            levelText.setTextColor(getResources().getColor(R.color.color_txt_n8));
            timeText.setTextColor(getResources().getColor(R.color.color_txt_n8));
        }
        else {
            gameBgLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            gameLayout.setBackgroundResource(R.drawable.img_bg_day);
            backButton.setImageResource(R.drawable.back_day);
            hintButton.setImageResource(R.drawable.hint);
            if(gamePaused)
                pauseButton.setImageResource(R.drawable.pause_day);
            else
                pauseButton.setImageResource(R.drawable.ic_play);
            playButton.setImageResource(R.drawable.ic_play);
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
            levelText.setTextColor(getResources().getColor(R.color.color_txt_day));
            timeText.setTextColor(getResources().getColor(R.color.color_txt_day));
        }


        FrameLayout adContainerView = (FrameLayout) findViewById(R.id.adview_frame);

        // The banner is only built for non-premium users; premium users get the container hidden.
        if (!MainActivity.isPremium) {

            MobileAds.initialize(this, "");
            AdView adView = new AdView(Game_MathPieces_Activity.this);
            adView.setAdUnitId("");


            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.params.addTestDevice("");
            AdRequest adRequest = builder.build();

            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // The adaptive banner width is given in dp: a 1080 px wide screen at density 2.625
            // gives 411.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

        } else {
            adContainerView.setVisibility(View.GONE);
        }

        MainAdCallback.onScreenCreated(Game_MathPieces_Activity.this);

        // Builds the board before the rewarded ad is requested, so the grid appears regardless of
        // ad loading.
        setupLevel();

        initAds();

        // Interstitials show on levels 2, 4 and 6 and on every level above 10; showWinDialog uses
        // the same rule.
        if (GameSettings.levelNumber == 2 || GameSettings.levelNumber == 4 || GameSettings.levelNumber == 6 || GameSettings.levelNumber > 10)
        {
            MainAdCallback.showInterstitial();
        }

        MainAdCallback.onScreenCreated(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies on every resume the same system UI visibility value the dialogs use.
        if (getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
        MainAdCallback.onScreenResumed(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only acts while a countdown is running: it stops the timer, keeps the elapsed time and
        // shows the pause dialog.
        if (levelTimer != null) {
            cancelLevelTimer();
            savedElapsed = elapsedMillis;
            Log.d("", "dialog called");
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 0;
            try {
                // Drops any earlier pause dialog so only one is on screen.
                dismissPauseDialog(false);
                pauseDialog = new Dialog(this, R.style.AlertDialogCustom);
                // The dialog window cannot take focus while it is shown; the flag is cleared right
                // after show() so it can take focus again.
                pauseDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                pauseDialog.getWindow().getDecorView().setSystemUiVisibility(flags);
                pauseDialog.setContentView(R.layout.game_pause_pop);
                ImageView replayButton = (ImageView) pauseDialog.findViewById(R.id.iv_replay);
                TextView resumeText = (TextView) pauseDialog.findViewById(R.id.resume_text);
                ViewGroup pauseBg = (ConstraintLayout) pauseDialog.findViewById(R.id.pauseBg);
                ViewGroup pauseContent = (ConstraintLayout) pauseDialog.findViewById(R.id.constraintLayout);
                resumeText.setVisibility(View.INVISIBLE);
                resumeText.setTypeface(customTypeface);
                if (GameConfig.nightMode) {
                    replayButton.setImageResource(R.drawable.ic_play_n8);
                    resumeText.setTextColor(getResources().getColor(R.color.color_txt_n8));
                    pauseBg.setBackgroundColor(getResources().getColor(R.color.color_n8));
                    pauseContent.setBackgroundResource(R.drawable.img_bg_n8);
                } else {
                    replayButton.setImageResource(R.drawable.ic_play);
                    resumeText.setTextColor(getResources().getColor(R.color.color_txt_day));
                    pauseBg.setBackgroundColor(getResources().getColor(R.color.color_day));
                    pauseContent.setBackgroundResource(R.drawable.img_bg_day);
                }
                // The replay button and the cross use listener classes that get this activity,
                // which resume play or leave.
                replayButton.setOnClickListener(new MathPiecesDismissListener(this));
                pauseDialog.findViewById(R.id.iv_cross).setOnClickListener(new MathPiecesExitListener(this));
                pauseDialog.show();
                pauseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                pauseDialog.setOnCancelListener(new MathPiecesCancelListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates the rewarded video instance, registers this activity for its callbacks and starts
     * loading. onRewardedVideoAdClosed calls it again so a fresh ad is loading for the next hint
     * request.
     */
    public final void initAds() {
        MobileAds.initialize(Game_MathPieces_Activity.this, "");
        adController = MobileAds.getRewardedVideoAdInstance(Game_MathPieces_Activity.this);
        adController.setRewardedVideoAdListener(this);
        adController.loadAd("",
                new AdRequest.Builder().build());
    }


    // ads
    @Override
    public void onRewarded(RewardItem reward) {
        // A reward during time-up sets bonusSeconds to 20, which onRewardedVideoAdClosed reads as
        // a request to restart the level; during play it stays 0 and only rewardEarned matters.
        rewardEarned = true;
        if(timeUp)
            bonusSeconds = 20;
        else
            bonusSeconds = 0;
    }

    @Override
    public void n() {}

    @Override
    public void L() {}

    @Override
    public void o() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void F() {}

    @Override
    public void G() {}

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads first, then acts on the outcome. A hint reward either clears an active hint and
        // rechecks, or starts the hint when the paired slot is still empty. A time-up close shows
        // the lose dialog without a reward or restarts the level with one; any other close resumes
        // play.
        initAds();
        if (rewardEarned && !timeUp) {
            if (hintActive) {
                clearHighlight();
                checkAnswers();
            } else {
                TextView firstCell = this.hintFirstCell;
                if (firstCell != null && firstCell.getText().toString().equals("")) {
                    hint();
                }
            }
            rewardEarned = false;
        }
        // timeUp is cleared here so the next ad close is treated as a hint ad again.
        if (timeUp) {
            timeUp = false;
            if (levelTimer != null) {
                cancelLevelTimer();
            }
            if (bonusSeconds == 0) {
                showLoseDialog();
            } else {
                setupLevel();
            }
        } else {
            resumeGame();
        }
        hintBusy = false;
    }

    public int calculateStars(){
        int stars;

        if(correctAttempts != 0) {
            float percentage = (float)correctAttempts / (correctAttempts + wrongAttempts) * 100.0f;
            Log.d("","percentage: "+percentage);
            if (percentage>=40 && percentage<=90)
                stars = 2;
            else if(percentage>90 && percentage<=100)
                stars = 3;
            else
                stars = 1;
        }
        else{
            stars = 0;
        }
        Log.d("","correctAttempts: "+correctAttempts +" wrongAttempts: "+wrongAttempts);
        return stars;
    }


    /**
     * Checks results
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void checkAnswers()
    {
        // Collects every row and column equation, computes each one's left side and checks the
        // value against the cell next to "=". Matches are coloured correct and counted, the rest
        // coloured wrong and recorded once in attemptedTags. When every equation recorded by
        // setupLevel matches, the level is won. The collectors repaint cells while gridDirty is
        // set, and the column collector clears it, so rows are scanned first.
        ArrayList<EquationCells> allLists = new ArrayList();
        allLists.clear();

        if(collectRowEquations()!=null)
        {
            for (EquationCells list:collectRowEquations())
            {
                allLists.add(list);
            }
        }
        if(collectColumnEquations()!=null)
        {
            for (EquationCells list:collectColumnEquations())
            {
                allLists.add(list);
            }
        }

        // The count restarts on each pass because every equation is re-read from the current cell
        // texts.
        solvedEquations = 0;
        if (allLists.size()>0)
        {
            for (int i = 0; i < allLists.size() ; i++) {
                EquationCells currentSet = allLists.get(i);
                ArrayList<String> currentList = new ArrayList<>();
                currentList.add(currentSet.title);
                currentList.add(currentSet.subtitle);
                currentList.add(currentSet.detail);
                currentList.add(currentSet.footer);
                currentList.add(currentSet.badge);
                LinearLayout thisPar = (LinearLayout) currentSet.titleView.getParent();
                String result="";

                for(int j = 0;j<currentList.size();j++) // find the first operator with two operands
                {
                    // performing calculations
                    if(j!=0 && j<currentList.size()-1)
                    {
                        if (currentList.get(j).equals("+")) // Addition
                        {
                            if(isOperand(currentList.get(j-1).trim()) && isOperand(currentList.get(j+1).trim())) {
                                result = String.valueOf(Math.round(Integer.parseInt(currentList.get(j - 1).trim()) + Integer.parseInt(currentList.get(j + 1).trim())));
                                break;
                            }
                        }
                        else if (currentList.get(j).equals("-")) // SUBTRACTION
                        {
                            if(isOperand(currentList.get(j-1).trim()) && isOperand(currentList.get(j+1).trim())) {
                                int a = Integer.parseInt(currentList.get(j - 1).trim());
                                int c = Integer.parseInt(currentList.get(j + 1).trim());

                                // Subtraction yields the absolute difference: "7", "-", "9" gives
                                // "2".
                                if(a>c || a==c)
                                    result = String.valueOf(Math.round(a - c));
                                else
                                    result = String.valueOf(Math.round(c - a));
                                break;
                            }
                        }
                        else if (currentList.get(j).equals("")) //  MULTIPLICATION
                        {
                            if(isOperand(currentList.get(j-1).trim()) && isOperand(currentList.get(j+1).trim())) {
                                result = String.valueOf(Math.round(Integer.parseInt(currentList.get(j - 1).trim()) * Integer.parseInt(currentList.get(j + 1).trim())));
                                break;
                            }
                        }
                        else if (currentList.get(j).equals("")) // DIVISION
                            if(isOperand(currentList.get(j-1).trim()) && isOperand(currentList.get(j+1).trim())) {
                                result = String.valueOf(Math.round(Integer.parseInt(currentList.get(j - 1).trim()) / Integer.parseInt(currentList.get(j + 1).trim())));
                                break;
                            }
                    }
                }

                boolean isCorrectSet;
                if(!result.equals("")) // if not empty
                {
                    isCorrectSet = false;
                    // Accepted when the result sits at either end next to "=": "3 + 4 = 7"
                    // computes 7 at index 1 and finds it at index 4 after "="; "7 = 3 + 4" skips
                    // index 1 ("="), computes 7 at index 3 and finds it at index 0 before "=".
                    for (int k=0;k<currentList.size();k++)
                    {
                        if (currentList.get(k).equals(result))
                        {
                            if ((k == 0 && currentList.get(k+1).equals("="))) // first element
                            {
                                isCorrectSet = true;
                                break;
                            }
                            else if ((k == currentList.size()-1 && currentList.get(k-1).equals("=")) ) // last element
                            {
                                isCorrectSet = true;
                                break;
                            }
                        }
                    }

                    if(!isCorrectSet)
                    {
                        // The equation id on the parent counts a wrong equation only once until a
                        // piece is taken out of it again.
                        if(thisPar!=null && !attemptedTags.contains(thisPar.getTag(R.string.attemtedTag))) {
                            wrongAttempts++;
                            attemptedTags.add(thisPar.getTag(R.string.attemtedTag));
                        }
                    }
                }
                else{
                    isCorrectSet = false;
                    if(thisPar!=null && !attemptedTags.contains(thisPar.getTag(R.string.attemtedTag))) {
                        wrongAttempts++;
                        attemptedTags.add(thisPar.getTag(R.string.attemtedTag));
                    }
                }

                if(isCorrectSet)
                {
                    // Colours all five cells. A cell whose plain tag is null is a fixed board cell
                    // and gets the fixed drawable; the others hold moved pieces.
                    if (!currentSet.selected) // current set selection
                    {
                        currentSet.selected = true;
                        if(currentSet.selected)
                        {
                           if(currentSet.titleView.getTag()==null) {
                               currentSet.titleView.setBackgroundResource(R.drawable.correct_cell_fixed);
                           }
                           else {
                               currentSet.titleView.setBackgroundResource(R.drawable.correct_cell_moved);
                           }

                            if(currentSet.scoreView.getTag()==null) {
                                currentSet.scoreView.setBackgroundResource(R.drawable.correct_cell_fixed);
                            }
                            else {
                                currentSet.scoreView.setBackgroundResource(R.drawable.correct_cell_moved);
                            }

                            if(currentSet.timeView.getTag()==null) {
                                currentSet.timeView.setBackgroundResource(R.drawable.correct_cell_fixed);
                            }
                            else {
                                currentSet.timeView.setBackgroundResource(R.drawable.correct_cell_moved);
                            }

                            if(currentSet.bestView.getTag()==null) {
                                currentSet.bestView.setBackgroundResource(R.drawable.correct_cell_fixed);
                            }
                            else {
                                currentSet.bestView.setBackgroundResource(R.drawable.correct_cell_moved);
                            }

                            if(currentSet.rankView.getTag()==null) {
                                currentSet.rankView.setBackgroundResource(R.drawable.correct_cell_fixed);
                            }
                            else {
                                currentSet.rankView.setBackgroundResource(R.drawable.correct_cell_moved);
                            }
                        }

                        solvedEquations++;
                        if(solvedEquations== equations.size() && !levelWon) // completed the board
                        {
                            levelWon = true;
                            // All equations count as correct attempts at once, which sets the star
                            // ratio against the wrong ones counted so far.
                            correctAttempts = correctAttempts + equations.size();

                            int n = GameSettings.levelIndex;
                            try {
                                cancelLevelTimer();

                                int stars = calculateStars();
                                if(currentBoard!=null)
                                currentBoard.setLevel(stars);

                                if (gameData != null) {
                                    int n2 = gameData.getInt("timerLastLevel", 0);
                                    n = GameSettings.levelIndex + 1;
                                    // timerLastLevel only moves forward and stays below 100:
                                    // winning index 4 stores 5 if the stored value is lower.
                                    if (n > n2 && n < 100) {
                                        gameData.edit().putInt("timerLastLevel", n).apply();
                                        GameSettings.lastUnlockedLevel = gameData.getInt("timerLastLevel", 0);
                                    }
                                }
                                // At index 99 n becomes 100 and the win dialog shows its all-done
                                // form.
                                if (n < 100) {
                                    showWinDialog(false);
                                } else {
                                    showWinDialog(true);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else {
                    // Same fixed-versus-moved split as above, with the wrong-cell drawables.
                    if(currentSet.titleView.getTag()==null) {
                        currentSet.titleView.setBackgroundResource(R.drawable.wrong_cell_fixed);
                    }
                    else {
                        currentSet.titleView.setBackgroundResource(R.drawable.wrong_cell);
                    }

                    if(currentSet.scoreView.getTag()==null) {
                        currentSet.scoreView.setBackgroundResource(R.drawable.wrong_cell_fixed);
                    }
                    else {
                        currentSet.scoreView.setBackgroundResource(R.drawable.wrong_cell);
                    }

                    if(currentSet.timeView.getTag()==null) {
                        currentSet.timeView.setBackgroundResource(R.drawable.wrong_cell_fixed);
                    }
                    else {
                        currentSet.timeView.setBackgroundResource(R.drawable.wrong_cell);
                    }

                    if(currentSet.bestView.getTag()==null) {
                        currentSet.bestView.setBackgroundResource(R.drawable.wrong_cell_fixed);
                    }
                    else {
                        currentSet.bestView.setBackgroundResource(R.drawable.wrong_cell);
                    }

                    if(currentSet.rankView.getTag()==null) {
                        currentSet.rankView.setBackgroundResource(R.drawable.wrong_cell_fixed);
                    }
                    else {
                        currentSet.rankView.setBackgroundResource(R.drawable.wrong_cell);
                    }
                }

            }
        }
    }

    /**
     * Anything other than one of the operator strings or "=" counts as an operand; callers then
     * parse it with Integer.parseInt.
     */
    public boolean isOperand(String text) {
        return !(text.equals("+")) && !(text.equals("-")) && !(text.equals("")) && !(text.equals("")) && !(text.equals("="));
    }

    /**
     * Equations found by setupLevel while the answers were still on the board; its size is the
     * number of correct equations needed to win.
     */
    public ArrayList<EquationCells> equations = new ArrayList<>();
    public final ArrayList<EquationCells> collectRowEquations() {
        // Walks the board row by row and gathers runs of five consecutive non-empty cells whose
        // parents carry a tag into EquationCells. An empty cell breaks the run. Returns null
        // rather than an empty list, so callers test for null before iterating.
        ArrayList<EquationCells> allLists = new ArrayList();
        allLists.clear();

        ArrayList<String> row = new ArrayList<>();
        row.clear();

        ArrayList<TextView> viewsRow = new ArrayList<TextView>();
        viewsRow.clear();

        for (int i = 0;i<cellViews.size();i++) {
            String cellValue = cellViews.get(i).getText().toString();
            LinearLayout thisPar = (LinearLayout) cellViews.get(i).getParent();

            if (!cellValue.equals(""))
            {

                // While gridDirty is set, movable cells get the movable drawable and fixed cells a
                // fixed parent background with a transparent text background.
                if(gridDirty)
                {
                    if(cellViews.get(i).getTag()!=null) // cell is movable
                    {
                        if(cellViews.get(i).equals("")) {
                            cellViews.get(i).setBackgroundResource(R.drawable.squ_p_day);
                        }
                        else {
                            cellViews.get(i).setBackgroundResource(R.drawable.movable_cell_yellow);
                        }
                    }
                    else // cell is fixed
                    {
                        thisPar.setBackgroundResource(R.drawable.upper_yellow_cell_fixed);
                        cellViews.get(i).setBackgroundColor(Color.TRANSPARENT);
                    }

                }

                if ((i+1) % gridColumns == 0) // if last cell of row
                {
                   // At a row's last column a cell is taken only when it completes a run: with 7
                   // columns and an equation in columns 2 to 6, cells 2 to 5 make four entries and
                   // cell 6 completes the fifth.
                   if(row.size() == 4 && thisPar.getTag()!=null)
                    {
                        row.add(cellValue);
                        viewsRow.add(cellViews.get(i));

                        if(row.size()>=5) { // all 5 cells filled (without empty cells)
                            allLists.add(new EquationCells(row.get(0), row.get(1), row.get(2), row.get(3), row.get(4), viewsRow.get(0), viewsRow.get(1), viewsRow.get(2), viewsRow.get(3), viewsRow.get(4)));
                            row.clear();
                            viewsRow.clear();
                        }
                    }

                }
                else {
                   if(thisPar.getTag()!=null) {
                       row.add(cellValue);
                       viewsRow.add(cellViews.get(i));

                       if(row.size()>=5) { // all 5 cells filled (without empty cells)
                           allLists.add(new EquationCells(row.get(0), row.get(1), row.get(2), row.get(3), row.get(4), viewsRow.get(0), viewsRow.get(1), viewsRow.get(2), viewsRow.get(3), viewsRow.get(4)));
                           row.clear();
                           viewsRow.clear();
                       }
                   }
                }
            }
            else
            {
                // An empty cell ends any partial run.
                row.clear();
                viewsRow.clear();

            }
        }

        return allLists.size()>0 ? allLists : null;
    }

    public final ArrayList<EquationCells> collectColumnEquations()
    {
        // Same gathering as collectRowEquations but in column-major order. currentIndex moves down
        // by gridColumns and, after gridRows steps, jumps to the top of the next column: on a 7 by
        // 8 board it visits 0, 7, 14 up to 49, then 1, 8 and onwards. The loop runs once per cell,
        // so each cell is visited once.
        ArrayList<EquationCells> allLists = new ArrayList();
        allLists.clear();

        ArrayList<String> row = new ArrayList<>();
        row.clear();

        ArrayList<TextView> viewsRow = new ArrayList<TextView>();
        viewsRow.clear();

        int columnIndex = 0;
        int rowIndex = 0;
        int currentIndex = columnIndex;
        for (int i = 0;i<cellViews.size();i++) { // total cells

            if(columnIndex<gridColumns) // for total columns
            {
                String cellValue = cellViews.get(currentIndex).getText().toString();
                TextView thisTextView = cellViews.get(currentIndex);
                LinearLayout thisPar = (LinearLayout) thisTextView.getParent();

                if (!cellValue.equals("")) {
                    if(gridDirty) {
                        if (thisTextView.getTag() != null) // cell is movable
                        {
                            if (cellViews.get(i).equals("")) {
                                thisTextView.setBackgroundResource(R.drawable.squ_p_day);
                            } else {
                                thisTextView.setBackgroundResource(R.drawable.movable_cell_yellow);
                            }
                        } else // cell is fixed
                        {
                            thisPar.setBackgroundResource(R.drawable.upper_yellow_cell_fixed);
                            thisTextView.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }

                    if (currentIndex + gridColumns > cellViews.size()) // if last cell of column
                    {
                        if (row.size() == 4 && thisPar.getTag()!=null) {
                            row.add(cellValue);
                            viewsRow.add(thisTextView);

                            if (row.size() >= 5) { // all 5 cells filled (without empty cells)
                                allLists.add(new EquationCells(row.get(0), row.get(1), row.get(2), row.get(3), row.get(4), viewsRow.get(0), viewsRow.get(1), viewsRow.get(2), viewsRow.get(3), viewsRow.get(4)));
                                row.clear();
                                viewsRow.clear();
                            }
                        }
                    } else {
                        // Only cells whose parents carry a tag, meaning cells inside an equation,
                        // join a column run.
                        if (thisPar.getTag()!=null) { // for crossword layout
                            row.add(cellValue);
                            viewsRow.add(thisTextView);

                            if (gridDirty) {
                                if (thisTextView.getTag() != null) // cell is movable
                                {
                                    if (cellViews.get(i).equals("")) {
                                        thisTextView.setBackgroundResource(R.drawable.squ_p_day);
                                    } else {
                                        thisTextView.setBackgroundResource(R.drawable.movable_cell_yellow);
                                    }
                                } else // cell is fixed
                                {
                                    thisPar.setBackgroundResource(R.drawable.upper_yellow_cell_fixed);
                                    thisTextView.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }

                            if (row.size() >= 5) { // all 5 cells filled (without empty cells)
                                allLists.add(new EquationCells(row.get(0), row.get(1), row.get(2), row.get(3), row.get(4), viewsRow.get(0), viewsRow.get(1), viewsRow.get(2), viewsRow.get(3), viewsRow.get(4)));
                                row.clear();
                                viewsRow.clear();
                            }
                        }
                    }
                } else {
                    row.clear();
                    viewsRow.clear();
                }
                // Steps to the next row of the same column, wrapping to the next column after the
                // last row.
                currentIndex = currentIndex + gridColumns;
                rowIndex++;
                if (rowIndex == gridRows)
                {
                    columnIndex++;
                    currentIndex = columnIndex;
                    rowIndex = 0;
                }
            }
            // Clears gridDirty; the next drop that changes board links sets it again.
            gridDirty = false;
        }
        return allLists.size()>0 ? allLists : null;
    }

    /**
     * Obtains new level cells and sets level bottomCells
     */
    public void setupLevel() {

        // reset grid view
        if(levelGrid!=null)
        levelGrid.setVisibility(View.INVISIBLE);

        // Clears every per-level list and counter, then takes the board at
        // GameSettings.levelIndex, sizes the grid from its cell count, creates one TextView per
        // cell and fills in the level's texts. Equations are collected and given attempt ids while
        // the answer slots still show their values. The tray is not built here.
        cellViews.removeAll(cellViews);
        clearEmptyCells();
        attemptedTags.removeAll(attemptedTags);
        bottomCells.removeAll(bottomCells);
        equations.removeAll(equations);

        this.gridColumns=0;
        this.gridRows=0;
        this.secondsPart = 0;
        this.minutesPart = 0;
        this.hoursPart = 0;
        this.remainingMillis = 0;
        this.totalSeconds = 0;
        this.elapsedMillis = 0;
        this.savedElapsed = 0;
        this.levelDurationMillis = 0;
        this.levelCount = 0;
        this.gridWidth = 0;
        this.gridHeight = 0;
        this.hintActive = false;
        this.gridDirty = false;
        this.gamePaused = true;
        this.hintFadeOut = null;
        this.hintFadeIn = null;
        this.hintFirstCell = null;
        this.hintSecondCell = null;
        this.fromPos = "";
        this.toPos = "";
        this.correctAttempts=0;
        this.wrongAttempts=0;
        this.exiting = false;

        // Without parsed level data, levelCells keeps whatever it held before.
        if(levelData!=null) {
            levelList = loadedLevelList;
            currentBoard = levelList.get(GameSettings.levelIndex);
            levelCells = currentBoard.cells;
        }

        clearEmptyCells();
        levelGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        levelGrid.removeAllViews();

        // Only 56, 72 and 90 cells are recognised (7 by 8, 8 by 9 and 9 by 10); any other count
        // leaves gridColumns at 0 and no cells are built.
        switch (levelCells.size())
        {
            case 56:
            {
                levelGrid.setColumnCount(7);
                levelGrid.setRowCount(8);
                gridColumns = 7;
                gridRows =  8;
            }
            break;
            case 72:
            {
                levelGrid.setColumnCount(8);
                levelGrid.setRowCount(9);
                gridColumns = 8;
                gridRows =  9;
            }
            break;
            case 90:
            {
                levelGrid.setColumnCount(9);
                levelGrid.setRowCount(10);
                gridColumns = 9;
                gridRows =  10;
            }
            break;
        }

        int cellHeight = 0;
        int cellWidth = 0;

        cellViews.clear();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Trims a twentieth of the height and a hundredth of the width: a 1080 by 1920 screen
        // gives gridWidth 1070 and gridHeight 1824.
        gridHeight = height-(height/20);
        int width = displayMetrics.widthPixels ;
        gridWidth = width-(width/100);

        float ratio = (float) gridHeight/gridWidth;
        // Screens squarer than 1.4 lose a quarter of both sides: 1200 by 1600 gives 1188 by 1520,
        // ratio 1.28, shrunk to 891 by 1140.
        if(ratio<1.4)
        {
            gridWidth = gridWidth - gridWidth/4;
            gridHeight = gridHeight-(gridHeight/4);
        }

        if ( gridColumns > 0 )
        {
            // Both sizes use the width so cells are square: 1070 / 7 is 152 px.
            cellWidth = ( this.gridWidth / gridColumns );
            cellHeight = ( this.gridWidth / gridColumns );

            LinearLayout.LayoutParams bottomRowsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

            // The background image spans all rows of square cells: 152 times 8 rows is 1216 px for
            // a 7 by 8 board.
            if(gridColumns!=0)
                bottomRowsParams.height = Math.round(this.gridWidth / gridColumns * gridRows);

            bottomRowsParams.width = Math.round(this.gridWidth);

            gridBackground.setLayoutParams(bottomRowsParams);

            if(levelCells.size()>0) {
                for (int i = 0; i < levelCells.size(); i++) {
                    LinearLayout linearlayout = new LinearLayout(this);
                    linearlayout.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(
                            Math.round(cellWidth), Math.round(cellHeight));
                    paramsLinear.weight = 1;
                    linearlayout.setLayoutParams(paramsLinear);


                    TextView view = new TextView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            Math.round(cellWidth), Math.round(cellHeight));
                    params.weight = 1;
                    view.setLayoutParams(params);
                    view.setTextColor(getResources().getColor(R.color.text_color));

                    // Text size scales with the grid width, 1070 / 16 being 66 px; the bottom
                    // padding is a fourteenth of the cell width.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, gridWidth/16);

                    view.setGravity(Gravity.CENTER);
                    view.setTag(null);
                    cellViews.add(view);
                    view.setPadding(0,0,0,cellWidth/14);

                    linearlayout.addView(view);
                    levelGrid.addView(linearlayout);
                }
            }

            // grid background by board size
            if(levelCells.size()==90) { // 9by10
                gridBackground.setBackgroundResource(R.drawable.grid9by10);
            }
            else
            {
                gridBackground.setBackgroundResource(R.drawable.grid7by8);
            }
            bottomButtonLayout.setVisibility(View.VISIBLE);
        }


        bottomCells.clear();
        for(int i=0;i<levelCells.size();i++)
        {
            cellViews.get(i).setText(levelCells.get(i).cellText);
            LinearLayout par = (LinearLayout) cellViews.get(i).getParent();
            // A non-empty level text tags the parent with a non-null value, which marks the cell
            // as part of an equation for the collectors and the drag listener.
            if(!levelCells.get(i).cellText.equals("")) {
                par .setTag("");
                par.setBackgroundResource(R.drawable.upper_yellow_cell_fixed);
            }
            else {
                par.setTag(null);
                cellViews.get(i).setTag(null);
            }
            if(levelCells.get(i).getDragable()) // a piece can be dropped into this cell
            {
                cellViews.get(i).setOnDragListener(new CellDragListener());
                par.setBackgroundResource(R.drawable.squ_p_day);
                cellViews.get(i).setTextColor(getResources().getColor(R.color.gray));
                // Each slot gets a unique tag_id from its index, a cleared replaced_tag_id and a
                // free in_use mark; tray pieces are later linked to it through tag_id.
                cellViews.get(i).setTag(String.valueOf(0));
                cellViews.get(i).setTag(R.string.tag_id, "tag" + i);
                cellViews.get(i).setTag(R.string.replaced_tag_id, null);
                cellViews.get(i).setTag(R.string.in_use, "");
                // bottom cells
                emptyCells.add(cellViews.get(i));//add the number
                cellViews.get(i).setTypeface(customTypeface);
            }
            else // set texts which are initially drawn to cellViews
            {
                cellViews.get(i).setText(levelCells.get(i).cellText);
                cellViews.get(i).setTypeface(customTypeface);
                cellViews.get(i).setTag(null);
                final TextView currentView = cellViews.get(i);

                LinearLayout thisPar = (LinearLayout) currentView.getParent();
                if(!currentView.getText().toString().equals("") && thisPar!=null) {
                    // Fixed cells with text get a click listener that receives the cell.
                    cellViews.get(i).setOnClickListener(new MathPiecesViewClickListener(this,currentView));
                }
            }
        }

        if(cellViews.size()>0)
        {
            equations.clear();
            // levelWon is reset before equations are collected so the new board can be won.
            levelWon = false;
            if (collectRowEquations()!=null || collectColumnEquations()!=null)
            {
                // xpos numbers the equations; each one's five cell parents get "tag" plus that
                // number as their attempt id.
                int xpos = 0;
                if (collectRowEquations() != null)
                for (EquationCells list:collectRowEquations())
                {
                    LinearLayout thisPar = (LinearLayout) list.titleView.getParent();
                    LinearLayout thisPar2 = (LinearLayout) list.getScoreView().getParent();
                    LinearLayout thisPar3 = (LinearLayout) list.getTimeView().getParent();
                    LinearLayout thisPar4 = (LinearLayout) list.getBestView().getParent();
                    LinearLayout thisPar5 = (LinearLayout) list.getRankView().getParent();

                    if(thisPar!=null){
                        thisPar.setTag(R.string.attemtedTag,"tag"+xpos);
                        thisPar2.setTag(R.string.attemtedTag,"tag"+xpos);
                        thisPar3.setTag(R.string.attemtedTag,"tag"+xpos);
                        thisPar4.setTag(R.string.attemtedTag,"tag"+xpos);
                        thisPar5.setTag(R.string.attemtedTag,"tag"+xpos);
                    }
                    equations.add(list);

                    xpos++;
                }
                if( collectColumnEquations()!=null) {
                    for (EquationCells list : collectColumnEquations()) {
                        LinearLayout thisPar = (LinearLayout) list.titleView.getParent();
                        LinearLayout thisPar2 = (LinearLayout) list.getScoreView().getParent();
                        LinearLayout thisPar3 = (LinearLayout) list.getTimeView().getParent();
                        LinearLayout thisPar4 = (LinearLayout) list.getBestView().getParent();
                        LinearLayout thisPar5 = (LinearLayout) list.getRankView().getParent();

                        if (thisPar != null) {
                            // A cell shared by a row and a column equation keeps its row id,
                            // because only a null id is overwritten here.
                            if (thisPar.getTag(R.string.attemtedTag) == null) {
                                thisPar.setTag(R.string.attemtedTag, "tag" + xpos);
                            }

                            if (thisPar2.getTag(R.string.attemtedTag) == null) {
                                thisPar2.setTag(R.string.attemtedTag, "tag" + xpos);
                            }

                            if (thisPar3.getTag(R.string.attemtedTag) == null) {
                                thisPar3.setTag(R.string.attemtedTag, "tag" + xpos);
                            }

                            if (thisPar4.getTag(R.string.attemtedTag) == null) {
                                thisPar4.setTag(R.string.attemtedTag, "tag" + xpos);
                            }

                            if (thisPar5.getTag(R.string.attemtedTag) == null) {
                                thisPar5.setTag(R.string.attemtedTag, "tag" + xpos);
                            }
                        }

                        equations.add(list);
                        xpos++;
                    }
                }
            }
        }



        // Runs 200 ms later, after the views created above have been added.
        handler.postDelayed(new MathPiecesResetRunnable(this), 200);

        hintBusy=false;

        // The level label's size is a thirtieth of the screen height.
        if(levelList!=null && levelList.size()>0)
        {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int ph = dm.heightPixels;
            levelText.setTypeface(customTypeface);
            levelText.setText(getResources().getString(R.string.level)+" "+GameSettings.levelNumber);
            levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ph/30);
        }
        levelCount = levelList.size();
        if(attemptedTags!=null && attemptedTags.size()>0) {
            attemptedTags.removeAll(attemptedTags);
        }

        // lastUnlockedLevel is refreshed from storage on every level setup.
        if(gameData!=null)
            GameSettings.lastUnlockedLevel = gameData.getInt( "timerLastLevel", 0);
    }


    public void applyCellMove() {
        // For the tray-to-board move described by fromPos and toPos, finds the board slot at toPos
        // whose tag_id equals the tag_id of the tray piece at fromPos and that is not yet in use.
        // On a match the slot is marked in use, the tray piece's tag_id is blanked and both become
        // the hint pair, so a correctly placed piece is no longer offered as a hint. The outer
        // loop stops at the first slot with a tag_id after a match.
        String tagID = "";
        String hintTagID = "tagblank";
        GridLayout grid = (GridLayout) findViewById(R.id.bottom_grid);
        boolean isFound = false;

        for (int i = 0; i < cellViews.size(); i++) {
            if (cellViews.get(i).getTag(R.string.tag_id) != null) {
                tagID = (String) cellViews.get(i).getTag(R.string.tag_id);
                if(!isFound) {
                    for (int k = 0; k < bottomCells.size(); k++) {

                        // Tray child k is taken to be the same cell that got pos_id "pos" plus k
                        // in updateCellPositions.
                        LinearLayout par = (LinearLayout) grid.getChildAt(k);

                        TextView currView = (TextView) par.getChildAt(0);

                        // for drawing hints
                        if (currView.getTag(R.string.tag_id).equals(tagID)) {
                            if(cellViews.get(i).getTag(R.string.in_use).equals("") && ("pos" + i).equals(toPos) && ("pos" + k).equals(fromPos)) {
                                cellViews.get(i).setTag(R.string.in_use,"yes");
                                hintSecondCell = currView;
                                hintSecondCell.setTag(R.string.tag_id, hintTagID);
                                hintFirstCell = cellViews.get(i);
                                isFound = true;
                                break;
                            }
                        }
                    }
                }
                else
                    break;
            }
        }
    }


    public void updateCellPositions()
    {
        // Stamps pos_id "pos" plus the child index on every tray piece and "pos" plus the list
        // index on every board cell with a plain tag. The drag listener copies these into fromPos
        // and toPos, and applyCellMove compares them in the same form.
        GridLayout grid = (GridLayout) findViewById(R.id.bottom_grid);
        for(int k=0; k<bottomCells.size(); k++)
        {
            LinearLayout par = (LinearLayout) grid.getChildAt(k);
            TextView currView = (TextView) par.getChildAt(0);
            currView.setTag(R.string.pos_id,"pos"+k);
        }

        for(int k=0; k<cellViews.size(); k++)
        {
            TextView gridSquare = cellViews.get(k);
            if(gridSquare.getTag()!=null)
            {
                gridSquare.setTag(R.string.pos_id,"pos"+k);
            }
        }
    }

    public void findEmptyHintCells()
    {
        // Chooses the next hint pair: the first board slot that is empty and not in use, together
        // with the first tray piece whose tag_id matches it. When no slot qualifies, the previous
        // pair is kept.
        String tagID = "";
        GridLayout grid = (GridLayout) findViewById(R.id.bottom_grid);
        boolean isFound = false;

        for (int i = 0; i < cellViews.size(); i++) {
            if (cellViews.get(i).getTag(R.string.tag_id) != null) {
                tagID = (String) cellViews.get(i).getTag(R.string.tag_id);
                if(!isFound) {
                    for (int k = 0; k < bottomCells.size(); k++) {
                        LinearLayout par = (LinearLayout) grid.getChildAt(k);
                        TextView currView = (TextView) par.getChildAt(0);

                        // for drawing hints
                        if (currView.getTag(R.string.tag_id).equals(tagID)) {
                            if(cellViews.get(i).getText().equals("") && cellViews.get(i).getTag(R.string.in_use).equals("")) {
                                hintSecondCell = currView;
                                hintFirstCell = cellViews.get(i);
                                isFound = true;
                                break;
                            }
                        }
                    }
                }
                else
                    break;
            }
        }
    }


    public void formatTime()
    {
        final String returnMinutes;
        final String returnHours;
        final String returnSeconds;

        if(secondsPart<10)
            returnSeconds = "0"+secondsPart;
        else
            returnSeconds = ""+secondsPart;

        if(hoursPart<10)
            returnHours = "0"+hoursPart;
        else
            returnHours = ""+hoursPart;

        if(minutesPart<10)
            returnMinutes = "0"+minutesPart;
        else
            returnMinutes = ""+minutesPart;
    }

    public static void showInvalidToast(Game_MathPieces_Activity self) {
        // Centred short toast with a custom layout; the hint button shows it when no rewarded ad
        // is loaded.
        LayoutInflater inflater = self.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,null);
        Toast toast = new Toast(self.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    public void loadLevelList()
    {
        // Reads the level JSON through LevelJsonLoader and maps it onto LevelConfig with Gson. On
        // any exception a toast is shown and loadedLevelList keeps its previous value, initially
        // an empty list.
        try {
            gson = new Gson();

            if(LevelJsonLoader.loadJson(this)!= null) {
                levelData = null;
                levelData = gson.fromJson(LevelJsonLoader.loadJson(this), LevelConfig.class);
                if(levelData!=null)
                {
                    loadedLevelList = levelData.levels;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("", e.getMessage()+" print");
            Toast.makeText(this, "Error Occurs", Toast.LENGTH_SHORT).show();
            Log.d("ERROR_OCCURS", e.toString());
        }
    }


    public void clearEmptyCells()
    {
        if(emptyCells != null)
        {
            emptyCells.removeAll(emptyCells);
        }
    }

    public void clearCellTexts(){
        // Empties the answer slots once their values are in the tray, so the player has to refill
        // them.
        for(int i=0;i<emptyCells.size();i++)
        {
            emptyCells.get(i).setText(""); //remove text
        }
    }

    public void buildBottomCells()
    {
        // Gives every later slot with the same text the tag_id of the earlier one, making equal
        // pieces interchangeable: slots "tag3" and "tag10" both holding 5 end up as "tag3". Then
        // it adds one LabeledView per slot with its text, a running index and the slot view.
        for (int i = 0; i < emptyCells.size();i++)
        {
            for(int j =i+1; j < emptyCells.size();j++) // check for duplicates
            {

                if(emptyCells.get(i).getText().equals(emptyCells.get(j).getText()))
                {
                    emptyCells.get(j).setTag(R.string.tag_id, emptyCells.get(i).getTag(R.string.tag_id));
                }
            }
        }

        int count = 0;
        for(int i=0;i<emptyCells.size();i++)
        {
            bottomCells.add( new LabeledView(emptyCells.get(i).getText().toString(), String.valueOf(count), emptyCells.get(i)));
            count++;
        }
    }

    public static void populateBottomGrid(Game_MathPieces_Activity game) {
        // Builds the tray from the answer slots, shuffles the pieces and then readies the board
        // for play. The order matters: buildBottomCells reads slot texts before clearCellTexts
        // empties them; updateCellPositions needs the new tray children; findEmptyHintCells needs
        // empty slots.
        game.buildBottomCells(); // links duplicate values to one tag
        if(game.bottomCells.size()>0)
        {
            game.bottomCells.size();
            int totalCells = game.bottomCells.size();
            int bottomRows = 0;
            bottomRows = game.bottomCells.size();

            List<TextView> views = new ArrayList<>();

            GridLayout grid = (GridLayout) game.findViewById(R.id.bottom_grid);
            grid.removeAllViews();
            grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);

            // The tray uses the board's column count; its row count comes from integer division of
            // the piece count.
            if(game.gridColumns!=0 ) {
                grid.setColumnCount(game.gridColumns);
                grid.setRowCount(totalCells/game.gridColumns);
            }

            int width;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            game.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int gridHeight = height-(height/20);

            int gridWidth = displayMetrics.widthPixels ;
            width = gridWidth-(gridWidth/100);

            float ratio = (float) gridHeight/(float) width;
            if(ratio<1.4)
            {
                width = width - width/4;
                gridHeight = gridHeight-(gridHeight/4);
            }


            if(game.bottomCells.size()!=0)
            {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                if(totalCells!=0)
                    params.height = Math.round(width/totalCells);

                params.width = Math.round(width);
            }
            views.clear();
            if(bottomRows>0) {
                for (int i = 0; i < bottomRows; i++) {
                    LinearLayout linearlayout = new LinearLayout(game);
                    linearlayout.setGravity(Gravity.CENTER);
                    // Tray cells are square and as wide as board cells, width divided by
                    // gridColumns.
                    LinearLayout.LayoutParams paramsLinearT = new LinearLayout.LayoutParams(Math.round(width / game.gridColumns),
                            Math.round(width / game.gridColumns));
                    paramsLinearT.weight = 1;
                    linearlayout.setLayoutParams(paramsLinearT);

                    TextView view = new TextView(game);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            Math.round(width / game.gridColumns), Math.round(width / game.gridColumns));
                    params.weight = 1;
                    view.setLayoutParams(params);

                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/16);

                    view.setGravity(Gravity.CENTER);
                    view.setTag(null);
                    views.add(view);
                    linearlayout.addView(view);
                    grid.addView(linearlayout);
                }
            }

            if (views.size() <= 0)
                views = null;

            // Shuffling the views, not the slot list, puts the answers in random tray positions
            // while each keeps its link to its slot.
            Collections.shuffle(views);
            for (int i = 0; i < game.bottomCells.size(); i++) {
                views.get(i);

                views.get(i).setText(game.bottomCells.get(i).text);//add the number
                // The plain tag becomes the piece's index string, and tag_id the slot's (possibly
                // shared) tag_id, which the hint and move logic match against.
                views.get(i).setTag(game.bottomCells.get(i).index);
                views.get(i).setTag(R.string.tag_id, game.bottomCells.get(i).slot.getTag(R.string.tag_id));
                views.get(i).setTextColor(game.getResources().getColor(R.color.text_color));
                views.get(i).setBackgroundResource(R.drawable.movable_cell_yellow);

                views.get(i).setOnTouchListener(game.new CellTouchListener());
                views.get(i).setTypeface(game.customTypeface);
                LinearLayout parM = (LinearLayout)views.get(i).getParent();
                if(parM!=null)
                {
                    parM.setBackgroundResource(R.drawable.squ_p_day);
                }
            }

        }

        game.updateCellPositions(); // sets position tags on the newly formed cells
        game.clearCellTexts();
        game.findEmptyHintCells(); // finds available hint cells from bottom
        if(game.levelGrid!=null)
        game.levelGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Jumps to level p_level when it exists in the list, then closes the level sheet and the pause
     * dialog. An index out of range keeps the current board.
     */
    public void goToLevel(int p_level) {
        try {
            if (levelList != null) {
                levelCount = levelList.size();
                if (levelCount > 0  &&  p_level < levelCount) {
                    GameSettings.levelIndex = p_level;
                    GameSettings.levelNumber = GameSettings.levelIndex + 1;
                    this.setupLevel();
                }
            }

            levelSheet.dismiss();
            dismissPauseDialog(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        MainAdCallback.showInterstitial();
    }

    public final void goToNextLevel(){
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M) {
        }
        // Advances to the next level only when one exists; on the last level nothing changes.
        try {
            if (levelList  != null) {
                levelCount = levelList.size();
                if (levelCount > 0  &&  GameSettings.levelIndex + 1 < levelCount) {
                    GameSettings.levelIndex +=  1;
                    GameSettings.levelNumber = GameSettings.levelIndex + 1;
                    this.setupLevel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void startLevelTimer()
    {
        formatTime();

        // levelDurationMillis holds the length of this run so each tick can derive the time used
        // since the start.
        levelDurationMillis = remainingMillis;
        levelTimer = new CountDownTimer(this.remainingMillis, 1) {
            @Override
            public void onTick(long p_millisUntilFinished) {
                // Elapsed time spans restarts: savedElapsed 10000, duration 60000 and 45000 ms
                // left give 25000; the label shows whole seconds left, "45".
                elapsedMillis = (savedElapsed + (levelDurationMillis - (int) p_millisUntilFinished));
                remainingMillis = (int) p_millisUntilFinished;
                timeText.setText("" + p_millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Time up: stars are stored from the current attempts, timeUp is raised, and a
                // non-cancelable dialog offers to continue or close while a five-second countdown
                // runs.
                cancelLevelTimer();

                timeText.setText("0");
                int stars = calculateStars();
                if(currentBoard!=null)
                    currentBoard.setLevel(stars);
                timeUp = true;
                    if (levelTimer != null) {
                        cancelLevelTimer();
                    }
                savedElapsed = elapsedMillis;

                int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 0;
                final Dialog dialog = new Dialog(Game_MathPieces_Activity.this, R.style.AlertDialogCustom);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialogWindow.getDecorView().setSystemUiVisibility(flags);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.game_time_dialog_lay);
                LinearLayout bg_dialog = (LinearLayout) dialog.findViewById(R.id.bg_dialog);
                ImageView iv_progress = (ImageView) dialog.findViewById(R.id.iv_progress);
                LinearLayout  contBtn = (LinearLayout) dialog.findViewById(R.id.ok);

                Animation zoomInZoomOut = AnimationUtils.loadAnimation(Game_MathPieces_Activity.this, R.anim.zoomin_zoomout_coloringbook);
                Animation rotate = AnimationUtils.loadAnimation(Game_MathPieces_Activity.this, R.anim.iv_progress);

                iv_progress.startAnimation(rotate);

                final TextView counter = (TextView) dialog.findViewById(R.id.counter);
                final TextView adBtn = (TextView) dialog.findViewById(R.id.adBtn);
                final ImageView close = (ImageView) dialog.findViewById(R.id.close);
                adBtn.setText(getResources().getString(R.string.cont));

                close.setOnClickListener(new MathPiecesDialogListener(Game_MathPieces_Activity.this,dialog));
                contBtn.setOnClickListener(new MathPiecesToggleListener(Game_MathPieces_Activity.this,dialog));

                finishTimer = new MathPiecesCountdownTimer(Game_MathPieces_Activity.this, 5000, 1000, counter,dialog);

                // The dialog and its countdown start only while the activity is not finishing, and
                // a fresh rewardEarned is required for any reward.
                if (!isFinishing()) {
                    rewardEarned = false;
                    contBtn.setAnimation(zoomInZoomOut);
                    dialog.show();
                    finishTimer.start();
                }
            }
        }.start();
    }


    public final void cancelLevelTimer() {
        // Nulling the field lets the rest of the code treat levelTimer == null as "no countdown
        // running".
        if (levelTimer != null) {
            levelTimer.cancel();
            levelTimer = null;
        }
    }

    public void dismissPauseDialog(boolean restartTimer){
        // Closes the pause dialog if present. With restartTimer set, it starts a new countdown
        // only when none is running, so none runs twice.
        if(pauseDialog != null)
        {
            if(pauseDialog.isShowing())
                pauseDialog.dismiss();
            pauseDialog = null;
        }

        if(restartTimer && levelTimer==null)
          startLevelTimer();
    }


    public final void showWinDialog(final boolean allDone) {

        // Plays a sound, then builds a non-cancelable dialog whose OK button loads the next level
        // or, with allDone, finishes the activity; the cross always finishes.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 0;
        SoundManager.playSound(5, 1.0f);
        final Dialog dialog = new Dialog(Game_MathPieces_Activity.this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialogWindow.getDecorView().setSystemUiVisibility(flags);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rullolevel_dialog);

        ((TextView) dialog.findViewById(R.id.con_txt)).setTypeface(customTypeface);
        ((TextView) dialog.findViewById(R.id.aws_txt)).setTypeface(customTypeface);
        FrameLayout next_lay = (FrameLayout) dialog.findViewById(R.id.next_lay);

        TextView okBtn = (TextView) dialog.findViewById(R.id.ok);
        okBtn.setTypeface(customTypeface);
        next_lay.startAnimation(AnimationUtils.loadAnimation(Game_MathPieces_Activity.this, R.anim.zoomin_zoomout_coloringbook));
        if (allDone) {
            okBtn.setText(getString(R.string.alldone));
        }

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.playSound(1, 1.0f);
                dialog.dismiss();
                finish();
            }
        });

        if (GameSettings.levelNumber == 2 || GameSettings.levelNumber == 4 || GameSettings.levelNumber == 6 || GameSettings.levelNumber > 10)
        {
            MainAdCallback.showInterstitial();
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!allDone) {
                    SoundManager.playSound(1, 1.0f);
                    dialog.dismiss();
                    goToNextLevel();
                } else {
                    finish();
                }
            }
        });

        SoundManager.playSound(2, 1.0f);
        dialog.show();
    }


    public final void showLoseDialog() {

        // Same dialog layout as the win dialog, with failure texts and a restart button that stops
        // any countdown and rebuilds the current level.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 0;
        SoundManager.playSound(5, 1.0f);
        final Dialog dialog = new Dialog(Game_MathPieces_Activity.this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialogWindow.getDecorView().setSystemUiVisibility(flags);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rullolevel_dialog);

        TextView con_txt = (TextView) dialog.findViewById(R.id.con_txt);
        con_txt.setTypeface(customTypeface);
        TextView aws_txt = (TextView) dialog.findViewById(R.id.aws_txt);
        aws_txt.setTypeface(customTypeface);
        FrameLayout next_lay = (FrameLayout) dialog.findViewById(R.id.next_lay);

        con_txt.setText(getResources().getString(R.string.faild));
        aws_txt.setText(getResources().getString(R.string.try_again));

        TextView okBtn = (TextView) dialog.findViewById(R.id.ok);
        okBtn.setTypeface(customTypeface);
        okBtn.setText(getResources().getString(R.string.restart));
        Animation zoomInZoomOut = AnimationUtils.loadAnimation(Game_MathPieces_Activity.this, R.anim.zoomin_zoomout_coloringbook);
        next_lay.startAnimation(zoomInZoomOut);

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.playSound(1, 1.0f);
                dialog.dismiss();
                finish();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // bonusSeconds is cleared so a later ad close during time-up does not restart the
                // level.
                bonusSeconds = 0;
                SoundManager.playSound(1, 1.0f);
                dialog.dismiss();
                if (levelTimer != null) {
                    cancelLevelTimer();
                }
                setupLevel();
            }
        });

        SoundManager.playSound(2, 1.0f);
        if (!isFinishing()) {

            dialog.show();
        }
    }



    public final void togglePause() {
        // Keeps the elapsed time before switching state: a playable board is paused, a paused one
        // resumed.
        savedElapsed = elapsedMillis;
        try {
            if (gamePaused) {
               pauseGame();
            }
            else {
               resumeGame();
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseGame(){
        // Hides both grids behind the pause layout; the timer is cancelled by callers, not here.
        gamePaused = false;
        hideGrids();
        pauseLayout.setVisibility(View.VISIBLE);
        if (GameConfig.nightMode) {
            pauseButton.setImageResource(R.drawable.ic_play_n8);
        } else {
            pauseButton.setImageResource(R.drawable.ic_play);
        }
    }

    public void resumeGame(){
        // Shows the grids again and starts a countdown from remainingMillis if none is running.
        gamePaused = true;
        showGrids();
        pauseLayout.setVisibility(View.GONE);
        if (GameConfig.nightMode) {
            pauseButton.setImageResource(R.drawable.pause_n8);
        } else {
            pauseButton.setImageResource(R.drawable.pause_day);
        }

        if(levelTimer==null)
        startLevelTimer();
    }

    public void hideGrids(){
        if(levelGrid!=null && bottomGrid!=null ) {
            levelGrid.setVisibility(View.GONE);
            bottomGrid.setVisibility(View.GONE);
        }
    }

    public void showGrids(){
        if(levelGrid!=null && bottomGrid!=null ) {
            levelGrid.setVisibility(View.VISIBLE);
            bottomGrid.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // Every click gets the press animation and sound before the switch.
        Context context = getApplicationContext();
        if (context != null) {
            Animation anim = AnimationUtils.loadAnimation( context, R.anim.pop_in_low );
            anim.setDuration( 200 );
            view.startAnimation(anim);
        }

        SoundManager.playSound(1, 1.0f);
        switch (view.getId()) {
            case R.id.iv_back :
                onBackPressed();
                finish();
                break;

            case R.id.btnplay :  // resume pause
                togglePause();
                break;

            case R.id.btn_pause : // pause resume
                // The countdown stops before toggling; a resume restarts it from remainingMillis.
                cancelLevelTimer();
                togglePause();
                break;
            // hint button
            case R.id.btn_hint:
            // Waits 300 ms, then shows the rewarded ad if one is loaded and pauses play; the hint
            // itself appears when the ad closes.
            if (!hintBusy) {
                hintBusy = true;

                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (adController.isLoaded()) {
                                adController.show();
                                cancelLevelTimer();
                                pauseGame();
                            } else {
                                showInvalidToast(Game_MathPieces_Activity.this);
                            }

                            hintBusy = false;
                        }
                    }, 300);
                }
            }
            break;
            default:
                break;
            }
    }


    @Override
    public void onBackPressed ()
    {
        // exiting skips the cleanup below when it is set.
        if(!exiting) {
            AdView.a();
            cancelLevelTimer();
            clearHighlight();
            if(levelSheet!=null)
                levelSheet.clearCachedLevels();
        }

        // Stops the time-up dialog countdown so it cannot act after the activity finishes.
        if(finishTimer!=null){
            finishTimer.cancel();
            finishTimer = null;
        }
        finish();
    }

    public final void animateViewPress(View view) {
        // Plays the shared short press animation; animateButtonPress below is the static form
        // taking the activity.
        Context context = getApplicationContext();
        if (context != null) {
            Animation anim = AnimationUtils.loadAnimation( context, R.anim.pop_in_low );
            anim.setDuration( 200 );
            view.startAnimation(anim);
        }
    }

    public static void animateButtonPress(Game_MathPieces_Activity activity,View view) {
        Context context = activity.getApplicationContext();
        if (context != null) {
            Animation anim = AnimationUtils.loadAnimation( context, R.anim.pop_in_low );
            anim.setDuration( 200 );
            view.startAnimation(anim);
        }
    }

    public void clearHighlight() {
        // Stops the blinking by clearing hintActive, which the animation listeners check, then
        // restores both backgrounds and drops their animations.
        if (this.hintActive) {
            this.hintActive = false;
            if (this.hintFirstCell != null && this.hintSecondCell != null) {
                this.hintFirstCell.setBackgroundResource(0);
                this.hintSecondCell.setBackgroundResource(R.drawable.movable_cell_yellow);
            }
            if (this.hintFirstCell != null && this.hintSecondCell != null) {
                this.hintFirstCell.clearAnimation();
                this.hintSecondCell.clearAnimation();
            }
        }
    }

    public void hint() {
        // Needs a hint pair from findEmptyHintCells or applyCellMove. The fades are created once
        // and reused.
        if (this.hintFirstCell != null && this.hintSecondCell != null) {
            this.hintFirstCell.setBackgroundResource(R.drawable.hint_cell);
            this.hintSecondCell.setBackgroundResource(R.drawable.hint_cell);
            if (this.hintFadeIn == null) {
                this.hintFadeIn = new AlphaAnimation(0.0f, 1.0f);
                this.hintFadeIn.setInterpolator(new DecelerateInterpolator());
                this.hintFadeIn.setDuration(500);
                this.hintFadeOut = new AlphaAnimation(1.0f, 0.0f);
                this.hintFadeOut.setInterpolator(new AccelerateInterpolator());
                this.hintFadeOut.setDuration(500);
            }
            // Each fade's end starts the other on both cells, so the pair blinks until
            // clearHighlight clears hintActive.
            this.hintActive = true;
            this.hintFadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (hintActive) {
                        hintFirstCell.startAnimation(hintFadeIn);
                        hintSecondCell.startAnimation(hintFadeIn);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            this.hintFadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (hintActive) {
                        hintFirstCell.startAnimation(hintFadeOut);
                        hintSecondCell.startAnimation(hintFadeOut);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            this.hintFirstCell.startAnimation(this.hintFadeOut);
            this.hintSecondCell.startAnimation(this.hintFadeOut);
        }
    }

    public void setTimeLimit(int p_hours, int p_minutes,
                               int p_seconds) {

        // Adds the limit to totalSeconds, which setupLevel resets to 0, and stores it in
        // remainingMillis for the next countdown.
        hoursPart = p_hours;
        minutesPart = p_minutes;
        secondsPart = p_seconds;
        // Minutes and seconds from 0 to 60 are used, 60 carrying over: (0, 60, 0) becomes 1 hour,
        // 3600000 ms. (0, 2, 30) gives 150 seconds, 150000 ms. Values outside these ranges, or
        // hours over 100, are skipped.
        if ((p_minutes >= 0) & (p_minutes < 61)) {
            if (p_minutes == 60) {
                p_minutes = 0;
                p_hours += 1;
            }

            totalSeconds += p_minutes * 60;
        }

        if ((p_seconds >= 0) & (p_seconds < 61)) {
            if (p_seconds == 60) {
                p_seconds = 0;
                p_minutes += 1;
            }

            totalSeconds += p_seconds;
        }

        hoursPart = p_hours;
        minutesPart = p_minutes;
        secondsPart = p_seconds;
        if ((p_hours >= 0) & (p_hours < 101)) {
            totalSeconds += p_hours * 3600;
        }

        remainingMillis = (totalSeconds * 1000);
    }

}
