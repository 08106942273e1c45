/*
 * Hosts a FastListView as a fragment. Subclasses supply the loader and the item bindings, and the
 * base class wires them into a FastListConfig when the view is created. Loaded pages flow from the
 * loader's callback into the list view. The first load is not started here but on the first
 * visible resume after each view creation. The refresh header and footer are detached when the
 * view is destroyed.
 */
package oms.mmc.fastlist.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import callback.ItemRegister
import callback.LoadDataListener
import app.event.callback.EventHandler
import oms.mmc.fastlist.R
import oms.mmc.fastlist.view.FastListView
import com.drakeet.multitype.MultiTypeAdapter
import settings.FastListConfig

abstract class BaseFastListFragment : Fragment() {

    private var fastListView: FastListView? = null

    /** The list view, for the load actions. */
    internal val vFastListView: FastListView? get() = fastListView

    /**
     * 防止重复刷新
     */
    private var resumed: Boolean = false

    private var config: FastListConfig? = null

    /**
     * 标记视图是否初始化完毕，onDestroyView 据此移除刷新头尾
     */
    private var viewInitialized = false

    abstract fun createLoader(): EventHandler

    abstract fun onItemRegister(adapter: MultiTypeAdapter)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fast_list_layout, container, false)
        val defaultLoader = createLoader()
        val config = FastListConfig(context).apply {
            this@BaseFastListFragment.config = this
            this.itemRegister = ItemRegister(this@BaseFastListFragment::onItemRegister)
            loadMoreEnabled = true
            loadDataListener = LoadDataListener(defaultLoader::onLoadData)
        }
        this@BaseFastListFragment.fastListView = root.findViewById<FastListView?>(R.id.vFastListView)
        // Without the list view in the layout nothing is configured and viewInitialized stays
        // false, so onDestroyView skips the cleanup.
        val listView = fastListView ?: return root
        listView.applyConfig(config)
        // Forwards each result with its page size, which FastListView uses to decide whether more
        // pages exist.
        defaultLoader.callback = { list, pageSize ->
            fastListView?.onDataLoaded(pageSize, list)
        }
        viewInitialized = true
        return root
    }

    @Override
    final override fun onDestroyView() {
        super.onDestroyView()
        resumed = false
        if (viewInitialized) {
            // A view can have only one parent, so the header and footer are detached from theirs
            // here.
            config?.run {
                val headerView = refreshHeader.getView()
                (headerView.parent as? ViewGroup)?.removeView(headerView)

                val footerView = refreshFooter.getView()
                (footerView.parent as? ViewGroup)?.removeView(footerView)
                viewInitialized = false
            }
        }
    }

    @Override
    final override fun onResume() {
        super.onResume()
        // resumed is cleared in onDestroyView, so this runs once per created view, and only while
        // the fragment is not hidden.
        if (!resumed && !isHidden) {
            view?.let {
                fastListView?.reloadOnResume()
            }
            resumed = true
        }
    }
}
