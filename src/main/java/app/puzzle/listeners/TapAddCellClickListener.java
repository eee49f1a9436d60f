/*
 * Keeps each cell's selection in its view tag: null means unselected and "slt" means selected.
 * Every click plays sound 1. A pending hint sum first copies the cell's text into howText once.
 * Deselecting works at any time, but selecting is refused while activity.isChecking is true. After
 * a state change the cell is restyled for GameConfig.isNightMode and checkAnswer is called.
 */
package app.puzzle.listeners;

import android.view.View;
import android.widget.TextView;

import app.billing.GameConfig;
import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.Game_TapAddActivity;

// Clicking on a cell selects or deselects it
public class TapAddCellClickListener implements View.OnClickListener {
    public final Game_TapAddActivity activity;
    public final TextView cell;

    public TapAddCellClickListener(Game_TapAddActivity activity, TextView cell) {
        this.activity = activity;
        this.cell = cell;
    }

    @Override
    public void onClick(View view) {
        SoundManager.playSound(1, 1.0f);

        // Runs before the select/deselect test, so the text is copied even when selection is
        // blocked by isChecking. The flag is cleared, so only the first click after it is set
        // copies.
        if (activity.hasHintSum) {
            activity.howText.setText(cell.getText().toString());
            activity.hasHintSum = false;
        }

        // Any non-null tag counts as selected, not only "slt".
        if (cell.getTag() != null) {
            // Deselect
            if (GameConfig.isNightMode) {
                cell.setBackgroundResource(R.drawable.btn_tap_n8);
                cell.setTextColor(activity.getResources().getColor(R.color.color_txt_n8));
            } else {
                cell.setBackgroundResource(R.drawable.eq_box_day);
                cell.setTextColor(activity.getResources().getColor(R.color.color_txt_day));
            }
            // The tag is updated before checkAnswer is called.
            cell.setTag(null);
            activity.checkAnswer();
        } else if (!activity.isChecking) {
            // Select
            cell.setTag("slt");
            // The selected text colour is tapadd_green_txt in both modes. Only the background
            // differs.
            if (GameConfig.isNightMode) {
                cell.setBackgroundResource(R.drawable.btn_tap_sl_n8);
                cell.setTextColor(activity.getResources().getColor(R.color.tapadd_green_txt));
            } else {
                cell.setBackgroundResource(R.drawable.btn_tap_sl_day);
                cell.setTextColor(activity.getResources().getColor(R.color.tapadd_green_txt));
            }
            activity.checkAnswer();
        }
    }
}
