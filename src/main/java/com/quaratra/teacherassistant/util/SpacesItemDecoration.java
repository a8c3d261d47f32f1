/*
 * Adds space around each list item: half of it on each side, all of it below, and none above.
 */
package com.quaratra.teacherassistant.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps (in pixels) around the items of a list or grid.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The halves of neighbouring items add up to the full gap between columns. An odd space
        // rounds down, so 5 gives 2 per side and a gap of 4.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
