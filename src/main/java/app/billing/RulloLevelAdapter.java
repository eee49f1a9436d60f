/*
 * Backs a RecyclerView of level labels: each row is inflated from level_item, given its label
 * text, and given a click listener chosen by comparing its position with the static
 * GameConfig.unlockedLevels count. Open rows hide the lock icon, and their listener gets the
 * adapter, the label view and the position. animateView is a static helper that plays pop_in_low
 * at 200 ms, using the adapter's context.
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

import com.ralvadex.Mathgames.braintraining.R;

import app.ui.levels.LevelSelectListener;

import java.util.ArrayList;

/**
 * Lists level labels. Rows below GameConfig.unlockedLevels open the level; the rest show a locked
 * message.
 */
public class RulloLevelAdapter
        extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is kept, not copied, so the caller's later changes show after a notify call;
     * getItemCount reads its size.
     */
    public ArrayList<String> levels;
    public final LevelSelectListener listener;

    @Override
    public int getItemCount() {
        return levels.size();
    }

    public RulloLevelAdapter(Context context, ArrayList<String> levels, LevelSelectListener listener) {
        this.context = context;
        this.levels = levels;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params are set by hand: -1 is MATCH_PARENT
        // width and -2 is WRAP_CONTENT height.
        View v = LayoutInflater.from(this.context).inflate(R.layout.level_item, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new LevelViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused between rows.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LevelViewHolder levelSelectHolder = (LevelViewHolder) holder;

        levelSelectHolder.levelLabel.setText((String) this.levels.get(position));


        final TextView label = levelSelectHolder.levelLabel;

        // Row 0 opens even when no level is unlocked. The else-if below is only reached in that
        // case.
        if (position < GameConfig.unlockedLevels) {
            // INVISIBLE keeps the icon's space, so open and locked rows line up.
            levelSelectHolder.lockIcon.setVisibility(View.INVISIBLE);
            levelSelectHolder.levelLabel.setOnClickListener(new UnlockedLevelClickListener(this, label, position));

        } else if (position == 0) {
            levelSelectHolder.lockIcon.setVisibility(View.INVISIBLE);
            levelSelectHolder.levelLabel.setOnClickListener(new FirstLevelClickListener(this, label, position));

        } else {
            // The lock icon is not touched here, so it keeps its visibility from the layout.
            label.setOnClickListener(new LockedLevelClickListener(this.context,label,position));
        }
    }


    /**
     * Static, using the adapter only for its context; a fresh Animation is loaded for each call.
     */
    public static void animateView(RulloLevelAdapter adapter,View view) {
        Animation animFadein = AnimationUtils.loadAnimation(adapter.context,
                R.anim.pop_in_low);
        // Overrides the duration from the animation file with 200 ms.
        animFadein.setDuration(200);
        view.startAnimation(animFadein);
    }

    /**
     * Looks up the label and lock views once, when the row is created.
     */
    public class LevelViewHolder extends RecyclerView.ViewHolder {
        public TextView levelLabel;
        public ImageView lockIcon;

        public LevelViewHolder(View v) {
            super(v);
            this.levelLabel = (TextView) v.findViewById(R.id.level);
            this.lockIcon = (ImageView) v.findViewById(R.id.lock);
        }
    }
}
