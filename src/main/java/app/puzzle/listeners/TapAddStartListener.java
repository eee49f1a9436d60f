/*
 * On click, plays sound 1, hides pauseLayout, and restarts the countdown from the seconds shown in
 * timerText.
 */
package app.puzzle.listeners;

import android.view.View;

import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.activity.Game_TapAddActivity;

public class TapAddStartListener implements View.OnClickListener {
    public final Game_TapAddActivity activity;

    public TapAddStartListener(Game_TapAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SoundManager.playSound(1, 1.0f);
        activity.pauseLayout.setVisibility(View.GONE);
        // For example, "25" gives timeLeft 25 and a 25000 ms countdown. Text that is not an
        // integer makes parseInt throw NumberFormatException.
        activity.timeLeft = Integer.parseInt(activity.timerText.getText().toString());
        activity.startCountdown(activity.timeLeft * 1000);
    }
}
