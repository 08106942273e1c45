/*
 * Handles the keyboard Done action for DiarySaveActivity by hiding the keyboard and passing the
 * content field's text to saveData.
 */
package com.sj.heartlandx.ui.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ui.binding.DiarySaveBinding
import app.util4.AppHelper

class DiarySaveEditorListener(val activity: DiarySaveActivity) : TextView.OnEditorActionListener {
  override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      AppHelper.hideKeyboard((activity.binding as DiarySaveBinding).contentEdit)
      activity.viewModel.saveData(textView!!, (activity.binding as DiarySaveBinding).contentEdit.text?.toString())
      // Returning true consumes Done; other actions return false so that default handling runs.
      return true
    }
    return false
  }
}
