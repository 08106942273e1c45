/*
 * Holds product, service and order ids plus a ServiceContent, and moves them two ways: as a JSON
 * string through toString and fromJson, which use the same four KEY_ names, and as a Parcel
 * through writeToParcel, the Parcel constructor and CREATOR. The Parcel constructor must read the
 * fields in the same order writeToParcel writes them.
 */
package oms.mmc.pay.gmpay;

import android.os.Parcel;
import android.os.Parcelable;

import oms.mmc.pay.MMCPayController;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayExtra implements Parcelable {

    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_SERVICE_ID = "serviceId";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_SERVICE_CONTENT_ID = "serviceContent";

    private String productId;
    private String serviceId;
    private String orderId;
    private MMCPayController.ServiceContent serviceContent;

    /**
     * Every key must be present. A missing key makes getString throw JSONException, so the result
     * is null rather than a partly filled object. The service content is rebuilt from its stored
     * string by ServiceContent.parseFromString.
     */
    public static GooglePayExtra fromJson(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            GooglePayExtra googlePayExtra = new GooglePayExtra();
            googlePayExtra.productId = jSONObject.getString(KEY_PRODUCT_ID);
            googlePayExtra.serviceId = jSONObject.getString(KEY_SERVICE_ID);
            googlePayExtra.orderId = jSONObject.getString(KEY_ORDER_ID);
            googlePayExtra.serviceContent = MMCPayController.ServiceContent.parseFromString(jSONObject.getString(KEY_SERVICE_CONTENT_ID));
            return googlePayExtra;
        } catch (JSONException e) {
            return null;
        }
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getProductId() {
        return this.productId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final MMCPayController.ServiceContent getServiceContent() {
        return this.serviceContent;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    /**
     * Produces the JSON that fromJson reads, with serviceContent stored through toEncodedString.
     * serviceContent must be set here, because a null throws NullPointerException, which the
     * JSONException catch does not cover.
     */
    @Override
    public final String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(KEY_PRODUCT_ID, this.productId);
            jSONObject.put(KEY_SERVICE_ID, this.serviceId);
            jSONObject.put(KEY_ORDER_ID, this.orderId);
            jSONObject.put(KEY_SERVICE_CONTENT_ID, this.serviceContent.toEncodedString());
        } catch (JSONException e) {
        }
        return jSONObject.toString();
    }

    /**
     * Writes productId, serviceId, orderId, then serviceContent. The Parcel constructor reads them
     * in that same order, so a change to one must be made in the other.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.productId);
        parcel.writeString(this.serviceId);
        parcel.writeString(this.orderId);
        parcel.writeParcelable(this.serviceContent, i);
    }

    public static final Creator<GooglePayExtra> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new GooglePayExtra(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new GooglePayExtra[i];
        }
    };

    public GooglePayExtra() {
    }

    public GooglePayExtra(Parcel parcel) {
        this.productId = parcel.readString();
        this.serviceId = parcel.readString();
        this.orderId = parcel.readString();
        // Passing ServiceContent's own class loader lets readParcelable find that class when it
        // unparcels the value.
        this.serviceContent = parcel.readParcelable(MMCPayController.ServiceContent.class.getClassLoader());
    }
}
