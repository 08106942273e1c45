/*
 * Runs a checkout screen: it loads either an existing order or a product price quote, shows the
 * price with any discount or countdown, lists pay channels, and sends the user through the chosen
 * channel until the order is confirmed paid. Setup in onCreate and onViewCreated starts
 * loadPayInfo, whose success callbacks fill orderModel or pointModel, request the channel list and
 * bind the price views. A confirm tap goes through confirmPay, which may apply a coupon or create
 * an order through addOrder before payWithChannel requests a charge and hands off to an SDK, a
 * browser or a web page. The outcome comes back through onPaySuccess, onPayFailed, onResume or
 * queryOrder, and a paid order ends in finishWithResult, which sets the activity result and closes
 * it. Every request carries one tag so onDestroy can cancel them together.
 */
package com.talvavan.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.android.billingclient.api.ProductDetails
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.talvavan.pay.coupon.PayCouponActivity
import com.talvavan.pay.gm.BillingHelper
import com.talvavan.pay.http.RequestErrorCallback
import com.talvavan.pay.http.EncryptedParams
import com.talvavan.pay.http.GsonUtil
import com.talvavan.pay.http.ImageListCallback
import com.talvavan.pay.http.OrderStatusCallback as OrderCallback
import com.talvavan.pay.http.OrderPollCallback
import com.talvavan.pay.http.OneDayCachePolicy
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.http.RequestStringCallback
import com.talvavan.pay.model.CouponModel
import com.talvavan.pay.model.PayCallbackModel
import com.talvavan.pay.model.PayChannelModel
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.PayPointModel
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.GetRequest
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import datalog.EventTracker
import com.sj.heartlandx.service.manage.ChannelUtils
import app.config4.OnlineConfig
import app.webbrowser.PageStatFragment
import app.dispatch.MultiAdapter
import callbacks.IntroducerCallback
import eventlog.LogEvent
import app.image.ImageLoaderHolder
import launch.StartWayHolder
import mmc.http.MMCHttp
import androidx.fragment.app.FragmentActivity

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale

import mmc.image.GlideImageLoader

import oms.mmc.app.WebBrowserActivity
import oms.mmc.util.LogUtil
import oms.mmc.util.MmkvStore

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the pay-result listener and as the click listener for its own views. Each network
 * callback written in this class checks isAdded before touching views, because a response can
 * arrive after the fragment has been detached.
 */
class PayFragment : PageStatFragment(), PayActionListener, View.OnClickListener {
    /**
     * Keeps at most two decimals and drops trailing zeros: 30.0 formats as "30", 29.9 as "29.9"
     * and 12.344 as "12.34".
     */
    val priceFormat = DecimalFormat("0.##")
    lateinit var infoLoadState: LoadStateView
    /**
     * Coupon already applied to the order, compared with pendingCouponId in confirmPay. Both start
     * empty, and confirmPay only re-prices or re-creates the order when the pending id is
     * non-empty and differs from this one, so choosing the same coupon again does not apply it
     * twice.
     */
    var appliedCouponId: String? = ""
    /**
     * Coupon id picked in the coupon screen and set by onActivityResult; it has no effect on the
     * order until the next confirmPay.
     */
    var pendingCouponId: String? = ""
    lateinit var couponText: TextView

    lateinit var infoView: View
    lateinit var nameText: TextView
    lateinit var priceText: TextView
    lateinit var timeCountText: TextView
    lateinit var discountText: TextView
    lateinit var finalPriceText: TextView
    lateinit var discountLayout: View
    lateinit var timeLayout: View
    lateinit var listLoadState: LoadStateView
    lateinit var payList: ListView
    lateinit var confirmButton: Button
    lateinit var vipImage: ImageView
    lateinit var introducerImage: ImageView
    lateinit var feedLayout: View
    lateinit var couponLayout: View
    /**
     * confirmPay does nothing while the channel list is null or empty. The entry at selectedIndex
     * is used by confirmPay, reportPayEvent and finishWithResult.
     */
    var channelAdapter: PayChannelAdapter? = null
    var channels: List<PayChannelModel>? = null
    var payParams: PayParams? = null
    var args: Bundle? = null
    /**
     * Index into channels; it starts at the first channel.
     */
    var selectedIndex = 0
    var cancelDialog: PayConfirmDialog? = null
    var failDialog: PayConfirmDialog? = null
    /**
     * One of the two models drives the price getters: hasOrder() selects orderModel when the
     * caller passed an order id, and pointModel from the price quote otherwise. In the quote path
     * addOrder later fills orderModel as well, and payment then uses that order.
     */
    var orderModel: PayOrderModel? = null
    var pointModel: PayPointModel? = null
    /**
     * Only one timer is kept. updateDiscount reuses it on later calls, and onDestroy cancels it.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var payHelper: ActivityUtil
    var couponTitle: String? = null
    var couponCode: String? = null
    var coupon: CouponModel? = null
    /**
     * Created only when the caller supplied payInfoCallback. Each place that replaces orderModel
     * also updates this model's payOrderModel, so every callback event sees the current order.
     */
    var callbackModel: PayCallbackModel? = null
    /**
     * Created in onCreate and so bound to the thread running it; queryOrder hands it to
     * OrderPollCallback.
     */
    var handler: Handler? = null
    /**
     * Set before handing off to WeChat or a browser page. onResume clears it and re-queries the
     * order once when the user comes back.
     */
    var returningFromPay = false
    /**
     * Set on taps that leave this page for feedback, the coupon picker or the VIP image.
     */
    var openedExternal = false
    var googlePay: GooglePayHelper? = null
    /**
     * Text of the discount last computed by updateDiscount. The order, pay and coupon analytics
     * events report it.
     */
    var couponAmount: String? = null
    var introducerUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = arguments
        // Without pay parameters the host activity is finished and the rest of the setup here is
        // skipped.
        payParams = args!!.getSerializable("com_velviria_pay_intent_params") as PayParams?
        if (payParams == null) {
            activity!!.finish()
            return
        }
        // The helper carries a result handler built around itself; payWithChannel later registers
        // this fragment as its listener in the Alipay app branch.
        val helper = ActivityUtil()
        helper.resultHandler = ActivityUtil.ResultHandler(helper)
        payHelper = helper
        // Tracking errors are swallowed so they can never stop the pay page from opening.
        try {
            EventTracker.getInstance().startTimer("支付页")
        } catch (_: Exception) {
        }
        handler = Handler()
        val payInfoCallback = payParams!!.payInfoCallback
        // Tells the caller that the page exists, passing a model that already holds the pay
        // parameters.
        if (payInfoCallback != null) {
            callbackModel = PayCallbackModel()
            callbackModel!!.payParams = payParams
            payInfoCallback.onPayViewCreated(callbackModel)
        }
        if (payParams != null) {
            val pState = object : TypeToken<List<PayParams.Products>>() {
            }.type
            val list = GsonUtil.fromJson(payParams!!.productString, pState) as List<*>?
            if (list != null) {
                for (value in list) {
                    (value as PayParams.Products).id
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.pay_main_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request sent with the shared tag, so their callbacks stop once the page is
        // gone. The countdown is cancelled as well, so onTick no longer writes to the view.
        MMCHttp.InstanceHolder.INSTANCE.cancelTag(HTTP_TAG_PAY)
        countDownTimer?.cancel()
        try {
            EventTracker.getInstance()
            LinkedHashMap<String, String>()
        } catch (_: Exception) {
        }
        // Reports destruction with the same callbackModel that was sent at creation; nothing
        // happens when the caller gave no callback.
        val params = payParams
        if (params != null) {
            val payInfoCallback = params.payInfoCallback
            if (payInfoCallback != null) {
                payInfoCallback.onPayViewDestroy(callbackModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is consumed once per return. queryOrder dereferences orderModel, which is why
        // it only runs when an order exists.
        if (returningFromPay) {
            returningFromPay = false
            if (orderModel != null) {
                queryOrder()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        infoLoadState = view.findViewById<LoadStateView>(R.id.pay_info_wait)!!
        infoView = view.findViewById<View>(R.id.pay_info)!!
        discountLayout = view.findViewById<View>(R.id.pay_discount_lay)!!
        timeLayout = view.findViewById<View>(R.id.pay_time_lay)!!
        discountLayout.visibility = View.GONE
        timeCountText = view.findViewById<TextView>(R.id.pay_time_count)!!
        priceText = view.findViewById<TextView>(R.id.pay_info_price)!!
        nameText = view.findViewById<TextView>(R.id.pay_info_name)!!
        discountText = view.findViewById<TextView>(R.id.pay_price_discount)!!
        finalPriceText = view.findViewById<TextView>(R.id.pay_price_final)!!
        listLoadState = view.findViewById<LoadStateView>(R.id.pay_list_wait)!!
        // Clears whatever the list's load-state view holds and inflates pay_loadstatus_view2 into
        // it before enabling reload.
        listLoadState.removeAllViews()
        View.inflate(listLoadState.context, R.layout.pay_loadstatus_view2, listLoadState)
        listLoadState.setLoadable(true)
        payList = view.findViewById<ListView>(R.id.pay_list_view)!!
        confirmButton = view.findViewById<Button>(R.id.pay_confirm_btn)!!
        confirmButton.setOnClickListener(this)
        vipImage = view.findViewById<ImageView>(R.id.pay_vip_img)!!
        val config = OnlineConfig.getInstance()
        // The shared config instance is read under its own lock.
        val vipImgUrl = synchronized(config) {
            config.getString("mmc_pay_vip_url", "")
        }
        if (!TextUtils.isEmpty(vipImgUrl)) {
            // The loader is created lazily and stored on the shared holder, so later pages reuse
            // it. No load is started while the activity is finishing or destroyed, and pay_vip_img
            // is the fallback drawable.
            val imageLoaderHolder = ImageLoaderHolder.InstanceHolder.instance
            val imageActivity: Activity? = activity
            if (imageActivity != null && !imageActivity.isFinishing && !imageActivity.isDestroyed) {
                var loader = imageLoaderHolder.loader
                if (loader == null) {
                    loader = GlideImageLoader()
                    imageLoaderHolder.loader = loader
                }
                loader.loadUrlImage(imageActivity, vipImage, vipImgUrl, R.drawable.pay_vip_img)
            }
        }
        vipImage.setOnClickListener(this)
        introducerImage = view.findViewById<ImageView>(R.id.pay_introducer_img)!!
        feedLayout = view.findViewById<View>(R.id.pay_feed_layout)!!
        feedLayout.setOnClickListener(this)
        couponLayout = view.findViewById<View>(R.id.pay_coupon_lay)!!
        couponText = view.findViewById<TextView>(R.id.pay_coupon_text)!!
        couponLayout.setOnClickListener(this)
        couponLayout.visibility = View.GONE
        loadPayInfo()
        // Service link image shown below the pay list, cached until a new one is fetched
        val hostActivity: FragmentActivity? = activity
        val request: GetRequest<String> =
            MMCHttp.get(PayHttpApi.buildUrl("/order_app/apppages", HOST_API))
        // The shared tag lets onDestroy cancel this request together with the others.
        request.tag(HTTP_TAG_PAY)
        // The signature headers are computed from the same host, method and path as the URL, so
        // changing the path means changing both arguments.
        request.headers(
            PayHttpApi.signHeaders(HOST_API, request.method.toString(), "/order_app/apppages")
        )
        request.headers(PayHttpApi.commonHeaders(hostActivity))
        val params = HttpParams()
        params.put("type", "service_link")
        request.params(EncryptedParams.encryptParams(params))
        request.cacheKey("talvavan_pay_introducer_img")
        // IF_NONE_CACHE_REQUEST answers from the entry stored under the cache key when one exists
        // and goes to the network only otherwise.
        request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
        request.cacheTime(1000L)
        request.cachePolicy(OneDayCachePolicy(request))
        request.execute(ImageListCallback(hostActivity, IntroducerCallback(10, this)))
        // The payParams flag makes the final visibility choice, whether or not a remote image was
        // loaded above.
        val showVip = payParams!!.isShowVipIntro()
        vipImage.visibility = if (showVip) View.VISIBLE else View.GONE
        MobclickAgent.onEvent(activity, "v1024_zhifu", "进入支付页面")
        AnalyticsUtils.track("v1024_zhifu", "进入支付页面")
    }

    /**
     * Creates a server order from payParams while a loading dialog is shown. On success it stores
     * the order and then either finishes at once, when the server already reports it paid, or
     * continues into confirmPay.
     */
    fun addOrder() {
        MobclickAgent.onEvent(activity, "V3_Pay_AddOrder", "添加订单")
        AnalyticsUtils.track("V3_Pay_AddOrder", "添加订单")
        val loadingDialog = PayLoadingDialog(activity)
        loadingDialog.show()
        PayHttpApi.createOrder(activity, object : CouponLoadCallback {
            override fun onResult(result: Any?) {
                val model = result as PayOrderModel?
                if (!isAdded) {
                    return
                }
                loadingDialog.dismiss()
                // A null model means the order could not be created. A network-error toast is
                // shown and the page stays open, so a new confirm tap can try again.
                if (model == null) {
                    MobclickAgent.onEvent(activity, "V3_Pay_AddOrder", "添加订单失败")
                    AnalyticsUtils.track("V3_Pay_AddOrder", "添加订单失败")
                    ToastUtils.showToast(activity, R.string.pay_net_error)
                    return
                }
                MobclickAgent.onEvent(activity, "V3_Pay_AddOrder", "添加订单成功")
                AnalyticsUtils.track("V3_Pay_AddOrder", "添加订单成功")
                orderModel = model
                if (callbackModel != null) {
                    callbackModel!!.payOrderModel = model
                }
                val orderModel1 = orderModel
                if (orderModel1 != null) {
                    val orderId = orderModel1.orderId
                    val subject = orderModel1.subject
                    val orderPrice = orderModel1.amount.toString() + ""
                    val module = orderModel1.payModule.title
                    val coupon = coupon
                    val couponAmount = couponAmount
                    // Analytics failures are swallowed so they never block the payment flow. The
                    // coupon id is the moduleCode of the coupon's first module scope, or empty
                    // when no coupon is chosen.
                    try {
                        EventTracker.getInstance()
                        val info =
                            LinkedHashMap<String, String?>()
                        info["\$order_id"] = orderId
                        info["\$goods_name"] = subject
                        info["\$order_price"] = orderPrice
                        info["\$start_way"] =
                            if (TextUtils.isEmpty(StartWayHolder.startWay)) "" else StartWayHolder.startWay
                        info["\$module"] = module
                        info["\$coupon_amount"] =
                            if (TextUtils.isEmpty(couponAmount)) "" else couponAmount
                        info["\$coupon_id"] =
                            if (coupon != null) (coupon.moduleScopes[0] as CouponModel.ModuleScopesModel).moduleCode else ""
                        val event = LogEvent(20)
                        event.eventName = "\$Order"
                        for ((key, value) in info) {
                            event.putProperty(key, value)
                        }
                        info.clear()
                        event.send()
                    } catch (_: Exception) {
                    }
                }
                // This re-entry is how a freshly created order reaches payment. confirmPay now
                // finds orderModel set and, unless a newer coupon is pending, calls payWithChannel
                // with the selected channel.
                if (orderModel!!.isPay) {
                    finishWithResult()
                } else {
                    confirmPay()
                }
            }
        }, payParams, HTTP_TAG_PAY)
    }

    fun showLoadState(state: Int) {
        // The reload action of the list state view re-runs reloadOrder.
        LoadStateView.show(payList, listLoadState, state) {
            reloadOrder()
        }

    }

    /**
     * Fetches the pay channels for payParams.appId and shows list state 1 while the request runs.
     * It is called from both success paths of loadPayInfo.
     */
    fun reloadOrder() {
        showLoadState(1)
        PayHttpApi.getChannels(
            activity,
            HTTP_TAG_PAY,
            payParams!!.appId,
            MultiAdapter(11, this)
        )
    }

    /**
     * Takes one of two paths. With an order id, the order status request supplies orderModel;
     * otherwise fetchProductPrices supplies pointModel. Both success paths fetch channels, bind
     * prices, show the coupon row only when coupons are supported and orderPlatformid is 1, and
     * then set info state 4. A null result sets state 2, and the retry of the info state view
     * re-enters here.
     */
    fun loadPayInfo() {
        showInfoState(1)
        // Coupons need isUseCoupon plus a non-empty userId and couponAppId. For example, an empty
        // userId hides the coupon row even when isUseCoupon is true.
        val supportCoupon =
            (payParams!!.isUseCoupon) && !TextUtils.isEmpty(payParams!!.userId) && !TextUtils.isEmpty(
                payParams!!.couponAppId
            )
        if (hasOrder()) {
            val hostActivity: FragmentActivity? = activity
            val callback = object : CouponLoadCallback {
                override fun onResult(result: Any?) {
                    val model = result as PayOrderModel?
                    if (!isAdded) {
                        return
                    }
                    if (model == null) {
                        showInfoState(2)
                    } else {
                        orderModel = model
                        if (callbackModel != null) {
                            callbackModel!!.payOrderModel = model
                        }
                        reloadOrder()
                        bindData(model)
                        if (supportCoupon && payParams!!.orderPlatformid == 1) {
                            loadCoupons()
                            couponLayout.visibility = View.VISIBLE
                        } else {
                            couponLayout.visibility = View.GONE
                        }
                        showInfoState(4)
                    }
                }
            }
            val request: GetRequest<PayOrderModel> = PayHttpApi.getOrderStatusRequest(
                hostActivity, HTTP_TAG_PAY, payParams!!.orderId, payParams!!.userId
            )
            request.execute(OrderCallback(hostActivity, callback, request))
            // Returns so that the price quote request is not also sent for an existing order.
            return
        }
        PayHttpApi.fetchProductPrices(
            activity,
            HTTP_TAG_PAY,
            payParams,
            object : CouponLoadCallback {
                override fun onResult(result: Any?) {
                    val model = result as PayPointModel?
                    if (!isAdded) {
                        return
                    }
                    if (model == null) {
                        showInfoState(2)
                    } else {
                        pointModel = model
                        reloadOrder()
                        bindData(model)
                        if (supportCoupon && payParams!!.orderPlatformid == 1) {
                            loadCoupons()
                            couponLayout.visibility = View.VISIBLE
                        } else {
                            couponLayout.visibility = View.GONE
                        }
                        showInfoState(4)
                    }
                }
            })
    }

    fun showInfoState(state: Int) {
        // The retry action of the info state view reloads the whole pay info.
        LoadStateView.show(infoView, infoLoadState, state) { loadPayInfo() }
    }

    /**
     * Shows the discount row. When a price-adjustment end time is given and falls within the next
     * 168 hours, it also runs an hh:mm:ss countdown to that time. It stores the discount text in
     * couponAmount for analytics.
     */
    fun updateDiscount(
        format: DecimalFormat,
        currency: String?,
        baseAmount: Float,
        payAmount: Float,
        priceAdjustment: String?
    ) {
        discountLayout.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(priceAdjustment)) {
            @SuppressLint("SimpleDateFormat") val format1: DateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // The end time is parsed as "yyyy-MM-dd HH:mm:ss" in the default locale. If parsing
            // fails, the current time is used, which gives 0 hours left, so the countdown row is
            // still shown.
            val endTime: Long = try {
                val endDate = format1.parse(priceAdjustment)
                endDate!!.time
            } catch (e: Exception) {
                e.printStackTrace()
                System.currentTimeMillis()
            }
            // Despite the name, this is whole hours left, compared with 7 × 24 = 168. An end time
            // 3 days away gives 72 and shows the countdown, one 8 days away gives 192 and hides
            // it, and an end time already past gives a negative value, which also shows the row.
            val day = (endTime - System.currentTimeMillis()) / 1000 / 3600
            if (day < 7 * 24) {
                timeLayout.visibility = View.VISIBLE
                val startTime = System.currentTimeMillis()
                // A new timer is created only on the first call. Later calls leave the running
                // timer on its original duration and call onTick once, which only refreshes the
                // text.
                if (countDownTimer == null) {
                    countDownTimer = object : CountDownTimer(endTime - startTime, 1000) {
                        override fun onTick(l: Long) {
                            // Worked example: 3,725,000 ms gives 3725 s, shown as "01:02:05".
                            // Hours are not wrapped at 24, so 50 hours shows as "50:00:00".
                            val second = l / 1000
                            val hour = second / 3600
                            val min = second / 60 % 60
                            val sec = second % 60
                            timeCountText.text =
                                String.format("%02d", hour) + ":" + String.format(
                                    "%02d",
                                    min
                                ) + ":" + String.format("%02d", sec)
                        }

                        override fun onFinish() {
                            timeCountText.text = "00:00:00"
                        }
                    }
                    countDownTimer!!.start()
                } else {
                    countDownTimer!!.onTick(endTime - startTime)
                }
            } else {
                timeLayout.visibility = View.GONE
            }
        } else {
            timeLayout.visibility = View.GONE
        }
        val discounts = getString(R.string.pay_info_discount)
        val discountBuilder = SpanTextBuilder(discounts)
        discountBuilder.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        // The discount is the base price minus the pay price. For example, 99 and 69 give "-30",
        // and 99 and 69.1 give "-29.9".
        val discount = (baseAmount - payAmount).toDouble()
        discountBuilder.appendWithSpans(
            "-" + format.format(discount),
            ForegroundColorSpan(-15658735),
            StyleSpan(Typeface.BOLD),
            RelativeSizeSpan(1.2f)
        )
        discountText.text = discountBuilder
        finalPriceText.text =
            getString(R.string.pay_info__final_price) + buildPriceSpan(
                currency, format,
                payAmount, false
            )

        // Stored as the same formatted text, without the minus sign, for later analytics events.
        couponAmount = format.format(discount)

    }

    /**
     * Fills the name and price views from an order, a price quote or a Google Play product. Only
     * the price-quote path can show a discount or a countdown.
     */
    fun bindData(obj: Any?) {
        if (orderModel != null) {
            // The already-paid warning is only a toast; binding still continues.
            if (orderModel!!.isPay) {
                ToastUtils.showToast(activity, "此订单已经支付过了，请确认")
            }
        }
        val format = priceFormat
        if (obj is PayOrderModel) {
            nameText.text = obj.subject
            val currency = currency
            val baseAmount = basePrice
            // For an order, the shown price is the custom amount when isCustomAmount() accepts it,
            // and the original amount otherwise.
            val showAmount = if (isCustomAmount()) payParams!!.customAmount!!
                .toFloat() else baseAmount
            priceText.text = buildPriceSpan(
                currency, format,
                showAmount, false
            )
        } else if (obj is PayPointModel) {
            if (TextUtils.isEmpty(payParams!!.subject)) {
                nameText.text = obj.name
            } else {
                nameText.text = payParams!!.subject
            }
            val currency = currency
            if (isCustomAmount()) {
                val showAmount = payParams!!.customAmount!!.toFloat()
                priceText.text = buildPriceSpan(currency, format, showAmount, false)
            } else {
                val baseAmount = basePrice
                // When a price adjustment applies, the base price is struck through, and
                // updateDiscount shows the pay price and the countdown to the adjustment end time.
                if (obj.isPriceAdjustment) {
                    priceText.text = buildPriceSpan(currency, format, baseAmount, true)
                    val payAmount = payPrice
                    val priceAdjustment = priceAdjustment
                    updateDiscount(format, currency, baseAmount, payAmount, priceAdjustment)
                } else {
                    priceText.text = buildPriceSpan(currency, format, baseAmount, false)
                    // The default countdown shows the discount row with its discount and
                    // final-price texts hidden. It stores a MeditationTimer of 900000 ms, which is
                    // 15 minutes, in countDownTimer so onDestroy cancels it too.
                    if (payParams!!.isDefCountdown) {
                        discountLayout.visibility = View.VISIBLE
                        discountText.visibility = View.GONE
                        finalPriceText.visibility = View.GONE
                        countDownTimer =
                            MeditationTimer(this, 900000)
                        countDownTimer!!.start()
                    }
                }
            }
        } else if (obj is ProductDetails) {
            nameText.text = obj.title
            // The second value is divided by 1,000,000 as micro-units. For example, 4990000
            // becomes 4.99, and the fixed two fraction digits print 5 as "5.00".
            val parsePrice = BillingHelper.parsePrice(obj)
            val currency = parsePrice.first as String?
            var price = (parsePrice.second as Long?)!!.toFloat()
            price /= 1000000f
            val numberFormat = NumberFormat.getInstance()
            numberFormat.maximumFractionDigits = 2
            numberFormat.minimumFractionDigits = 2
            priceText.text = currency + numberFormat.format(price.toDouble())
        }
    }

    /**
     * When the caller passed no order id, the order was created on this page, so the paid state is
     * checked with the server through queryOrder, whose callback reports the result and finishes.
     * With an order id from the caller, the success is reported and the page finishes at once.
     */
    override fun onPaySuccess() {
        if (ActivityUtil.isActivityInvalid(activity)) {
            return
        }
        if (payParams!!.orderId.isNullOrEmpty()) {
            queryOrder()
            return
        }
        reportPayEvent(true)
        finishWithResult()
    }

    /**
     * Requires channels to be loaded and selectedIndex to be in range, because the channel mark is
     * read directly. The "$Pay" event with pay_result "1" or "0" is only sent when orderModel
     * exists; the success-only Umeng event does not need an order.
     */
    fun reportPayEvent(success: Boolean) {
        if (success) {
            MobclickAgent.onEvent(
                activity, "V3_Pay_Way",
                channels!![selectedIndex].mark
            )
        }
        val orderModel1 = orderModel
        if (orderModel1 != null) {
            val orderId = orderModel1.orderId
            val subject = orderModel1.subject
            val orderPrice = orderModel1.amount.toString() + ""
            val payWay = channels!![selectedIndex].mark
            val module = orderModel1.payModule.title
            val coupon1 = coupon
            val couponAmount = couponAmount
            try {
                EventTracker.getInstance()
                val info =
                    LinkedHashMap<String, String?>()
                info["\$order_id"] = orderId
                info["\$goods_name"] = subject
                info["\$pay_price"] = orderPrice
                info["\$pay_way"] = payWay
                info["\$start_way"] = if (TextUtils.isEmpty(
                        StartWayHolder.startWay
                    )
                ) "" else StartWayHolder.startWay
                // The result is sent as a string flag: "1" for success and "0" otherwise.
                info["\$pay_result"] = if (success) "1" else "0"
                info["\$module"] = module
                info["\$coupon_amount"] =
                    if (TextUtils.isEmpty(couponAmount)) "" else couponAmount
                info["\$coupon_id"] = if (coupon1 != null) (coupon1.moduleScopes[0] as CouponModel.ModuleScopesModel)
                    .moduleCode else ""
                val event = LogEvent(20)
                event.eventName = "\$Pay"
                for ((key, value) in info) {
                    event.putProperty(key, value)
                }
                info.clear()
                event.send()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Mirrors onPaySuccess. Orders created on this page are checked with the server first, and the
     * others are reported as failed and get the fail dialog.
     */
    override fun onPayFailed() {
        if (ActivityUtil.isActivityInvalid(activity)) {
            return
        }
        if (payParams!!.orderId.isNullOrEmpty()) {
            queryOrder()
            return
        }
        reportPayEvent(false)
        showFailDialog()
    }

    override fun showCancelDialog() {
        if (ActivityUtil.isActivityInvalid(activity)) {
            return
        }
        // The failure is reported before the showing check, so every call sends an event, even
        // while the dialog is already up.
        reportPayEvent(false)
        if (cancelDialog != null && cancelDialog!!.isShowing) {
            return
        }
        // The dialog is built once and reused for later cancellations.
        if (cancelDialog == null) {
            cancelDialog = PayConfirmDialog(activity)
            cancelDialog!!.contentText.setText(R.string.pay_cancel_tip)
            cancelDialog!!.sureButton
                .setOnClickListener(CancelClickListener(this))
            cancelDialog!!.cancelButton.setOnClickListener(RetryClickListener(this))
        }
        cancelDialog!!.show()
    }

    /**
     * Builds the fail dialog once and reuses it. Its confirm button opens feedback, and its cancel
     * button only closes it.
     */
    fun showFailDialog() {
        if (failDialog != null && failDialog!!.isShowing) {
            return
        }
        if (failDialog == null) {
            failDialog = PayConfirmDialog(activity)
            failDialog!!.contentText.setText(R.string.pay_fail_tip)
            failDialog!!.sureButton.setOnClickListener {
                failDialog!!.dismiss()
                MobclickAgent.onEvent(activity, "V3_Pay_Feed", "弹框点击")
                AnalyticsUtils.track("V3_Pay_Feed", "弹框点击")
                openedExternal = true
                val feedbackHandler = ActivityUtil.feedbackHandler
                if (feedbackHandler != null) {
                    feedbackHandler.E(activity)
                }
            }
            failDialog!!.cancelButton.setOnClickListener {
                failDialog!!.dismiss()
            }
        }
        // An open cancel dialog is closed first, so that only the fail dialog is visible.
        if (cancelDialog != null && cancelDialog!!.isShowing) {
            cancelDialog!!.dismiss()
        }
        failDialog!!.show()
    }

    /**
     * Asks the server for the state of orderModel, which must be set. An empty user id is used
     * when payParams is missing. The polling callback gets the handler and the order id, and its
     * result goes to OrderStatusCallback, which also closes the loading dialog shown here.
     */
    fun queryOrder() {
        val loadingDialog: Dialog = PayLoadingDialog(activity)
        loadingDialog.show()
        val userId = if (payParams != null) payParams!!.userId else ""
        val callback = OrderStatusCallback(this, loadingDialog)
        val request: GetRequest<PayOrderModel> = PayHttpApi.getOrderStatusRequest(
            activity,
            HTTP_TAG_PAY, orderModel!!.orderId, userId
        )
        request.execute(
            OrderPollCallback(
                activity, 0, callback, handler, orderModel!!.orderId, userId,
                request
            )
        )
    }

    fun loadCoupons() {
        // Coupons are requested for lingjiUserId when that is non-empty, and for userId otherwise.
        val userId = if (TextUtils.isEmpty(payParams!!.lingjiUserId)) payParams!!.userId else payParams!!.lingjiUserId
        PayHttpApi.getCoupons(
            activity, HTTP_TAG_PAY, userId,
            payParams!!.couponAppId, payParams!!.couponRule, payParams!!.couponExtend,
            payParams!!.couponExtend2, payParams!!.adhibitionId, CouponListCallbackImpl(this)
        )
    }

    override fun onClick(v: View) {
        if (v === confirmButton) {
            // The logged channel label is mark and name joined by "_", for example
            // "alipay_app_Alipay".
            if (!channels.isNullOrEmpty() && channels!!.size > 0) {
                val channel: PayChannelModel? = channels!![selectedIndex]
                if (channel != null) {
                    val mark = channel.mark + "_" + channel.name
                    MobclickAgent.onEvent(activity, "V3_Pay_Way", mark)
                    AnalyticsUtils.track("V3_Pay_Way", mark)
                }
            }
            MobclickAgent.onEvent(activity, "v1024_pay_pay", "支付组件-立即支付")
            AnalyticsUtils.track("v1024_pay_pay", "支付组件-立即支付")
            confirmPay()
        } else if (v === feedLayout) {
            MobclickAgent.onEvent(activity, "V3_Pay_Feed", "底部文字点击")
            AnalyticsUtils.track("V3_Pay_Feed", "底部文字点击")
            openedExternal = true
            val feedbackHandler = ActivityUtil.feedbackHandler
            if (feedbackHandler != null) {
                feedbackHandler.E(activity)
            }
        } else if (v === couponLayout) {
            MobclickAgent.onEvent(activity, "V3_Pay_Coupon", "点击去优惠券")
            MobclickAgent.onEvent(activity, "v1024_pay_youhuiqun", "支付组件-使用优惠券支付")
            AnalyticsUtils.track("V3_Pay_Coupon", "点击去优惠券")
            AnalyticsUtils.track("v1024_pay_youhuiqun", "支付组件-使用优惠券支付")
            openedExternal = true
            // The coupon screen receives the custom amount whenever one is set, without the
            // isCustomAmount check, and the pay price otherwise.
            var price = payPrice
            if (payParams!!.customAmount != null) {
                price = payParams!!.customAmount!!.toFloat()
            }
            val i = Intent(activity, PayCouponActivity::class.java)
            // The arguments bundle itself is extended and forwarded, so the coupon screen gets
            // every original argument plus the price and the currency symbol.
            args!!.putFloat("KEY_PRICE", price)
            val currency = currency
            // Empty, "CNY" and "JPY" map to "¥" and every other code maps to "$", the same rule
            // that buildPriceSpan uses.
            args!!.putString(
                "KEY_CURRENCY",
                if (TextUtils.isEmpty(currency) || "CNY" == currency || "JPY" == currency) "¥" else "$"
            )
            i.putExtras(args!!)
            // Request code 785 is the one matched in onActivityResult.
            activity!!.startActivityForResult(i, 785)
        } else if (v === vipImage) {
            MobclickAgent.onEvent(activity, "V3_Vip_Img", "点击去Vip介绍页")
            AnalyticsUtils.track("V3_Vip_Img", "点击去Vip介绍页")
            openedExternal = true
        }
    }

    /**
     * Stores the coupon picked on the coupon screen as pending and previews its price through
     * updateDiscount. The order itself only changes at the next confirmPay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 785 && resultCode == Activity.RESULT_OK && data != null) {
            val couponId = data.getStringExtra("KEY_COUPON_ID")
            val couponCode = data.getStringExtra("KEY_COUPON_CODE")
            val couponTitle = data.getStringExtra("KEY_COUPON_TITLE")
            // If the result has no price, the current amount of the order or the quote is used, so
            // the previewed discount becomes base minus current price.
            val defPrice =
                if (!TextUtils.isEmpty(payParams!!.orderId)) orderModel!!.amount else pointModel!!.amount
            val couponPrice = data.getFloatExtra("KEY_PRICE", defPrice)
            couponText.text = "已选择：$couponTitle"
            pendingCouponId = couponId
            this.couponTitle = couponTitle
            this.couponCode = couponCode
            val baseAmount = basePrice
            val showAmount = if (isCustomAmount()) payParams!!.customAmount!!.toFloat() else baseAmount
            updateDiscount(
                priceFormat, currency, showAmount, couponPrice,
                priceAdjustment
            )
            val modelJson = data.getStringExtra("KEY_MODEL")
            // Malformed model JSON leaves coupon null, so the analytics events then report an
            // empty coupon id.
            coupon = try {
                GsonUtil.gson.fromJson(
                    modelJson,
                    CouponModel::class.java
                ) as CouponModel?
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }

        }
    }

    /**
     * Original price of the order or the quote. It is 0 while the relevant model is not loaded
     * yet.
     */
    val basePrice: Float
        get() {
            var basePrice = 0f
            if (hasOrder()) {
                if (orderModel != null) {
                    basePrice = orderModel!!.originalAmount
                }
            } else {
                if (pointModel != null) {
                    basePrice = pointModel!!.originAmount
                }
            }
            return basePrice
        }
    /**
     * Requires the model chosen by hasOrder() to be loaded already, because it is dereferenced
     * without a check.
     */
    val payPrice: Float
        get() {
            return if (hasOrder()) orderModel!!.amount else pointModel!!.amount
        }


    /**
     * Currency code of the order or the quote; it has the same precondition as payPrice.
     */
    val currency: String?
        get() {
            return if (hasOrder()) orderModel!!.currency else pointModel!!.currency
        }

    /**
     * End time of the price adjustment as text. It is null for orders and for quotes without an
     * adjustment, and updateDiscount parses it as "yyyy-MM-dd HH:mm:ss".
     */
    val priceAdjustment: String?
        get() {
            return if (hasOrder()) {
                null
            } else if (pointModel!!.isPriceAdjustment) {
                pointModel!!.priceAdjustmentE
            } else null
        }

    /**
     * A custom amount counts unless it equals 0.01, and 0.01 is only accepted in debug builds.
     * Examples: null gives false, "5" gives true, and "0.01" gives true in debug and false
     * otherwise.
     */
    fun isCustomAmount(): Boolean {
        return if (payParams!!.customAmount == null) {
            false
        } else if (payParams!!.customAmount!!.toFloat() == 0.01f && LogUtil.isDebug) {
            true
        } else payParams!!.customAmount!!.toFloat() != 0.01f
    }

    /**
     * A non-empty order id from the caller puts the page in existing-order mode; otherwise it
     * works from a price quote.
     */
    fun hasOrder(): Boolean {
        return !TextUtils.isEmpty(payParams!!.orderId)
    }

    /**
     * Builds a bold price at 1.5× size in the common color, optionally struck through. The symbol
     * follows the currency code: "USD" and 4.99 give "$4.99", while "CNY" and 30.0 give "¥30".
     */
    fun buildPriceSpan(currency: String?, format: DecimalFormat, price: Float, strikethrough: Boolean): SpanTextBuilder {
        val builder = SpanTextBuilder()
        val text = (if (!TextUtils.isEmpty(currency) && "CNY" != currency && "JPY" != currency) "$" else "¥") +
            format.format(price.toDouble())
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.pay_common_color2))
        val boldSpan = StyleSpan(Typeface.BOLD)
        val sizeSpan = RelativeSizeSpan(1.5f)
        val strikeSpan = StrikethroughSpan()
        if (strikethrough) {
            builder.appendWithSpans(text, colorSpan, boldSpan, sizeSpan, strikeSpan)
            return builder
        }
        builder.appendWithSpans(text, colorSpan, boldSpan, sizeSpan)
        return builder
    }

    /**
     * Handles the final answer of queryOrder. It closes the loading dialog, stores the returned
     * order, and either finishes as paid or shows the failure dialog.
     */
    class OrderStatusCallback(private val fragment: PayFragment, private val dialog: Dialog) :
        CouponLoadCallback {
        override fun onResult(result: Any?) {
            val orderModel1 = result as PayOrderModel?
            if (!fragment.isAdded) {
                return
            }
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            fragment.orderModel = orderModel1
            if (fragment.callbackModel != null) {
                fragment.callbackModel!!.payOrderModel = orderModel1
            }
            // Only a returned order marked paid counts as success. The coupon-use event is added
            // only when both a coupon model and a discount text exist.
            if (orderModel1 != null && orderModel1.isPay) {
                fragment.reportPayEvent(true)
                fragment.finishWithResult()
                if (fragment.coupon != null && !TextUtils.isEmpty(fragment.couponAmount)) {
                    val activity = fragment.activity
                    val coupon1 = fragment.coupon
                    val couponAmount = fragment.couponAmount
                    try {
                        EventTracker.getInstance()
                        val info =
                            LinkedHashMap<String, String?>()
                        info["coupon_id"] = (coupon1!!.moduleScopes[0] as CouponModel.ModuleScopesModel).moduleCode
                        info["coupon_name"] = coupon1.name
                        // A coupon type of "discount" is labelled as a discount coupon; every
                        // other type is labelled as an amount-off coupon.
                        info["coupon_type"] =
                            (if (coupon1.type.equals("discount")) "折扣券" else "满减券")
                        info["coupon_amount"] = couponAmount
                        info["coupon_channel"] = ChannelUtils.getChannel()
                        info["coupon_source"] = "新手优惠券"
                        val event = LogEvent(20)
                        event.eventName = "CouponEmploy"
                        for ((key, value) in info) {
                            event.putProperty(key, value)
                        }
                        info.clear()
                        event.send()
                    } catch (_: Exception) {
                    }
                }
            } else {
                // A null result and an unpaid order are treated the same way: failure is reported
                // and the fail dialog is shown.
                fragment.reportPayEvent(false)
                fragment.showFailDialog()
            }
        }
    }

    /**
     * Nothing happens until a price model and a channel list exist, or when the order is already
     * paid. For an existing order, a new pending coupon is first applied on the server; otherwise
     * the order is paid directly. For a quote, a new coupon or a missing order leads to addOrder,
     * which calls back here once the order exists.
     */
    fun confirmPay() {
        if (orderModel == null && pointModel == null) {
            return
        }
        if (channels == null || (channels!!.size) == 0) {
            return
        }
        if (orderModel != null && orderModel!!.isPay) {
            ToastUtils.showToast(activity, "此订单已经支付过了，请确认")
            return
        }
        if (hasOrder()
        ) {
            // A coupon counts only when it is non-empty and differs from the one already applied.
            if (!TextUtils.isEmpty(pendingCouponId)
                && pendingCouponId != appliedCouponId
            ) {
                reportCouponUsed()
                val loadingDialog = PayLoadingDialog(activity)
                loadingDialog.show()
                val hostActivity: FragmentActivity? = activity
                val orderId = orderModel!!.orderId
                val code = couponCode
                val callback = object : CouponLoadCallback {
                    override fun onResult(result: Any?) {
                        val data = result as String?
                        if (!isAdded) {
                            return
                        }
                        loadingDialog.dismiss()
                        if (!TextUtils.isEmpty(data)) {
                            // A body that is not valid JSON leaves the code at 0 and ends in the
                            // network-error toast. Only 200 and 201 mark the coupon as applied and
                            // continue to payment.
                            var code = 0
                            try {
                                val obj = JSONObject(data)
                                code = obj.getInt("code")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            if (code == 200 || code == 201) {
                                appliedCouponId = pendingCouponId
                                try {
                                    payWithChannel(channels!![selectedIndex])
                                } catch (_: Exception) {
                                }
                                return
                            }
                        }

                        ToastUtils.showToast(activity, R.string.pay_net_error)
                    }
                }
                // The price adjustment request sends the order id and the coupon code, signed with
                // the same host, method and path as its URL.
                val request: GetRequest<String> =
                    MMCHttp.get(PayHttpApi.buildUrl("/api/v1/orders/adjustprice", HOST_ORDER))
                request.tag(HTTP_TAG_PAY)
                request.headers(
                    PayHttpApi.signHeaders(HOST_ORDER, request.method.toString(), "/api/v1/orders/adjustprice")
                )
                request.headers(PayHttpApi.commonHeaders(hostActivity))
                val params = HttpParams()
                params.put("order_id", orderId)
                params.put("coupon_code", code)
                request.params(EncryptedParams.encryptParams(params))
                request.execute(RequestStringCallback(hostActivity, callback, request))
            } else {
                try {
                    payWithChannel(channels!![selectedIndex])
                } catch (_: Exception) {
                }
            }
        } else {
            // In quote mode a new coupon discards the current order and puts the coupon id into
            // payParams, so addOrder creates a fresh order at the coupon price. That order then
            // re-enters here with the coupon counted as applied.
            if (!TextUtils.isEmpty(pendingCouponId) && pendingCouponId != appliedCouponId) {
                appliedCouponId = pendingCouponId
                orderModel = null
                if (callbackModel != null) {
                    callbackModel!!.payOrderModel = null
                }
                payParams!!.couponId = pendingCouponId
                reportCouponUsed()
                addOrder()
            } else if (orderModel == null) {
                addOrder()
            } else {
                try {
                    payWithChannel(channels!![selectedIndex])
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Informs the caller of the button press and starts payment for the given channel. Google
     * in-app billing gets an IAP charge; the other channels get a charge request whose response is
     * handed to the matching SDK or page.
     */
    fun payWithChannel(channel: PayChannelModel) {
        if (payParams?.payInfoCallback != null && callbackModel != null) {
            payParams!!.payInfoCallback!!.onPayBtnClick(callbackModel)
        }
        if ("google_iap" == channel.mark
        ) {
            // The Google helper is kept in a field, and the charge is created for the current
            // order, which must exist.
            googlePay = GooglePayHelper(this)
            val dialog: Dialog = PayLoadingDialog(activity)
            dialog.show()
            PayHttpApi.createIapCharge(
                activity, "google", channel.id,
                orderModel!!.orderId, PayResultCallback(this, dialog, channel)
            )
        } else if ("paypal_app" == channel.mark
        ) {
            if (orderModel == null) {
                return
            }
            val parameters = orderModel!!.getPayUrlByPayMethod("paypal_app")
            if (TextUtils.isEmpty(parameters)) {
                return
            }
        } else if ("chinatrust" == channel.mark
        ) {
            if (orderModel == null) {
                return
            }
            val parameters = orderModel!!.getPayUrlByPayMethod("chinatrust")
            if (TextUtils.isEmpty(parameters)) {
                return
            }
        } else {
            val loadingDialog: Dialog = PayLoadingDialog(activity)
            loadingDialog.show()
            val hostActivity: FragmentActivity? = activity
            // An empty order id is sent when no order exists.
            val orderId = if (orderModel == null) "" else orderModel!!.orderId
            val channelId = channel.id
            val appId = payParams!!.appId
            val ocb: CouponLoadCallback = object : CouponLoadCallback {
                override fun onResult(result: Any?) {
                    val data = result as String?
                    if (!isAdded) {
                        return
                    }
                    val mark = channel.mark
                    loadingDialog.dismiss()
                    // An empty response is reported as a network error, not as a failed payment.
                    if (TextUtils.isEmpty(data)) {
                        ToastUtils.showToast(activity, R.string.pay_net_error)
                        return
                    }
                    if ("alipay_app" == mark
                    ) {
                        val helper = payHelper
                        val payActivity: FragmentActivity? = activity
                        // This fragment is registered as the helper's listener before the Alipay
                        // order string, read from parameters.string, is passed to a background
                        // thread.
                        helper.listener = this@PayFragment
                        if (TextUtils.isEmpty(data)) {
                            onPayFailed()
                        } else {
                            try {
                                val parameters = JSONObject(data).getString("parameters")
                                val orderInfo = JSONObject(parameters).getString("string")
                                Thread(BackgroundPayTask(0, helper, payActivity, orderInfo)).start()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                onPayFailed()
                            }
                        }
                    } else if ("wechat_app" == mark
                    ) {
                        // The flag is set before the SDK call, so onResume re-queries the order
                        // when the user returns.
                        returningFromPay = true
                        val payActivity: FragmentActivity? = activity
                        try {
                            if (TextUtils.isEmpty(data)) {
                                onPayFailed()
                            } else {
                                val parameters = JSONObject(data).getString("parameters")
                                val req: PayReq? = ActivityUtil.buildPayReq(JSONObject(parameters))
                                if (req == null) {
                                    onPayFailed()
                                } else {
                                    // The WeChat app id is saved under the talvavan_pay_wx_app_id
                                    // key before the app is registered and the request is sent.
                                    MmkvStore.put(req.appId, "talvavan_pay_wx_app_id")
                                    val wxAppId = req.appId
                                    val api: IWXAPI = WXAPIFactory.createWXAPI(payActivity, wxAppId, false)
                                    api.registerApp(wxAppId)
                                    api.sendReq(req)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onPayFailed()
                        }
                    } else if ("wechat_h5" == mark
                    ) {
                        // The charge URL is opened in a new task as a plain VIEW intent; the flag
                        // makes onResume check the order afterwards.
                        returningFromPay = true
                        val payActivity: Activity? = activity
                        try {
                            if (TextUtils.isEmpty(data)) {
                                onPayFailed()
                            } else {
                                val chargeUrl = JSONObject(data).getString("charge_url")
                                val intent = Intent("android.intent.action.VIEW")
                                intent.data = Uri.parse(chargeUrl)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                payActivity!!.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onPayFailed()
                        }
                    } else if ("alipay_wap" == mark
                    ) {
                        // The charge URL is opened in the in-app web browser, and the order is
                        // checked when the page resumes.
                        returningFromPay = true
                        val payActivity: FragmentActivity? = activity
                        try {
                            if (TextUtils.isEmpty(data)) {
                                onPayFailed()
                            } else {
                                WebBrowserActivity.launch(payActivity, JSONObject(data).getString("charge_url"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onPayFailed()
                        }
                    }
                }


            }
            val request: GetRequest<String> =
                MMCHttp.get(PayHttpApi.buildUrl("/order_app/pay/charge", HOST_API))
            request.tag(HTTP_TAG_PAY)
            request.headers(
                PayHttpApi.signHeaders(HOST_API, request.method.toString(), "/order_app/pay/charge")
            )
            request.headers(PayHttpApi.commonHeaders(hostActivity))
            val params = HttpParams()
            params.put("order_id", orderId)
            params.put("channel_id", channelId)
            // The app_id parameter is a fixed value, and module carries the caller's appId.
            params.put("app_id", "30")
            params.put("module", appId)
            request.params(EncryptedParams.encryptParams(params))
            request.execute(RequestErrorCallback(hostActivity, ocb, request))
        }
    }

    /**
     * The label embeds the coupon title as it is. For example, a title of "X" gives "使用X下单", and a
     * null title gives "使用null下单".
     */
    fun reportCouponUsed() {
        val mark = "使用" + couponTitle + "下单"
        MobclickAgent.onEvent(activity, "V3_Pay_Coupon", mark)
        AnalyticsUtils.track("V3_Pay_Coupon", mark)
    }

    /**
     * Calls the caller's success callback, then returns the order as JSON, the selected channel
     * mark when the index is valid, and pay_status 2 with RESULT_OK. Without an attached activity,
     * nothing is returned or closed.
     */
    fun finishWithResult() {
        if (payParams?.payInfoCallback != null && callbackModel != null) {
            payParams!!.payInfoCallback!!.onPaySuccess(callbackModel)
        }

        val data = Intent()
        data.putExtra("pay_order_data", GsonUtil.gson.toJson(orderModel))
        if (channels != null && channels!!.size > selectedIndex) {
            data.putExtra("pay_web_data", channels!![selectedIndex].mark
            )
        }
        data.putExtra("pay_status", 2)
        if (activity != null) {
            activity!!.setResult(Activity.RESULT_OK, data)
            activity!!.finish()
        }
    }

    companion object {
        /**
         * A single tag shared by every request on this page, so onDestroy can cancel them all with
         * one call.
         */
        private const val HTTP_TAG_PAY = "i"
        private const val HOST_API = "api.pay-host.example"
        private const val HOST_ORDER = "orders.pay-host.example"
    }
}
