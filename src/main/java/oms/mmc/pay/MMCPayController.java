/*
 * Turns a payment request into an order string and tracks the result of that payment. startPay
 * picks a branch from the static currentFlow and builds the order JSON through
 * PayApi.buildOrderJson, using a payment method id and extra keys chosen by the branch. It then
 * hands the JSON to orderManager.requestOrder with a PayResultHandler. Payment SDK reports arrive
 * at ControllerPayCallback, which resolves the order, product and service ids and posts cancel,
 * failure or free-order tasks to handler, so fragment UI work runs on that handler's thread.
 * handler, orderManager and currentFlow must be set before startPay. payFragment must be set
 * before a posted cancel task runs.
 */
package oms.mmc.pay;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import client.ClientInfo;
import codec.ByteCodec;
import app.pay.PayListener;
import app.pay.alipay.AlipayResultHandler;
import app.pay3.UnionPayController;
import app.pay.wechat.WxPaySigner;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import oms.mmc.pay.gmpay.GooglePayExtra;
import oms.mmc.util.AppUtils;
import oms.mmc.util.DeviceIdUtil;
import oms.mmc.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付统一管理类
 */
public final class MMCPayController {

	/**
	 * requestOrder on this sends every non-empty order, so it must be set before startPay.
	 */
	public PayApi orderManager;
	/**
	 * All cancel, result and free-order tasks are posted here. It must be set before any callback
	 * or postPayResult call.
	 */
	public Handler handler;
	/**
	 * Given to the WeChat signer when the signer is first created; replacing it later does not
	 * reach an existing signer.
	 */
	public ControllerPayCallback callback;
	/**
	 * 当前业务指定的支付方式。
	 */
	public static MMCPayFlow currentFlow = MMCPayFlow.NONE;
	// 使用到的各种支付用到的SDK各种客户端
	public WxPaySigner wxPayHelper;
	public UnionPayController orderHelper;
	public AlipayResultHandler payManager;

	/**
	 * Read when each posted cancel task runs, not when the task is posted.
	 */
	public PayFragment payFragment;
	/**
	 * Set by startPay. When it is non-null, its ids take priority over what the SDK callbacks
	 * report.
	 */
	public PayIntentParams payParams;
	public ArrayList<PayResultCallback> listeners;

	public interface PayResultCallback {
		/**
		 * 接口回调
		 */
		void onResult(int result, String orderId);
	}

	// 首次调用时创建微信支付实例并注册到微信
	public final WxPaySigner getWxPaySigner(FragmentActivity activity) {
		// The signer is built once and cached, so it keeps the activity from the first call; later
		// calls return it whatever activity they pass. The app ID comes from the manifest
		// meta-data key WX_PAY_ID.
		if (wxPayHelper == null) {
			ControllerPayCallback payCallback = callback;
			WxPaySigner signer = new WxPaySigner();
			signer.activity = activity;
			signer.callback = payCallback;
			String appId = null;
			if (TextUtils.isEmpty(appId)) {
				appId = AppUtils.getMetaDataValue(activity, "WX_PAY_ID");
			}
			LogUtil.info("b", "[WXPay] 微信支付App ID:" + appId);
			IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, appId, false);
			LogUtil.info("b", "[WXPay] 把应用注册到微信结果:" + wxApi.registerApp(appId));
			signer.wxApi = wxApi;
			wxPayHelper = signer;
		}
		return wxPayHelper;
	}

	public final void startPay(FragmentActivity activity, PayIntentParams params) {
		// With the flow at NONE nothing is sent and no result is posted.
		if (currentFlow != MMCPayFlow.NONE) {
			payParams = params;
			String orderContent = null;
			String assetId = params.productid;
			//请确保serverid字符串合法
			String serverId = params.serverid;
			String username = params.username;
			// serviceContent must be non-null, since it is encoded before any branch runs.
			String serviceEncodeContent = params.serviceContent.toEncodedString();
			// 检查是否是支付宝支付流程
			if (currentFlow == MMCPayFlow.ALIPAY) {
				String proName = params.productName;
				String proContent = params.productContent;
				String prizeid = params.prizeid;
				// 定义好支付参数
				String orderId = params.onLineOrderId;
				int serviceId = params.orderPlatformid;
				String deviceId = DeviceIdUtil.getDeviceId(activity);
				String clientInfo = ClientInfo.getInfo(activity);
				// The ALIPAY flow passes method id "1" and then adds the product name and content
				// as extra keys.
				JSONObject orderJson = PayApi.buildOrderJson(assetId, serverId, serviceEncodeContent, clientInfo,
						"1", username, deviceId, prizeid, orderId, serviceId);
				try {
					orderJson.put("alipay_productname", proName);
					orderJson.put("alipay_productcontent", proContent);
				} catch (JSONException e) {
					// A failed put is only logged, and the order is sent without that key.
					LogUtil.error("c", "[AliPay] getAlipayOrderContent方法执行出错", e);
				}
				orderContent = orderJson.toString();
				// 检查是否是微信支付流程
			} else if (currentFlow == MMCPayFlow.WECHAT) {

				String proName = params.productName;
				String proContent = params.productContent;
				boolean isWXV3 = params.isWxPayV3;
				String prizeid = params.prizeid;
				String orderId = params.onLineOrderId;
				int serviceId = params.orderPlatformid;

				// 定义好支付参数
				String eContent = serviceEncodeContent;
				String deviceId = DeviceIdUtil.getDeviceId(activity);
				String clientInfo = ClientInfo.getInfo(activity);
				// isWxPayV3 picks method id "8"; otherwise "6" is used.
				String paymentMethodId = isWXV3 ? "8" : "6";
				JSONObject currentCallWxOrder = PayApi.buildOrderJson(assetId, serverId, eContent,
						clientInfo, paymentMethodId,
						username, deviceId, prizeid, orderId, serviceId);
				try {
					currentCallWxOrder.put("wx_productname", proName);
					currentCallWxOrder.put("wx_productcontent", proContent);
				} catch (JSONException e) {
					LogUtil.error("b", "[WXPay] getWXOrderContent方法执行出错", e);
				}
				orderContent = currentCallWxOrder.toString();
			} else if (currentFlow == MMCPayFlow.UNIONPAY) {
				String prizeid = params.prizeid;
				String orderId = params.onLineOrderId;
				int serviceId = params.orderPlatformid;

				// 定义好支付参数
				String eContent = serviceEncodeContent;
				String deviceId = DeviceIdUtil.getDeviceId(activity);
				String clientInfo = ClientInfo.getInfo(activity);
				// UNIONPAY sends method id "7" and adds no product keys.
				JSONObject unionOrderJson = PayApi.buildOrderJson(assetId, serverId, eContent, clientInfo,
						"7",
						username, deviceId, prizeid, orderId, serviceId);
				orderContent = unionOrderJson.toString();

			} else if (currentFlow == MMCPayFlow.GMPAY) {
				String prizeid = params.prizeid;
				// 定义好支付参数
				String deviceId = DeviceIdUtil.getDeviceId(activity);
				String clientInfo = ClientInfo.getInfo(activity);
				String paymentMethodId = "5";
				String orderId = params.onLineOrderId;
				int serviceId = params.orderPlatformid;

				// GMPAY sends method id "5" and adds no product keys.
				JSONObject gmCreateOrderJson = PayApi.buildOrderJson(
						assetId, serverId, serviceEncodeContent, clientInfo, paymentMethodId,
						username, deviceId, prizeid, orderId, serviceId);
				orderContent = gmCreateOrderJson.toString();
			} else if (currentFlow == MMCPayFlow.MMPAY) {
				String prizeId = params.prizeid;
				String deviceId = DeviceIdUtil.getDeviceId(activity);
				String clientInfo = ClientInfo.getInfo(activity);
				// MMPAY sends method id "3" with a null order id and platform id 1, in place of
				// onLineOrderId and orderPlatformid.
				orderContent = PayApi.buildOrderJson(
						assetId, serverId, serviceEncodeContent,
						clientInfo, "3", username, deviceId, prizeId, null,
						1).toString();
			}

			// An empty order is not requested; postPayResult is called with all ids null instead.
			if (TextUtils.isEmpty(orderContent)) {
				postPayResult(null, null, null, null);
			} else {
				LogUtil.info("MMCPayController", "[PAY] [Order] [Add] 支付第一步请求添加订单时候开发者生成的ServiceContent内容:\n" + payParams.serviceContent.getContent());
				// The same order string also goes to the PayResultHandler, together with this
				// controller and the activity.
				orderManager.requestOrder(activity, orderContent, new PayResultHandler(this, activity, orderContent));
			}
		}
	}

	public final void cancelPayOnUi(final String orderid, final String productid, final String serviceId,
									final ServiceContent serviceContent) {
		handler.post(new Runnable() {
			@Override
			public final void run() {
				PayFragment fragment = payFragment;
				if (fragment == null) {
					return;
				}

				// A fragment that implements PayUiCallback handles the cancel itself. Otherwise
				// the result code becomes PAY_STATUS_CANCEL, the progress dialog is dismissed and
				// the cancel UI is shown.
				if (fragment instanceof PayUiCallback) {
					((PayUiCallback) fragment).onPayCancel();
				} else {
					fragment.resultCode = PayIntentParams.PAY_STATUS_CANCEL;
					ProgressDialog dialog = fragment.progressDialog;
					fragment.dialogHelper.dismissDialog(dialog);
					fragment.setupUICancel();
				}
			}
		});
	}

	public final void postPayResult(final String orderId, final String productId, final String serviceId,
									final ServiceContent serviceContent) {
		// Every result routed here, failed or not, runs as a PayFailureTask on the handler.
		PayFailureTask task = new PayFailureTask(this, orderId, productId, serviceId, serviceContent);
		handler.post(task);
	}

	/**
	 * Pairs a version number with a content string and carries them either through a Parcel or as
	 * an encoded JSON string.
	 */
	public static class ServiceContent implements Parcelable {
		private int version;
		private String content;

		public ServiceContent(int version, String content) {
			this.version = version;
			this.content = content;
		}

		public final String getContent() {
			return content;
		}

		/**
		 * Reverses toEncodedString: decode, read the bytes as UTF-8, then take the version and
		 * content keys. Any error, such as bad input or a missing key, is logged and the method
		 * returns null.
		 */
		public static ServiceContent parseFromString(String serviceContentString) {
			ServiceContent serviceContent = null;
			try {
				byte[] bytes = ByteCodec.decode(serviceContentString);
				String content = new String(bytes, "UTF-8");
				JSONObject jsonObject = new JSONObject(content);
				int version = jsonObject.getInt("version");
				String realContent = jsonObject.getString("content");
				serviceContent = new ServiceContent(version, realContent);
			} catch (Exception e) {
				LogUtil.error("MMCPayController", "parseServiceContent执行出错", e);
			}
			return serviceContent;
		}

		/**
		 * For version 2 and content "abc" the JSON is {"version":2,"content":"abc"}, and its 29
		 * bytes and that count go to ByteCodec.encode. A null content drops the key, because
		 * JSONObject.put removes a key on null, so parseFromString then returns null.
		 */
		public final String toEncodedString() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("version", version);
				jsonObject.put("content", content);
			} catch (JSONException e) {
				LogUtil.error("MMCPayController", "getContentString执行出错", e);
			}
			String result = jsonObject.toString();
			// getBytes uses the default charset, which is UTF-8 on Android, matching the UTF-8
			// read in parseFromString.
			byte[] bytes = result.getBytes();
			String eContent = ByteCodec.encode(bytes.length, bytes);
			return eContent;
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			// Written as version then content; the Parcel constructor reads them back in that same
			// order.
			dest.writeInt(version);
			dest.writeString(content);
		}

		public static final Creator<ServiceContent> CREATOR = new Creator<ServiceContent>() {
			@Override
			public ServiceContent createFromParcel(Parcel in) {
				return new ServiceContent(in);
			}

			@Override
			public ServiceContent[] newArray(int size) {
				return new ServiceContent[size];
			}
		};

		public ServiceContent(Parcel in) {
			version = in.readInt();
			content = in.readString();
		}
	}

	/**
	 * Chosen through the static currentFlow; NONE makes startPay return without doing anything.
	 */
	public enum MMCPayFlow {
		/**
		 * 阿里支付
		 */
		ALIPAY,
		/**
		 * 微信支付
		 */
		WECHAT,
		/**
		 * 银联支付
		 */
		UNIONPAY,
		/**
		 * Google Play支付/订阅
		 */
		GMPAY,
		/**
		 * 移动MM支付
		 */
		MMPAY,
		/**
		 * 不支持任何支付方式
		 */
		NONE
	}

	public interface PayEvent {
	}

	/**
	 * What the payment SDK helpers (Alipay handler, WeChat, UnionPay) report to.
	 */
	public interface PayResultListener extends PayListener {
		void onSuccess(String orderId);

		void onCancel(String orderId);

		void onFail(String orderId, String msg);
	}

	/**
	 * Adds onPayFailed, which ControllerPayCallback routes the same way as onFail.
	 */
	public interface PayCallback extends PayResultListener {
		void onPayFailed(String orderId, String msg);
	}

	/**
	 * 对UI部分接口的回调。
	 */
	public interface PayUiCallback extends PayEvent {

		/**
		 * 支付失败，重新下单。
		 */
		void onPayRetry();

		/**
		 * 支付取消
		 */
		void onPayCancel();

		/**
		 * 支付成功结束
		 */
		void onPayFinish();

	}

	/**
	 * Resolves the ids for each SDK report. When payParams is set, its ids are used. Otherwise the
	 * reported string is parsed as GooglePayExtra JSON, and if that fails the string itself is
	 * taken as the order id.
	 */
	public final class ControllerPayCallback implements PayCallback {

		/**
		 * 当支付取消的时候会被调用。
		 */
		@Override
		public final void onCancel(String result) {
			// With no payParams, a result that isn't GooglePayExtra JSON, say "A1", cancels with
			// order id "A1" and no other ids. An empty result cancels with no ids at all.
			if (payParams == null) {
				if (TextUtils.isEmpty(result)) {
					cancelPayOnUi(null, null, null, null);
				} else {
					GooglePayExtra gmPayExtra = GooglePayExtra.fromJson(result);
					if (gmPayExtra == null) {
						cancelPayOnUi(result, null, null, null);
					} else {
						cancelPayOnUi(gmPayExtra.getOrderId(), gmPayExtra.getProductId(),
								gmPayExtra.getServiceId(), gmPayExtra.getServiceContent());
					}
				}
			} else {
				cancelPayOnUi(payParams.orderId, payParams.productid, payParams.serverid, payParams.serviceContent);
			}
		}

		/**
		 * 该方法当支付通道的SDK返回支付结果的字符串会被调用。
		 */
		@Override
		public final void onPayResult(String orderId, String payResult) {
			// With no payParams, an empty order id is treated as a cancel rather than posted as a
			// result; payResult is not read here.
			if (payParams == null) {
				if (TextUtils.isEmpty(orderId)) {
					cancelPayOnUi(null, null, null, null);
				} else {
					GooglePayExtra gmPayExtra = GooglePayExtra.fromJson(orderId);
					if (gmPayExtra == null) {
						postPayResult(orderId, null, null, null);
					} else {
						postPayResult(gmPayExtra.getOrderId(), gmPayExtra.getProductId(),
								gmPayExtra.getServiceId(), gmPayExtra.getServiceContent());
					}
				}
			} else {
				postPayResult(payParams.orderId, payParams.productid, payParams.serverid, payParams.serviceContent);
			}
		}

		@Override
		public final void onFreeOrder(final String result) {
			Handler localHandler = handler;
			if (payParams == null) {
				if (!TextUtils.isEmpty(result)) {
					GooglePayExtra googlePayExtra = GooglePayExtra.fromJson(result);
					if (googlePayExtra != null) {
						String orderId = googlePayExtra.getOrderId();
						String productId = googlePayExtra.getProductId();
						String serviceId = googlePayExtra.getServiceId();
						ServiceContent serviceContent = googlePayExtra.getServiceContent();
						localHandler.post(new FreeOrderTask(MMCPayController.this, orderId, productId,
								serviceId, serviceContent));
					}
				}
			} else {
				String orderId = payParams.orderId;
				if (TextUtils.isEmpty(orderId)) {
					GooglePayExtra googlePayExtra = GooglePayExtra.fromJson(result);
					if (googlePayExtra != null) {
						orderId = googlePayExtra.getOrderId();
					} else {
						orderId = result;
					}
				}
				String productId = payParams.productid;
				String serviceId = payParams.serverid;
				ServiceContent serviceContent = payParams.serviceContent;
				localHandler.post(new FreeOrderTask(MMCPayController.this, orderId, productId,
						serviceId, serviceContent));
			}
		}

		@Override
		public final void onSuccess(String orderId) {
			// A success is handled the same way as a free order, through FreeOrderTask.
			onFreeOrder(orderId);
		}

		@Override
		public final void onFail(String orderId, String msg) {
			// Both failure reports take the onPayResult path, with msg passed as its payResult.
			onPayResult(orderId, msg);
		}

		@Override
		public final void onPayFailed(String orderId, String msg) {
			onPayResult(orderId, msg);
		}
	}
}
