/*
 * Shows five text fields for a name, a registration number and three address lines, each filled
 * from InvoicePrefs when the view is created. The fields are public static, so other code can read
 * the edited values through the class without holding this fragment. They point at the views of
 * the most recently created instance, and each value is read through a fresh InvoicePrefs.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import model.InvoiceData;
import app.invoice2.InvoicePrefs;
import com.simple.invoice.maker.estimate.billing.R;

public class GeneralFragment extends Fragment {

    public static EditText nameEdit, regNumberEdit, adOneEdit,
            adTwoEdit, adThreeEdit;
    InvoiceData settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general, container, false);

        nameEdit = view.findViewById(R.id.nameGen);
        regNumberEdit = view.findViewById(R.id.regNumber_id);
        adOneEdit = view.findViewById(R.id.adOneGen);
        adTwoEdit = view.findViewById(R.id.adTwoGen);
        adThreeEdit = view.findViewById(R.id.adThreeGen);

        settings = new InvoiceData();

        nameEdit.setText(new InvoicePrefs(getActivity()).getName());
        regNumberEdit.setText(new InvoicePrefs(getActivity()).getRegistration());
        adOneEdit.setText(new InvoicePrefs(getActivity()).getAddressOne());
        adTwoEdit.setText(new InvoicePrefs(getActivity()).getAddressTwo());
        adThreeEdit.setText(new InvoicePrefs(getActivity()).getAddressThree());

        return view;
    }
}
