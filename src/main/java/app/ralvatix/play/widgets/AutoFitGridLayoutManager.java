/*
 * Vertical grid whose span count comes from the available space divided by a fixed column width.
 * The count is computed on the first layout pass where that width is positive, and later size
 * changes keep it.
 */
package app.ralvatix.play.widgets;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AutoFitGridLayoutManager extends GridLayoutManager {
    public int columnWidth;
    public boolean needsColumnCalc;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler rVar, RecyclerView.State wVar) {
        int totalSpace;
        int padding;
        // A columnWidth of 0 or less never clears the flag, so the grid keeps the constructor's
        // single span.
        if (this.needsColumnCalc) {
            int width = this.columnWidth;
            if (width > 0) {
                int orientation = getOrientation();
                if (orientation == 1) {
                    totalSpace = getWidth() - getPaddingEnd();
                    padding = getPaddingStart();
                } else {
                    totalSpace = getHeight() - getPaddingTop();
                    padding = getPaddingBottom();
                }
                // Example: a width of 1080 with start and end padding of 20 and columnWidth 300
                // gives (1080 - 20 - 20) / 300 = 3 columns, because integer division drops the
                // remainder.
                int spanCount = (totalSpace - padding) / width;
                // Space for fewer than two columns, including zero or negative space, falls back
                // to 1 span.
                if (1 >= spanCount) {
                    spanCount = 1;
                }
                setSpanCount(spanCount);
                this.needsColumnCalc = false;
            }
        }
        super.onLayoutChildren(rVar, wVar);
    }

    public AutoFitGridLayoutManager(Context context, int i) {
        super(context, 1);
        this.columnWidth = i;
        this.needsColumnCalc = true;
    }
}
