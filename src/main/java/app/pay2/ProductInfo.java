package app.pay2;

/**
 * Filled in PayProductCallback.onFinish. A field read with optString is empty rather than null
 * when its key is missing.
 */
public final class ProductInfo {

     public String productName; // 获取产品名称
     public String productContent; // 获取产品描述
     public String productNum; // 获取货币数量，可选
     public String priceOriginal; // 获取产品原始金额
     public String priceDiscount; // 获取产品折扣金额
     public String serverId; // 获取服务器id

}
