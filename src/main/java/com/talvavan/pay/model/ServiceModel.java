/*
 * Holds one service line as Gson maps it, with setters so a copy can be built or updated field by
 * field. The ids, amount and creation time are kept as strings, while expired_at is a long.
 */
package com.talvavan.pay.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bought service of a record (an order line), as the pay server and the local cache hold it.
 */
public class ServiceModel implements Serializable {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("record_id")
    private String recordId;
    @SerializedName("service_id")
    private String serviceId;
    private String name;
    private String title;
    private String type;
    /**
     * A raw JsonObject, so params may carry any keys, and callers read them by name.
     */
    private JsonObject params;
    /**
     * A string, not a number, so the server's formatting is kept, and callers parse it when they
     * need arithmetic.
     */
    private String amount;
    @SerializedName("expired_at")
    private long expiredAt;
    @SerializedName("module_id")
    private String moduleId;
    @SerializedName("created_at")
    private String createdAt;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public JsonObject getParams() { return params; }
    public void setParams(JsonObject params) { this.params = params; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public long getExpiredAt() { return expiredAt; }
    public void setExpiredAt(long expiredAt) { this.expiredAt = expiredAt; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
}
