/*
 * Last setup page: it copies the business details typed on BusinessInfoFragment into InvoicePrefs,
 * marks first start as done and finishes the host activity. It reads that fragment's static
 * EditText fields, so the business page's view must have been created before the save runs, or the
 * calls fail on null. The save starts from the Create Invoice button or the finish menu item, and
 * setMenuVisibility(false) on an attached page makes this page's toolbar the host's action bar.
 */
package app.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.invoice2.InvoicePrefs;
import model.InvoiceData;

import com.simple.invoice.maker.estimate.billing.R;

public class AllSetFragment extends Fragment implements View.OnClickListener{
    Button finishButton;
    Toolbar toolbar;
    /**
     * Key and file name for the first-start flag; anything reading the flag must use the same two
     * names to see it.
     */
    String firstStartKey = "firstStart";
    String prefsName = "Prefs";

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so items added by the host or other fragments do not sit beside this
        // page's finish item.
        menu.clear();
        inflater.inflate(R.menu.finish_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle bundle) {
        View inflate =layoutInflater.inflate(R.layout.all_set_fragment, viewGroup, false);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment
        // at all.
        setHasOptionsMenu(true);
        toolbar = (Toolbar)inflate.findViewById(R.id.more);
        finishButton = (Button) inflate.findViewById(R.id.CreateInvoice);
        toolbar.clearFocus();
        toolbar.setTitle("");
        // Passing true only updates the base state; the action bar swap in setMenuVisibility runs
        // just for false.
        setMenuVisibility(true);
        finishButton.setOnClickListener(this);
        return inflate;
    }


    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // The pager hides the menu of a page before it attaches the page, when there is no host yet.
        if (!visible && isAdded()) {
            // The host must be an AppCompatActivity; any other host throws ClassCastException here.
            ((AppCompatActivity) requireContext()).setSupportActionBar(toolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()== R.id.finish){
            saveDetailsAndFinish();
            setFirstStartDone();
        }
        // True for every item, so each menu click counts as handled here and is not passed on.
        return true;
    }

    public void setFirstStartDone(){
        SharedPreferences preferences =requireContext().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(firstStartKey,false);
        // apply updates the in-memory value at once and writes the file in the background, so the
        // flag reads as false straight away.
        editor.apply();
    }

    /**
     * Each value is trimmed, so a field of only spaces saves an empty string; requireContext and
     * requireActivity throw IllegalStateException if the fragment is not attached.
     */
    public void saveDetailsAndFinish() {
        InvoiceData invoiceData = new InvoiceData();
        // sessionId is the UUID made by the business page's latest onCreateView, or empty if that
        // never ran.
        invoiceData.setId(BusinessInfoFragment.sessionId);
        invoiceData.setName(BusinessInfoFragment.busName.getText().toString().trim());
        invoiceData.setPhone(BusinessInfoFragment.busPhone.getText().toString().trim());
        invoiceData.setEmail(BusinessInfoFragment.busEmail.getText().toString().trim());
        invoiceData.setAddressOne(BusinessInfoFragment.busAddressOne.getText().toString().trim());
        invoiceData.setAddressTwo(BusinessInfoFragment.busAddressTwo.getText().toString().trim());
        invoiceData.setAddressThree(BusinessInfoFragment.busAddressThree.getText().toString().trim());
        new InvoicePrefs(requireContext()).setName(BusinessInfoFragment.busName.getText().toString().trim());
        new InvoicePrefs(requireContext()).setPhone(BusinessInfoFragment.busPhone.getText().toString().trim());
        new InvoicePrefs(requireContext()).setEmail(BusinessInfoFragment.busEmail.getText().toString().trim());
        new InvoicePrefs(requireContext()).setAddressOne(BusinessInfoFragment.busAddressOne.getText().toString().trim());
        new InvoicePrefs(requireContext()).setAddressTwo(BusinessInfoFragment.busAddressTwo.getText().toString().trim());
        new InvoicePrefs(requireContext()).setAddressThree(BusinessInfoFragment.busAddressThree.getText().toString().trim());

        setFirstStartDone();
        requireActivity().finish();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.CreateInvoice) {
            saveDetailsAndFinish();
        }
    }
}
