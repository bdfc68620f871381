/*
 * Backs a fragment pager with an ordered list of PagerItemComponent entries. Page position N maps
 * to list index N: getItem returns that entry's fragment, and getCount reports the list size.
 */
package belnelix.alexia.cat.belnelix.view.components.adapter;

import belnelix.alexia.cat.belnelix.view.components.PagerItemComponent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PagerComponentAdapter extends FragmentStatePagerAdapter{

    private ArrayList<PagerItemComponent> pagerItemComponentArrayList = new ArrayList<>();

    public PagerComponentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to the end, so add order is page order. Nothing here calls notifyDataSetChanged
     * after an append.
     */
    public void addPagerItemComponent(PagerItemComponent itemComponent){
        pagerItemComponentArrayList.add(itemComponent);
    }

    public PagerItemComponent get(int position){
        return pagerItemComponentArrayList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return pagerItemComponentArrayList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pagerItemComponentArrayList.size();
    }
}
