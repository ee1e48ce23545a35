/*
 * Feeds a pager through the project's FragmentStatePagerAdapter from a fragment list built by the
 * caller, one page per entry. The adapter keeps the caller's list references, so the page count
 * follows the fragment list's size at the time it is asked. The titles list is stored alongside
 * the fragments.
 */
package com.bravadex.strategyassist.ui.lawinformation.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bravadex.strategyassist.application.StrategyAssistBaseFragment;
import com.bravadex.strategyassist.widget.adapter.pageradapter.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LawInfoListFragmentAdapter extends FragmentStatePagerAdapter {

    private List<StrategyAssistBaseFragment> fragments;
    private ArrayList<String> titles;

    /**
     * The last argument goes straight to the base constructor as its behavior mode.
     */
    public LawInfoListFragmentAdapter(FragmentManager fm, ArrayList<StrategyAssistBaseFragment> fragments, ArrayList<String> titles, int BehaviorViewPagerOrTabLayout) {
        super(fm, BehaviorViewPagerOrTabLayout);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or a position at or past the list size returns null instead of throwing;
        // negative positions are not checked and would throw from List.get.
        if(fragments != null && position < fragments.size()){
            return fragments.get(position);
        }else{
            return  null;
        }
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so getItem is not asked for any position.
        if(fragments != null){
            return fragments.size();
        }else{
            return  0;
        }
    }
}
