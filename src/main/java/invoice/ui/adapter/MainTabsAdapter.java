/*
 * Supplies a pager with three fragments: general details at position 0, contact at 1 and logo at
 * 2, with the page count set by the caller.
 */
package invoice.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.ContactFragment;
import app.fragments.GeneralFragment;
import app.fragments.LogoFragment;

public class MainTabsAdapter extends FragmentPagerAdapter {

    int count;
    Context context;
    public MainTabsAdapter(@NonNull FragmentManager fm, int count, Context context) {
        super(fm);
        this.count = count;
        this.context=context;
    }

    @Override
    public int getCount() {return count;}

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new GeneralFragment();
            case 1:
                return new ContactFragment();
            case 2:
                return new LogoFragment();
            // Positions beyond 2 return null, so count must not exceed three.
            default:
                return null;
        }
    }
}
