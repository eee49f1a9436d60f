/*
 * Lets the player drag across a grid of number cells to pick two, then combines them with the
 * hosting game activity's current operation. A touch-down clears the previous selection and
 * records the start point. Each move highlights the cell under the finger unless its index is
 * excluded or its text is empty, and collects cells until two are held. If the finger strays too
 * far from the start, the selection is dropped. Release restores every eligible cell's background
 * and, with two picks, sends any positive result to the activity's applyMove.
 */
package app.ui.levels;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.DroopGameActivity;

import java.util.ArrayList;

public class DragSelectTouchListener implements View.OnTouchListener {
    /**
     * The last cell the finger entered, so that moving within one cell adds it only once.
     */
    public LinearLayout currentCell;
    public ArrayList<TextView> selectedViews = new ArrayList<>();
    /**
     * Touch-down position, used to measure how far the finger has dragged.
     */
    public int downX;
    public int downY;
    public GameCallback callback;
    /**
     * Child indexes that are never picked and never reset on release. The constructor replaces
     * this default with the caller's list, so both share the same list.
     */
    public ArrayList<Integer> _dontSelectIndex = new ArrayList<>();

    public DragSelectTouchListener(Context context,ArrayList<Integer> dontSelectIndex ,GameCallback callback) {
      this.callback= callback;
     _dontSelectIndex = dontSelectIndex;

    }
    /**
     * A linear scan over the excluded indexes. Each Integer is unboxed, so values are compared
     * rather than references, and an empty list returns false.
     */
    public final boolean checkForDontTouch(int innerIndex){
        if(_dontSelectIndex.size() > 0){
          for(int i=0;i<_dontSelectIndex.size();i++){
              if(innerIndex == _dontSelectIndex.get(i)){
                  return true;
              }
          }
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Event coordinates are relative to the grid, which matches the parent-relative bounds
        // that each child reports.
        final int X = (int) event.getX();
        final int Y = (int) event.getY();

        // The listener must be attached to a GridLayout, or this cast throws.
        GridLayout gridLayout = (GridLayout) view;

        // Masking strips the pointer-index bits, so only the base action code is compared.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                selectedViews.clear();
                currentCell = null;
                downX = X;
                downY = Y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once two cells are held, further moves do nothing until release.
                if (selectedViews.size() < 2) {
                    for (int i = 0; i < gridLayout.getChildCount(); i++) {
                        if (checkForDontTouch(i)) continue;
                        View child = gridLayout.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout cell = (LinearLayout) child;
                            int cellTop = cell.getTop();
                            int cellBottom = cell.getBottom();
                            int cellLeft = cell.getLeft();
                            int cellRight = cell.getRight();

                            // The bounds are inclusive, so a point on an edge shared by two
                            // adjacent cells can match both in one pass.
                            if (X <= cellRight && X >= cellLeft &&
                                    Y <= cellBottom && Y >= cellTop) {


                                if (cell != currentCell) {
                                    currentCell = (LinearLayout) cell;
                                    TextView cellnumber = (TextView) currentCell.getChildAt(0);
                                    // A cell with empty text still becomes currentCell, but it is
                                    // not highlighted or picked.
                                    if(!cellnumber.getText().equals("")) {
                                        cellnumber.setBackgroundResource(R.drawable.box_green);
                                        selectedViews.add(cellnumber);
                                        SoundManager.playSound(6, 1.0f);
                                    }
                                }
                            }
                        }
                    }
                    if (selectedViews.size() > 0) {
                        boolean outArea = false;
                        // Straight-line distance from the touch-down point to the current point.
                        double draggedDistance = Math.sqrt(Math.pow((downX - X), 2) + Math.pow((downY - Y), 2));
                        if (selectedViews.get(0).getWidth() > 0) {
                            // The threshold is 1.5 times the first pick's width, using integer
                            // halving. For a width of 100, it is 100 + 50 = 150, so a drag of 151
                            // px clears the selection. A width of 0 means not yet laid out, and
                            // the selection is never cleared.
                            outArea = draggedDistance > (selectedViews.get(0).getWidth() + ((selectedViews.get(0).getWidth()) / 2));
                        }
                        if (outArea) {
                            Log.d("CustomTouchDrag", "Out of area");
                            selectedViews.get(0).setBackgroundResource(R.drawable.eq_box_p_day);
                            selectedViews.clear();
                        }
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                // Every non-excluded cell is reset here, whether or not it was selected.
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    if (checkForDontTouch(i)) continue;
                    View child = gridLayout.getChildAt(i);
                    if (child instanceof LinearLayout) {
                      LinearLayout cell = (LinearLayout) child;
                      View cellnumber = cell.getChildAt(0);
                      cellnumber.setBackgroundResource(R.drawable.eq_box_p_day);
                    }
                }
                // The grid's context must be a DroopGameActivity, or this cast throws. Cell
                // text must parse as an integer. A result of 0 means no valid move: subtraction
                // needs first > second, and division needs an exact quotient. For example, 12 and
                // 4 give 3, but 4 and 12 give 0.
                if(selectedViews.size() > 1){
                  // Combine the two picked numbers with the activity's current operation
                  DroopGameActivity activity = (DroopGameActivity) view.getContext();
                  int first = Integer.valueOf(selectedViews.get(0).getText().toString().trim());
                  int second = Integer.valueOf(selectedViews.get(1).getText().toString().trim());
                  int result = 0;
                  // Operation 1 adds, 2 subtracts, 3 multiplies and 4 divides. Any other value
                  // leaves result at 0, so no move is applied.
                  switch (activity.operation) {
                      case 1:
                          result = first + second;
                          break;
                      case 2:
                          if (first > second) {
                              result = first - second;
                          }
                          break;
                      case 3:
                          // A product beyond the int range wraps around, for example 50000 times
                          // 50000. A wrapped negative value fails the positive check below.
                          result = first * second;
                          break;
                      case 4:
                          if (second > 0 && first % second == 0) {
                              result = first / second;
                          }
                          break;
                  }
                  if (result > 0) {
                      activity.applyMove(result, selectedViews.get(0), selectedViews.get(1));
                  }
                }

                break;
        }

        // Returning true on touch-down is what keeps the move and up events of the same gesture
        // coming to this listener.
        return true; // Consume the touch event
    }
}
