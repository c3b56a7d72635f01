/*
 * Supplies the dashboard pager with three invoice list fragments: all invoices at position 0,
 * unpaid at 1 and paid at 2. The page count comes from the caller and is not checked against these
 * three.
 */
package invoice.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.InvoiceListFragment;
import app.fragments.PaidInvoiceFragment;
import app.fragments.UnpaidInvoiceFragment;

public class DashboardTabsAdapter extends FragmentPagerAdapter {
    Context context;
    int count;

    public DashboardTabsAdapter(@NonNull FragmentManager fm, Context context, int count) {
        super(fm);
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new InvoiceListFragment();
            case 1:
                return new UnpaidInvoiceFragment();
            case 2:
                return new PaidInvoiceFragment();
            // Any position other than 0, 1 or 2 yields null, so count should stay at most three.
            default:
                return null;
        }
    }
}
