/*
 * Builds and handles the swipe menu for commemoration rows, reading row data from a
 * CommemorateListActivity view model when type is 0 and from a CommemorateFragment view model for
 * any other type. createMenu looks up the row at the given position and adds nothing when it has
 * no id; otherwise it adds a top-toggle entry, an edit entry and a delete entry, in that order.
 * onMenuClick closes the open menu, then dispatches on the entry's text: both top labels go to
 * topEvent, edit opens CommemorateEventDealActivity with the row id, and delete asks for
 * confirmation first. The owner cast must match type.
 */
package com.sj.heartlandx.ui.activity

import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.getSupportActivity
import com.sj.heartlandx.R
import com.sj.heartlandx.service.ui.dialog.MessageDialog
import com.sj.heartlandx.ui.binder.CommemorateDetailBinder
import com.sj.heartlandx.ui.fragment.CommemorateFragment
import com.sj.heartlandx.ui.vm.DialogCallback
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.diary.CommemorateBinder
import app.swipemenu.SwipeMenuData
import app.swipemenu.SwipeMenuHandler

// type 0：owner 为 CommemorateListActivity；其他：owner 为 CommemorateFragment
class CommemorateSwipeMenuHelper(
  private val owner: Any,
  private val recyclerView: SwipeRecyclerView,
  private val type: Int,
) : SwipeMenuHandler(recyclerView) {

  override fun createMenu(menu: ArrayList<SwipeMenuData>, position: Int) {
    // Only CommemorateDetailBinder.Item rows (type 0) or CommemorateBinder.CommemorateItem rows
    // (other types) yield an id; any other row kind or an out-of-range position gives null.
    val itemId = when (type) {
      0 -> {
        (owner as CommemorateListActivity).viewModel.dataList.value?.getOrNull(position)?.run {
          when (this) {
            is CommemorateDetailBinder.Item -> {
              this.data?.id
            }

            else -> null
          }
        }
      }

      else -> {
        (owner as CommemorateFragment).viewModel.listLiveData.value?.getOrNull(position)?.run {
          when (this) {
            is CommemorateBinder.CommemorateItem -> {
              this.detail?.id
            }

            else -> null
          }
        }
      }
    }
    // A null or empty id leaves the list empty, so a non-item row, for example, gets no swipe
    // entries.
    if (itemId.isNullOrEmpty()) return
    // isTop equal to 1 gives "取消置顶"; 0, null or a missing row gives "置顶".
    val topItem = when (type) {
      0 -> {
        (owner as CommemorateListActivity).viewModel.dataList.value?.getOrNull(position)?.run {
          when (this) {
            is CommemorateDetailBinder.Item -> {
              if (this.data?.isTop == 1) "取消置顶" else "置顶"
            }

            else -> "置顶"
          }
        } ?: "置顶"
      }

      else -> {
        (owner as CommemorateFragment).viewModel.listLiveData.value?.getOrNull(position)?.run {
          when (this) {
            is CommemorateBinder.CommemorateItem -> {
              if (this.detail?.isTop == 1) "取消置顶" else "置顶"
            }

            else -> "置顶"
          }
        } ?: "置顶"
      }
    }
    // onMenuClick matches on these exact label strings, so any change here must be made there too.
    menu.add(SwipeMenuData(topItem, R.color.service_color_ff9b31))
    menu.add(SwipeMenuData("编辑", R.color.service_color_5b71f8))
    menu.add(SwipeMenuData("删除", R.color.service_color_ff5353))
  }

  override fun onMenuClick(position: Int, menuItem: Any) {
    val swipeMenuItem = menuItem as SwipeMenuData
    // Closing comes first, so the menu closes even when the text matches no branch.
    recyclerView.smoothCloseMenu()
    when (type) {
      0 -> {
        val activity = owner as CommemorateListActivity
        when (swipeMenuItem.menuText) {
          "置顶", "取消置顶" -> {
            // Both top labels call the same topEvent with only the position, so choosing the
            // direction is left to the view model.
            activity.viewModel.topEvent(position)
          }

          "编辑" -> {
            val topEventId = activity.viewModel.dataList.value?.getOrNull(position)?.run {
              when (this) {
                is CommemorateDetailBinder.Item -> {
                  this.data?.id
                }

                else -> null
              }
            }
            // This branch starts the editor from the view's context, while the fragment branch
            // below uses its support activity.
            CommemorateEventDealActivity.Launcher.start(recyclerView.context, topEventId)
          }

          "删除" -> {
            val topEventId = activity.viewModel.dataList.value?.getOrNull(position)?.run {
              when (this) {
                is CommemorateDetailBinder.Item -> {
                  this.data?.id
                }

                else -> null
              }
            }
            // Deletion is handed to the confirm button's DialogCallback with the view model, code
            // 1 and the row id; cancel gets no callback.
            MessageDialog().apply {
              setMessage(R.string.app_tip_delete_event.getStringRes())
              setCancelButton(R.string.service_cancel.getStringRes(), null)
              setConfirmButton(
                R.string.service_confirm.getStringRes(), DialogCallback(
                  activity.viewModel, 1, topEventId
                )
              )
            }.let { BaseCoreDialog.showInView(it, recyclerView) }
          }
        }
      }

      else -> {
        val fragment = owner as CommemorateFragment
        when (swipeMenuItem.menuText) {
          "置顶", "取消置顶" -> {
            fragment.viewModel.topEvent(position)
          }

          "编辑" -> {
            val topEventId = fragment.viewModel.listLiveData.value?.getOrNull(position)?.run {
              when (this) {
                is CommemorateBinder.CommemorateItem -> {
                  this.detail?.id
                }

                else -> null
              }
            }
            CommemorateEventDealActivity.Launcher.start(recyclerView.getSupportActivity(), topEventId)
          }

          "删除" -> {
            val topEventId = fragment.viewModel.listLiveData.value?.getOrNull(position)?.run {
              when (this) {
                is CommemorateBinder.CommemorateItem -> {
                  this.detail?.id
                }

                else -> null
              }
            }
            // The fragment branch shows the same confirmation, but DialogCallback gets the
            // fragment's view model and code 2.
            MessageDialog().apply {
              setMessage(R.string.app_tip_delete_event.getStringRes())
              setCancelButton(R.string.service_cancel.getStringRes(), null)
              setConfirmButton(
                R.string.service_confirm.getStringRes(), DialogCallback(
                  fragment.viewModel, 2, topEventId
                )
              )
            }.let { BaseCoreDialog.showInView(it, recyclerView) }
          }
        }
      }
    }
  }
}
