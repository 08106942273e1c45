/*
 * Public fields only. PrizeAdapter shows prizeName and overTime, and a click returns prizeId and
 * prizeName.
 */
package prizelist;

/**
 * One prize (coupon) of the prize list, as the server sends it.
 */
public final class ImageRequestListener {
    public String prizeId;
    public String priceType;
    public String prizeRuleId;
    public String curl;
    public int prizeStatus;
    public String prizeName;
    public String code;
    public long num;
    public String overTime;
    public int totalLimit;
    public int currentLimit;
    public String productIdAndroid;
    public String extra;
}
