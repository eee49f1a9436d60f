/*
 * Shows a bottom sheet holding a five-column grid of levels numbered 1 to 100 and passes the
 * chosen level to the host game activity. The host window is put into sticky immersive mode with
 * the navigation bar hidden when the sheet's view is built, and again after the sheet is
 * dismissed. A selection travels from DroopLevelAdapter to a LevelSelectListener, which calls
 * onLevelRestartPressed on the host.
 */
package app.billing;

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

import app.ui.levels.LevelSelectListener;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.DroopGameActivity;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public  class LevelSelectSheet extends BottomSheetDialogFragment {
    public RecyclerView levelList;
    public ArrayList<String> levelNames;

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet, container, false);

        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        FrameLayout f1 = (FrameLayout) v.findViewById(R.id.f1);
        TextView tv_lvl = (TextView) v.findViewById(R.id.tv_lvls);

        this.levelList = (RecyclerView) v.findViewById(R.id.lvl_rv);
        this.levelList.setLayoutManager(new GridLayoutManager (getContext(), 5)); //Levels are shown in a grid with 5 columns
        this.levelNames = new ArrayList();
        // The labels are the strings 1 through 100, which fill 20 rows of five.
        for (int i = 1; i <= 100; i++) {
            this.levelNames.add(String.valueOf(i));
        }
        // The host must be a DroopGameActivity, or the cast throws ClassCastException when a level
        // is chosen; the int from the adapter is passed on unchanged.
        DroopLevelAdapter adapter = new DroopLevelAdapter(getContext(), this.levelNames, new LevelSelectListener() {
            @Override
            public void onLevelSelected(int mode) {
                ((DroopGameActivity) LevelSelectSheet.this.getActivity()).onLevelRestartPressed(mode);
            }
        });
        this.levelList.setAdapter(adapter);

        return v;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss( DialogInterface dialog) {
        super.onDismiss(dialog);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
