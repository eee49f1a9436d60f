package app.billing;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvadex.Mathgames.braintraining.R;

/**
 * For rows past the unlocked count: plays the sound and animation, then shows a centred message
 * instead of opening the level.
 */
public class LockedLevelClickListener implements View.OnClickListener {
    public final LevelAdapter3 adapter;
    public final TextView label;
    public final int position;

    public LockedLevelClickListener(LevelAdapter3 adapter, TextView label, int position) {
        this.adapter = adapter;
        this.label = label;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        SoundManager.playSound(1, 1.0f);
        LevelAdapter3.animateView(adapter,label);

        // position is zero-based, so the row at index 4 shows 4 after the text.
        Toast notification = Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.complete)+" "+(position), Toast.LENGTH_LONG);
        notification.setGravity(Gravity.CENTER, 0, 0);
        notification.show();
    }
}
