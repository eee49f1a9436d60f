/*
 * Adapts the list of level labels to RecyclerView rows inflated from level_item. Binding reads the
 * static GameConfig.unlockedLevels each time, so a change there shows only once rows are bound
 * again. Taps go to one of three listener classes, chosen per row, and each receives this adapter,
 * the label view and the position. playPopAnimation is static and takes the adapter only for its
 * Context.
 */
package app.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.levels.LevelSelectListener;

import com.ralvadex.Mathgames.braintraining.R;

import java.util.ArrayList;

/**
 * Fills the level grid. Position is the 0-based level index and the label comes from `levels`.
 * Locking depends on GameConfig.unlockedLevels.
 */
public class DroopLevelAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and load the animation, and passed to the locked-level listener.
     */
    public Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list show here after the adapter
     * is notified.
     */
    public ArrayList<String> levels;
    public final LevelSelectListener listener;

    @Override
    public int getItemCount() {
        return this.levels.size();
    }

    /**
     * Each item's id is its position.
     */
    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView never reuses a holder for a
        // different position, and each level keeps its own inflated row.
        return position;
    }

    public DroopLevelAdapter(Context context, ArrayList<String> levels, LevelSelectListener listener) {
        this.context = context;
        this.levels = levels;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params are set explicitly: match-parent width (-1)
        // and wrap-content height (-2).
        View view = LayoutInflater.from(this.context).inflate(R.layout.level_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));//Layout params for the view holder
        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        final TextView vView;
        LevelViewHolder holder = (LevelViewHolder) viewHolder;
        holder.label.setText((CharSequence) this.levels.get(position));
        vView = holder.label;
        // Positions below unlockedLevels are open. Position 0 is always open, even when
        // unlockedLevels is 0 or less. Higher positions keep the lock icon and get a different
        // listener.
        if (position < GameConfig.unlockedLevels) {
            holder.lockIcon.setVisibility(View.INVISIBLE);
            holder.label.setOnClickListener(new LevelClickListener(this, vView, position));
        } else if (position == 0) {
            holder.lockIcon.setVisibility(View.INVISIBLE);
            holder.label.setOnClickListener(new LevelTapListener(this, vView, position));
        } else {
            // lockIcon is not touched here, so locked rows keep the visibility the layout gives
            // the icon.
            vView.setOnClickListener(new LockedLevelClickListener(this.context, vView, position));
        }
    }

    /**
     * Short 200 ms pop used when a level is tapped.
     */
    public static void playPopAnimation(DroopLevelAdapter adapter, View view) { //To open other level
        // The animation is loaded from resources again on every tap, and its duration is set to
        // 200 ms before it starts.
        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.pop_in_low);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    public class LevelViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView lockIcon;

        public LevelViewHolder( View view) {
            super(view);
            // Both ids must exist in level_item. Otherwise findViewById returns null, and binding
            // throws.
            label = (TextView) view.findViewById(R.id.level);
            lockIcon = (ImageView) view.findViewById(R.id.lock);
        }
    }
}
