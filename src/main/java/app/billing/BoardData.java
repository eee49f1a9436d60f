package app.billing;

import java.util.ArrayList;

/**
 * Holds a board's list of cell data.
 */
public class BoardData {

    @c.d.d.b0.c_2("cells")
    public ArrayList<CellData> cells;

    public void setLevel(int level) {

    }
}
