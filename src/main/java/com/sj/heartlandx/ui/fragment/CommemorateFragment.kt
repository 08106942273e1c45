/*
 * Shows the user's commemoration events in a list with swipe menus, and a tap opens a detail
 * screen for the tapped event's id. Each lazy load calls the view model's (true, false) load with
 * no idle check. Login changes reload at once, while the br_key_event_change broadcast reloads
 * only when the fragment is resumed and otherwise sets refreshPending for onResume to act on.
 */
package com.sj.heartlandx.ui.fragment

import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.viewModels
import ui.binding2.BaseBindingFragment
import ui.binding.FragmentCommemorateBinding
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.activity.CommemorateSwipeMenuHelper
import com.sj.heartlandx.ui.activity.CommemorateEventDetailActivity
import com.sj.heartlandx.ui.vm.CommemorateTabVm
import app.diary.CommemorateBinder
import com.drakeet.multitype.MultiTypeAdapter

class CommemorateFragment : BaseBindingFragment<FragmentCommemorateBinding>() {

    val viewModel: CommemorateTabVm by viewModels()
    /**
     * Raised only by the broadcast handler while the fragment is not resumed; onResume clears it
     * before reloading, so the deferred reload runs once.
     */
    var refreshPending: Boolean = false

    override fun onInit() {
        // Unlike the broadcast path below, this reload runs at once whether or not the fragment is
        // resumed.
        ServiceLoginManage.onUserStateChanged(this) {
            onLazyLoad()
        }
        val filter = IntentFilter().apply {
            addAction("br_key_event_change")
        }
        FeatureCore.registerWithLifecycle(this, filter) {
            if (isResumed) {
                onLazyLoad()
            } else {
                refreshPending = true
            }
        }
    }

    override fun onLazyLoad() {
        viewModel.loadData(true, false)
    }

    override fun onResume() {
        super.onResume()

        // 回到可见状态后再执行挂起的刷新。
        if (refreshPending) {
            refreshPending = false
            onLazyLoad()
        }
    }

    override fun onBindingCreated(binding: FragmentCommemorateBinding) {
        LoadingViewModel.registerLoadingDialog(viewModel, this)

        binding.vm = viewModel

        val swipeRecyclerView = binding.swipeRecyclerView
        // One helper serves both the swipe menu creator and the item menu listener.
        val menuHelper = CommemorateSwipeMenuHelper(this, swipeRecyclerView, 1)
        swipeRecyclerView.setSwipeMenuCreator(menuHelper)
        swipeRecyclerView.setOnItemMenuClickListener(menuHelper)

        val typeAdapter = MultiTypeAdapter()
        typeAdapter.register(CommemorateBinder.CommemorateItem::class.java, CommemorateBinder {
            startActivity(Intent(requireActivity(), CommemorateEventDetailActivity::class.java)
                .putExtra("extra_id", it.detail?.id))
        })
        binding.handler = typeAdapter
    }
}
