/*
 * Activity base that shows a paged FastListView. onCreate inflates a fixed layout, builds a
 * FastListConfig wired to the subclass's adapter registrations and data loader, and applies that
 * config to the list view. It also routes the loader's results into the list through a callback.
 * Both lifecycle methods are final, so subclasses only supply onItemRegister and createLoader.
 * onDestroy depends on the config set in onCreate and detaches the refresh header and footer views
 * from their parents.
 */
package oms.mmc.fastlist.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import settings.FastListConfig
import app.event.callback.EventHandler
import callback.ItemRegister
import callback.LoadDataListener
import com.drakeet.multitype.MultiTypeAdapter as RAdapter
import oms.mmc.fastlist.R
import oms.mmc.fastlist.view.FastListView
import app.webbrowser.BaseActivity

abstract class BaseFastListActivity : BaseActivity() {

    var config: FastListConfig? = null
    var vFastListView: FastListView? = null

    abstract fun onItemRegister(adapter: RAdapter)

    abstract fun createLoader(): EventHandler

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so setContentView supplies the root's layout params.
        val contentView = LayoutInflater.from(this).inflate(R.layout.fast_list_layout, null, false)
        setContentView(contentView)

        // Created before the config so that its onLoadData can be bound as the LoadDataListener.
        val loader = createLoader()

        config = FastListConfig(this).apply {
            itemRegister = ItemRegister(this@BaseFastListActivity::onItemRegister)
            refreshEnabled = true
            loadDataListener = LoadDataListener(loader::onLoadData)
        }

        // If findViewById returns null, both applyConfig and the loader callback are skipped and
        // vFastListView stays null.
        vFastListView = findViewById<FastListView>(R.id.vFastListView)?.apply {
            applyConfig(this@BaseFastListActivity.config!!)
            // Only the data callback is attached to the loader; the other actions are just created.
            ActivityStartLoadAction(this@BaseFastListActivity)
            ActivityLoadMoreAction(this@BaseFastListActivity)
            // Each time it is called, this callback rereads vFastListView, so pages go to whatever
            // view the activity holds at that moment.
            loader.callback = ActivityDataLoadedAction(this@BaseFastListActivity)
            ActivityLoadFailedAction(this@BaseFastListActivity)
            ActivityItemsLoadedAction(this@BaseFastListActivity)
        }

        // Skipped when the list view was not found.
        vFastListView?.reloadOnResume()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The config!! throws if config was never assigned. A view that still has a parent cannot
        // be added to another ViewGroup, which is why the header and footer are detached here; the
        // as? cast skips a parent that is null or is not a ViewGroup.
        config!!.refreshHeader.view.run {
            (parent as? ViewGroup)?.removeView(this)
        }
        config!!.refreshFooter.view.run {
            (parent as? ViewGroup)?.removeView(this)
        }
    }
}
