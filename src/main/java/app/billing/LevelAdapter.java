/*
 * Supplies one grid cell per level to a RecyclerView, labelled 1 to levelCount. Binding reads the
 * shared GameSettings.lastUnlockedLevel to choose each cell's state. Unlocked cells hide their
 * lock icon and get a PopClickListener. Locked cells keep the lock and get a
 * CompleteButtonListener. Both listeners receive this adapter, the label view and the position.
 */
package app.billing;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.levels.LevelSelectListener;

import com.ralvadex.Mathgames.braintraining.R;

/**
 * This is a Recycler Adapter class provide a layout per grid item in which text view and lock
 * icon is inserted.
 */

public class LevelAdapter extends RecyclerView.Adapter {

    public Context context;
    public int levelCount = 1;
    public final LevelSelectListener listener;
    public boolean hasPendingClick = false;
    public Handler handler = new Handler();

    public LevelAdapter(Context context, int levelCount, LevelSelectListener listener) {
        this.context = context;
        this.levelCount = levelCount;
        this.listener =  listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every cell its own type, so a holder made
        // for one level is never reused for another.
        return position;
    }

    @Override
    public int getItemCount() {
        return levelCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent leaves the view without layout params, so they are set
        // here: full cell width and content height.
        View view = LayoutInflater.from(context).inflate(R.layout.mathpiece_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final LevelViewHolder holder = (LevelViewHolder) viewHolder;
        if(holder.levelText!=null) {
            // Labels are one-based, so position 0 reads "1"; the sum is computed first and then
            // turned into text.
            holder.levelText.setText(position + 1 + "");
            TextView view = holder.levelText;
            // Positions up to and including lastUnlockedLevel are unlocked. For example, 2 unlocks
            // positions 0–2, labelled 1–3.
            if (position <= GameSettings.lastUnlockedLevel) {
                holder.lockIcon.setVisibility(View.INVISIBLE);
                holder.levelText.setOnClickListener(new PopClickListener(this,view,position));
            } else {
                view.setOnClickListener(new CompleteButtonListener(this,view,position));
            }
        }
        else{
            // Reached only when the inflated layout has no math_piece_level view.
            Log.d("dsds","level is null");
        }
    }

    /**
     * Looks up the label and lock views once per inflated cell so that binding does not search the
     * view tree again.
     */
    public class LevelViewHolder extends RecyclerView.ViewHolder {

        public TextView levelText;
        public ImageView lockIcon;

        public LevelViewHolder(View view) {
            super(view);
            levelText = view.findViewById(R.id.math_piece_level);
            lockIcon = view.findViewById(R.id.math_piece_lock);
        }
    }


}
