/*
 * Only declares Callback, whose onFail receives the failure's message text.
 */
package oms.mmc.web;

/**
 * The web page's side of a store payment (Google Play, Huawei): it is told when the payment fails.
 */
public final class PayHandler {

    public interface Callback {
        void onFail(String message);
    }
}
