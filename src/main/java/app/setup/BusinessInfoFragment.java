/*
 * Business details page whose input fields are published as static fields for AllSetFragment to
 * read. Each onCreateView rebinds them to the new views and draws a fresh random UUID as
 * sessionId, so a recreated page gets a new id and the old views' text is no longer read.
 */
package app.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.simple.invoice.maker.estimate.billing.R;

import java.util.UUID;

public class BusinessInfoFragment extends Fragment {
    public static EditText busName;

    public static EditText busEmail;
    public static EditText busPhone;
    public static EditText busAddressOne;
    public static EditText busAddressTwo;
    public static EditText busAddressThree;
    /**
     * Empty until the first onCreateView; replaced, not reused, on every later one.
     */
    public static String sessionId = "";

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle bundle) {
        View inflate =layoutInflater.inflate(R.layout.business_info_fragment, viewGroup, false);

        busName=(EditText)inflate.findViewById(R.id.BusName);
        busEmail=(EditText)inflate.findViewById(R.id.BusEmail);
        busPhone=(EditText)inflate.findViewById(R.id.BusPhone);
        busAddressOne=(EditText)inflate.findViewById(R.id.BusAddressOne);
        busAddressTwo=(EditText)inflate.findViewById(R.id.BusAddressTwo);
        busAddressThree=(EditText)inflate.findViewById(R.id.BusAddressThree);


        sessionId = UUID.randomUUID().toString();
        return inflate;
    }
}
