/*
 * Shows country codes grouped under index titles and returns the tapped entry to the caller as an
 * activity result. initView builds a CountryListAdapter, wires its click callback to setResult and
 * finish, and hands the adapter to the indexable layout. Each time the view model's countryCodes
 * emits, the list is grouped by indexName, the keys are sorted, and each group is added with its
 * key as the title. initData starts the load, and onBindingReady attaches the loading dialog and
 * gives the view model to the layout binding.
 */
package com.sj.heartlandx.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import screen.BaseBindingActivity
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.CountryCodeBean
import com.sj.heartlandx.ui.vm.CountryCodeVm
import ui.binding.CountryCodeBinding
import ui.binding.IndexCountryContentBinding
import ui.binding.IndexCountryTitleBinding
import app.country.list.SpecialViewBinder
import app.country.list.ViewTypeFactory
import app.country.list.indexName

class CountryListActivity : BaseBindingActivity<CountryCodeBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private val viewModel by viewModels<CountryCodeVm>()

    override fun initView() {
        val adapter = CountryListAdapter().apply {
            // The tapped bean goes back under the "result_data" key with RESULT_OK, and then the
            // screen closes, so each visit returns at most one selection.
            onItemClick = { data ->
                val intent = Intent().apply {
                    putExtra("result_data", data)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
            // Let the adapter's observers pick up the new click listener
            builder.notifyChanged()
        }
        binding.indexableLayout.apply {
            setLayoutManager(LinearLayoutManager(context))
            setAdapter(adapter)
        }
        // Every emission regroups the full emitted list inside setList; an empty list adds no
        // groups.
        viewModel.countryCodes.observe(this) { list ->
            adapter.setList {
                // Items keep their emitted order inside each group, and only the keys are sorted.
                // For example, items with indexName A, #, B, A give groups A (two items), # and B.
                val indexList = list.groupBy { data -> data.indexName }
                // For example, keys B, #, A sort as A, B, # because # is compared as "zzzz".
                val sortedKeys = indexList.keys.sortedBy { key ->
                    // "#" 永远排在最后
                    if (key == "#") {
                        "zzzz"
                    } else {
                        key
                    }
                }
                // Groups are added in sorted key order, and each key becomes that group's title
                // row.
                sortedKeys.forEach { key ->
                    indexList[key]?.also { item ->
                        addGroup(key, item)
                    }
                }
            }
        }
    }

    override fun initData() {
        viewModel.loadData()
    }

    override fun onBindingReady(binding: CountryCodeBinding) {
        LoadingViewModel.registerLoadingDialog(viewModel, this)
        binding.viewModel = viewModel
    }

    /**
     * Country rows and title rows are each created and bound by their own lazily built binder, and
     * a null item or title leaves the holder unbound.
     */
    class CountryListAdapter : SpecialViewBinder<CountryCodeBean>() {

        private val countryBinder by lazy {
            CountryCodeViewBinder()
        }
        private val titleBinder by lazy {
            TitleViewBinder()
        }

        override fun onCreateCountryHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return countryBinder.onCreateViewHolder(parent.context, parent)
        }

        override fun onBindCountry(viewHolder: RecyclerView.ViewHolder, item: CountryCodeBean?) {
            item ?: return
            // The cast relies on onCreateCountryHolder having built this holder with the same
            // binder.
            countryBinder.bindHolder(viewHolder as BindingViewHolder, item)
        }

        override fun onCreateTitleHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return titleBinder.onCreateViewHolder(parent.context, parent)
        }

        override fun onBindTitle(viewHolder: RecyclerView.ViewHolder, title: String?) {
            title ?: return
            titleBinder.bindHolder(viewHolder as BindingViewHolder, title)
        }
    }

    /**
     * A single-type adapter, filled from the list given at construction, that reuses
     * CountryCodeViewBinder for every row.
     */
    class CountryCodeListAdapter(list: List<CountryCodeBean>?) : ViewTypeFactory<CountryCodeBean>(list) {

        private val countryBinder by lazy {
            CountryCodeViewBinder()
        }

        override fun onCreateItemHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return countryBinder.onCreateViewHolder(parent.context, parent)
        }

        override fun onBindItem(viewHolder: RecyclerView.ViewHolder, item: CountryCodeBean?) {
            item ?: return
            countryBinder.bindHolder(viewHolder as BindingViewHolder, item)
        }
    }

    class CountryCodeViewBinder : BindingItemBinder<CountryCodeBean, IndexCountryContentBinding>() {

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): IndexCountryContentBinding {
            // The row is inflated without being attached, because RecyclerView attaches the row
            // itself.
            return IndexCountryContentBinding.inflate(inflater, parent, false)
        }

        override fun bindItem(
            binding: IndexCountryContentBinding,
            data: CountryCodeBean,
            holder: BindingViewHolder
        ) {
            // The bean goes to the layout's countryCode variable, and the layout does the
            // rendering.
            binding.countryCode = data
        }
    }

    class TitleViewBinder : BindingItemBinder<String, IndexCountryTitleBinding>() {

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): IndexCountryTitleBinding {
            return IndexCountryTitleBinding.inflate(inflater, parent, false)
        }

        override fun bindItem(
            binding: IndexCountryTitleBinding,
            data: String,
            holder: BindingViewHolder
        ) {
            // Title rows set the group key directly on titleView instead of through a layout
            // variable.
            binding.titleView.text = data
        }
    }
}
