/*
 * Runs a Rullo number puzzle. The puzzle is a square grid whose interior cells hold random numbers
 * and whose border cells show a target sum for each row and column; the player meets the targets
 * by tapping interior cells to switch them off. onCreate restores the saved level through
 * initLevel and buildBoard, and buildBoard generates the numbers, a hidden solution and the
 * targets. toggleCell re-checks every sum on each tap, saving progress and moving on when all of
 * them match. The "select" and "deselect" tags on the cell views hold the game state shared by
 * toggleCell and the hint code, and a closed rewarded video shakes one cell as a hint.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import app.ui.levels.LevelPickerSheet;
import app.puzzle.listeners.RulloCellClickListener;
import app.puzzle.listeners.RulloHandlerRunnable;
import app.support.ui.helpers.ViewHelper;
import app.util.Utils;

import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Serves as click listener for the toolbar buttons and as rewarded-ad listener; grid cells get
 * their own RulloCellClickListener instead.
 */
public class Games_Rullo_Activity extends BaseActivity implements OnClickListener, RewardedVideoAdListener {

	/**
	 * Set to true each time a board is built and to false once toggleCell finds every row and
	 * column sum matched.
	 */
	public boolean levelInProgress = true;
	/**
	 * Raised by onRewarded and consumed, then cleared, in onRewardedVideoAdClosed, so a hint only
	 * appears after a video paid out and was closed.
	 */
	public boolean hintPending;

	/**
	 * Static, so the level is shared by every instance of this screen; buildBoard sets it and
	 * toggleCell advances it by one when a level is solved.
	 */
	public static int currentLevel;
	/**
	 * Side length of the whole grid including the border: 5 below level 10, 6 from 10 to 49, 7
	 * from 50 on.
	 */
	public int gridSize;
	/**
	 * Resumes at the saved completed level, falling back to level 1 when the stored value is not
	 * positive, and mirrors it into GameConfig before building. The interstitial is requested for
	 * levels 2, 4, 6 and every level above 10.
	 */
	public void initLevel() {
		currentLevel = appPrefs.getRulloCompletedLevel(this);
		GameConfig.level = GameConfig.unlockedLevels = currentLevel;
		if (currentLevel == 2 || currentLevel == 4 || currentLevel == 6 || currentLevel > 10) {
			 MainAdCallback.showInterstitial();
		}
		MainAdCallback.onScreenCreated(this);
		if (currentLevel > 0) {
			buildBoard(currentLevel);

		} else {
			currentLevel = 1;
			buildBoard(currentLevel);
		}
	}

	/**
	 * Marks one random interior cell as part of the hidden solution. nextInt(gridSize - 2) + 1
	 * yields 1..gridSize-2, so for gridSize 5 the row and column each fall in 1..3 and the border
	 * is never picked.
	 */
	public final void pickRandomCell() {
		int randomRow = new Random().nextInt(gridSize - 1 - 1) + 1;
		int randomCol = new Random().nextInt(gridSize - 1 - 1) + 1;
		cells[randomRow][randomCol].setTag("deselect");
	}

	/**
	 * gridSize x gridSize views in row-major order: the four corners are null, the other border
	 * cells show target sums, the interior holds the numbers, and each interior tag is "select" or
	 * "deselect".
	 */
	public TextView[][] cells;// Yellow-Grid
	/**
	 * Target sum for each interior column, indexed by column minus one; rowSums works the same way
	 * for rows.
	 */
	public Integer[] columnSums;
	public Integer[] rowSums;
	public LevelPickerSheet levelSelector;
	public ImageView backButton, howButton, hintButton, levelImage, rulloHowImage;
	public TextView levelText;
	/**
	 * Split of the interior cells made by buildBoard: deselectedCells are the ones the generated
	 * solution turns off, selectedCells the ones it keeps; the hint reads both lists.
	 */
	public ArrayList<TextView> deselectedCells, selectedCells;
	public Button howCloseButton;
	public RelativeLayout levelButtonLayout;
	public Typeface typeface;
	public LinearLayout rootLayout, gameLayout, howLayout;
	public GridLayout rulloGrid;
    public AppPrefs appPrefs;
	/**
	 * One instance per load; loadAd replaces it after every close.
	 */
	public RewardedVideoAd rewardedAd;

	/**
	 * Gets a rewarded video instance, registers this activity as its listener and starts loading;
	 * onRewardedVideoAdClosed calls this again so a new video is ready for the next hint.
	 */
	public final void loadAd() {
		MobileAds.initialize(this,"");
		rewardedAd = MobileAds.getRewardedVideoAdInstance(this);

		rewardedAd.setRewardedVideoAdListener(this);
		AdRequest adRequest = new AdRequest.Builder().build();
		rewardedAd.loadAd("", adRequest);
	}

	/**
	 * Switches to the level chosen in the picker. The old grid views and the hint list are cleared
	 * first because buildBoard appends new children to rulloGrid. levelSelector is assigned only
	 * by the level button in onClick, so this relies on the picker having been opened.
	 */
	public void resetLevel(int level) {
		deselectedCells.clear();
		rulloGrid.removeAllViews();
		levelSelector.dismiss();
		buildBoard(level);
		MainAdCallback.showInterstitial();
	}

	/**
	 * Generates and shows a level. It sizes the grid, creates one square slot per position and
	 * fills the interior with random numbers. It then picks a hidden solution, writes that
	 * solution's row and column sums to the border, and re-selects every interior cell so the
	 * player starts with all cells on.
	 */
	public final void buildBoard(int level) {
		currentLevel = level;
		if (level < 10) {
			gridSize = 5;
		}
		else if (level >= 10 && level < 50) {
			gridSize = 6;
		}
		else{
			gridSize = 7;
		}
		// Views are looked up on every build; the theme code in onCreate runs after initLevel and
		// relies on these fields being set here.
		rootLayout = (LinearLayout) findViewById(R.id.l1);
		levelImage = (ImageView) findViewById(R.id.iv_lvl);
		rulloGrid = (GridLayout) findViewById(R.id.RolluGridLay);
		hintButton = (ImageView) findViewById(R.id.hintBtn);
		backButton = (ImageView) findViewById(R.id.back);
		levelButtonLayout = (RelativeLayout) findViewById(R.id.btn_lvl);
		levelText = (TextView) findViewById(R.id.tv_lvl);
		howButton = (ImageView) findViewById(R.id.btn_how);
		gameLayout = (LinearLayout) findViewById(R.id.game_lay);
		howLayout = (LinearLayout) findViewById(R.id.how_lay);
		howCloseButton = (Button) findViewById(R.id.how_close);
		rulloHowImage = (ImageView) findViewById(R.id.iv_rullo_how);

		levelText.setTypeface(typeface);
		cells = new TextView[gridSize][gridSize];
		hintButton.setOnClickListener(this);
		levelButtonLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		howButton.setOnClickListener(this);
		howCloseButton.setOnClickListener(this);
		gameLayout.setVisibility(View.VISIBLE);
		levelInProgress = true;
		levelText.setText(getResources().getString(
                R.string.level) + " "
                + level);
		// Total slot count, e.g. 25 for gridSize 5; centralRandomCells is how many solution picks
		// follow each interior cell.
		int totalViews = gridSize * gridSize;
		int centralRandomCells = 1;
		rulloGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
		rulloGrid.setColumnCount(gridSize);
		rulloGrid.setRowCount(gridSize);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		// Each slot is width / gridSize pixels square, using integer division, so 1080 / 5 = 216.
		// Border slots receive TextViews too; only the corners stay empty.
		for (int i = 0; i < totalViews; i++) {
			LinearLayout linearLayout = new LinearLayout(this);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					Math.round(width / gridSize),
					Math.round(width / gridSize));
			layoutParams.weight = 1f;
			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setGravity(Gravity.CENTER);

			// the four corners stay empty
			if (i != 0 && i != gridSize - 1 && i != totalViews - 1
					&& i != totalViews - gridSize) {
				TextView childView = new TextView(this);
				// The cell is four fifths of the slot: with a 216 px slot, 216 - 216/5 = 216 - 43
				// = 173 px.
				int btnWdth;
				btnWdth = Math.round((width / gridSize)
						- ((width / gridSize) / 5));
				childView.setHeight(btnWdth);
				childView.setWidth(btnWdth);

				childView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize20));
				childView.setTextColor(Color.BLACK);
				childView.setTypeface(typeface);
				if (GameConfig.nightMode) {
					childView.setTextColor(getResources().getColor(
							R.color.rulo_text_n8));
					childView.setBackgroundResource(R.drawable.rullo_nbox_sl_n8);
				} else {
					childView.setTextColor(getResources().getColor(
							R.color.rulo_text_day));
					childView.setBackgroundResource(R.drawable.rullo_yellow_day);
				}

				childView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				childView.setGravity(Gravity.CENTER);
				// Every cell, border included, gets a RulloCellClickListener. The mapping loop
				// below turns clicking off for all of them, and the number loop turns it back on
				// for the interior only.
				childView
						.setOnClickListener(new RulloCellClickListener(this, childView));

				linearLayout.addView(childView);
			}
			rulloGrid.addView(linearLayout);
		}
		// Maps the flat child list back to [row][column]: child m sits at row m / gridSize, column
		// m % gridSize. Corner slots have no child, so getChildAt(0) gives null there.
		int m = 0;
		for (int i = 0; i < gridSize; i++) {
			for (int j = 0; j < gridSize; j++) {
				LinearLayout linearLayout = (LinearLayout) rulloGrid.getChildAt(m);
				cells[i][j] = (TextView) linearLayout.getChildAt(0);
				if (cells[i][j] != null) {//For dummy cell
					cells[i][j].setClickable(false);
				}
				m = m + 1;
			}
		}

		// Cell numbers come from nextInt(max - min) + min, giving min..max-1: 1..9 for levels up
		// to 10, 5..14 for levels 11 to 49 and 9..19 from level 50.
		int min = 5;
		int max = 10;
		if(currentLevel > 10 && currentLevel < 50) {
		    max = 15;
		} else{
		    min = 1;
            max = 10;
		}

		if(currentLevel > 49) {
		    max = 20;
		    min = 9;
		}

		// Each interior cell gets its number and the "select" tag, then one random interior cell
		// is tagged "deselect". A pick that lands on a cell still ahead in the loop is overwritten
		// when that cell is reached, so only picks on cells already filled survive. The pick made
		// after the last cell always survives, so at least one cell ends up deselected.
		for (int i = 1; i < gridSize - 1; i++) {
			for (int j = 1; j < gridSize - 1; j++) {

				if (cells[i][j].getText() != null) {
					System.out.println(cells[i][j].getText());
				}
				cells[i][j].setClickable(true);
				int num =  new Random().nextInt(max - min) + min;
				cells[i][j].setText(String.valueOf(num));
				cells[i][j].setTag("select");
				for (int k = 0; k < centralRandomCells; k++) {
					pickRandomCell();
				}
			}
		}
		// Index i serves as both a column (cells[j][i]) and a row (cells[i][j]), so one pass
		// yields the column sum sum and the row sum sum1 over "select" cells only. Example in a
		// 3x3 interior: row 1 holding 4, 7, 2 with the 7 deselected gives rowSums[0] = 6.
		columnSums = new Integer[gridSize - 2];
		rowSums = new Integer[gridSize - 2];
		deselectedCells = new ArrayList<TextView>();
		selectedCells = new ArrayList<TextView>();
		for (int i = 1; i < gridSize - 1; i++) {
			int sum = 0;
			int sum1 = 0;
			for (int j = 1; j < gridSize - 1; j++) {
				// Across all i the column walk visits each interior cell exactly once, so it alone
				// fills selectedCells and deselectedCells.
				if (cells[j][i].getTag().equals("select")) {
					sum = sum + Integer.parseInt((String) cells[j][i].getText());
					selectedCells.add(cells[j][i]);
				} else {
					deselectedCells.add(cells[j][i]);
				}
				if (cells[i][j].getTag().equals("select")) {
					sum1 = sum1 + Integer.parseInt((String) cells[i][j].getText());
				}
			}
			// Column sums go to the top and bottom border cells and row sums to the left and right
			// ones, each styled for night or day mode.
			columnSums[i - 1] = sum;
			cells[0][i].setText(String.valueOf(sum));
			if (GameConfig.nightMode) {
				cells[0][i].setBackgroundResource(R.drawable.rullo_box_n8);
				ViewHelper.setTextColorRes(this,R.color.rulo_textsum_n8, cells[0][i]);

			} else {
				ViewHelper.setTextColorRes(this,R.color.rulo_textsum_day, cells[0][i]);
				cells[0][i].setBackgroundResource(R.drawable.rullo_box_day);
			}
			cells[gridSize - 1][i].setText(String.valueOf(sum));
			if (GameConfig.nightMode) {
				ViewHelper.setTextColorRes(this,R.color.rulo_textsum_n8,
						cells[gridSize - 1][i]);
				cells[gridSize - 1][i].setBackgroundResource(R.drawable.rullo_box_n8);

			} else {
				ViewHelper.setTextColorRes(this,R.color.rulo_textsum_day,
						cells[gridSize - 1][i]);
				cells[gridSize - 1][i].setBackgroundResource(R.drawable.rullo_box_day);
			}
			rowSums[i - 1] = sum1;
			cells[i][0].setText(String.valueOf(sum1));
			if (GameConfig.nightMode) {
				ViewHelper.setTextColorRes(this,R.color.rulo_textsum_n8, cells[i][0]);
				cells[i][0].setBackgroundResource(R.drawable.rullo_box_n8);
			} else {
				ViewHelper.setTextColorRes(this,R.color.rulo_textsum_day, cells[i][0]);
				cells[i][0].setBackgroundResource(R.drawable.rullo_box_day);
			}
			cells[i][gridSize - 1].setText(String.valueOf(sum1));
			if (GameConfig.nightMode) {
				ViewHelper.setTextColorRes(this,R.color.rulo_textsum_n8,
						cells[i][gridSize - 1]);
				cells[i][gridSize - 1].setBackgroundResource(R.drawable.rullo_box_n8);

			} else {
				ViewHelper.setTextColorRes(this,R.color.rulo_textsum_day,
						cells[i][gridSize - 1]);
				cells[i][gridSize - 1].setBackgroundResource(R.drawable.rullo_box_day);

			}
		}

		// After the sums are fixed every interior cell is selected again. The board therefore
		// opens with all numbers on, and the solution is kept only in the sums and the two lists.
		for (int a = 1; a < gridSize - 1; a++) {
			for (int b = 1; b < gridSize - 1; b++) {
				cells[b][a].setTag("select");
			}
		}
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	@Override
	public void onBackPressed() {
		AdView.a();
		finish();
	}

	/**
	 * Each tap animates the pressed view and plays a sound before dispatching on its id.
	 */
	@Override
	public void onClick(View btn_display) {
		Animation anim_in;
		anim_in = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		anim_in.setDuration(200);
		btn_display.startAnimation(anim_in);
		SoundManager.playSound(1,1);

		switch (btn_display.getId()) {
		// A hint costs a rewarded video: the hint itself appears in onRewardedVideoAdClosed once
		// onRewarded has set hintPending. When no video is loaded, a custom toast is shown
		// instead.
		case R.id.hintBtn:

			if (rewardedAd.isLoaded()) {
				rewardedAd.show();
			} else {
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.custom_toast,null);
				Toast toast = new Toast(getApplicationContext());
				toast.setView(layout);
				app.util.Utils.showToast(toast, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
			}
			break;
			case R.id.back:
				// The flag is set in GameConfig before leaving through onBackPressed.
				GameConfig.backRequested = true;
				onBackPressed();
				break;
			case R.id.btn_lvl:

				// A new picker is created on each tap and kept in levelSelector so that resetLevel
				// can dismiss it.
				levelSelector = new LevelPickerSheet();
				levelSelector.show(getSupportFragmentManager(), levelSelector.getTag());
				break;
			case R.id.btn_how:

				gameLayout.setVisibility(View.GONE);
				howLayout.setVisibility(View.VISIBLE);
				break;
			// Closing the how-to screen falls through into default, which only breaks.
			case R.id.how_close:
				howLayout.setVisibility(View.GONE);

				gameLayout.setVisibility(View.VISIBLE);
			default:
				break;

		}

	}

	/**
	 * The title feature is requested before setContentView, as Android requires. appPrefs and the
	 * typeface must exist before initLevel, since initLevel reads progress through appPrefs and
	 * buildBoard applies the typeface. The theme block at the end uses views that buildBoard
	 * looked up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		GameConfig.init(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_rullo);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (appPrefs == null) {
            appPrefs = new AppPrefs("pref_name", "pref_key");
        }
		typeface = Typeface.createFromAsset(getAssets(), "fonts/a.ttf");

		initLevel();

		// Non-premium users get an anchored adaptive banner whose width is given in dp as
		// widthPixels / density, e.g. 1080 / 2.625 gives 411. For premium users the container is
		// hidden.
		FrameLayout adContainerView = (FrameLayout) findViewById(R.id.adContainer);
		if(!MainActivity.isPremium){
			MobileAds.initialize(this,"");
			AdView adView = new AdView(this);
			adView.setAdUnitId("");
			adContainerView.removeAllViews();
			adContainerView.addView(adView);
			AdRequest.Builder builder = new AdRequest.Builder();
			builder.params.addTestDevice("");
			AdRequest adRequest = builder.build();

			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = Utils.getDisplayMetrics(display);

			float widthPixels = outMetrics.widthPixels;
			float density = outMetrics.density;

			int adWidth = (int) (widthPixels / density);

			AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
			adView.setAdSize(adSize);

			adView.loadAd(adRequest);
		}else{
			adContainerView.setVisibility(View.GONE);
		}

		// The rewarded video is loaded for every user, premium or not, because the hint button
		// depends on it.
		loadAd();


		// The saved language chooses between two how-to image variants in each theme.
		SharedPreferences languagePrefs = getSharedPreferences("language", MODE_PRIVATE);
		String language=languagePrefs.getString("Language", "");


		 // Night mode swaps each screen-level background, icon and text colour for its night
		 // resource; the else branch applies the day set.
		 if (GameConfig.nightMode) {
			rootLayout.setBackgroundColor(getResources().getColor(
					R.color.color_n8));
			 ViewHelper.setTextColorRes(this,R.color.color_txt_n8,
					 levelText);
			 gameLayout.setBackgroundResource(R.drawable.img_bg_n8);
			 levelImage.setImageResource(R.drawable.level_bg_n8);
			howButton.setImageResource(R.drawable.btn_how_n8);

			 backButton.setImageResource(R.drawable.back_n8);
			 howCloseButton.setBackgroundResource(R.drawable.cross_n8);
			 howLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));

			 if(!language.matches("") && !language.matches(""))
			 {
				 rulloHowImage.setImageResource(R.drawable.rullo_how_dl_n8);
			 }
			 else{
				 rulloHowImage.setImageResource(R.drawable.rullo_how_n8);
			 }

		} else {
			rootLayout.setBackgroundColor(getResources().getColor(
					R.color.color_day));
			 ViewHelper.setTextColorRes(this,R.color.color_txt_day,
					 levelText);
			 gameLayout.setBackgroundResource(R.drawable.img_bg_day);
			levelImage.setImageResource(R.drawable.level_bg_day);
			 howButton.setImageResource(R.drawable.btn_how);

			 backButton.setImageResource(R.drawable.back_day);
			 howCloseButton.setBackgroundResource(R.drawable.cross_day);
			howLayout.setBackgroundColor(getResources().getColor(R.color.color_day));
			 if(!language.matches("") && !language.matches(""))
			 {

				 rulloHowImage.setImageResource(R.drawable.rullo_how_dl_day);
			 }
			 else{
				 rulloHowImage.setImageResource(R.drawable.rullo_how_day);
			 }
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	/**
	 * Called for a tapped interior cell. It flips the cell's tag between "select" and "deselect"
	 * with matching styling, then re-sums every row and column from scratch and highlights each
	 * border pair whose target is met.
	 */
	public final void toggleCell(TextView selectedView) {
		if (selectedView.getTag().equals("select")) {

			if (GameConfig.nightMode) {
				selectedView.setBackgroundResource(R.drawable.rullo_nbox_n8);

			} else {
				selectedView.setBackgroundResource(R.drawable.squ_p_day);
				selectedView.setTextColor(getResources().getColor(R.color.rulo_t_day));
			}
			selectedView.setTag("deselect");
		} else {

			if (GameConfig.nightMode) {
				selectedView.setBackgroundResource(R.drawable.rullo_nbox_sl_n8);

			} else {
				selectedView.setBackgroundResource(R.drawable.rullo_yellow_day);
				selectedView.setTextColor(getResources().getColor(R.color.rulo_td_day));
			}
			selectedView.setTag("select");

		}
		// Counts matched rows plus matched columns; any selection that meets all sums wins, not
		// only the generated one.
		int solvedRowsAndColumns = 0;
		for (int i = 1; i < gridSize - 1; i++) {
			int sum = 0;
			int sum1 = 0;
			for (int j = 1; j < gridSize - 1; j++) {

				// Animations are cleared so a running hint shake stops on the next tap.
				cells[j][i].clearAnimation();
				cells[i][j].clearAnimation();
				if (cells[j][i].getTag().equals("select")) {
					sum = sum + Integer.parseInt((String) cells[j][i].getText());

				}
				if (cells[i][j].getTag().equals("select")) {
					sum1 = sum1 + Integer.parseInt((String) cells[i][j].getText());

				}
			}
			// The Integer target is unboxed and compared with the int sum. A met column gets the
			// highlighted background and the larger Textsize30 text on both its top and bottom
			// cells; an unmet one returns to the normal look and Textsize20.
			if (columnSums[i - 1] == sum) {
				if (GameConfig.nightMode) {
	 				cells[0][i].setBackgroundResource(R.drawable.rullo_box_sl_n8);
					cells[gridSize - 1][i].setBackgroundResource(R.drawable.rullo_box_sl_n8);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_sl_n8, cells[0][i]);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_sl_n8, cells[gridSize - 1][i]);

				} else {
					cells[0][i].setBackgroundResource(R.drawable.rullo_box_sl_day);
					cells[gridSize - 1][i].setBackgroundResource(R.drawable.rullo_box_sl_day);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_sl_day, cells[0][i]);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_sl_day, cells[gridSize - 1][i]);
				}
				cells[0][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize30));

				cells[gridSize - 1][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize30));
				solvedRowsAndColumns = solvedRowsAndColumns + 1;
			} else {
				if (GameConfig.nightMode) {
					cells[0][i].setBackgroundResource(R.drawable.rullo_box_n8);

					cells[gridSize - 1][i].setBackgroundResource(R.drawable.rullo_box_n8);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_n8, cells[0][i]);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_n8, cells[gridSize - 1][i]);
				} else {
					cells[0][i].setBackgroundResource(R.drawable.rullo_box_day);

					cells[gridSize - 1][i]
							.setBackgroundResource(R.drawable.rullo_box_day);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_day, cells[0][i]);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_day, cells[gridSize - 1][i]);
				}

				cells[0][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize20));
				cells[gridSize - 1][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize20));

			}

			// Rows follow the same rule on their left and right border cells.
			if (rowSums[i - 1] == sum1) {
				if (GameConfig.nightMode) {
					cells[i][0].setBackgroundResource(R.drawable.rullo_box_sl_n8);

					cells[i][gridSize - 1].setBackgroundResource(R.drawable.rullo_box_sl_n8);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_sl_n8, cells[i][0]);

					 ViewHelper.setTextColorRes(this, R.color.rulo_textsum_sl_n8, cells[i][gridSize - 1]);
				} else {
					cells[i][0].setBackgroundResource(R.drawable.rullo_box_sl_day);

					cells[i][gridSize - 1]
							.setBackgroundResource(R.drawable.rullo_box_sl_day);
					
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_sl_day, cells[i][0]);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_sl_day, cells[i][gridSize - 1]);
				}
				cells[i][0].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize30));

				cells[i][gridSize - 1].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize30));
				solvedRowsAndColumns = solvedRowsAndColumns + 1;

			} else {
				if (GameConfig.nightMode) {
					cells[i][0].setBackgroundResource(R.drawable.rullo_box_n8);
					cells[i][gridSize - 1].setBackgroundResource(R.drawable.rullo_box_n8);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_n8, cells[i][0]);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_n8, cells[i][gridSize - 1]);
				} else {
					cells[i][0].setBackgroundResource(R.drawable.rullo_box_day);

					cells[i][gridSize - 1].setBackgroundResource(R.drawable.rullo_box_day);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_day, cells[i][0]);
					ViewHelper.setTextColorRes(this,R.color.rulo_textsum_day, cells[i][gridSize - 1]);
				}
				cells[i][0].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize20));
				cells[i][gridSize - 1].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize20));
			}
			// Checked inside the loop, but the count grows by at most two per index. With gridSize
			// 5 the total 3 + 3 = 6 can therefore only be reached at the last index i = 3, after
			// all sums are known.
			if (solvedRowsAndColumns == columnSums.length + rowSums.length) {
				levelInProgress = false;
				// Progress is stored and reported only when the new level exceeds the saved one,
				// so replaying an old level keeps the saved value. The leaderboard gets
				// currentLevel - 1, which is the level just finished.
				currentLevel = currentLevel + 1;
				if (currentLevel > appPrefs.getRulloCompletedLevel(this)) {
					appPrefs.setRulloCompletedLevel(this, currentLevel);
					if (currentLevel > 0) {
						saveScore(getResources().getString(
								R.string.leaderboard_puzzle), currentLevel - 1L);
					}
					GameConfig.level = GameConfig.unlockedLevels = currentLevel;
				}

				// Levels up to 100 continue after a 500 ms delay through RulloHandlerRunnable;
				// beyond that, the completion dialog opens in its all-done form.
				if (currentLevel <= 100) {
					new Handler().postDelayed(new RulloHandlerRunnable(this),
							500);
				} else {

					showCompletionDialog(true);
				}
			}
		}
	}

	/**
	 * Static entry point that opens the completion dialog on a given activity instance.
	 */
	public static void openCompletionDialog(Games_Rullo_Activity activity, boolean allDone) {
		activity.showCompletionDialog(allDone);
	}

	/**
	 * Shows the level-complete dialog: close leaves the screen, and ok builds the next level or,
	 * when allDone, leaves as well.
	 */
	public final void showCompletionDialog(final boolean allDone) {
		// Immersive flags are passed to prepareDialog only on KitKat and later; older versions get
		// 0.
		int currentVisibility = 0;
		final Dialog dialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			currentVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		SoundManager.playSound(5,1);
		dialog = new Dialog(this, R.style.AlertDialogCustom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewHelper.prepareDialog(dialog,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,currentVisibility,false);
		dialog.setContentView(R.layout.rullolevel_dialog);
		TextView con = (TextView) dialog.findViewById(R.id.con_txt);
		con.setTypeface(typeface);
		TextView aws = (TextView) dialog.findViewById(R.id.aws_txt);
		aws.setTypeface(typeface);
		FrameLayout next_lay = (FrameLayout) dialog.findViewById(R.id.next_lay);
		TextView ok = (TextView) dialog.findViewById(R.id.ok);
		ok.setTypeface(typeface);
		next_lay.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook));
		if(allDone){
			ok.setText(getString(R.string.alldone));
		}
		ImageView close = (ImageView) dialog.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SoundManager.playSound(1,1);
				dialog.dismiss();
				finish();
			}
		});
		// When currentLevel is ahead of the saved level, submits currentLevel - 1 as the score, or
		// 0 if currentLevel is not positive.
		if (currentLevel > appPrefs.getRulloCompletedLevel(this)) {
			if (currentLevel > 0) {

			saveScore(getResources().getString(
                    R.string.leaderboard_puzzle), currentLevel - 1L);
		} else {

			saveScore(getResources().getString(
                    R.string.leaderboard_puzzle), 0L);
		}
	}

		// Uses the same interstitial levels as initLevel: 2, 4, 6 and every level above 10.
		if (currentLevel == 2
                || currentLevel == 4
                || currentLevel == 6
                || currentLevel > 10) {
            MainAdCallback.showInterstitial();
		}
		// toggleCell already advanced currentLevel, so rebuilding here opens the next level. The
		// old views and hint list are cleared first because buildBoard adds to rulloGrid.
		ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!allDone) {
						SoundManager.playSound(1,1);
						deselectedCells.clear();
						rulloGrid.removeAllViews();
						dialog.dismiss();
						buildBoard(currentLevel);

					} else {
						finish();
					}
				}
			});
			SoundManager.playSound(2,1);
			dialog.show();
	}

	/**
	 * Reloads the next video first, then shows a hint only if the video paid out. The first pass
	 * shakes the first cell in deselectedCells that is still on, i.e. one the solution wants off.
	 */
	@Override
	public void onRewardedVideoAdClosed() {
		loadAd();
		if (hintPending) {
			Animation animShake = AnimationUtils.loadAnimation(this, R.anim.rullo_hint_anim);
			boolean lastDeselectedReached = false;
				for (int i = 0; i < deselectedCells.size(); i++) {
					if (i == deselectedCells.size() - 1) {
						lastDeselectedReached = true;
					}
					if (deselectedCells.get(i).getTag().equals("select")) {
						deselectedCells.get(i).startAnimation(animShake);
						break;
					}
				}

			// The second pass shakes the first cell in selectedCells that is off. It runs once the
			// first loop has reached its last index, and that happens whether or not the last cell
			// was the one shaken.
			if (lastDeselectedReached) {
				for (int i = 0; i < selectedCells.size(); i++) {
					if (!selectedCells.get(i).getTag().equals("select")) {
						selectedCells.get(i).startAnimation(animShake);
						break;
					}
				}
			}

		}
		// Cleared on every close, so a video closed without a reward gives no hint later.
		hintPending = false;
	}

	@Override
	public void n() {
		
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
	 * Nothing happens on failure; the hint button falls back to the toast while no video is
	 * loaded.
	 */
	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
	}

	@Override
	public void o() {
	}

	/**
	 * Only records the reward; the hint itself runs when the video closes.
	 */
	@Override
	public void onRewarded(RewardItem rewardItem) {
		if (rewardItem != null) {
			hintPending = true;
		}
	}
}
