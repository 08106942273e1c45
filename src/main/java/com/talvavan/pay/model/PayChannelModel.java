/*
 * Holds one pay channel as Gson reads it. The JSON keys icon, tips and price_adjustment are read
 * into iconUrl, payTip and adjustment, and the other fields use their own names. Tip and
 * PriceAdjustment stay null when their objects are absent. The mark string is also the key for an
 * order's pay_urls map.
 */
package com.talvavan.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pay channel (mark: google_iap, paypal_app, chinatrust ...).
 */
public class PayChannelModel implements Serializable {

    private String id;
    private String name;
    private String mark;
    private String description;
    @SerializedName("icon")
    private String iconUrl;
    @SerializedName("tips")
    private Tip payTip;
    @SerializedName("price_adjustment")
    private PriceAdjustment adjustment;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getMark() { return mark; }
    public String getDescription() { return description; }
    public String getIconUrl() { return iconUrl; }
    public Tip getPayTip() { return payTip; }
    public PriceAdjustment getAdjustment() { return adjustment; }

    /**
     * A channel's tip: a recommend label and a text that replaces the description.
     */
    public static class Tip implements Serializable {

        private String title;
        private String info;

        public String getTitle() { return title; }
        public String getInfo() { return info; }
    }

    /**
     * A channel's price adjustment: type random, discount or save, and its amount.
     */
    public static class PriceAdjustment implements Serializable {

        private String type;
        /**
         * A float, so an absent amount reads as 0. How it combines with type is left to the code
         * that reads it.
         */
        private float amount;

        public String getType() { return type; }
        public float getAmount() { return amount; }
    }
}
