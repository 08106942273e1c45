/*
 * Sends a named page event whose expected property names depend on the event name. send() maps
 * pageName to one of the static key arrays and adds an empty-string value for each expected key
 * the payload lacks. It then submits the payload as JSON under LogType.TRACK, with pageName as the
 * event name. Existing values are never overwritten, and submission errors are printed and
 * swallowed.
 */
package app.tracking;

import androidx.collection.ArrayMap;

import com.velviria.lamandys.liba_datapick.enums.LogType;

import datalog.EventTracker;
import app.dispatch.DispatchHolder;

import org.json.JSONObject;

/**
 * PageTrack 对应页面的track
 * <p>
 * 1、{@link #registWayKeys} 事件名称：$Regist
 * 2、{@link #editProfileKeys} 事件名称：$EditProfile
 * 3、{@link #loginWayKeys} 事件名称：$Login
 * 4、{@link #logoutKeys} 事件名称：$Logout
 * 5、{@link #scanKeys} 事件名称：$Scan
 * 6、{@link #payKeys} 事件名称：$Pay
 * 7、{@link #payDetailKeys} 事件名称：$PayDetail
 * 8、{@link #clickKeys} 事件名称：$Click
 * 9、{@link #endAppKeys} 事件名称：$EndApp
 * 10、{@link #startAppKeys} 事件名称：$StartApp
 * 11、{@link #frontAppKeys} 事件名称：$FrontApp
 * 12、{@link #backAppKeys} 事件名称：$BackApp
 * 13、{@link #orderKeys} 事件名称：$Order
 * 14、{@link #orderDetailKeys} 事件名称：$OrderDetail
 */
public class PageTrackTask extends DispatchHolder {
    /**
     * Each array lists the property keys send() guarantees for one event name; an empty array
     * means no padding for that event.
     */
    public static final String[] registWayKeys = {"$regist_way"};
    public static final String[] editProfileKeys = {};
    public static final String[] loginWayKeys = {"$login_way"};
    public static final String[] logoutKeys = {};
    public static final String[] scanKeys = {"$title", "$url", "$scan_time"};
    public static final String[] payKeys = {"$goods_name", "$pay_result", "$pay_way", "$pay_price"};
    public static final String[] payDetailKeys = {"$order_id", "$goods_name", "$goods_price", "$goods_amount"};
    public static final String[] clickKeys = {"$module"};
    public static final String[] endAppKeys = {"$leave_page"};
    public static final String[] startAppKeys = {"$start_way"};
    public static final String[] frontAppKeys = {};
    public static final String[] backAppKeys = {"$leave_page"};
    public static final String[] orderKeys = {"$order_id", "$goods_name", "$order_price"};
    public static final String[] orderDetailKeys = {"$order_id", "$goods_name", "$goods_price", "$goods_amount"};
    /**
     * Must be non-null before send(), because a switch on a null String throws
     * NullPointerException. It is also submitted as the event name.
     */
    public String pageName;

    @Override
    public final void send() {
        // The inherited payload must be an ArrayMap of strings, or this cast throws
        // ClassCastException.
        ArrayMap<String, String> payload = (ArrayMap<String, String>) this.payload;
        String[] keys = null;
        // A name that matches no case leaves keys null, so the payload is sent without any
        // padding.
        switch (pageName) {
            case "$Regist":
                keys = registWayKeys;
                break;
            case "$EditProfile":
                keys = editProfileKeys;
                break;
            case "$Login":
                keys = loginWayKeys;
                break;
            case "$Logout":
                keys = logoutKeys;
                break;
            case "$Scan":
                keys = scanKeys;
                break;
            case "$Pay":
                keys = payKeys;
                break;
            case "$PayDetail":
                keys = payDetailKeys;
                break;
            case "$Click":
                keys = clickKeys;
                break;
            case "$EndApp":
                keys = endAppKeys;
                break;
            case "$StartApp":
                keys = startAppKeys;
                break;
            case "$FrontApp":
                keys = frontAppKeys;
                break;
            case "$BackApp":
                keys = backAppKeys;
                break;
            case "$Order":
                keys = orderKeys;
                break;
            case "$OrderDetail":
                keys = orderDetailKeys;
                break;
        }

        // Example: pageName "$Pay" with payload {"$pay_way": "card"} gains $goods_name,
        // $pay_result and $pay_price set to "", while $pay_way keeps "card".
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                if (!payload.containsKey(key)) {
                    payload.put(key, "");
                }
            }
        }
        EventTracker tracker = EventTracker.getInstance();
        String name = pageName;
        JSONObject object = new JSONObject(payload);
        try {
            tracker.submitEvent(null, LogType.TRACK,
                    name, object, "track");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PageTrackTask(int type) {
        super(type);
    }
}
