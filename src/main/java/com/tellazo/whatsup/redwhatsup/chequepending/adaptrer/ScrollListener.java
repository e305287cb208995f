/*
 * Drives paging for a RecyclerView. On every scroll it asks the layout manager whether the last
 * item is on screen and, if no load is running, calls the subclass's loadMoreItems. The
 * constructor used fixes which manager is read, since it sets only that one field. Subclasses
 * supply the loading state and the page count.
 */
package com.tellazo.whatsup.redwhatsup.chequepending.adaptrer;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
 Page Scrolling Listener
*/
public abstract class ScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    final int LINEAR = 1;
    final int GRID = 2;
    /**
     * Set once by the constructor; onScrolled reads only the manager that matches it.
     */
    int mode;

    protected ScrollListener(GridLayoutManager layoutManager) {
        this.gridLayoutManager = layoutManager;
        mode = GRID;
    }

    protected ScrollListener(LinearLayoutManager layoutManager) {
        this.linearLayoutManager = layoutManager;
        mode = LINEAR;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount;
        int totalItemCount;
        int pastVisibleItems;
        if (mode == LINEAR) {
            visibleItemCount = linearLayoutManager.getChildCount();
            totalItemCount = linearLayoutManager.getItemCount();
            pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading() && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                // findFirstVisibleItemPosition returns -1 when nothing is shown, so an empty list
                // never triggers a load.
                if (pastVisibleItems >= 0)
                    loadMoreItems();
            }
        } else {
            visibleItemCount = gridLayoutManager.getChildCount();
            totalItemCount = gridLayoutManager.getItemCount();
            pastVisibleItems = gridLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading() && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                if (pastVisibleItems >= 0)
                    loadMoreItems();
            }
        }

    }

    /**
     * Called on every scroll event that meets the condition, so an implementation should make
     * isLoading return true before the next event to avoid repeat loads.
     */
    protected abstract void loadMoreItems();

    /**
     * Not read by onScrolled itself.
     */
    public abstract int getTotalPageCount();

    public abstract boolean isLoading();

}
