/*
 * Feeds a ViewPager from two lists that addFragment fills in step, one for fragments and one for
 * titles, which share the same indexes.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main screen, one per tab, in the order they were added. getItem returns the
 * fragment instance that was added, and getPageTitle its title, from which the tabs are built.
 */
public class TabHomeAdapter extends FragmentPagerAdapter {

    /**
     * Index i here pairs with index i in titles. addFragment is the only writer, so both lists
     * always have the same size.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabHomeAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Call this before the adapter is attached. A later add changes getCount, and the ViewPager
     * must then be told through notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The ViewPager only asks for positions from 0 to getCount() minus 1. The same instance is
        // returned every time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
