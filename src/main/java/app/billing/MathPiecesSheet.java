/*
 * Bottom sheet showing a five-column grid of levels for the math pieces game. On first use it
 * reads level JSON through LevelJsonLoader, parses it with Gson into LevelConfig and keeps the
 * list in the static cachedLevels. Later sheets reuse that list until clearCachedLevels runs.
 * Choosing a level clears shouldRefresh and sends the host activity to that level; on dismiss the
 * host receives shouldRefresh, which is false only after a choice. Colours follow
 * NightMode.enabled, and the immersive flags are applied both on create and on dismiss.
 */
package app.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.game.core.LevelJsonLoader;
import app.ui.levels.LevelSelectListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MathPiecesSheet extends BottomSheetDialogFragment {

    public RecyclerView levelGrid;
    /**
     * Static, so the parsed list outlives this fragment and is shared by every sheet; null means
     * it is not loaded yet or has been cleared.
     */
    public static ArrayList<BoardData> cachedLevels;  ///cached levels
    public Gson gson;
    public LevelConfig levelConfig;
    public FrameLayout root;
    public TextView levelsTitle;
    public boolean shouldRefresh = true;

    /**
     * Empties and drops the shared list and this sheet's config, so the next onCreateView parses
     * the JSON again; when nothing is cached it does nothing.
     */
    public void clearCachedLevels() {
        if (cachedLevels != null) {
            cachedLevels.removeAll(cachedLevels);
            cachedLevels = null;
            levelConfig = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.mathpiece_sheet, container, false);

        // Hides the navigation bar; the sticky immersive flag lets a swipe show it briefly before
        // it hides again.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        gson = new Gson();

        root = (FrameLayout) rootView.findViewById(R.id.f1);
        levelsTitle = (TextView) rootView.findViewById(R.id.tv_lvls);

        //level grid for level selection
        levelGrid = (RecyclerView) rootView.findViewById(R.id.lvl_rv);
        levelGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Only the first sheet, or the first one after clearCachedLevels, loads and parses the
        // JSON.
        if (cachedLevels == null) {
            Context context = getContext().getApplicationContext();

            if (context != null) {
                try {
                    // Parsing is skipped when the loader returns null; otherwise the loader is
                    // called again for the text that Gson reads.
                    if (LevelJsonLoader.loadJson(context) != null) {
                        levelConfig = null;
                        levelConfig = gson.fromJson(LevelJsonLoader.loadJson(context), LevelConfig.class);

                        if (levelConfig != null) {
                            cachedLevels = levelConfig.getLevels();
                        }
                    }
                } catch (Exception e) {
                    // Any loading or parsing error leaves cachedLevels null, so no adapter is set
                    // and the grid stays empty apart from a short toast.
                    e.printStackTrace();
                    Log.d("dsds", e.getMessage() + " print");
                    Toast.makeText(context, "Error Occurs", Toast.LENGTH_SHORT).show();
                    Log.d("ERROR_OCCURS", e.toString());
                }
            }
        }

        // The adapter receives only the level count; each cell's label comes from its position.
        if (cachedLevels != null) {
            // A fresh view starts as "no level chosen", so dismissing without a choice reports
            // true.
            shouldRefresh = true;
            LevelAdapter adapter = new LevelAdapter(getContext(), cachedLevels.size(), new LevelSelectListener() {
                @Override
                public void onLevelSelected(int index) {
                    // Recording the choice before navigating makes onDismiss report false to the
                    // host.
                    shouldRefresh = false;
                    ((Game_MathPieces_Activity) getActivity()).goToLevel(index);
                }
            });
            levelGrid.setAdapter(adapter);
        }

        // Picks the background and title colours from the night or day palette.
        if (NightMode.enabled) {
            root.setBackgroundColor(getResources().getColor( R.color.color_n8));
            levelsTitle.setTextColor(getResources().getColor(R.color.color_txt_n8));
        } else {
            root.setBackgroundColor(getResources().getColor( R.color.color_day));
            levelsTitle.setTextColor(getResources().getColor(R.color.color_txt_day));
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity returns null once the fragment is detached, so the host is only called when
        // it is present.
        Game_MathPieces_Activity host = (Game_MathPieces_Activity) getActivity();
        if (host != null) {
            host.dismissPauseDialog(shouldRefresh);
            // Reapplies the immersive flags set in onCreateView, this time to the host's window.
            host.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
