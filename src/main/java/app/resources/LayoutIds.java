/*
 * Copies five layout resource IDs from the app's generated R.layout class into static final
 * constants. The static initializer assigns them once, when the class is first used. Other code
 * reads the IDs here instead of naming the app's R class.
 */
package app.resources;

/**
 * A helper class that holds IDs for layout files.
 */

public final class LayoutIds {

    public static final int list_item_detail;
    public static final int list_item_right_detail;
    public static final int list_section;
    public static final int mediation_debugger_activity;
    public static final int mediation_debugger_detail_activity;

    /**
     * Blank finals assigned in a static block are not compile-time constants, so code that uses
     * them reads the value at run time instead of inlining it.
     */
    static
    {
        list_item_detail               = com.ralvadex.Mathgames.braintraining.R.layout.list_item_detail;
        list_item_right_detail         = com.ralvadex.Mathgames.braintraining.R.layout.list_item_right_detail;
        list_section                   = com.ralvadex.Mathgames.braintraining.R.layout.list_section;
        mediation_debugger_activity = com.ralvadex.Mathgames.braintraining.R.layout.mediation_debugger_activity;
        mediation_debugger_detail_activity = com.ralvadex.Mathgames.braintraining.R.layout.mediation_debugger_detail_activity;
    }
}
