/*
 * A generic RecyclerView adapter that inflates one row layout for every item and leaves binding to
 * convert. The constructor copies the items into its own list and adds a scroll listener to the
 * given RecyclerView, which keeps isScrolling up to date. onBindViewHolder passes that flag with
 * each item, so a subclass can hold back heavy work while the list moves.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are one layout, filled by convert. isScrolling tells convert
 * whether the RecyclerView is scrolling at that moment.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected List<T> realDatas;
    protected final int mItemLayoutId;
    protected boolean isScrolling;

    public BaseRecyclerAdapter(RecyclerView v, Collection<T> datas, int itemLayoutId) {
        // A copy is taken, so later changes to the caller's collection don't reach the adapter. A
        // null collection gives an empty list.
        realDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        mItemLayoutId = itemLayoutId;
        v.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle, that is dragging or settling, counts as scrolling.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    public abstract void convert(RecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        convert(holder, realDatas.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return realDatas.size();
    }
}
