/*
 * Stand-in for ShimmerRecyclerView (com.cooltechworks, library not served by any registry here):
 * a RecyclerView that shows grey placeholder rows while showShimmerAdapter() is in force. The
 * adapter the code sets is kept, and shown at once or, while the placeholders are up, when
 * hideShimmerAdapter() takes them down.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_ROWS = 5;

    private Adapter actualAdapter;
    private final PlaceholderAdapter shimmerAdapter = new PlaceholderAdapter();
    private boolean shimmering;

    public ShimmerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showShimmerAdapter() {
        shimmering = true;
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        if (shimmering) {
            shimmering = false;
            super.setAdapter(actualAdapter);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmering) {
            super.setAdapter(adapter);
        }
    }

    /**
     * Static grey rows; unlike the real library, nothing shimmers or animates.
     */
    private static class PlaceholderAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float d = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            GradientDrawable block = new GradientDrawable();
            block.setColor(Color.rgb(224, 224, 224));
            block.setCornerRadius(4 * d);
            row.setBackground(block);
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (72 * d));
            lp.setMargins((int) (16 * d), (int) (8 * d), (int) (16 * d), (int) (8 * d));
            row.setLayoutParams(new RecyclerView.LayoutParams(lp));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
