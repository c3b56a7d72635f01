/*
 * Supplies a two-page pager, with the invoice edit fragment at position 0 and its preview at 1,
 * and the count set by the caller.
 */
package invoice.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.InvoiceEditFragment;
import app.fragments.InvoicePreviewFragment;

public class ReportTabsAdapter extends FragmentPagerAdapter {
    Context context;
    int count;

    public ReportTabsAdapter(@NonNull FragmentManager fm, Context context, int count) {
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
                return new InvoiceEditFragment();
            case 1:
                return new InvoicePreviewFragment();
        }
        // Every position other than 0 and 1 falls through to null, so count should be at most two.
        return null;
    }
}
