/*
 * Holds one price point as Gson maps it from JSON: actual and original amounts, currency, a
 * price-adjustment window, bounds for a customizable amount, IAP entries and a pay block. pivot is
 * stored as a raw JsonElement, and getPivot converts it into a PivotModel each time it is called.
 * The nested IapBean and IapPayBean types carry the items of the iaps array and the pay object.
 */
package com.talvavan.pay.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.talvavan.pay.http.GsonUtil;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;


import com.google.gson.annotations.SerializedName;

import com.google.gson.internal.bind.JsonTreeReader;

public class PayPointModel implements Serializable {

    // 这个是实际价格
    private Float amount;
    /**
     * A boxed Float, so it is null when the JSON has no original_amount, unlike the double fields
     * of IapPayBean, which default to 0.0.
     */
    @SerializedName("original_amount")
    private Float originAmount;
    private String id;
    private String name;
    /**
     * Stored untyped so that any JSON shape deserializes. Only getPivot interprets it, and only
     * when it is an object.
     */
    private JsonElement pivot;
    private String currency;
    private String location;
    /**
     * The window bounds are kept as raw strings, and nothing here parses them.
     */
    @SerializedName("price_adjustment_begin")
    private String priceAdjustmentB;
    @SerializedName("price_adjustment_end")
    private String priceAdjustmentE;
    /**
     * A primitive, so a missing key reads as false.
     */
    @SerializedName("price_adjustment")
    private boolean priceAdjustment;
    /**
     * The customizable flag and its bounds arrive as strings, so callers must parse them, for
     * example min "1" and max "100", before comparing amounts.
     */
    @SerializedName("amount_customizable")
    private String amountCustomizable;
    @SerializedName("customizable_amount_min")
    private String customizableAmountMin;
    @SerializedName("customizable_amount_max")
    private String customizableAmountMax;
    private String description;
    @SerializedName("compatible_code")
    private String compatibleCode;
    @SerializedName("created_at")
    private String createdAt;
    private String updated;
    @SerializedName("iaps")
    private List<IapBean> iapList;

    @SerializedName("pay")
    private IapPayBean iapPayBean;

    public Float getAmount() {
        return amount;
    }

    public String getAmountCustomizable() {
        return amountCustomizable;
    }

    public String getCompatibleCode() {
        return compatibleCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomizableAmountMax() {
        return customizableAmountMax;
    }

    public String getCustomizableAmountMin() {
        return customizableAmountMin;
    }

    public String getDescription() {
        return description;
    }

    public List<IapBean> getIapList() {
        return iapList;
    }

    public IapPayBean getIapPayBean() {
        return iapPayBean;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Float getOriginAmount() {
        return originAmount;
    }

    /**
     * Returns null when pivot is missing, JSON null, an array or a primitive; only a JSON object
     * is converted. Each call parses the tree again and returns a new PivotModel, so changes made
     * to a returned instance are lost.
     */
    public PivotModel getPivot() {
        JsonElement pivot = this.pivot;
        if (pivot instanceof JsonObject) {
            // Reads the pivot JSON object into a PivotModel through a tree reader
            Gson gson = GsonUtil.gson;
            TypeToken<PivotModel> typeToken = TypeToken.get(PivotModel.class);
            // JsonTreeReader lets Gson read the parsed tree directly, without turning it back into
            // text first.
            JsonTreeReader reader = new JsonTreeReader(pivot);
            Object result = gson.fromJson(reader, typeToken);
            // Class.cast checks the runtime type and passes null through.
            return PivotModel.class.cast(result);
        }
        return null;
    }

    public String getPriceAdjustmentB() {
        return priceAdjustmentB;
    }

    public String getPriceAdjustmentE() {
        return priceAdjustmentE;
    }

    public String getUpdated() {
        return updated;
    }

    public boolean isPriceAdjustment() {
        return priceAdjustment;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setAmountCustomizable(String amountCustomizable) {
        this.amountCustomizable = amountCustomizable;
    }

    public void setCompatibleCode(String compatibleCode) {
        this.compatibleCode = compatibleCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomizableAmountMax(String customizableAmountMax) {
        this.customizableAmountMax = customizableAmountMax;
    }

    public void setCustomizableAmountMin(String customizableAmountMin) {
        this.customizableAmountMin = customizableAmountMin;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIapList(List<IapBean> iapList) {
        this.iapList = iapList;
    }

    public void setIapPayBean(IapPayBean iapPayBean) {
        this.iapPayBean = iapPayBean;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginAmount(Float originAmount) {
        this.originAmount = originAmount;
    }

    public void setPivot(JsonElement pivot) {
        this.pivot = pivot;
    }

    public void setPriceAdjustment(boolean priceAdjustment) {
        this.priceAdjustment = priceAdjustment;
    }

    public void setPriceAdjustmentB(String priceAdjustmentB) {
        this.priceAdjustmentB = priceAdjustmentB;
    }

    public void setPriceAdjustmentE(String priceAdjustmentE) {
        this.priceAdjustmentE = priceAdjustmentE;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * One entry of the iaps array: the iap, id and type strings, copied as they are.
     */
    public static class IapBean implements Serializable {
        private String iap;
        private String id;
        private String type;

        public String getIap() {
            return iap;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setIap(String iap) {
            this.iap = iap;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The pay block uses primitive doubles, so a missing amount or original_amount reads as 0.0.
     * The field names match the JSON keys directly, so original_amount needs no annotation.
     */
    public static class IapPayBean implements Serializable {
        private String currency;
        private double amount;
        private double original_amount;

        public double getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public double getOriginal_amount() {
            return original_amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setOriginal_amount(double original_amount) {
            this.original_amount = original_amount;
        }
    }

    private static final long serialVersionUID = 4343266505171715359L;
}
