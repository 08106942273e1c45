/*
 * Holds only the PayWay enum, referenced as MMCV3Pay.PayWay.
 */
package com.talvavan.pay.singlepay

/** The V3 pay entry: the pay ways a page can name. */
object MMCV3Pay {
    enum class PayWay { ALIPAY, WEIXIN }
}
