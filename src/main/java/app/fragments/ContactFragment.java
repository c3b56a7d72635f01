/*
 * Shows five editable contact fields, each pre-filled from InvoicePrefs when the view is created.
 * The EditTexts sit in public static fields, so code elsewhere can read them without a fragment
 * reference. Each onCreateView overwrites those fields, so they point at the last view created.
 * Before the first call they are null.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.simple.invoice.maker.estimate.billing.R;

import app.invoice2.InvoicePrefs;

public class ContactFragment extends Fragment {
    /**
     * Static and shared by every instance; assigned only in onCreateView, never cleared.
     */
    public static EditText phoneEdit;
    public static EditText mobileEdit;
    public static EditText emailEdit;
    public static EditText faxEdit;
    public static EditText webEdit;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_contact, viewGroup, false);
        phoneEdit = (EditText) inflate.findViewById(R.id.conPhone_id);
        mobileEdit = (EditText) inflate.findViewById(R.id.conMobile_id);
        emailEdit = (EditText) inflate.findViewById(R.id.conEmail_id);
        faxEdit = (EditText) inflate.findViewById(R.id.conFax_id);
        webEdit = (EditText) inflate.findViewById(R.id.conWeb_id);
        // Each field builds a fresh InvoicePrefs on the current context; requireContext throws
        // IllegalStateException if the fragment is not attached.
        phoneEdit.setText(new InvoicePrefs(requireContext()).getPhone());
        mobileEdit.setText(new InvoicePrefs(requireContext()).getMobile());
        emailEdit.setText(new InvoicePrefs(requireContext()).getEmail());
        faxEdit.setText(new InvoicePrefs(requireContext()).getFax());
        webEdit.setText(new InvoicePrefs(requireContext()).getWebsite());
        return inflate;
    }
}
