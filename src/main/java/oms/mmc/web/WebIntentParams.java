/*
 * Carries the settings a web page screen needs, such as URL, title, user data, channel, product id
 * and pay options, as a Parcelable with a constant key name. Fields start with initializer
 * defaults, and a few argument-free setters write fixed values. writeToParcel and the Parcel
 * constructor move the fields in one fixed order, which both must keep.
 */
package oms.mmc.web;

import android.os.Parcel;
import android.os.Parcelable;

import oms.mmc.pay.MMCPayController;

/**
 * 传递给网页界面的参数。
 */
public class WebIntentParams implements Parcelable {

    public static final String COM_MMC_WEB_INTENT_PARAMS = "com_velviria_web_intent_params";

    /**
     * Android rebuilds instances through this static field, which must be named CREATOR; it
     * delegates to the Parcel constructor.
     */
    public static final  Creator<WebIntentParams> CREATOR                   = new Creator<WebIntentParams>() {
        @Override
        public WebIntentParams createFromParcel(Parcel in) {
            return new WebIntentParams(in);
        }

        @Override
        public WebIntentParams[] newArray(int size) {
            return new WebIntentParams[size];
        }
    };
    /**
     * The values payVersion is meant to hold; V3 is the default.
     */
    public static final int      PAY_VERSION_V1             = 1;
    public static final int      PAY_VERSION_V2             = 2;
    public static final int      PAY_VERSION_V3             = 3;
    private String               mTitle;
    private String               mUrl;
    private String               mAppSpell                  = "MMCSDK";
    private String               mAppName;
    private String               mChannel;
    private boolean              isWxV3                     = true;
    private boolean              isgm                     = false;
    private long                 mBirthday                  = 0l;
    private String               mUserName;
    private String               mEmail;
    private String               mOnlinePayPoint;
    private String               mOnlinePayVersion          = "200";
    private String[]                mServerIdsForOnline;
    private String               mOrderIdKey;
    private int                     mOnlineType;
    private String               mProductId;
    private int                     mGender                    = 0;
    private String nwVersion;
    private String userId;
    private boolean              useAndroidM                = false;   // 是否使用android 6.0特性
    public  MMCPayController.ServiceContent serviceContent;
    private boolean hiddenPrice = false;
    public  boolean enableAliPay                    = true;
    public  boolean enabWxPay                       = true;
    public  boolean enabUnionPay                    = true;
    public  boolean enabGmPay                    = false;
    /**
     * Defaults to PAY_VERSION_V3 and is replaced by setPayType or by the parceled int.
     */
    private int payVersion = PAY_VERSION_V3;
    private String bussinessId;
    private String ruleId = "0101001";
    /**
     * Neither written to nor read from the parcel, so a rebuilt copy always has the empty-string
     * default.
     */
    private String bigDataId = "";
    private boolean isEnableHuaweiPay = false;

    /**
     * Leaves every field at its initializer value; the argument-free setters then fill in their
     * fixed ones.
     */
    public WebIntentParams() {
    }

    public final String getTitle() {
        return mTitle;
    }

    public final String getUrl() {
        return mUrl;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getName() {
        return mUserName;
    }

    public final boolean isHuaweiPay() {
        return isEnableHuaweiPay;
    }

    public final boolean isHiddenPrice() {
        return hiddenPrice;
    }

    public final boolean isUseAndroidM() {
        return useAndroidM;
    }

    public final boolean isWxPayV3() {
        return isWxV3;
    }

    public final boolean isGmPay() {
        return isgm;
    }

    /** Sets the app spell, the app name the web user agent carries (see getAppName). */
    public final void setShowRouter(String packageName) {
        mAppSpell = packageName;
    }

    /** Named as its one caller (NavigationHelper.buildWebParams) calls it: sets the app's channel. */
    public final void setBarHidden() {
        mChannel = "app_qav4_00001";
    }

    /** Named as its caller calls it: turns Google Play pay (isgm) off. */
    public final void setHideMenuItem() {
        isgm = false;
    }

    /** Named as its caller calls it: sets the js bridge version the callbacks use (getCallbackType). */
    public final void setShowRight() {
        nwVersion = "100";
    }

    /**
     * Named as its caller calls it: sets the product id. Same value that UpdateManager.checkUpdate
     * stores in AppConfig.appId.
     */
    public final void setTitleShow() {
        mProductId = "10392";
    }

    public final void setTitle(String title) {
        mTitle = title;
    }

    public final void setUrl(String url) {
        mUrl = url;
    }

    /** The pay version (PAY_VERSION_V1..V3) the page's online pay uses; V1 pays in MMCPayActivity. */
    public final void setPayType(int payType) {
        payVersion = payType;
    }

    /** The logged-in user the page's legacy pay screen offers prizes (coupons) to. */
    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Reads in exactly the order writeToParcel writes, with each boolean stored as one byte where
     * nonzero means true. Adding, removing or moving a field on one side without the other shifts
     * every later read.
     */
    public WebIntentParams(Parcel in) {
        isgm = in.readByte() != 0;
        isEnableHuaweiPay = in.readByte() != 0;
        mUrl = in.readString();
        mOnlinePayVersion = in.readString();
        mAppSpell = in.readString();
        mTitle = in.readString();
        mProductId = in.readString();
        isWxV3 = in.readByte() != 0;
        mAppName = in.readString();
        mUserName = in.readString();
        mBirthday = in.readLong();
        mEmail = in.readString();
        mGender = in.readInt();
        mOnlinePayPoint = in.readString();
        // createStringArray returns null when a null array was written, so a null
        // mServerIdsForOnline stays null across the round trip.
        mServerIdsForOnline = in.createStringArray();
        mChannel = in.readString();
        mOrderIdKey = in.readString();
        mOnlineType = in.readInt();
        useAndroidM = in.readByte() != 0;
        hiddenPrice = in.readByte() != 0;
        // Uses ServiceContent's class loader so the nested Parcelable can be found; a null
        // serviceContent written by writeParcelable comes back as null.
        serviceContent = in.readParcelable(MMCPayController.ServiceContent.class.getClassLoader());
        enableAliPay = in.readByte()!=0;
        enabWxPay = in.readByte()!=0;
        enabUnionPay = in.readByte()!=0;
        enabGmPay = in.readByte()!=0;
        nwVersion = in.readString();
        userId = in.readString();
        payVersion = in.readInt();
        bussinessId = in.readString();
        // Field initializers run before this body, so ruleId's default is replaced by whatever
        // string was parceled, including null.
        ruleId = in.readString();
    }

    /**
     * Reads mAppSpell; the separate mAppName field is only parceled and never returned here.
     */
    public final String getAppName() {
        return mAppSpell;
    }

    public final long getBirthday() {
        return mBirthday;
    }

    @Override
    public final int describeContents() {
        // 0 because writeToParcel writes no file descriptors.
        return 0;
    }
    /**
     * Returns bussinessId, which only the Parcel constructor sets; an instance made with the
     * no-argument constructor returns null.
     */
    public final String getCouponAppId() {
        return bussinessId;
    }

    public final String getChannel() {
        return mChannel;
    }

    public final int getSex() {
        return mGender;
    }

    /**
     * Null until setShowRight runs or a parcel supplies nwVersion.
     */
    public final String getCallbackType() {
        return nwVersion;
    }

    public final String getOnlinePayVersion() {
        return mOnlinePayVersion;
    }

    /**
     * One of PAY_VERSION_V1 to V3 unless setPayType was given another int; nothing here checks the
     * range.
     */
    public final int getPayType() {
        return payVersion;
    }

    /**
     * Null on a new instance until setTitleShow runs or a parcel sets it.
     */
    public final String getProductId() {
        return mProductId;
    }

    /**
     * Writes booleans as single bytes, and strings or arrays that may be null; the Parcel
     * constructor must read the same sequence.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isgm ? 1 : 0));
        dest.writeByte((byte) (isEnableHuaweiPay ? 1 : 0));
        dest.writeString(mUrl);
        dest.writeString(mOnlinePayVersion);
        dest.writeString(mAppSpell);
        dest.writeString(mTitle);
        dest.writeString(mProductId);
        dest.writeByte((byte) (isWxV3 ? 1 : 0));
        dest.writeString(mAppName);
        dest.writeString(mUserName);
        dest.writeLong(mBirthday);
        dest.writeString(mEmail);
        dest.writeInt(mGender);
        dest.writeString(mOnlinePayPoint);
        dest.writeStringArray(mServerIdsForOnline);
        dest.writeString(mChannel);
        dest.writeString(mOrderIdKey);
        dest.writeInt(mOnlineType);
        dest.writeByte((byte) (useAndroidM ? 1 : 0));
        dest.writeByte((byte) (hiddenPrice ? 1 : 0));
        // flags is passed on so that serviceContent writes itself under the same flags as this
        // object.
        dest.writeParcelable(serviceContent, flags);
        dest.writeByte((byte) (enableAliPay ? 1 : 0));
        dest.writeByte((byte) (enabWxPay ? 1 : 0));
        dest.writeByte((byte) (enabUnionPay ? 1 : 0));
        dest.writeByte((byte) (enabGmPay ? 1 : 0));
        dest.writeString(nwVersion);
        dest.writeString(userId);
        dest.writeInt(payVersion);
        dest.writeString(bussinessId);
        // ruleId closes the stream; a new field must be appended on both sides at the same
        // position.
        dest.writeString(ruleId);
    }

    /**
     * Returns ruleId: its initializer default on a new instance, or the parceled value on a
     * rebuilt one.
     */
    public final String getCouponRule() {
        return this.ruleId;
    }
}
