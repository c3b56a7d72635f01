/*
 * Settings screen that links to the currency picker, business details and three web pages, and
 * sells one in-app product through Play Billing. onCreateView builds a BillingClient with this
 * fragment as both purchase and connection listener. Once setup finishes, onBillingSetupFinished
 * requests the product details, which fill the price views and enable launchPurchaseFlow, and the
 * purchase history, which can mark the user premium. New purchases arrive in onPurchasesUpdated
 * and are acknowledged. A successful acknowledgement stores flags in InvoicePrefs, posts an
 * EventBus string and relabels the subscribe button.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.simple.invoice.maker.estimate.billing.BussinessDetails;
import com.simple.invoice.maker.estimate.billing.Currency;
import com.simple.invoice.maker.estimate.billing.R;

import org.greenrobot.eventbus.EventBus;

import app.invoice2.InvoicePrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One instance receives every row and button click as well as both billing callbacks, so UI and
 * billing events meet in this class.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener, PurchasesUpdatedListener, BillingClientStateListener {
    Toolbar toolbar;
    /**
     * Static, so the newest view's currency label is shared by all instances and is reachable from
     * other classes; onResume rewrites its text.
     */
    public static TextView currencySymbolView;
    TextView priceView, subDetailsView;
    RelativeLayout currencyLayout, privacyPolicyLayout, termsLayout, businessProfileLayout, webInvoiceLayout;
    Button subscribeButton, restoreButton;
    /**
     * ID of the in-app product that onBillingSetupFinished queries; it is public, static and not
     * final, so it can be reassigned before setup runs.
     */
    public static String productId = "simple.invoice.maker.onetime";
    /**
     * Rebuilt on each onCreateView; launchPurchaseFlow uses it only while isReady reports a live
     * connection.
     */
    private BillingClient billingClient;
    /**
     * Null until onSkuDetailsResponse stores the first returned product; launchPurchaseFlow
     * refuses to start while it is null.
     */
    SkuDetails skuDetails;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_fragment, container, false);
        toolbar = view.findViewById(R.id.more);
        currencySymbolView = view.findViewById(R.id.CurrencySymbol);
        privacyPolicyLayout = view.findViewById(R.id.PrivacyPolicy);
        termsLayout = view.findViewById(R.id.TERMS_OF_USE);
        businessProfileLayout = view.findViewById(R.id.BusinessProfile);
        priceView = view.findViewById(R.id.PriceView);
        subDetailsView = view.findViewById(R.id.SubDetails);
        subscribeButton = view.findViewById(R.id.SubscribeBnt);
        restoreButton = view.findViewById(R.id.RestoreBnt);
        webInvoiceLayout = view.findViewById(R.id.WebInvoice);

        toolbar.setTitle(getString(R.string.setting));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        currencyLayout = view.findViewById(R.id.Currency);


        currencyLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        businessProfileLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        webInvoiceLayout.setOnClickListener(this);


        // The application object serves as context, and this fragment is registered to receive
        // purchase updates.
        billingClient = BillingClient.newBuilder(requireActivity().getApplication())
                .setListener(this).
                        enablePendingPurchases().build();


// Start setup. This is asynchronous and the specified listener will be called
// once setup completes.
        billingClient.startConnection(this);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        InvoicePrefs prefs = new InvoicePrefs(getActivity());
        // Re-reads the stored symbol every time the screen returns, which is how a choice made in
        // the Currency activity shows up here.
        currencySymbolView.setText(prefs.getCurrencySymbol());
    }

    void
    acknowledgePurchase(@NonNull Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                refreshPurchaseState(billingResult);
            });
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's ID; the web rows open a fixed page through a chooser,
        // and the two activity rows use request code 89.
        switch (v.getId()) {
            case R.id.Currency:
                intent = new Intent(getActivity(), Currency.class);
                // No result callback exists in this class; onResume refreshes the symbol after
                // this activity returns.
                startActivityForResult(intent, 89);
                break;
            case R.id.PrivacyPolicy:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://app-site.example/privacy"));
                startActivity(Intent.createChooser(intent, getString(R.string.openWith)));
                break;
            case R.id.TERMS_OF_USE:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://app-site.example/terms"));
                startActivity(Intent.createChooser(intent, getString(R.string.openWith)));
                break;
            case R.id.WebInvoice:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://app-site.example"));
                startActivity(Intent.createChooser(intent, getString(R.string.openWith)));
                break;
            case R.id.BusinessProfile:
                intent = new Intent(getActivity(), BussinessDetails.class);
                startActivityForResult(intent, 89);
                break;
            case R.id.SubscribeBnt:
            // Restore does not query owned purchases; it starts the same billing flow as
            // Subscribe.
            case R.id.RestoreBnt:
                launchPurchaseFlow();

                break;
        }
    }

    /**
     * Without skuDetails, a toast is shown and nothing launches. If the client is not ready, the
     * method returns with no feedback. Otherwise any response other than OK shows the same toast,
     * and the purchase outcome itself arrives later in onPurchasesUpdated.
     */
    private void launchPurchaseFlow() {
        if (skuDetails == null) {
            Toast.makeText(getActivity(), "Error While Launching Purchase flow", Toast.LENGTH_SHORT).show();
            return;
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        if (billingClient.isReady()) {
            BillingResult responseCode = billingClient.launchBillingFlow(getActivity(), flowParams);
            int flowResponseCode = responseCode.getResponseCode();
            if (flowResponseCode != BillingClient.BillingResponseCode.OK) {
                Toast.makeText(getActivity(), "Error While Launching Purchase flow", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called from the acknowledgement callback; a non-OK result leaves preferences and UI
     * untouched. On OK it stores purchased and ads-enabled as true, posts the string
     * onRefershPurchase on the default EventBus and relabels the subscribe button.
     */
    private void refreshPurchaseState(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        InvoicePrefs prefs = new InvoicePrefs(getContext());
        prefs.setPurchased(true);
        prefs.setAdsEnabled(true);
        EventBus.getDefault().post("onRefershPurchase");
        subscribeButton.setText(getString(R.string.Premiumuser));

    }

    // Implementing the PurchasesUpdatedListener
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // Only an OK result with a list is processed, and cancellations or errors fall through
        // silently. Each purchase then goes through acknowledgePurchase, which applies its own
        // state filter.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        }
    }

    // Implementing the BillingClientStateListener
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The setup result is not checked, so both queries are issued whatever the response code.
        // The details query asks for productId as an in-app product rather than a subscription.
        // The history query covers in-app purchases, and both answer asynchronously.
        Log.v("onBillingSetupFinished", "start");
        // Continue with querying SKU details
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult1, skuDetailsList) -> {
                    onSkuDetailsResponse(billingResult1, skuDetailsList);
                });

        billingClient.queryPurchaseHistoryAsync(
                BillingClient.SkuType.INAPP,
                (billingResult12, list) -> onPurchaseHistoryResponse(billingResult12, list));

    }

    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Only the first returned product is used, because the loop breaks after one, and the
        // response code is ignored. A null or empty list leaves skuDetails null, so
        // launchPurchaseFlow keeps showing its error toast.
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String price = skuDetails.getPrice();
                String description = skuDetails.getDescription();
                priceView.setText(price);
                subDetailsView.setText(description);
                this.skuDetails = skuDetails;
                break;
            }
        }
    }

    /**
     * Any history record counts: the first one is fetched, but none of its fields are compared
     * with productId. The same flags, event and button label as refreshPurchaseState are applied.
     * A non-OK result or an empty list changes nothing, so this class never sets the purchased
     * flag back to false.
     */
    private void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        if (billingResult != null
                && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            Iterator<PurchaseHistoryRecord> iterator = list.iterator();
            if (iterator.hasNext()) {
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) iterator.next();
                InvoicePrefs prefs = new InvoicePrefs(getContext());
                prefs.setPurchased(true);
                prefs.setAdsEnabled(true);
                EventBus.getDefault().post("onRefershPurchase");
                subscribeButton.setText(getString(R.string.Premiumuser));
            }
        }
    }

    /**
     * No reconnection is attempted here; the isReady check in launchPurchaseFlow is the only guard
     * against a dropped connection.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
