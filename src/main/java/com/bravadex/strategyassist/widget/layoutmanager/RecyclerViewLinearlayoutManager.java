package com.bravadex.strategyassist.widget.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that logs instead of crashing on RecyclerView's "Inconsistency detected"
 * IndexOutOfBoundsException when the data changes during layout.
 */
public class RecyclerViewLinearlayoutManager extends LinearLayoutManager {

    public RecyclerViewLinearlayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
