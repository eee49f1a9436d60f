/*
 * Copies the whole asset into memory through an 8 KB buffer and decodes it once at the end.
 */
package app.puzzle.game.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the Math Pieces levels, the asset mathpieces_levels.json, as one string.
 */
public class LevelJsonLoader {

    /**
     * Null when the asset cannot be read.
     */
    public static String loadJson(Context context) {
        try (InputStream in = context.getAssets().open("mathpieces_levels.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding only after every byte is in keeps a multi-byte UTF-8 character that
            // straddles two reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
