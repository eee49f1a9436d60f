/*
 * Board data read through Gson, where the JSON "cells" array fills the cell list; setLevel leaves
 * the object unchanged.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BoardData {

    @SerializedName("cells")
    public ArrayList<CellData> cells;

    public void setLevel(int level) {

    }
}
