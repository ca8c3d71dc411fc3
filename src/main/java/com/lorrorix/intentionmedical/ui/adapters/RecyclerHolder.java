/*
 * Row holder for BaseRecyclerAdapter. setText finds a TextView by id inside the row and returns
 * the holder, so several calls can be chained.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The row holder of BaseRecyclerAdapter.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    public RecyclerHolder setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
