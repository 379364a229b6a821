package com.telvara.bumped.views.appcompatbckport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullRefreshLayout extends SwipeRefreshBase {

    private ListView refreshListView;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return Whether it is possible for the child view of this layout to
     * scroll up.
     */
    @Override
    public boolean canChildScrollUp() {
        // This returns true until a list is attached and has at least one laid-out child, so an
        // empty list counts as able to scroll up.
        if (refreshListView == null || refreshListView.getChildAt(0) == null) {
            return true;
        } else {
            // Return true if the list isn't at its top position, or if the first item's
            // top is not at 0

            return !(refreshListView.getFirstVisiblePosition() == 0 &&
                    refreshListView.getChildAt(0).getTop() == 0);
        }
    }

    /**
     * Until this is called, canChildScrollUp always returns true.
     */
    public void setRefreshListView(ListView listView) {
        this.refreshListView = listView;
    }

}
