/*
 * Static state that the promo dialog reads. The link and code start empty and the bitmap starts
 * null until something assigns them.
 */
package app.billing;

import android.graphics.Bitmap;

/**
 * What the promo dialog (NewApp) shows: its picture, the link opened on "yes" (empty: nothing is
 * opened) and the promo code it logs.
 */
public class PromoInfo {
    public static String promoLink = "";
    public static Bitmap promoBitmap;
    public static String promoCode = "";
}
