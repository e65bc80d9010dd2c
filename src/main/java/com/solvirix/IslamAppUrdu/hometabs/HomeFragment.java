/*
 * Inflates a tab strip over a two-page pager, Recent and Popular, and links them so the tab titles
 * come from the pager adapter. On each resume it marks the Home icon blue and the others grey in
 * the activity's static bottom bar. It also clears the three loaded flags held there.
 */
package com.solvirix.IslamAppUrdu.hometabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

/**
 * Home tab: the Recent and Popular pages, each fed from the lists NavigationalMainActivity loaded.
 */
public class HomeFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hometabs, container, false);
        tabLayout = v.findViewById(R.id.tabsHome);
        viewPager = v.findViewById(R.id.pagerHome);
        // Child fragment manager, so the pages belong to this fragment and go with it.
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        // Tabs are built from the adapter's getCount and getPageTitle, so titles needs one entry
        // per page.
        tabLayout.setupWithViewPager(viewPager);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigationalMainActivity.llHome.setVisibility(View.VISIBLE);
        NavigationalMainActivity.ivHome.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.homeblue));
        NavigationalMainActivity.ivLive.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.livegray));
        NavigationalMainActivity.ivMain.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.maingray));
        NavigationalMainActivity.ivSearch.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.searchgray));
        NavigationalMainActivity.ivPraying.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.prayinggrey));
        // All three flags go false here, while MainFragment sets isMainLoaded to true on its own
        // resume.
        NavigationalMainActivity.isLiveLoaded = false;
        NavigationalMainActivity.isSearchLoaded = false;
        NavigationalMainActivity.isMainLoaded = false;
    }

    private class HomePagerAdapter extends FragmentPagerAdapter {

        /**
         * Its length sets the page count; index 0 is Recent and index 1 is Popular.
         */
        private final int[] titles = {R.string.recent, R.string.popular};

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives Popular; with a count of 2, that is only position 1.
            return position == 0 ? new FragmentRecent() : new FragmentPopular();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the fragment's getString, so the fragment must be attached to a context.
            return getString(titles[position]);
        }
    }
}
