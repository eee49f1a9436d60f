/*
 * Lets the player pick one of ten languages for the app's text. onCreate inflates the screen,
 * wires each language row and the back button to onClick, and highlights the row whose code is
 * stored under "Language" in the "language" preferences. A row tap runs setLocale, which saves the
 * code and switches the resource configuration, and then selectLanguage, which greys out every row
 * and highlights the tapped one. The stored code is the only state that carries over to later
 * launches: the next onCreate reads it back to choose which row to highlight.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.GameConfig;
import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;

import java.util.Locale;

public class LangSettingActivity extends Activity implements View.OnClickListener {
    /**
     * Each language has a radio button, a label and a clickable row layout that always change
     * together, so selectLanguage must be given the trio for one language.
     */
    public RadioButton radioEnglish;
    public RadioButton radioSpanish;
    public RadioButton radioGerman;
    public RadioButton radioItalian;
    public RadioButton radioPortuguese;
    public RadioButton radioFrench;
    public RadioButton radioRussian;
    public RadioButton radioVietnamese;
    public RadioButton radioIndonesian;
    public RadioButton radioMalay;

    public TextView textEnglish;
    public TextView textSpanish;
    public TextView textGerman;
    public TextView textItalian;
    public TextView textPortuguese;
    public TextView textFrench;
    public TextView textRussian;
    public TextView textVietnamese;
    public TextView textIndonesian;
    public TextView textMalay;

    public LinearLayout bgEnglish;
    public LinearLayout bgSpanish;
    public LinearLayout bgGerman;
    public LinearLayout bgItalian;
    public LinearLayout bgPortuguese;
    public LinearLayout bgFrench;
    public LinearLayout bgRussian;
    public LinearLayout bgVietnamese;
    public LinearLayout bgIndonesian;
    public LinearLayout bgMalay;

    public ConstraintLayout backButton;
    /**
     * Last locale chosen on this screen; only setLocale assigns it, and nothing here reads it.
     */
    public Locale locale;

    // Compares the code against the known language codes; no match triggers any action.
    public static void checkLanguageCode(String str) {
        switch (str.hashCode()) {
            case 3201:
                str.equals("de");
                break;
            case 3241:
                str.equals("en");
                break;
            case 3246:
                str.equals("es");
                break;
            case 3276:
                str.equals("fr");
                break;
            case 3371:
                str.equals("it");
                break;
            case 3588:
                str.equals("pt");
                break;
            case 3651:
                str.equals("ru");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        GameConfig.setup(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_langsettingnew);

        // Only the row layouts get click listeners. The labels and radio buttons get none, so
        // onClick reacts to the row ids.
        bgEnglish = findViewById(R.id.bg_en);
        bgEnglish.setOnClickListener(this);
        bgSpanish = findViewById(R.id.bg_es);
        bgSpanish.setOnClickListener(this);
        bgGerman = findViewById(R.id.bg_de);
        bgGerman.setOnClickListener(this);
        bgItalian = findViewById(R.id.bg_it);
        bgItalian.setOnClickListener(this);
        bgPortuguese = findViewById(R.id.bg_pt);
        bgPortuguese.setOnClickListener(this);
        bgFrench = findViewById(R.id.bg_fr);
        bgFrench.setOnClickListener(this);
        bgRussian = findViewById(R.id.bg_ru);
        bgRussian.setOnClickListener(this);
        bgIndonesian = findViewById(R.id.bg_in);
        bgIndonesian.setOnClickListener(this);
        bgVietnamese = findViewById(R.id.bg_vi);
        bgVietnamese.setOnClickListener(this);

        bgMalay = findViewById(R.id.bg_ms);
        bgMalay.setOnClickListener(this);

        // The Russian label gets font2, a second Typeface loaded from the same asset; every other
        // label uses font1.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/a.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/a.ttf");

        textEnglish = findViewById(R.id.tv_en);
        textEnglish.setTypeface(font1);
        textSpanish = findViewById(R.id.tv_es);
        textSpanish.setTypeface(font1);
        textGerman = findViewById(R.id.tv_de);
        textGerman.setTypeface(font1);
        textItalian = findViewById(R.id.tv_it);
        textItalian.setTypeface(font1);
        textPortuguese = findViewById(R.id.tv_pt);
        textPortuguese.setTypeface(font1);
        textFrench = findViewById(R.id.tv_fr);
        textFrench.setTypeface(font1);
        textRussian = findViewById(R.id.tv_ru);
        textRussian.setTypeface(font2);
        textIndonesian = findViewById(R.id.tv_in);
        textIndonesian.setTypeface(font1);
        textVietnamese = findViewById(R.id.tv_vi);
        textVietnamese.setTypeface(font1);

        textMalay = findViewById(R.id.tv_ms);
        textMalay.setTypeface(font1);

        radioEnglish = findViewById(R.id.rbEN);
        radioGerman = findViewById(R.id.rbDE);
        radioSpanish = findViewById(R.id.rbES);
        radioFrench = findViewById(R.id.rbFR);
        radioIndonesian = findViewById(R.id.rbIN);
        radioItalian = findViewById(R.id.rbIT);
        radioMalay = findViewById(R.id.rbMS);
        radioPortuguese = findViewById(R.id.rbPT);
        radioRussian = findViewById(R.id.rbRU);
        radioVietnamese = findViewById(R.id.rbVI);

        // Hides the navigation bar; with the sticky immersive flag, a swipe shows it only briefly
        // before it hides again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        // Reads the same file and key that saveLanguage writes; the empty default means no choice
        // has been saved yet.
        SharedPreferences preferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        String language = preferences.getString("Language", "");
        // These are separate ifs rather than else-if, but a stored string equals at most one code,
        // so at most one row is highlighted. For example, a saved "ru" runs only the Russian
        // block. Both "" and "en" select English, and a code not listed here leaves every row
        // unselected.
        if (language.equals("")) {
            radioEnglish.setChecked(true);
            textEnglish.setTextColor(Color.WHITE);
            bgEnglish.setBackgroundResource(R.color.grey1);
        }
        if (language.equals("en")) {
            radioEnglish.setChecked(true);
            textEnglish.setTextColor(Color.WHITE);
            bgEnglish.setBackgroundResource(R.color.grey1);
        }
        if (language.equals("de")) {
            radioGerman.setChecked(true);
            textGerman.setTextColor(Color.WHITE);
            bgGerman.setBackgroundResource(R.color.grey1);
        }
        if (language.equals("pt")) {
            radioPortuguese.setChecked(true);
            textPortuguese.setTextColor(Color.WHITE);
            bgPortuguese.setBackgroundResource(R.color.grey1);
        }
        if (language.equals("it")) {
            radioItalian.setChecked(true);
            textItalian.setTextColor(Color.WHITE);
            bgItalian.setBackgroundResource(R.color.grey1);
        }
        if (language.equals("es")) {
            radioSpanish.setChecked(true);
            textSpanish.setTextColor(Color.WHITE);
            bgSpanish.setBackgroundResource(R.color.grey1);
        }
        if (language.equals("fr")) {
            radioFrench.setChecked(true);
            textFrench.setTextColor(Color.WHITE);
            bgFrench.setBackgroundResource(R.color.grey1);
        }
        if (language.equals("ru")) {
            radioRussian.setChecked(true);
            textRussian.setTextColor(Color.WHITE);
            bgRussian.setBackgroundResource(R.color.grey1);
        }
        // Indonesian is stored as "in", the same string onClick passes to setLocale, so the two
        // must stay in step.
        if (language.equals("in")) {
            radioIndonesian.setChecked(true);
            textIndonesian.setTextColor(Color.WHITE);
            bgIndonesian.setBackgroundResource(R.color.grey1);
        }
        if (language.equals("vi")) {
            radioVietnamese.setChecked(true);
            textVietnamese.setTextColor(Color.WHITE);
            bgVietnamese.setBackgroundResource(R.color.grey1);
        }
        if (language.equals("ms")) {
            radioMalay.setChecked(true);
            textMalay.setTextColor(Color.WHITE);
            bgMalay.setBackgroundResource(R.color.grey1);
        }

    }

    /**
     * Clears the highlight from all ten rows and then highlights the given one. The reset has to
     * come first: the chosen row is one of the ten and would otherwise be greyed out again.
     */
    public final void selectLanguage(TextView textView, RadioButton radioButton, LinearLayout background) {

        // Unselected labels turn dark grey on a white row, while the selected one turns white on a
        // grey1 row, the same styling onCreate gives the saved language.
        textEnglish.setTextColor(getResources().getColor(R.color.dark_grey));
        textSpanish.setTextColor(getResources().getColor(R.color.dark_grey));
        textGerman.setTextColor(getResources().getColor(R.color.dark_grey));
        textItalian.setTextColor(getResources().getColor(R.color.dark_grey));
        textPortuguese.setTextColor(getResources().getColor(R.color.dark_grey));
        textFrench.setTextColor(getResources().getColor(R.color.dark_grey));
        textRussian.setTextColor(getResources().getColor(R.color.dark_grey));
        textIndonesian.setTextColor(getResources().getColor(R.color.dark_grey));
        textVietnamese.setTextColor(getResources().getColor(R.color.dark_grey));
        textMalay.setTextColor(getResources().getColor(R.color.dark_grey));

        radioEnglish.setChecked(false);
        radioSpanish.setChecked(false);
        radioGerman.setChecked(false);
        radioItalian.setChecked(false);
        radioPortuguese.setChecked(false);
        radioFrench.setChecked(false);
        radioRussian.setChecked(false);
        radioIndonesian.setChecked(false);
        radioVietnamese.setChecked(false);
        radioMalay.setChecked(false);

        bgEnglish.setBackgroundResource(R.color.white);
        bgSpanish.setBackgroundResource(R.color.white);
        bgItalian.setBackgroundResource(R.color.white);
        bgPortuguese.setBackgroundResource(R.color.white);
        bgGerman.setBackgroundResource(R.color.white);
        bgRussian.setBackgroundResource(R.color.white);
        bgFrench.setBackgroundResource(R.color.white);
        bgIndonesian.setBackgroundResource(R.color.white);
        bgVietnamese.setBackgroundResource(R.color.white);
        bgMalay.setBackgroundResource(R.color.white);

        radioButton.setChecked(true);
        textView.setTextColor(Color.WHITE);
        background.setBackgroundResource(R.color.grey1);


    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * later getString in this process already sees the new code.
     */
    public void saveLanguage(String language) {
        SharedPreferences settings = getSharedPreferences("language", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Language", language);
        editor.apply();
    }

    /**
     * Saves the code, then sets it on the shared resource configuration. Views already on screen
     * keep their current text; later lookups through these resources, such as when the next screen
     * inflates its layout, use the new locale.
     */
    public void setLocale(String lang) {
        locale = new Locale(lang);
        saveLanguage(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // The Configuration returned by getResources is changed in place and then pushed back with
        // updateConfiguration, along with the unchanged display metrics.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

    }

    @Override
    public void onClick(View v) {

        // The click sound plays for every tap, the back button included, before the id is
        // dispatched.
        SoundManager.playSound(1, 1.0F);

        switch (v.getId()) {

            // finish removes this screen from the back stack, and a fresh MainActivity is started
            // with no intent flags, so it inflates its views after any locale change made here.
            case R.id.btnBack:
                Intent intent = new Intent(LangSettingActivity.this, MainActivity.class);
                finish();
                startActivity(intent);
                break;


            // Every row follows the same order: setLocale first, so the code is saved and applied,
            // then selectLanguage to move the highlight. The code string must match the one
            // onCreate compares, or the row won't be highlighted on the next visit.
            case R.id.bg_en:
                setLocale("en");
                checkLanguageCode("en");
                selectLanguage(textEnglish, radioEnglish, bgEnglish);
                break;

            case R.id.bg_es:
                setLocale("es");
                checkLanguageCode("es");
                selectLanguage(textSpanish, radioSpanish, bgSpanish);
                break;

            case R.id.bg_de:
                setLocale("de");
                checkLanguageCode("de");
                selectLanguage(textGerman, radioGerman, bgGerman);
                break;

            case R.id.bg_it:
                setLocale("it");
                checkLanguageCode("it");
                selectLanguage(textItalian, radioItalian, bgItalian);
                break;

            case R.id.bg_pt:
                setLocale("pt");
                checkLanguageCode("pt");
                selectLanguage(textPortuguese, radioPortuguese, bgPortuguese);
                break;

            case R.id.bg_fr:
                setLocale("fr");
                checkLanguageCode("fr");
                selectLanguage(textFrench, radioFrench, bgFrench);
                break;

            case R.id.bg_ru:
                setLocale("ru");
                checkLanguageCode("ru");
                selectLanguage(textRussian, radioRussian, bgRussian);
                break;

            case R.id.bg_vi:
                setLocale("vi");
                checkLanguageCode("vi");
                selectLanguage(textVietnamese, radioVietnamese, bgVietnamese);
                break;

            case R.id.bg_in:
                setLocale("in");
                checkLanguageCode("in");
                selectLanguage(textIndonesian, radioIndonesian, bgIndonesian);
                break;

            case R.id.bg_ms:
                setLocale("ms");
                checkLanguageCode("ms");
                selectLanguage(textMalay, radioMalay, bgMalay);
                break;

        }
    }
}
