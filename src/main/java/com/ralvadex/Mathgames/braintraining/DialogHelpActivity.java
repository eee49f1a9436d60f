/*
 * Shows a full-screen help page with three screenshots and up to five captions, closed by its
 * close button or the back key. onCreate builds the whole page once: it binds the views, sizes the
 * images from the screen height, picks the captions from the stored language and colours the page
 * for night or day from GameConfig.nightMode. loadLanguage must run before the caption choice,
 * because it fills the language field that choice reads.
 */
package com.ralvadex.Mathgames.braintraining;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.AppPrefs;
import app.billing.GameConfig;
import app.billing.MainAdCallback;

public class DialogHelpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Starts as the screen height in pixels, then holds four fifths of it; used only as the height
     * of the three images.
     */
    public int contentHeight;
    public ImageView closeButton;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ConstraintLayout dialogBackground;
    public View dividerLine;
    public TextView titleText;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
    public TextView text5;
    /**
     * Stored language code, empty until loadLanguage runs; an empty value is handled the same as
     * English.
     */
    public String language = "";
    public AppPrefs nightPrefs;

    /**
     * Reads the "Language" entry from the private "language" preferences, defaulting to an empty
     * string when none was saved, and stores it in the language field.
     */
    public void loadLanguage() {
        String languageToUse = getSharedPreferences("language", Context.MODE_PRIVATE).getString("Language", "");
        // Prints to standard output only as a debug trace; no code reads this output.
        System.out.print("..language....tst..1.." + languageToUse);
        this.language = languageToUse;
    }

    @Override
    public void onBackPressed() {
        // Back only finishes, so the help page returns to whichever activity launched it.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.close) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, which is why it
        // comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameConfig.applySettings(this);
        // The fullscreen window flag hides the status bar while the help is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dialog_help);
        if (this.nightPrefs == null) {
            this.nightPrefs = new AppPrefs("name_night", "key_night");
        }
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.dialogBackground = (ConstraintLayout) findViewById(R.id.bg_dialog);
        this.dividerLine = findViewById(R.id.l2);
        this.titleText = (TextView) findViewById(R.id.title);
        this.text1 = (TextView) findViewById(R.id.tv1);
        this.text2 = (TextView) findViewById(R.id.tv2);
        this.text3 = (TextView) findViewById(R.id.tv3);
        this.text4 = (TextView) findViewById(R.id.tv4);
        this.text5 = (TextView) findViewById(R.id.tv5);
        this.image1 = (ImageView) findViewById(R.id.img1);
        this.image2 = (ImageView) findViewById(R.id.img2);
        this.image3 = (ImageView) findViewById(R.id.img3);
        this.closeButton.setOnClickListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.contentHeight = displayMetrics.heightPixels;
        // Help images take four fifths of the screen height
        // Integer division rounds the removed fifth down, so a 1920-pixel screen gives 1920 - 384
        // = 1536 and a 1001-pixel one gives 1001 - 200 = 801.
        this.contentHeight = this.contentHeight - (this.contentHeight / 5);
        // Setting the layout params before the first layout pass needs no requestLayout, because
        // the views have not been measured yet.
        this.image1.getLayoutParams().height = this.contentHeight;
        this.image2.getLayoutParams().height = this.contentHeight;
        this.image3.getLayoutParams().height = this.contentHeight;
        loadLanguage();
        // String.matches tests the whole string as a regular expression, so only exactly "en" or
        // an unset language shows every text; a value such as "en_US" goes to the other branch.
        if (this.language.matches("en") || this.language.matches("")) {
            this.titleText.setVisibility(View.VISIBLE);
            this.text1.setVisibility(View.VISIBLE);
            this.text2.setVisibility(View.VISIBLE);
            this.text3.setVisibility(View.VISIBLE);
            this.text4.setVisibility(View.VISIBLE);
            this.text5.setVisibility(View.VISIBLE);
        } else {
            // Other languages only show the numbered step captions
            this.titleText.setVisibility(View.GONE);
            this.text1.setVisibility(View.GONE);
            this.text2.setVisibility(View.VISIBLE);
            this.text3.setVisibility(View.VISIBLE);
            this.text4.setVisibility(View.GONE);
            this.text5.setVisibility(View.VISIBLE);
            // Each caption is the localised step word plus a number. text2, text5 and text3 get 1,
            // 2 and 3 in that order, so any renumbering must follow where these views sit in the
            // layout, not their field names.
            this.text2.setText(getResources().getString(R.string.step) + " 1");
            this.text3.setText(getResources().getString(R.string.step) + " 3");
            this.text5.setText(getResources().getString(R.string.step) + " 2");
        }
        // Both branches style the same eight views, with night or day resources; a new themed view
        // must be added to both.
        if (GameConfig.nightMode) {
            this.dialogBackground.setBackgroundColor(getResources().getColor(R.color.color_n8));
            this.dividerLine.setBackgroundResource(R.drawable.img_bg_n8);
            this.closeButton.setImageResource(R.drawable.back_n8);
            this.titleText.setTextColor(getResources().getColor(R.color.color_txt_n8));
            this.text1.setTextColor(getResources().getColor(R.color.color_txt_n8));
            this.text2.setTextColor(getResources().getColor(R.color.color_txt_n8));
            this.text3.setTextColor(getResources().getColor(R.color.color_txt_n8));
            this.text4.setTextColor(getResources().getColor(R.color.color_txt_n8));
            this.text5.setTextColor(getResources().getColor(R.color.color_txt_n8));
        } else {
            this.dialogBackground.setBackgroundColor(getResources().getColor(R.color.color_day));
            this.dividerLine.setBackgroundResource(R.drawable.img_bg_day);
            this.closeButton.setImageResource(R.drawable.back_day);
            this.titleText.setTextColor(getResources().getColor(R.color.color_txt_day));
            this.text1.setTextColor(getResources().getColor(R.color.color_txt_day));
            this.text2.setTextColor(getResources().getColor(R.color.color_txt_day));
            this.text3.setTextColor(getResources().getColor(R.color.color_txt_day));
            this.text4.setTextColor(getResources().getColor(R.color.color_txt_day));
            this.text5.setTextColor(getResources().getColor(R.color.color_txt_day));
        }
    }

    @Override
    public void onResume() {
        // Every resume, including a return from the background, is reported to MainAdCallback.
        super.onResume();
        MainAdCallback.onScreenResumed(this);
    }
}
