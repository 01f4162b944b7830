/*
 * Hosts four list fragments in a ViewPager with a TabLayout. onViewCreated wires the tabs to the
 * pager, and onResume attaches TabsAdapter once; the adapter creates the list fragment for each
 * position through the child fragment manager. TITLES drives the tab labels, the page count and
 * the offscreen limit, so its length must match the cases in getItem.
 */
package app.anime.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.anime.toolbox.R;
import com.google.android.material.tabs.TabLayout;

/**
 * MainActivity's video page: the four 97kpz list fragments as tabs. The tabs are put in the first
 * time the page is resumed (the main pager resumes only the page on screen), so the lists load when
 * the video tab is opened, not while the home page shows.
 */
public class VideoTabsFragment extends Fragment {
    public static final String[] TITLES = {"动漫", "电影", "电视剧", "综艺"};

    public ViewPager pager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.video_pager);
        // The limit is the length minus one, which is 3 for four titles, so every tab stays alive
        // once created and switching tabs does not reload its list.
        pager.setOffscreenPageLimit(TITLES.length - 1);
        ((TabLayout) view.findViewById(R.id.video_tabs)).setupWithViewPager(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps later resumes from replacing the adapter and recreating the lists.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new TabsAdapter());
        }
    }

    public class TabsAdapter extends FragmentPagerAdapter {
        public TabsAdapter() {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches
            // resumed; the others stop at started.
            super(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new AnimeListFragment();
                case 1:
                    return new VodListFragment();
                case 2:
                    return new VideoListFragment();
                // default covers position 3 and any index beyond it.
                default:
                    return new VarietyListFragment();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
