/*
 * Supplies a three-page pager with setup fragments: business info at position 0, business logo at
 * 1 and the all-set page at 2. The page count is taken from the caller as given.
 */
package invoice.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.setup.AllSetFragment;
import app.setup.BusinessInfoFragment;
import app.setup.BusinessLogoFragment;

public class ExpenseTabsAdapter extends FragmentPagerAdapter {

    int count;
    Context context;
    public ExpenseTabsAdapter(@NonNull FragmentManager fm, int count, Context context) {
        super(fm);
        this.count = count;
        this.context = context;
    }

    @Override
    public int getCount() {return count;}

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new BusinessInfoFragment();
            case 1:
                return new BusinessLogoFragment();
            case 2:
                return new AllSetFragment();
            // Positions outside 0 to 2 return null, so a count above three would ask for a
            // position that has no fragment.
            default:
                return null;
        }
    }
}
