package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ralvadex.Mathgames.braintraining.FromMenu;
import com.ralvadex.Mathgames.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game2048Test {

    @Test
    public void loadsAPageThatIsInTheAssets() throws Exception {
        Game_2048_Activity game = FromMenu.open(Game_2048_Activity.class, R.id.btn_2048);
        String url = shadowOf((WebView) game.findViewById(R.id.mainWebView)).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        // open throws when the asset is missing, which fails the test; close releases the stream.
        game.getAssets().open(url.substring(prefix.length())).close();
    }
}
