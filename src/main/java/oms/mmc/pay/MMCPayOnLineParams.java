/*
 * Holds one payment mode's five descriptive strings as public fields and carries them through a
 * Parcel. writeToParcel and the CREATOR keep the same field order, from paymodeId to description,
 * so a field added to one must go in the same place in the other.
 */
package oms.mmc.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器下发支付参数
 */
public class MMCPayOnLineParams implements Parcelable {
	private final static String TAG = "MMCPayOnLineParams";
	/**
	 * These ids are strings, like paymodeId, so they compare by equals and not by number.
	 */
	public static final String ALI_PAY_MODE_ID = "1";
	public static final String WX_PAY_MODE_ID = "2";
	public static final String UNION_PAY_MODE_ID = "3";
	public static final String GM_PAY_MODE_ID = "4";

	/**
	 * 支付模式
	 */
	public String paymodeId;
	/**
	 * 支付模式名称
	 */
	public String paymodeName;
	/**
	 * 是否是推荐状态
	 */
	public String isRecommend;
	/**
	 * 是否推荐提示语
	 */
	public String recommendString;
	/**
	 * 支付方式说明
	 */
	public String description;

	@Override
	public final String toString() {
		return "MMCPayOnLineParams={" +
				"paymodeId='" + paymodeId + '\'' +
				", paymodeName='" + paymodeName + '\'' +
				", isRecommend='" + isRecommend + '\'' +
				", recommendString='" + recommendString + '\'' +
				", description='" + description + '\'' +
				'}';
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(paymodeId);
		dest.writeString(paymodeName);
		dest.writeString(isRecommend);
		dest.writeString(recommendString);
		dest.writeString(description);
	}

	public static final Parcelable.Creator<MMCPayOnLineParams> CREATOR = new Parcelable.Creator<MMCPayOnLineParams>() {

		@Override
		public MMCPayOnLineParams createFromParcel(final Parcel source) {
			// Uses the no-argument constructor, then fills each field in write order; a null
			// string comes back as null.
			MMCPayOnLineParams params = new MMCPayOnLineParams();
			params.paymodeId = source.readString();
			params.paymodeName = source.readString();
			params.isRecommend = source.readString();
			params.recommendString = source.readString();
			params.description = source.readString();
			return params;
		}

		@Override
		public MMCPayOnLineParams[] newArray(final int size) {
			return new MMCPayOnLineParams[size];
		}
	};
}
