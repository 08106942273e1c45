/*
 * The pay page's outcomes: success, failure, or the cancel question shown before leaving.
 */
package com.talvavan.pay

/** What the pay page does when a payment ends or the user backs out of it. */
interface PayActionListener {
    fun onPaySuccess()

    fun onPayFailed()

    fun showCancelDialog()
}
