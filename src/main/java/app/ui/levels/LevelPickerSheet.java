/*
 * Shows a bottom sheet listing levels 1 to 100 in a five-column grid. Picking a level asks the
 * hosting Rullo activity to reset to it. onCreateView inflates the layout, sets system UI
 * visibility flags on the activity window and builds the adapter with a selection listener. It
 * then colours the sheet for day or night from GameConfig. The same flags are applied again on
 * dismiss, so the window ends in that state after the sheet closes.
 */
package app.ui.levels;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.billing.GameConfig;
import app.billing.RulloLevelAdapter;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.Games_Rullo_Activity;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class LevelPickerSheet extends BottomSheetDialogFragment {

    public RecyclerView recyclerView;
    public TextView label_lvl;
    public FrameLayout frame_layout;
    /**
     * Labels "1" to "100", rebuilt on every onCreateView.
     */
    public ArrayList<String> levelNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet, container, false);
        // Needs the fragment to be attached to an activity; getActivity() is dereferenced
        // directly.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(4098);

        frame_layout = view.findViewById(R.id.f1);
        label_lvl = view.findViewById(R.id.tv_lvls);
        recyclerView = view.findViewById(R.id.lvl_rv);
        // Five columns, so the 100 labels fill 20 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));

        levelNames = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            levelNames.add(String.valueOf(i));
        }

        // The cast needs getActivity() to return a Games_Rullo_Activity, or it throws on the first pick.
        LevelSelectListener levelSelectListener = new LevelSelectListener() {
            @Override
            public void onLevelSelected(int level) {
                ((Games_Rullo_Activity)getActivity()).resetLevel(level);
            }
        };
        RulloLevelAdapter madapter = new RulloLevelAdapter(getContext(),levelNames,levelSelectListener);
        recyclerView.setAdapter(madapter);

        // The night-mode flag is read only while the view is created, so a change while the sheet
        // is open does not recolour it.
        if (GameConfig.isNightMode) {
            frame_layout.setBackgroundColor(getResources().getColor(R.color.color_n8));
            label_lvl.setTextColor(getResources().getColor(R.color.color_txt_n8));
        } else {
            frame_layout.setBackgroundColor(getResources().getColor(R.color.color_day));
            label_lvl.setTextColor(getResources().getColor(R.color.color_txt_day));
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs after the superclass dismissal and reapplies the flags set at creation.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(4098);
    }
}
