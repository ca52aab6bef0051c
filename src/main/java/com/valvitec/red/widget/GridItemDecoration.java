/*
 * Reserves spacing around each grid cell in getItemOffsets, and onDraw paints exactly that
 * reserved space, so the two methods must agree on where the gaps lie. The offsets split each
 * column gap between the two neighbouring cells in fractions of spanCount, so every cell gives up
 * the same total width. onDraw then fills whatever lies between a child's own bounds and its
 * decorated bounds.
 */
package com.valvitec.red.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a GridLayoutManager grid: horizontalSpace pixels between columns,
 * verticalSpace pixels between rows, filled with color (0 leaves them transparent). With
 * includeEdge the same gaps are also kept around the outside of the grid. Columns keep equal
 * widths.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;
    private final Paint paint = new Paint();

    public GridItemDecoration(int horizontalSpace, int verticalSpace, int color, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Items being removed or not yet laid out have no adapter position and get no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any other layout manager is treated as one column. The column is taken from the
        // position, which assumes every item occupies one span; a SpanSizeLookup is not consulted.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Example with 3 columns and 30px: left/right come out 30/10, 20/20 and 10/30. Every
            // cell gives up 40px, and neighbouring cells share 10 + 20 = 30px.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            // Only the first row gets a top gap. Every row gets a bottom gap, which serves both as
            // the gap to the next row and as the bottom edge.
            outRect.top = position < spanCount ? verticalSpace : 0;
            outRect.bottom = verticalSpace;
        } else {
            // Without edges, 3 columns and 30px give 0/20, 10/10 and 20/0. The outer sides stay
            // flush, each cell gives up 20px, and neighbours are still 30px apart.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            // Here the row gap sits above every row but the first, and bottom stays 0.
            outRect.top = position < spanCount ? 0 : verticalSpace;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A colour of 0 means the gaps stay transparent, so nothing is drawn.
        if (paint.getColor() == 0) {
            return;
        }
        // Fills the offsets of each child, which are exactly the gaps.
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The left and right strips span the full decorated height and cover the corners. The
            // top and bottom strips span only the child's width, so they don't overlap them.
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, paint);
        }
    }
}
