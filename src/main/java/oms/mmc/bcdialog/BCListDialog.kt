/*
 * Shows a page of ad blocks in a FastListView inside the popup. onCreate first runs the parent's
 * setup, then configures the list, routes load requests to the activity-scoped BCPageViewModel and
 * routes its results back into the list, and then starts loading. During item registration the
 * view model's config is replaced by one built from this dialog's config page id, so config must
 * be set before the list registers items. Subclasses can change which binder each ad block uses by
 * overriding moreClassLinker.
 */
package oms.mmc.bcdialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewBinder as b_2
import settings.FastListConfig
import callback.LoadDataListener
import oms.mmc.fastlist.view.FastListView
import callback.ItemRegister as ItemRegisterCallback
import kotlin.reflect.KClass
import com.drakeet.multitype.MultiTypeAdapter as RAdapter
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.util.BCPageCommonHelper.registerBCPageCommonViewBinder
import oms.mmc.bcpage.viewbinder.LinearAdBlockViewBinder
import oms.mmc.bcpage.viewmodel.BCPageViewModel
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * 背景管控框
 */
@SuppressLint("ViewConstructor")
open class BCListDialog(
    context: Context,
) : BCDialog(context) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_background_control_list
    }

    val currentBcPageConfig: BCPageConfig
        get() = viewModel.config

    /**
     * Resolved from activity on first use, so activity must be assigned before that; every
     * BCListDialog on the same activity shares this instance.
     */
    private val viewModel: BCPageViewModel by lazy {
        activity.viewModels<BCPageViewModel>().value
    }

    /**
     * Throws NullPointerException if config was never set; the returned page config starts as a
     * new default with the dialog config's page id.
     */
    private fun getBCPageConfig(): BCPageConfig {
        val pageConfig = BCPageConfig()
        config!!
        pageConfig.pageId = config!!.pageId
        return pageConfig
    }

    private fun getFastListConfig(): FastListConfig {
        return FastListConfig(context).apply {
            enableRefresh = true
            enableEmptyView = false
            enableLoadMore = false
            layoutType = 2
            itemRegisterCallback = ItemRegisterCallback(this@BCListDialog::itemRegister)
            itemEventListener = ItemClickHandler(this@BCListDialog)
        }
    }

    final override fun onCreate() {
        super.onCreate()
        // The list of the page's ad blocks, loaded by the page view model
        findViewById<FastListView>(R.id.vFastListView)?.apply {
            applyConfig(getFastListConfig().also { it.loadDataListener = LoadDataListener(viewModel::onLoadData) })
            // The view model reports (list, pageSize), and these are handed to the list as
            // (pageSize, list).
            viewModel.callback = { list, pageSize -> onDataLoaded(pageSize, list) }
            startLoad()
        }
    }

    fun itemRegister(adapter: RAdapter) {
        // Set before the binders are registered so that they and currentBcPageConfig see this
        // dialog's page id.
        viewModel.config = getBCPageConfig()
        registerBCPageCommonViewBinder(
            activity, adapter, viewModel.config,
            moreViewDelegate = this::moreViewDelegate,
            moreClassLinker = this::moreClassLinker
        )
    }

    fun moreViewDelegate(
        activity: FragmentActivity,
        viewBinderKtList: MutableList<b_2<AdBlockModel, *>>
    ) {

    }

    /**
     * By default every ad block maps to LinearAdBlockViewBinder, whatever its content.
     */
    open fun moreClassLinker(model: AdBlockModel): KClass<out b_2<AdBlockModel, *>> {
        return LinearAdBlockViewBinder::class as KClass<out b_2<AdBlockModel, *>>
    }

}
