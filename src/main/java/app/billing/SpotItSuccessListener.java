/*
 * Reconciles the spot it leaderboard entry with the dragadd best score in leaderboardStore. A
 * higher remote score is stored locally. Otherwise, including when there is no entry, the local
 * best is submitted to the spot it leaderboard.
 */
package app.billing;

import android.util.Log;
import android.widget.Toast;

import com.ralvadex.Mathgames.braintraining.R;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class SpotItSuccessListener
        implements OnSuccessListener {
    public final BaseActivity baseActivity;

    public SpotItSuccessListener(BaseActivity activity) {

        baseActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        AnnotatedData scoreData = (AnnotatedData) object;

        try {

            // No score on the board yet: the local one is submitted.
            if (scoreData.get() == null) {
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_spot_it), baseActivity.leaderboardStore.getDragaddBestScore(baseActivity));
                return;
            }
            long score = ((LeaderboardScore) scoreData.get()
            ).getRawScore();

            // The log line and the short toast below both show the remote and stored values each
            // time a score arrives.
            Log.d("BaseActivity", " spot it ls " + (int) score + " ss " + baseActivity.leaderboardStore.getDragaddBestScore(baseActivity));
            Toast.makeText(baseActivity, " spot it ls " + (int) score + " ss " + baseActivity.leaderboardStore.getDragaddBestScore(baseActivity), Toast.LENGTH_SHORT).show();

            // For example, a remote 40 against a stored 35 stores 40. A remote 35 against 35 is
            // not higher, so 35 is posted again.
            if ((int) score > baseActivity.leaderboardStore.getDragaddBestScore(baseActivity)) {
                baseActivity.leaderboardStore.setDragaddBestScore(baseActivity, (int) score);
            } else {
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_spot_it),
                        baseActivity.leaderboardStore.getDragaddBestScore(baseActivity));
            }
        } catch (NullPointerException e) {
            // A null pointer during the lookup is only logged, and no submission follows.
            e.printStackTrace();
        }
    }
}
