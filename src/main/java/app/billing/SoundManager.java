/*
 * Keeps one shared, static sound pool and a map from caller sound keys to loaded pool ids, and
 * plays or pauses sounds through them.
 */
package app.billing;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager
{
    public static SoundManager _instance = null;
    public static SoundPool soundPool;
    public static Context context;
    public static HashMap<Integer, Integer> soundIds;

    synchronized public static SoundManager getInstance()
    {
        //check if the instance of this class is initialised
        if (_instance == null)
        {
            //create this instance
            _instance = new SoundManager();
        }
        return _instance;

    }

    /**
     * Plays once at full volume on both channels with priority 1 and the given rate, only when
     * GameConfig.soundEnabled. An unset pool or map, or a key with no entry, throws inside the try
     * and is only printed.
     */
    public static void playSound(int soundId,float rate) {
        try {
            if (GameConfig.soundEnabled)
                soundPool.play(soundIds.get(soundId), 1, 1, 1, 0, rate);
        }
        catch (Exception e)
        {
            System.out.print("testing");
            e.printStackTrace();
        }

    }

    /**
     * Pauses every sound still playing.
     */
    public void stop() {
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }
}
