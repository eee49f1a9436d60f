/*
 * Runs a number-dropping puzzle screen in which the player drags from one grid cell to another to
 * combine the two numbers with the chosen operator. startLevel builds the board and bottom target
 * row from a level record and installs the drag listener. The listener passes a valid combination
 * to applyMove, which snapshots the board for undo, lets the numbers above fall, and checks
 * whether the level is solved. A rewarded video ad unlocks hints: onRewarded raises a flag that
 * onRewardedVideoAdClosed reads to open the hint dialog. Level progress lives in the static
 * currentLevel and in the stored best score, which initLevel reads back when the screen opens.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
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

import androidx.annotation.Nullable;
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
import app.billing.GridState;
import app.billing.LevelLoader;
import app.billing.LevelSelectSheet;
import app.billing.LevelState;
import app.billing.MainAdCallback;
import app.billing.SoundManager;
import app.puzzle.listeners.DroopHandlerRunnable;
import app.puzzle.listeners.DroopHideViewRunnable;
import app.ui.levels.DragSelectTouchListener;
import app.ui.levels.GameCallback;

import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;

import java.util.ArrayList;

public class DroopGameActivity extends BaseActivity implements View.OnClickListener, RewardedVideoAdListener {

	/**
	 * Root layout, recoloured for day or night mode at the end of onCreate.
	 */
	public ConstraintLayout backgroundLayout;
	public LinearLayout contentLayout;
	public TextView levelText, equationText, stepText1, stepText2, stepText3;

	public ImageView backButton, undoButton , hintButton , howButton;
	public GridLayout gameGrid , resultGrid;

	public ConstraintLayout tutorialLayout;
	public ImageView tutorialCloseButton;
	/**
	 * Static, so the level number is shared by every instance of this screen and survives a new
	 * instance; it is advanced when a level is solved and read back by the completion dialog.
	 */
	public static int currentLevel ;
	public LevelLoader levelRepository;
	public AppPrefs preferences;
	public Typeface typeface;
	/**
	 * operation is 1 for add, 2 for subtract, 3 for multiply and 4 for divide, matching the
	 * operator button handlers. cellSize is derived from the screen width in startLevel and reused
	 * by showHintStep.
	 */
	public int columnCount, rowCount, cellSize , operation ;

	/**
	 * Schedules the delayed runnables posted after each move.
	 */
	public Handler handler = new Handler();
	/**
	 * Board cells in row-major order; each cell's tag is its index in this list, and applyMove,
	 * highlightResults and the undo handler all depend on that.
	 */
	public ArrayList<TextView> cells = new ArrayList<TextView>();
	public ArrayList<TextView> resultCells = new ArrayList<TextView>();
	/**
	 * One snapshot per applied move, taken before the move changes the board; undo pops from the
	 * end.
	 */
	public ArrayList<GridState> moveHistory = new ArrayList<GridState>();
	/**
	 * The board as the level started, not as it is now; the drag callback tests this list, not the
	 * current cell texts.
	 */
	public ArrayList<Integer> gridValues = new ArrayList<Integer>();
	public ArrayList<Integer> resultValues = new ArrayList<Integer>();
	/**
	 * Indices of cells given by the level as fixed; applyMove refuses a drag only when both ends
	 * are fixed.
	 */
	public ArrayList<Integer> fixedCells = new ArrayList<Integer>();
	public ArrayList<GridState> hintSteps = new ArrayList<>();
	public RewardedVideoAd adController;
	public boolean hintRequested;
	/**
	 * Number of hint steps unlocked so far; onRewardedVideoAdClosed advances it and showHintDialog
	 * limits browsing to the steps below it.
	 */
	public int hintIndex = 0;
	/**
	 * Step currently shown in an open hint dialog, moved by its arrow buttons.
	 */
	public int hintStepIndex;

	public LevelSelectSheet levelSheet;


	public TextView addButton, subButton, mulButton, divButton;

	/**
	 * Opens a hint only if onRewarded set hintRequested during this ad. With three steps, rewards
	 * show steps 0, 1 and 2 and leave hintIndex at 3. Further rewards then alternate: the else
	 * branch drops hintIndex to 2 and shows step 2 again, and the next reward shows step 2 and
	 * raises it back to 3.
	 */
	@Override
	public void onRewardedVideoAdClosed() {
		if (hintRequested) {
			if (hintIndex < hintSteps.size() && hintSteps.size() > 0) {
				showHintDialog(hintSteps);
				hintIndex++;
			} else {
				if (hintIndex == hintSteps.size()) {
					hintIndex = hintSteps.size() - 1;
					showHintDialog(hintSteps);
				}
			}
		}
		// A rewarded ad is loaded afresh after every close so the hint button has one ready next
		// time; the flag is cleared so a closed ad without a reward opens nothing.
		loadInterstitialAd();
		hintRequested = false;
	}
	/**
	 * Static forwarders that let code holding only an activity reference reach these instance
	 * methods.
	 */
	public static void animateClickFrom(DroopGameActivity activity, View view) {
		activity.animateClick(view);
	}
	public static void showLevelCompleteFrom(DroopGameActivity activity, boolean allDone) {
        activity.showLevelComplete(allDone);
    }
	/**
	 * Resumes at the stored best level, so a player returns to the first unsolved level. Levels 2,
	 * 4, 6 and anything above 10 also trigger an interstitial on entry. A stored value of zero or
	 * below starts level 1.
	 */
	public void initLevel() {
		currentLevel = preferences.getNumdropBestScore(this);
		GameConfig.unlockedLevels = currentLevel;
		if( currentLevel == 2 || currentLevel == 4  || currentLevel == 6 || currentLevel > 10) {
			MainAdCallback.showInterstitial();
		}
		MainAdCallback.onScreenCreated(this);

		if (currentLevel > 0) {
			startLevel(currentLevel);
		} else {
			currentLevel = 1;
			startLevel(currentLevel);
		}
	}
	/**
	 * Rebuilds the chosen level from scratch, which also discards the undo history, and then shows
	 * an interstitial.
	 */
	public void onLevelRestartPressed(int level) {
		levelSheet.dismiss();
		startLevel(level);
		MainAdCallback.showInterstitial();
	}

	/**
	 * Returns the bottom row, the last columnCount cells of the row-major list. With 3 columns and
	 * 12 cells that is indices 9, 10 and 11. The list is null rather than empty when there are no
	 * cells.
	 */
	public final ArrayList<TextView> getActiveCells()
	{
		ArrayList<TextView> activeCells = new ArrayList<TextView>();
		activeCells.clear();
		for(int row = cells.size()-columnCount ; row < cells.size() ; row++)
		{
			activeCells.add(cells.get(row));
		}
		if(activeCells.size()<=0)
		{
			activeCells = null;
		}
		return activeCells;
	}

	/**
	 * Colours each bottom cell that holds a number and has an empty cell directly above it (its
	 * tag minus columnCount). It turns green with its target when the number equals the target in
	 * the same column, and takes the plain cell background otherwise. Its target cell stays green
	 * either way.
	 */
	public final void highlightResults()
	{
		ArrayList<TextView> activeCells = getActiveCells();
		int childPos ;
		for(int c = 0 ; c < activeCells.size() ; c++)
		{
			childPos = (Integer) activeCells.get(c).getTag();
			childPos = childPos - columnCount;
			if (!activeCells.get(c).getText().equals("")) {

				if (cells.get(childPos).getText().equals("")) {

					if (Integer.valueOf(activeCells.get(c).getText().toString()).equals(resultValues.get(c))) {
						activeCells.get(c).setBackgroundResource(R.drawable.box_green);
						resultCells.get(c).setBackgroundResource(R.drawable.box_green);
					} else {
						activeCells.get(c).setBackgroundResource(R.drawable.eq_box_p_day);
						resultCells.get(c).setBackgroundResource(R.drawable.box_green);
					}
				}
			}
		}
	}
	@Override
	public void onBackPressed() {
		AdView.a();
		finish();
	}
	/**
	 * Initialises the ads SDK and loads a rewarded video, registering this activity for its
	 * callbacks; the hint button only works once isLoaded reports true.
	 */
	public final void loadInterstitialAd() {
		MobileAds.initialize(this, "");
		adController = MobileAds.getRewardedVideoAdInstance(this);
		adController.setRewardedVideoAdListener(this);
		adController.loadAd("", new AdRequest.Builder().build());
	}

	/**
	 * Draws one hint step into the dialog's own grid. It shows the board stored in the step,
	 * outlines the two cells in positions[0] and positions[1], and writes their values around the
	 * operator symbol as the equation.
	 */
	public void showHintStep(GridState step , Dialog dialog) {
		ArrayList<Integer> values = step.board;
		ArrayList<Integer> positions = step.positions;
		int pos1 = positions.get(0);
		int pos2 = positions.get(1);
		GridLayout gridLayout = dialog.findViewById(R.id.game_grid_hint);
		gridLayout.removeAllViews();
		TextView opText = (TextView) dialog.findViewById(R.id.tv_opt);
		TextView eqText = (TextView) dialog.findViewById(R.id.tv_eq);
		opText.setTextColor(getResources().getColor(R.color.black));

		// Only add and subtract give a symbol here; for multiply and divide the label is blank, so
		// the equation line shows the two numbers separated by spaces.
		switch (step.operation)
		{
			case 1:
				opText.setText("+");
				break;
			case 2:
				opText.setText("-");
				break;
			case 3:
				opText.setText("");
				break;
			case 4:
				opText.setText("");
				break;
		}
		eqText.setText(values.get(pos1) + " " + opText.getText() + " " + values.get(pos2));
		final int total = columnCount*rowCount;
		gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
		gridLayout.setRowCount(rowCount);
		gridLayout.setColumnCount(columnCount);
		if (values.size() > 0) {
			for (int i = 0; i < total; i++) {
				LinearLayout linearLayout = new LinearLayout(this);

				linearLayout.setGravity(Gravity.CENTER);
				// Integer division happens before the float conversion, so hint cells are an
				// eighth of cellSize rounded down. With cellSize 1070, that is 133 px.
				float w = cellSize / 8;
				float h = cellSize / 8;

				LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(Math.round(w), Math.round(h));
				linearLayoutParams.weight = 1f;
				linearLayoutParams.setMargins(10, 10, 10, 10);
				linearLayout.setLayoutParams(linearLayoutParams);

				TextView id_tv_num = new TextView(this);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Math.round(w), Math.round(h));
				params1.weight = 1f;
				id_tv_num.setLayoutParams(params1);
				id_tv_num.setTextSize(20);
				id_tv_num.setGravity(Gravity.CENTER);
				id_tv_num.setTag(i);
				id_tv_num.setTextColor(getResources().getColor(R.color.black));
				// Zero marks an empty cell; it stays in the layout but is made invisible so the
				// grid keeps its shape.
				if (values.get(i) > 0) {

					id_tv_num.setText(String.valueOf(values.get(i)));
				} else {
					id_tv_num.setText("");
					id_tv_num.setVisibility(View.INVISIBLE);
				}
				id_tv_num.setTypeface(typeface);
				if (i == pos1 || i == pos2) {
					id_tv_num.setBackgroundResource(R.drawable.box_green);
				}
				else
				{
					id_tv_num.setBackgroundResource(R.drawable.eq_box_p_day);
				}
				linearLayout.addView(id_tv_num);

				gridLayout.addView(linearLayout);
			}
		}

	}
	/**
	 * Linear scan of the fixed indices; an empty list means no cell is fixed.
	 */
	public final boolean isFixedCell(int cellPosition) {
        if (fixedCells.size() > 0) {
            for (int g = 0; g < fixedCells.size(); g++) {
                if (cellPosition == fixedCells.get(g)) {
                    return true;
                }
            }
        }
        return false;
    }

	/**
	 * Applies a combination the drag callback has already validated: num is the result, tvFrom is
	 * emptied and tvTo receives num. The board is snapshotted first so undo can restore the exact
	 * state, with empty cells stored as 0.
	 */
	public final void applyMove(int num, TextView tvFrom, TextView tvTo) {
		// A move is rejected only when both cells are fixed; a fixed cell may still be one end of
		// a move.
		if (isFixedCell((Integer) tvFrom.getTag()) && isFixedCell((Integer) tvTo.getTag())) {
			return;
		}
		ArrayList<Integer> pos = new ArrayList<Integer>();
		pos.add((Integer) tvFrom.getTag());
		pos.add((Integer) tvTo.getTag());
		// Snapshot of the board before this move, used by undo
		ArrayList<Integer> snapshot = new ArrayList<Integer>();
		for (int i = 0; i < cells.size(); i++) {
			if (cells.get(i).getText().equals("")) {
				snapshot.add(0);
			} else {
				snapshot.add(Integer.valueOf(cells.get(i).getText().toString().trim()));
			}
		}
		moveHistory.add(new GridState(snapshot, pos, operation));
		switch (operation)
		{
			case 1:
				// The equation is shown at once and a runnable is posted to run after one second.
				equationText.setText(String.format("%s + %s = ", tvFrom.getText().toString(), tvTo.getText().toString()) + num);
				break;
			case 2:
				equationText.setText(String.format("%s - %s = ", tvFrom.getText().toString(), tvTo.getText().toString()) + num);
				break;
			case 3:
				equationText.setText(String.format("%s%s = ", tvFrom.getText().toString(), tvTo.getText().toString()) + num);
				break;
			case 4:
				equationText.setText(String.format("%s%s = ", tvFrom.getText().toString(), tvTo.getText().toString()) + num);
				break;
		}
		equationText.setVisibility(View.VISIBLE);
		handler.postDelayed(new DroopHideViewRunnable(this), 1000);
		tvFrom.setText("");
		tvTo.setText(String.valueOf(num));
		int fromIndex = (Integer) tvFrom.getTag();

		// Let the numbers above fall down into the emptied cell
		if (tvFrom.getText().equals("")) {
			while ((fromIndex-columnCount) >= 0 && cells.get(fromIndex).getText().equals("")) {
				cells.get(fromIndex).setText(cells.get(fromIndex - columnCount).getText());
				cells.get(fromIndex - columnCount).setText("");
				if (!cells.get(fromIndex).getText().equals("")) {

					int n = Integer.valueOf(cells.get(fromIndex).getText().toString().trim());
					// Font size shrinks with the number of digits so larger values fit the cell:
					// above 999 it is 20, above 99 it is 25, and otherwise 30. For example, 1200
					// gets 20, 150 gets 25 and 42 gets 30.
					if (n > 999) {
						cells.get(fromIndex).setTextSize(20);
					} else if (n > 99) {
						cells.get(fromIndex).setTextSize(25);
					} else {
						cells.get(fromIndex).setTextSize(30);
					}
				} else {
					cells.get(fromIndex).setTextSize(30);
				}
				fromIndex -= columnCount;
			}
		}
		// restCells is every cell above the bottom row; the level can only be solved once all of
		// them are empty.
		ArrayList<TextView> activeCells = getActiveCells();
		ArrayList<TextView> restCells = new ArrayList<TextView>();
		restCells.clear();
		for(int row = 0 ; row < cells.size()-columnCount; row++) {
			restCells.add(cells.get(row));
		}
		if(restCells.size()<=0) {
			restCells = null;
		}
			if(activeCells != null) {
				int counter = 0;
				for(int y = 0 ; y < restCells.size() ; y++)
				{
					if(restCells.get(y).getText().equals(""))
					{
						counter++;
					}
				}
				// All upper rows are empty, so now each bottom cell must equal its column's
				// target. An empty bottom cell is never counted, so any empty column blocks
				// completion.
				if (counter == restCells.size()) {
					int checker = 0;
					for (int c = 0; c < activeCells.size(); c++) {
						if (!activeCells.get(c).getText().equals("")) {
							if (Integer.valueOf(activeCells.get(c).getText().toString()).equals(resultValues.get(c))) {
								checker++;
							}
						}
					}

					boolean isLevelDone = (checker == activeCells.size());
					if (isLevelDone) {
						// currentLevel now names the next level. Finishing level 5 stores a best
						// of 6 and sends 5 to the leaderboard, which is why currentLevel - 1 is
						// used.
						currentLevel++;
						if (currentLevel > preferences.getNumdropBestScore(this)) {
							preferences.setNumdropBestScore(this, currentLevel);
							if (currentLevel > 0) {
								saveScore(getResources().getString(R.string.leaderboard_drop), currentLevel-1);
							}
							GameConfig.unlockedLevels = currentLevel;
						}

						// Up to level 100 the next step is posted after 500 ms; beyond that, the
						// completion dialog opens in its all-done form.
						if (currentLevel <= 100) {

							Handler handler = new Handler();
							handler.postDelayed(new DroopHandlerRunnable((this)), 500);
						} else {
							showLevelComplete(true);
						}
					}
				}
		}

		// Runs on every applied move, so bottom-row colouring follows the board even when the
		// level is not yet solved.
		highlightResults();
		SoundManager.playSound(2, 1);
	}

	/**
	 * Resets all four operator buttons before marking the chosen one, so exactly one appears
	 * selected.
	 */
	public final void highlightOperator(TextView clickedOperator) {
		addButton.setBackgroundResource(R.drawable.eq_box_day);
		subButton.setBackgroundResource(R.drawable.eq_box_day);
		mulButton.setBackgroundResource(R.drawable.eq_box_day);
		divButton.setBackgroundResource(R.drawable.eq_box_day);

		clickedOperator.setBackgroundResource(R.drawable.btn_15_day);
	}

	@Override
    public void onClick(View v) {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		animation.setDuration(200);
		v.startAnimation(animation);
		SoundManager.playSound(1, 1);
		switch (v.getId()) {
			// onBackPressed already calls finish; the second call is part of the existing back
			// path.
			case R.id.back:
				onBackPressed();
				finish();
				break;

			case R.id.tv_add:
				highlightOperator(addButton);
				operation = 1;
				break;
			case R.id.tv_sub:
				highlightOperator(subButton);
				operation = 2;
				break;
			case R.id.tv_mul:
				highlightOperator(mulButton);
				operation = 3;
				break;
			case R.id.tv_div:
				highlightOperator(divButton);
				operation = 4;
				break;
			case R.id.tu_cross:
				tutorialLayout.setVisibility(View.GONE);
				break;
			case R.id.tv_lvl:
				levelSheet.show(getSupportFragmentManager(), levelSheet.getTag());
				break;
			case R.id.btn_how:
				tutorialLayout.setVisibility(View.VISIBLE);
				break;
			// Undo restores the board from the most recent snapshot, including font sizes, and
			// reselects the operator that move used. An emptied cell comes back as 0, shown as
			// blank at size 30.
			case R.id.btn_undo_step:

				if (moveHistory.size() > 0) {
					GridState lastMove = moveHistory.remove(moveHistory.size() - 1);
					Log.d("DroopGameActivity", " TOTAL STEPS : " + lastMove.board + " pos : " + lastMove.positions + " opt :" + lastMove.operation);
					ArrayList<Integer> values = lastMove.board;

					for (int b1 = 0; b1 < cells.size(); b1++) {
						if (values.get(b1) == 0) {
							cells.get(b1).setText("");
						} else {
							cells.get(b1).setText(String.valueOf(values.get(b1)));
						}
						if (values.get(b1) > 999) {
							cells.get(b1).setTextSize(20);
						} else if (values.get(b1) > 99) {
							cells.get(b1).setTextSize(25);
						} else {
							cells.get(b1).setTextSize(30);
						}
					}
					operation = lastMove.operation;
					switch (operation)
					{
						case 1:
							highlightOperator(addButton);
							break;
						case 2:
							highlightOperator(subButton);
							break;
						case 3:
							highlightOperator(mulButton);
							break;
						case 4:
							highlightOperator(divButton);
							break;
					}

					highlightResults();

				}
				// When the history is empty, the level is rebuilt. This includes the case where
				// the pop above has just removed the only entry, so undoing the first move reloads
				// the level rather than only restoring the snapshot.
				if (moveHistory == null || moveHistory.size() == 0) {

					startLevel(currentLevel);
				}
				break;
			// The flag is cleared before showing the ad so only a reward earned during this ad
			// opens a hint. Without a loaded ad, the custom toast layout is shown instead.
			case R.id.btn_hint:
				hintRequested = false;
				if (adController.isLoaded()) {
					adController.show();
				} else {
					View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
					Toast toast = new Toast(getApplicationContext());
					toast.setView(layout);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
		}
	}

	/**
	 * Builds a level: it raises the unlocked count to at least this level, takes the first record
	 * the loader returns, and draws the board and the one-row target grid. It then points the
	 * board, fixed-cell, hint and target fields at that record's lists. If no level data exists,
	 * it returns before touching the screen.
	 */
	public final void startLevel(int level) {
		GameConfig.unlockedLevels = Math.max(GameConfig.unlockedLevels, level);
		
		if (levelRepository.getLevel(level) == null) {
			return;
		}

		ArrayList<LevelState> levels = levelRepository.getLevel(level);

		LevelState levelState = levels.get(0);
		// A new level starts with no hints unlocked and with addition selected.
		hintIndex = 0;
		operation = 1;
		highlightOperator(addButton);
		equationText.setVisibility(View.INVISIBLE);
		levelText.setText(getResources().getString(R.string.level) + " " + levelState.level);
		rowCount = levelState.rows;
		columnCount = levelState.columns;
		final int total = rowCount * columnCount;

		gameGrid.removeAllViews();
		resultGrid.removeAllViews();
		gameGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
		gameGrid.setRowCount(rowCount);
		gameGrid.setColumnCount(columnCount);

		resultGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
		resultGrid.setRowCount(1);
		resultGrid.setColumnCount(columnCount);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		int height = displaymetrics.heightPixels / 20;
		int width = displaymetrics.widthPixels;
		// The base size is the screen width less one percent. For a width of 1080 px that is 1080
		// - 10 = 1070. Board cells are then a sixth of it in integer division, or 178 px.
		cellSize = width - (width / 100);

		cells.clear();
    	resultCells.clear();
		for (int i = 0; i < total; i++) {

			LinearLayout linearLayout = new LinearLayout(this);

			linearLayout.setGravity(Gravity.CENTER);

			float w = cellSize / 6;
			float h = cellSize / 6;
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(Math.round(w), Math.round(h));
			linearLayoutParams.weight = 1f;
			linearLayoutParams.setMargins(10, 10, 10, 10);
			linearLayout.setLayoutParams(linearLayoutParams);

			TextView id_tv_num = new TextView(this);

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Math.round(w), Math.round(h));
			params1.weight = 1f;
			id_tv_num.setLayoutParams(params1);

			id_tv_num.setTextSize(30);
			id_tv_num.setGravity(Gravity.CENTER);
			// The tag holds the cell's index, which the move, highlight and undo code convert back
			// to list positions.
			id_tv_num.setTag(i);
			id_tv_num.setTypeface(typeface);
			id_tv_num.setBackgroundResource(R.drawable.eq_box_p_day);
			linearLayout.addView(id_tv_num);

			cells.add(id_tv_num);
			gameGrid.addView(linearLayout);
		}
		// One target cell is built per column, so resultCells and resultValues line up with the
		// bottom row by column index.
		for (int k = 0 ; k < columnCount; k++) {

			LinearLayout linearLayout = new LinearLayout(this);

			linearLayout.setGravity(Gravity.CENTER);

			float w = cellSize / 6;
			float h = cellSize / 6;
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(Math.round(w), Math.round(h));
			linearLayoutParams.weight = 1f;
			linearLayoutParams.setMargins(10, 10, 10, 10);
			linearLayout.setLayoutParams(linearLayoutParams);

			TextView id_tv_num = new TextView(this);

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Math.round(w), Math.round(h));
			params1.weight = 1f;
			id_tv_num.setLayoutParams(params1);

			id_tv_num.setTextSize(30);
			id_tv_num.setGravity(Gravity.CENTER);
			id_tv_num.setTypeface(typeface);
			id_tv_num.setBackgroundResource(R.drawable.box_green);
			linearLayout.addView(id_tv_num);

			resultCells.add(id_tv_num);
			resultGrid.addView(linearLayout);
		}
		moveHistory.clear();
		hintSteps.clear();
		hintSteps = levelState.hintSteps;
		fixedCells.clear();
		fixedCells = levelState.fixedCells;
		if (fixedCells.size() > 0) {
			for(int d = 0 ; d < fixedCells.size() ; d++) {
				// Fixed cells are marked by a transparent background instead of the usual cell
				// drawable.
				cells.get(fixedCells.get(d)).setBackgroundColor(getResources().getColor(R.color.transparent_full));
			}
		}
		gridValues.clear();
		gridValues = levelState.board;

		for (int t = 0; t < cells.size(); t++) {
			if (gridValues.get(t) == 0) {
				cells.get(t).setText("");
			} else {
				cells.get(t).setText(String.valueOf(gridValues.get(t)));
				if (gridValues.get(t) > 999) {
					cells.get(t).setTextSize(20);
				} else if (gridValues.get(t) > 99) {
					cells.get(t).setTextSize(25);
				} else {
					cells.get(t).setTextSize(30);
				}
			}
		}
		resultValues.clear();
		resultValues = levelState.targets;
		Log.d("DroopGameActivity", " RESULT GRIDS :" + levelState.targets);
		for (int x = 0; x < resultCells.size(); x++) {
			resultCells.get(x).setText(String.valueOf(resultValues.get(x)));
			if (resultValues.get(x) > 999) {
				resultCells.get(x).setTextSize(20);
			} else if (resultValues.get(x) > 99) {
				resultCells.get(x).setTextSize(25);
			} else {
				resultCells.get(x).setTextSize(30);
			}
		}
		// The drag listener is given the fixed indices and reports the first and second cells of a
		// completed drag. The callback works out the result for the current operator and applies
		// the move only when that result is one of the targets.
		DragSelectTouchListener listener = new DragSelectTouchListener(this, fixedCells, new GameCallback() {
			@Override
			public void onDragSelectionDropped(int firstSelectedIndex, int secondSelectedIndex) {
				// A cell that is empty now holds no number to combine, whatever the level began with
				if (cells.get(firstSelectedIndex).getText().length() == 0 || cells.get(secondSelectedIndex).getText().length() == 0) {
					return;
				}

				// The two alternatives differ only in whether the second cell held zero or a
				// positive value at level start. For non-negative boards, the test therefore comes
				// down to the first cell having held a number when the level was built.
				if (operation == 1 && ((gridValues.get(firstSelectedIndex)) > 0 && (gridValues.get(secondSelectedIndex)) == 0 ||
						(gridValues.get(firstSelectedIndex) > 0 && gridValues.get(secondSelectedIndex) > 0))) {
					int answer = 0;
					int num1 = Integer.valueOf(cells.get(firstSelectedIndex).getText().toString().trim());
					int num2 = Integer.valueOf(cells.get(secondSelectedIndex).getText().toString().trim());
					answer = num1 + num2;

					if (resultValues.contains(answer)) {
						applyMove(answer,cells.get(firstSelectedIndex), cells.get(secondSelectedIndex));
					}
				}
				else if (operation == 2 && ((gridValues.get(firstSelectedIndex)) > 0 && (gridValues.get(secondSelectedIndex)) == 0 ||
						(gridValues.get(firstSelectedIndex) > 0 && gridValues.get(secondSelectedIndex) > 0))) {
					int answer = 0;
					int num1 = Integer.valueOf(cells.get(firstSelectedIndex).getText().toString().trim());
					int num2 = Integer.valueOf(cells.get(secondSelectedIndex).getText().toString().trim());
					// Subtraction keeps the drag order, first minus second, so the result may be
					// negative; it is applied only if that value is a target.
					answer = num1 - num2;

					if (resultValues.contains(answer)) {
						applyMove(answer,cells.get(firstSelectedIndex), cells.get(secondSelectedIndex));
					}
				}
				else if (operation == 3 && ((gridValues.get(firstSelectedIndex)) > 0 && (gridValues.get(secondSelectedIndex)) == 0 ||
						(gridValues.get(firstSelectedIndex) > 0 && gridValues.get(secondSelectedIndex) > 0))) {
					int answer = 0;
					int num1 = Integer.valueOf(cells.get(firstSelectedIndex).getText().toString().trim());
					int num2 = Integer.valueOf(cells.get(secondSelectedIndex).getText().toString().trim());
					answer = num1 * num2;

					if (resultValues.contains(answer)) {
						applyMove(answer,cells.get(firstSelectedIndex), cells.get(secondSelectedIndex));
					}
				}
				else if (operation == 4 && (((gridValues.get(firstSelectedIndex)) > 0 && (gridValues.get(secondSelectedIndex)) == 0) ||
						(gridValues.get(firstSelectedIndex) > 0 && gridValues.get(secondSelectedIndex) > 0))) {
					int answer = 0;
					int num1 = Integer.valueOf(cells.get(firstSelectedIndex).getText().toString().trim());
					int num2 = Integer.valueOf(cells.get(secondSelectedIndex).getText().toString().trim());
					// Division always takes the larger operand over the smaller when it divides
					// evenly. Dragging 12 onto 4 or 4 onto 12 both give 3. For 5 and 7 neither
					// branch matches, so the answer stays 0 and the move happens only if 0 is a
					// target.
					if (num1 > num2 && num1 % num2 == 0)
					{
						answer = num1 / num2;
					}
					else if (num2 % num1 == 0)
					{
						answer = num2 / num1;
					}
					if (resultValues.contains(answer)) {
						applyMove(answer,cells.get(firstSelectedIndex), cells.get(secondSelectedIndex));
					}
				}
			}
		});
		gameGrid.setOnTouchListener(listener);
		}

		@Override
		public void onCreate (@Nullable Bundle savedInstanceState){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			GameConfig.init(this);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN

			);
			setContentView(R.layout.activity_droop_game);
			typeface = Typeface.createFromAsset(getAssets(), "fonts/a.ttf");
			getApplicationContext();
			levelRepository = new LevelLoader(this);
			if (preferences == null) {
				preferences = new AppPrefs("pref_name", "pref_key");
			}
			backgroundLayout = findViewById(R.id.bg_lay);
			contentLayout = findViewById(R.id.l2);
			stepText1 = findViewById(R.id.txt1);
			stepText2 = findViewById(R.id.txt2);
			stepText3 = findViewById(R.id.txt3);
			backButton = findViewById(R.id.back);
			backButton.setOnClickListener(this);
			gameGrid = findViewById(R.id.game_grid);
			resultGrid = findViewById(R.id.result_grid);
			equationText = findViewById(R.id.txt_eq);
			tutorialLayout = findViewById(R.id.tuto_lay);
			tutorialCloseButton = findViewById(R.id.tu_cross);
			tutorialCloseButton.setOnClickListener(this);
			levelText = (TextView) findViewById(R.id.tv_lvl);
			levelText.setOnClickListener(this);
			undoButton = findViewById(R.id.btn_undo_step);
			undoButton.setOnClickListener(this);
			howButton = findViewById(R.id.btn_how);
			howButton.setOnClickListener(this);
			addButton = findViewById(R.id.tv_add);
			addButton.setOnClickListener(this);
			subButton = findViewById(R.id.tv_sub);
			subButton.setOnClickListener(this);
			mulButton = findViewById(R.id.tv_mul);
			mulButton.setOnClickListener(this);
			divButton = findViewById(R.id.tv_div);
			divButton.setOnClickListener(this);
			hintButton = findViewById(R.id.btn_hint);
			hintButton.setOnClickListener(this);
			levelSheet = new LevelSelectSheet();
			FrameLayout banner = findViewById(R.id.adContainer);
			if (!MainActivity.isPremium) {
				MobileAds.initialize(this, "");
				AdView bannerView = new AdView(this);
				bannerView.setAdUnitId("");
				banner.removeAllViews();
				banner.addView(bannerView);
				AdRequest.Builder builder = new AdRequest.Builder();
				builder.params.addTestDevice("");
				AdRequest adRequest = builder.build();
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				// The adaptive banner size expects a width in density-independent pixels, so the
				// pixel width is divided by the screen density.
				int width = (int) (displayMetrics.widthPixels / displayMetrics.density);
				bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width));
				bannerView.loadAd(adRequest);
			} else {
				banner.setVisibility(View.GONE);
			}
			loadInterstitialAd();
			initLevel();
			if (GameConfig.isNightMode) {

				backgroundLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
				contentLayout.setBackgroundResource(R.drawable.img_bg_n8);
				undoButton.setImageResource(R.drawable.undo_night);
				hintButton.setImageResource(R.drawable.hint_n8);
				backButton.setImageResource(R.drawable.back_n8);
				levelText.setBackgroundResource(R.drawable.level_bg_n8);
				levelText.setTextColor(getResources().getColor(R.color.color_txt_n8));
				howButton.setImageResource(R.drawable.btn_how_n8);

			} else {
				backgroundLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
				contentLayout.setBackgroundResource(R.drawable.img_bg_day);
				hintButton.setImageResource(R.drawable.hint);
				backButton.setImageResource(R.drawable.back_day);
				undoButton.setImageResource(R.drawable.undo_day);
				levelText.setBackgroundResource(R.drawable.level_bg_day);
				levelText.setTextColor(getResources().getColor(R.color.color_txt_day));
				howButton.setImageResource(R.drawable.btn_how);
			}
			stepText1.setText(getResources().getString(R.string.step) + " 1");
			stepText2.setText(getResources().getString(R.string.step) + " 2");
			stepText3.setText(getResources().getString(R.string.step) + " 3");

			// The tutorial overlay opens by itself only on the first visit; the stored flag keeps
			// it closed afterwards, though the how-to button can still open it.
			if (!preferences.isNumdropTutorialShown(this)) {
				tutorialLayout.setVisibility(View.VISIBLE);
				preferences.setNumdropTutorialShown(this, true);
			} else {
				tutorialLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onResume ()
		{
			super.onResume();
			MainAdCallback.onScreenResumed(this);
		}


	/**
	 * Opens the hint dialog at step hintIndex. The caller raises hintIndex once this returns, so
	 * the arrow handlers see the raised value. After the second reward, for example, step 1 is
	 * shown and hintIndex becomes 2, so the arrows move between steps 0 and 1 only.
	 */
	public final void showHintDialog(final ArrayList<GridState> steps) {
		int currentApiVersion = Build.VERSION.SDK_INT;
		int flags = 0;
		if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
			flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		} else {

			flags = 0;
		}
		final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.getWindow().getDecorView().setSystemUiVisibility(flags);
		dialog.setContentView(R.layout.hint_dialog_lay);
		final TextView stepLabel = dialog.findViewById(R.id.tv_step);
		ImageView leftButton = (ImageView) dialog.findViewById(R.id.leftArrow);
		ImageView rightButton = (ImageView) dialog.findViewById(R.id.rightArrow);
		hintStepIndex = hintIndex;
		stepLabel.setText(getResources().getString(R.string.step) + "  " + (hintStepIndex + 1));

		// With only the first step unlocked there is nothing to browse, so both arrows are hidden.
		if (hintIndex > 0) {
				leftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.INVISIBLE);
			leftButton.setVisibility(View.INVISIBLE);
		}
		SoundManager.playSound(5, 1);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animateClickFrom(DroopGameActivity.this, v);
				SoundManager.playSound(1, 1);
				// Steps back one hint; at step 0 nothing changes but the label is refreshed.
				if (hintStepIndex > 0 && hintStepIndex <= hintIndex)
				{
				hintStepIndex--;
                showHintStep(steps.get(hintStepIndex), dialog);
				}
				stepLabel.setText(getResources().getString(R.string.step) + "  " + (hintStepIndex + 1));
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animateClickFrom(DroopGameActivity.this, v);
				SoundManager.playSound(1, 1);
                // Steps forward while below the last unlocked step and wraps to step 0 from the
                // last one, so the arrow cycles through the unlocked hints.
                if (hintStepIndex < hintIndex - 1) {
                    hintStepIndex++;
                    showHintStep(steps.get(hintStepIndex), dialog);
                } else {
					showHintStep(steps.get(0), dialog);
					hintStepIndex = 0;
                }
				stepLabel.setText(getResources().getString(R.string.step) + "  " + (hintStepIndex + 1));
			}
		});

		showHintStep(steps.get(hintIndex), dialog);
		ImageView closeButton = dialog.findViewById(R.id.close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animateClickFrom(DroopGameActivity.this, v);
				SoundManager.playSound(1, 1);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Shows the non-cancellable completion dialog. Closing it leaves the screen. The OK button
	 * either starts currentLevel, already advanced by applyMove, or, in the all-done case, leaves
	 * the screen as well.
	 */
	public final void showLevelComplete(final boolean allDone) {
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;

		int flags = 0;
		if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {

			flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		} else {

			flags = 0;
		}
		SoundManager.playSound(5, 1);
		final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.getWindow().getDecorView().setSystemUiVisibility(flags);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.rullolevel_dialog);

		final TextView conText = (TextView) dialog.findViewById(R.id.con_txt);
		final TextView awsText = (TextView) dialog.findViewById(R.id.aws_txt);
		final FrameLayout nextLayout = (FrameLayout) dialog.findViewById(R.id.next_lay);
		final TextView okButton = (TextView) dialog.findViewById(R.id.ok);
		if (allDone) {
			okButton.setText(getString(R.string.alldone));

		}

		ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				SoundManager.playSound(1, 1);
				dialog.dismiss();
				finish();
			}
		});
		// Sends a leaderboard score only when currentLevel is above the stored best, using
		// currentLevel - 1 as the level just finished.
		if (currentLevel > preferences.getNumdropBestScore( this)) {
			if (currentLevel > 0) {
				saveScore(getResources().getString(R.string.leaderboard_drop), currentLevel-1);
			} else {
				saveScore(getResources().getString(R.string.leaderboard_drop), 0);
			}
		}
		// The same level schedule as initLevel decides whether an interstitial is shown.
		if( currentLevel == 2 || currentLevel == 4  || currentLevel == 6 || currentLevel > 10) {
			MainAdCallback.showInterstitial();
		}
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (!allDone) {
					SoundManager.playSound(1, 1);
					startLevel(currentLevel);
					dialog.dismiss();
				} else {
					finish();
				}

			}
		});
		SoundManager.playSound(2, 1);
		dialog.show();

	}


    /**
     * A non-null reward item marks the hint as earned; onRewardedVideoAdClosed acts on it when the
     * ad closes.
     */
    @Override
    public void onRewarded(@Nullable RewardItem ad) {
        if (ad != null) {
            hintRequested = true;
        }
    }
	/**
	 * Plays the short pop-in animation used for button feedback across the screen.
	 */
	public final void animateClick(final View v) {
		Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.pop_in_low);
		animation1.setDuration(200);
		v.startAnimation(animation1);
	}

    @Override
    public void F() {}

    @Override
    public void G() {}

    @Override
    public void L() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void n() {}

    @Override
    public void o() {}

}
