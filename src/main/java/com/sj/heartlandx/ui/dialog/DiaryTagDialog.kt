/*
 * Shows a bottom popup where the user picks one mood from a scrolling list and checks any number
 * of reasons, then hands both to onConfirm. The reason list is built from tagData.reason and
 * pre-checked from checkedKeys. The mood list is built from tagData.mood and starts at the entry
 * whose key matches selectedKey. updateConfirmState recolours and relabels the save button from
 * whichever reasons are checked. On save, the mood at the list's current position and the checked
 * reasons are passed back, and the popup closes.
 */
package com.sj.heartlandx.ui.dialog

import androidx.fragment.app.FragmentActivity
import com.velviria.app.core.expansion.getColorValue
import com.velviria.app.core.expansion.setBackgroundColorFilter
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.DiaryTagData
import com.sj.heartlandx.bean.DiaryTagMood
import com.sj.heartlandx.bean.DiaryTagReason
import ui.binding.DiaryTagDialogBinding
import decoration.ItemSpacingDecoration
import kotlinx.serialization.json.internal.b_2
import com.drakeet.multitype.MultiTypeAdapter as UiState
import app.diary.TagBinder
import app.diary.TagBinder.TagItem
import oms.mmc.fastdialog.core.RBottomPopupView
import popup.PopupInfo
import app.tags.TagItemDelegate
import app.adapter.ViewUtils

class DiaryTagDialog(
    context: FragmentActivity,
    private val tagData: DiaryTagData,
    private val selectedKey: String?,
    private val checkedKeys: List<String>?,
    val onConfirm: ((DiaryTagMood?, List<DiaryTagReason>) -> Unit)?,
) : RBottomPopupView<DiaryTagDialogBinding>(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.app_dialog_diary_tag
    }

    override fun setupViews() {
        // reasonList is the very list handed to the adapter below, because also returns its
        // receiver. So the save click reads each item's isCheck as it stands at that moment.
        val reasonList = ArrayList<TagItemDelegate.TagItem>().apply {
            // A reason is pre-checked only when its key appears in checkedKeys; a null checkedKeys
            // leaves every reason unchecked. The key is kept in extendInfo so selectedReasons can
            // rebuild the DiaryTagReason later.
            tagData.reason?.forEachIndexed { index, item ->
                add(TagItemDelegate.TagItem(
                    title = item.value,
                    isCheck = checkedKeys?.contains(item.key) ?: false,
                    cornerRadiusPx = b_2.m(18),
                    strokeWidthPx = b_2.l(0.5f).toInt(),
                    normalBgColor = getColorValue(R.color.service_color_f7f7f9),
                    normalTextColor = getColorValue(R.color.service_color_292c33),
                    checkBgColor = getColorValue(R.color.service_color_fdebec),
                    checkBgStrokeColor = getColorValue(R.color.service_color_eb4049),
                    checkTextColor = getColorValue(R.color.service_color_eb4049),
                    textSize = 14f,
                    extendInfo = item.key,
                    width = -1,
                    height = b_2.m(36),
                    leftMargin = 0,
                ))
            }
        }.also { list ->
            val itemAdapter = app.list.UiState<Any>().apply {
                // Each row's binding is delegated to MultiModeLambda, which gets this dialog, the
                // shared reason list and the adapter.
                register(TagItemDelegate.TagItem::class.java, TagItemDelegate { position, item ->
                    com.sj.heartlandx.ui.compose.page.MultiModeLambda(this@DiaryTagDialog, list, this, 3).invoke(position, item)
                })
            }
            // Runs before the list is shown, so the button already matches the reasons pre-checked
            // from checkedKeys.
            updateConfirmState(list)
            viewBinding.tagRecyclerView.apply {
                addItemDecoration(ItemSpacingDecoration().apply {
                    verticalSpacing = b_2.l(12f).toInt()
                    bottomSpacing = b_2.l(12f).toInt()
                    horizontalSpacing = b_2.l(12f).toInt()
                })
                adapter = itemAdapter
            }
            itemAdapter.items = list
            itemAdapter.notifyDataSetChanged()
        }

        ArrayList<TagItem>().apply {
            tagData.mood?.forEachIndexed { index, item ->
                add(TagItem(item))
            }
        }.also { list ->
            val itemAdapter = UiState().apply {
                // Mood rows are bound by TagBinder, created with DEFAULT_INDEX.
                register(TagItem::class.java, TagBinder(DEFAULT_INDEX))
            }
            viewBinding.circleRecyclerView.apply {
                // Rewrites the reason question with the newly selected mood's value. getOrNull
                // keeps an out-of-range position from throwing.
                setOnItemSelectedListener {
                    viewBinding.reasonTitleView.text = "是什么事情让你觉得${list.getOrNull(it)?.tag?.value}"
                }
                adapter = itemAdapter
            }
            itemAdapter.items = list
            itemAdapter.notifyDataSetChanged()
            // Falls back to 0 when selectedKey is null or matches no mood. If several moods share
            // the key, the last one wins because the loop never breaks.
            var initialIndex = 0
            list.forEachIndexed { index, item ->
                if (item.tag?.key == selectedKey) {
                    initialIndex = index
                }
            }
            // Sets the title directly, since scrollToPosition alone is not shown to fire the
            // selection listener.
            viewBinding.reasonTitleView.text = "是什么事情让你觉得${list.getOrNull(initialIndex)?.tag?.value}"
            viewBinding.circleRecyclerView.scrollToPosition(initialIndex)

            ViewUtils.setOnClickAction({
                // The mood is null when the mood list is empty or the current position falls
                // outside it. Reasons come from reasonList in their list order.
                onConfirm?.invoke(list.getOrNull(viewBinding.circleRecyclerView.getCurrentPosition())?.tag, selectedReasons(reasonList))
                dismiss()
            }, viewBinding.saveButton)
        }
    }

    /**
     * Replaces popupInfo with a fresh configuration, then opens the popup; isDestroyOnDismiss is
     * false here.
     */
    fun showWithConfig() {
        popupInfo = PopupInfo().apply {
            isDarkTheme = true
            hasShadowBg = true
            autoOpenSoftInput = true
            atView = null
            popupAnimation = null
            popupPosition = null
            isTouchThrough = true
            isDestroyOnDismiss = false
            isEnableDrag = true
            isForceKeyboardAdjust = false
            isModal = false
            isViewMode = false
        }
        show()
    }

    /**
     * Uses the eb4049 colour and the "因为这件事" label when at least one reason is checked, otherwise
     * dddee3 and "可能是这件事".
     */
    internal fun updateConfirmState(list: ArrayList<TagItemDelegate.TagItem>) {
        val selectedTags = selectedReasons(list)
        viewBinding.saveButton.setBackgroundColorFilter(b_2.i(if (selectedTags.isNotEmpty()) R.color.service_color_eb4049 else R.color.service_color_dddee3))
        viewBinding.saveButton.text = if (selectedTags.isNotEmpty()) "因为这件事" else "可能是这件事"
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Collects the checked items in list order, rebuilding each DiaryTagReason from extendInfo
         * as the key and title as the value. An empty or fully unchecked list yields an empty
         * result.
         */
        private fun selectedReasons(list: ArrayList<TagItemDelegate.TagItem>) : ArrayList<DiaryTagReason> {
            val result = ArrayList<DiaryTagReason>()
            list.forEachIndexed { index, item ->
                if (item.isCheck) {
                    result.add(DiaryTagReason(item.extendInfo, item.title))
                }
            }
            return result
        }
    }
}
