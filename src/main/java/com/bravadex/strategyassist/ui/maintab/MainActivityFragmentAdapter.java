/*
 * Backs a ViewPager2 in the host activity with a list of fragment instances built ahead of time.
 * createFragment and getFragment return the same object for a position, so the caller can reach
 * the page being shown through getFragment.
 */
package com.bravadex.strategyassist.ui.maintab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravadex.strategyassist.application.base.BaseAppFragment;

import java.util.List;

public class MainActivityFragmentAdapter extends FragmentStateAdapter {
    private List<BaseAppFragment> fragments;

    public MainActivityFragmentAdapter(FragmentActivity fa, List<BaseAppFragment> fragments) {
        super(fa);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    public Fragment getFragment(int position){
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero items, so createFragment is never requested and its
        // unguarded List.get is not reached.
        if (null != fragments && fragments.size()>0) {
            return fragments.size();
        }else{
            return 0;
        }
    }

}
