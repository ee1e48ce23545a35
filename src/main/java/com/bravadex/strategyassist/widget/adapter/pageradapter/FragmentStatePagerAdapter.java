package com.bravadex.strategyassist.widget.adapter.pageradapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * androidx's FragmentStatePagerAdapter under the name that the app's pager adapters extend.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentStatePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public FragmentStatePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
