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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.invoice2.InvoicePrefs;
import app.model.InvoiceData;

import com.simple.invoice.maker.estimate.billing.R;

/**
 * Final setup step. It reads the static fields of BusinessInfoFragment, so that fragment's view
 * must have been created before either save path runs.
 */
public class AllSetFragment extends Fragment implements View.OnClickListener{
    Button finishButton;
    Toolbar toolbar;
    String firstStartKey = "firstStart";
    String prefsName = "Prefs";

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the finish menu, dropping items added by the activity or
        // other fragments.
        menu.clear();
        inflater.inflate(R.menu.finish_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle bundle) {
        View inflate =layoutInflater.inflate(R.layout.all_set_fragment, viewGroup, false);
        R1(true);
        toolbar = (Toolbar)inflate.findViewById(R.id.more);
        finishButton = (Button) inflate.findViewById(R.id.CreateInvoice);
        toolbar.clearFocus();
        toolbar.setTitle("");
        R0(true);
        finishButton.setOnClickListener(this);
        return inflate;
    }


    @Override
    public void R0(boolean visible) {
        super.R0(visible);
        if (!visible) {
            // The host must be a c_2 subclass; any other host throws ClassCastException here.
            androidx.appcompat.app.c_2 copyActivity1 = (androidx.appcompat.app.c_2) H1();
            copyActivity1.Z(toolbar);
        }
    }

    @Override
    public boolean V0(MenuItem aitem) {
        if(aitem.getItemId()== R.id.finish){
            saveDetailsAndFinish();
            setFirstStartDone();
        }
        // Returns true for every item, not only R.id.finish.
        return true;
    }

    public void setFirstStartDone(){
        // Must use the same preference file and key wherever firstStart is read; false marks setup
        // as completed.
        SharedPreferences prefrence =H1().getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putBoolean(firstStartKey,false);
        // apply() updates the in-memory value at once and writes to disk in the background, so
        // finishing right after does not wait for the disk write.
        editor.apply();
    }

    public void saveDetailsAndFinish() {
        InvoiceData invoiceData = new InvoiceData();
        // The id is the UUID made the last time BusinessInfoFragment created its view.
        invoiceData.setId(BusinessInfoFragment.sessionId);
        // Every field is trimmed; an empty field is stored as an empty string.
        invoiceData.setName(BusinessInfoFragment.busName.getText().toString().trim());
        invoiceData.setPhone(BusinessInfoFragment.busPhone.getText().toString().trim());
        invoiceData.setEmail(BusinessInfoFragment.busEmail.getText().toString().trim());
        invoiceData.setAddressOne(BusinessInfoFragment.busAddressOne.getText().toString().trim());
        invoiceData.setAddressTwo(BusinessInfoFragment.busAddressTwo.getText().toString().trim());
        invoiceData.setAddressThree(BusinessInfoFragment.busAddressThree.getText().toString().trim());
        // The same view values are written again, one field at a time, to InvoicePrefs.
        new InvoicePrefs(H1()).setName(BusinessInfoFragment.busName.getText().toString().trim());
        new InvoicePrefs(H1()).setPhone(BusinessInfoFragment.busPhone.getText().toString().trim());
        new InvoicePrefs(H1()).setEmail(BusinessInfoFragment.busEmail.getText().toString().trim());
        new InvoicePrefs(H1()).setAddressOne(BusinessInfoFragment.busAddressOne.getText().toString().trim());
        new InvoicePrefs(H1()).setAddressTwo(BusinessInfoFragment.busAddressTwo.getText().toString().trim());
        new InvoicePrefs(H1()).setAddressThree(BusinessInfoFragment.busAddressThree.getText().toString().trim());

        // Preferences are updated before the activity finishes.
        setFirstStartDone();
        G1().finish();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.CreateInvoice) {
            saveDetailsAndFinish();
        }
    }
}
