/*
 * Shows a promotion dialog for another app, taking its image, code and link from the static
 * PromoInfo fields, which must be set before this activity starts. Yes records the dialog as
 * shown, closes it and opens PromoInfo.promoLink when the link is not empty. Never only records it
 * as shown and closes, and Cancel closes without writing the flag.
 */
package com.ralvadex.Mathgames.braintraining;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.AppPrefs;
import app.billing.MainAdCallback;
import app.billing.PromoInfo;
import app.billing.SoundManager;

import java.io.PrintStream;

public class NewApp extends AppCompatActivity implements View.OnClickListener {
    public TextView cancelButton;
    public TextView neverButton;
    public ImageView promoImage;
    public TextView titleText;
    public TextView btnYes;
    /**
     * Holds the shown flag that Never and Yes write.
     */
    public AppPrefs newAppPrefs;

    /**
     * Any failure to start a viewer, such as no app handling the URI, is caught and ignored, so an
     * unusable link does nothing.
     */
    public void openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        SoundManager.playSound(1, 1.0f);
        // A 100 ms bounce plays on the tapped view; for the buttons that finish, the screen closes
        // right after it starts.
        Animation bouncyAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        bouncyAnimation.setDuration(100);
        v.startAnimation(bouncyAnimation);
        int vId = v.getId();

        if (vId == R.id.btnCancel) {
            finish();
        } else if (vId == R.id.btnNever) {
            this.newAppPrefs.setNewAppShown(this, true);
            finish();
        } else if (vId == R.id.btnYes) {
            PrintStream printStream = System.err;
            StringBuilder sb = new StringBuilder();
            sb.append("promolink:");
            sb.append(PromoInfo.promoLink);
            printStream.println(sb.toString());
            // The flag is written before finish and before the link opens, so it is recorded even
            // if openUrl fails.
            this.newAppPrefs.setNewAppShown(this, true);
            finish();
            // An empty link only closes the dialog.
            if (!PromoInfo.promoLink.equals("")) {
                openUrl(PromoInfo.promoLink);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_app);
        if (this.newAppPrefs == null) {
            this.newAppPrefs = new AppPrefs("pref_name_isshownewapp", "pref_key_isshownewapp");
        }
        this.promoImage = (ImageView) findViewById(R.id.imageView);
        // The bitmap comes from the static PromoInfo field; a null bitmap leaves the image view
        // empty.
        this.promoImage.setImageBitmap(PromoInfo.promoBitmap);
        PrintStream printStream = System.err;
        StringBuilder sb = new StringBuilder();
        sb.append("promo code new app::");
        sb.append(PromoInfo.promoBitmap);
        sb.append(",");
        sb.append(PromoInfo.promoCode);
        printStream.println(sb.toString());
        this.titleText = (TextView) findViewById(R.id.title);
        this.btnYes = (TextView) findViewById(R.id.btnYes);
        this.btnYes.setOnClickListener(this);
        Animation pulsAnim = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        // Only the Yes button gets the 800 ms zoom pulse.
        pulsAnim.setDuration(800);
        this.btnYes.startAnimation(pulsAnim);
        this.neverButton = (TextView) findViewById(R.id.btnNever);
        this.neverButton.setOnClickListener(this);
        this.cancelButton = (TextView) findViewById(R.id.btnCancel);
        this.cancelButton.setOnClickListener(this);
        PrintStream printStream2 = System.err;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("promo code::");
        sb2.append(PromoInfo.promoCode);
        printStream2.println(sb2.toString());
        // Reads the same preference file and key as the help screen's loadLanguage, with the same
        // empty default.
        String language = getSharedPreferences("language", Context.MODE_PRIVATE).getString("Language", "");
        // Only exactly "en" or an unset language shows the title. Otherwise the title is made
        // invisible, which unlike gone keeps its layout space.
        if (language.matches("en") || language.equals("")) {
            this.titleText.setVisibility(View.VISIBLE);
        } else {
            this.titleText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume is reported to MainAdCallback, as on the help screen.
        MainAdCallback.onScreenResumed(this);
    }
}
