/*
 * Wraps the first ListView child so that a scroll ending at the last row triggers a page load.
 * findListView runs after each layout and on every setLoading; it finds that child once and
 * installs a scroll listener. When canLoadMore holds, the listener marks the view as loading,
 * which adds the footer row, and calls onLoadMore. The caller must call setLoading(false) when the
 * page arrives, which clears the flag and removes the footer. Until then no further load starts.
 */
package com.bralera.app.zitie.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralera.app.zitie.R;

/**
 * Pull to refresh around a ListView, plus load more: when the list is scrolled to its last row,
 * shows the footer and asks the listener for the next page.
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    private ListView mListView = null;
    private View mFooterView = null;
    private OnLoadMoreListener mListener = null;
    private boolean mIsLoading = false;
    private int mItemCount = 0;  // 一页的条数，不满一页时不加载更多

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The footer is inflated once, then added and removed on each load, so one view instance
        // serves every page.
        mFooterView = View.inflate(context, R.layout.view_footer, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findListView();
    }

    /**
     * Finds the ListView child once and listens to its scrolling. The check runs when the scroll
     * state changes (a user scroll), not on every layout pass, so removing the footer does not
     * start another load by itself.
     */
    private void findListView() {
        if (mListView != null) return;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                // This is the list's only scroll listener; setting another on the ListView later
                // would stop load more from firing.
                mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (canLoadMore()) {
                            setLoading(true);
                            mListener.onLoadMore();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
                return;
            }
        }
    }

    // 最后一行可见、至少一页、设置了监听且不在加载中
    private boolean canLoadMore() {
        // With mItemCount left at 0 the first test always passes. With a page of 20, a list of 15
        // rows never loads more, while 20 rows with row 19 last visible do.
        return mListView.getCount() >= mItemCount
                && mListView.getLastVisiblePosition() == mListView.getCount() - 1
                && mListener != null && !mIsLoading;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void setLoading(boolean loading) {
        findListView();
        mIsLoading = loading;
        // The flag is set even when no ListView has been found yet, so a load started early still
        // blocks the next one.
        if (mListView == null) return;
        if (loading) {
            mListView.addFooterView(mFooterView);
        } else {
            mListView.removeFooterView(mFooterView);
        }
    }
}
