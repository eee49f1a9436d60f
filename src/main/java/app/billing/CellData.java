/*
 * Gson fills these public fields from the JSON keys isDragable and cellTxt; getDragable returns
 * the raw Boolean, which may be null.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

/**
 * Data as provided while deserializing.
 */

public class CellData {
    @SerializedName(value = "isDragable")
    public Boolean dragable;

    @SerializedName(value = "cellTxt")
    public String cellText;

    public Boolean getDragable() {
        return dragable;
    }
}
