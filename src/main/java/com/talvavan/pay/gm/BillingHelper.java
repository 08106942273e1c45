/*
 * Wraps one shared Play Billing client, reached through the Holder singleton. startConnect and
 * queryProducts store the current activity in mAct first, because createClient builds the client
 * with mAct as its context. The client is created lazily and connected with a
 * BillingStateListener; purchase updates go to a PurchaseListener and product details to a
 * GmProductDetailsListener. parsePrice is a standalone helper that reads one price from product
 * details.
 */
package com.talvavan.pay.gm;

import android.app.Activity;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责 google 结算
 */
public final class BillingHelper {
    /**
     * Null until createClient runs; startConnect and queryProducts check it, startConnection does
     * not.
     */
    public BillingClient mClient;
    public Activity mAct;

    public static final class Holder {
        public static final BillingHelper INSTANCE = new BillingHelper();
    }

    /**
     * Returns the currency code and the price in micros of the first offer.
     */
    public static Pair<String, Long> parsePrice(ProductDetails details) {
        // Only the product type "subs" takes the subscription path, and any other type is read as
        // a one-time offer. When no offer or pricing phase exists, the result stays ("", 0); for
        // example, a subscription with an empty offer list yields ("", 0).
        boolean isSubs = details.getProductType().equals("subs");
        long priceMicros = 0L;
        String currency = "";
        if (isSubs) {
            List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            if (offers != null && offers.size() > 0) {
                // Only the first pricing phase of the first offer is read, so a multi-phase offer
                // reports just its first phase's price and currency.
                ProductDetails.PricingPhases phases = offers.get(0).getPricingPhases();
                if (phases.getPricingPhaseList().size() > 0) {
                    priceMicros = phases.getPricingPhaseList().get(0).getPriceAmountMicros();
                    currency = phases.getPricingPhaseList().get(0).getPriceCurrencyCode();
                }
            }
        } else {
            ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = details.getOneTimePurchaseOfferDetails();
            if (oneTimeOffer != null) {
                priceMicros = oneTimeOffer.getPriceAmountMicros();
                currency = oneTimeOffer.getPriceCurrencyCode();
            }
        }

        return new Pair<>(currency, priceMicros);
    }

    public final void createClient() {
        // enablePendingPurchases lets the client accept purchases that complete later, and those
        // updates reach the PurchaseListener set here.
        this.mClient = BillingClient.newBuilder(this.mAct).enablePendingPurchases()
                .setListener(new PurchaseListener()).build();
    }

    public final void startConnect(Activity activity) {
        this.mAct = activity;
        // A client that already exists is kept even when a different activity is passed, so it
        // keeps the context it was first built with.
        if (this.mClient == null) {
            this.createClient();
        }

        this.startConnection();
    }

    public final void queryProducts(FragmentActivity activity, List<String> productIds, String productType) {
        this.mAct = activity;
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        // Every id becomes one product entry of the same productType, so ids of different types
        // need separate calls.
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>(productIds.size());

        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId).setProductType(productType).build());
        }

        builder.setProductList(products);
        BillingClient client = this.mClient;
        // With no client the query is not sent: a client is built and a connection started, and
        // details arrive only if queryProducts is called again.
        if (client == null) {
            this.createClient();
            this.startConnection();
            return;
        }
        client.queryProductDetailsAsync(builder.build(), new GmProductDetailsListener());
    }

    /**
     * Needs mClient to be set, so callers go through createClient, startConnect or queryProducts
     * first.
     */
    public final void startConnection() {
        this.mClient.startConnection(new BillingStateListener());
    }

}
