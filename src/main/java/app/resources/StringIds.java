/*
 * Exposes two string resource IDs from the app's R.string class as static finals, which the static
 * initializer fills in once on first use.
 */
package app.resources;

/**
 * A helper class that holds IDs for strings.
 */

public final class StringIds {

    public static final int applovin_instructions_dialog_title;
    public static final int applovin_list_item_image_description;

    static
    {
        applovin_instructions_dialog_title     = com.ralvadex.Mathgames.braintraining.R.string.applovin_instructions_dialog_title;
        applovin_list_item_image_description   = com.ralvadex.Mathgames.braintraining.R.string.applovin_list_item_image_description;
    }
}
