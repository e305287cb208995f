package com.tellazo.whatsup.redwhatsup.login.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Banner pages on top of the login screen; LoginActivity.pageSwitcher cycles through the five
 * positions 0 to 4.
 */
public class LoginSwipeAdapter extends FragmentPagerAdapter {

    /**
     * This matches the five titles in LoginSlideFragment. A larger count would repeat pages
     * through its wrap.
     */
    private static final int PAGE_COUNT = 5;

    public LoginSwipeAdapter(FragmentManager fm) {
        // With this behavior only the visible page reaches RESUMED. The other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return LoginSlideFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
