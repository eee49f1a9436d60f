/*
 * Exposes three view IDs from the app's R.id class as static finals, set once by the static
 * initializer when the class loads.
 */
package app.resources;

/**
 * A helper class that holds IDs for views.
 */

public final class ViewIds {

    public static final int detailImageView;
    public static final int imageView;
    public static final int listView;

    static
    {
        detailImageView = com.ralvadex.Mathgames.braintraining.R.id.detailImageView;
        imageView       = com.ralvadex.Mathgames.braintraining.R.id.imageView;
        listView        = com.ralvadex.Mathgames.braintraining.R.id.listView;
    }
}
