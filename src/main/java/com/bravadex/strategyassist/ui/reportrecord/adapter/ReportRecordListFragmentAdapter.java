/*
 * Serves a caller-supplied list of fragments to a pager by index. The page count follows the list
 * size, and a null list gives zero pages. Saving and restoring fragment state is left to the
 * parent class; the instantiate and destroy overrides only delegate to it.
 */
package com.bravadex.strategyassist.ui.reportrecord.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bravadex.strategyassist.application.StrategyAssistBaseFragment;
import com.bravadex.strategyassist.widget.adapter.pageradapter.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportRecordListFragmentAdapter extends FragmentStatePagerAdapter {
    private List<StrategyAssistBaseFragment> fragments;
    private ArrayList<String> titles;

    /**
     * The list is stored by reference, so later changes by the caller show through getItem and
     * getCount; the pager still has to be told through notifyDataSetChanged.
     */
    public ReportRecordListFragmentAdapter(FragmentManager fm, ArrayList<StrategyAssistBaseFragment> fragments, ArrayList<String> titles, int behavior) {
        super(fm, behavior);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end returns null instead of throwing.
        return fragments != null && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
