/*
 * Holds a coupon as Gson reads it from the pay server. Snake_case keys are mapped by
 * SerializedName, and every other field uses its own name as the key. Keys absent from the JSON
 * leave the defaults: null for text, objects and lists, and 0 for the float amounts.
 */
package com.talvavan.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A user's coupon: type random, discount (percent) or save, capped at maxSave.
 */
public class CouponModel implements Serializable {

    private String name;
    private String code;
    private String type;
    /**
     * save, maxSave and discount are plain floats, so an absent value reads as 0 and cannot be
     * told apart from a real 0.
     */
    private float save;
    @SerializedName("max_save")
    private float maxSave;
    private float discount;
    @SerializedName("expired_at")
    private String expiredAt;
    private ScopeModel scope;
    @SerializedName("module_scopes")
    private List<ModuleScopesModel> moduleScopes;

    public String getName() { return name; }
    public String getCode() { return code; }
    public String getType() { return type; }
    public float getSave() { return save; }
    public float getMaxSave() { return maxSave; }
    public float getDiscount() { return discount; }
    public String getExpiredAt() { return expiredAt; }
    public ScopeModel getScope() { return scope; }
    public List<ModuleScopesModel> getModuleScopes() { return moduleScopes; }

    /**
     * Where a coupon applies: the least amount and the coupon id.
     */
    public static class ScopeModel implements Serializable {

        private float amount;
        @SerializedName("coupon_id")
        private String couponId;

        public float getAmount() { return amount; }
        public String getCouponId() { return couponId; }
    }

    /**
     * A module a coupon applies to.
     */
    public static class ModuleScopesModel implements Serializable {

        @SerializedName("module_code")
        private String moduleCode;

        public String getModuleCode() { return moduleCode; }
    }
}
