/*
 * A Robolectric test that loads the country resource arrays and checks that their lengths agree.
 * It then builds CountryCodeBean rows grouped by indexName into a SpecialViewBinder, lays a real
 * RecyclerView out, and taps the first country row to see which bean onItemClick receives. A no-op
 * Adapter supplies bare view holders, so only the binder's grouping, counting and click wiring are
 * exercised.
 */
package app.country.list

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.CountryCodeBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The country picker's data: the arrays pair up, rows group under their index letter, a tap returns the bean. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryPickerTest {

    private class Adapter : SpecialViewBinder<CountryCodeBean>() {
        /**
         * Every holder wraps a bare View with no content, because the test needs only positions
         * and clicks, not rendering.
         */
        private fun holder(parent: ViewGroup) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onCreateCountryHolder(parent: ViewGroup) = holder(parent)
        override fun onBindCountry(viewHolder: RecyclerView.ViewHolder, item: CountryCodeBean?) {}
        override fun onCreateTitleHolder(parent: ViewGroup) = holder(parent)
        override fun onBindTitle(viewHolder: RecyclerView.ViewHolder, title: String?) {}
    }

    @Test
    fun arraysGroupAndPick() {
        val res = RuntimeEnvironment.getApplication().resources
        val names = res.getStringArray(R.array.country_list)
        val codes = res.getStringArray(R.array.country_code_list)
        assertEquals(names.size, codes.size)
        assertEquals(names.size, res.getStringArray(R.array.country_name_code_list).size)
        // Only the first entry of this int array is checked.
        assertEquals(86, res.getIntArray(R.array.talvavan_login_country_num_array)[0])

        // Names and codes are paired by index, which the equal-size assertion above keeps from
        // running past the end of codes.
        val beans = names.mapIndexed { i, name -> CountryCodeBean(country = name, code = codes[i]) }
        val adapter = Adapter()
        var picked: CountryCodeBean? = null
        adapter.onItemClick = { picked = it }
        val groups = beans.groupBy { it.indexName }
        // The keys are sorted so that groups appear in indexName order. Each addGroup contributes
        // one title row followed by its countries.
        adapter.setList { groups.keys.sorted().forEach { addGroup(it, groups.getValue(it)) } }
        // The expected count is the beans plus one title per group. For example, 3 countries under
        // two letters give 5 rows.
        assertEquals(beans.size + groups.size, adapter.itemCount)

        // Row 0 is the "A" title, row 1 its first country.
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Measuring and laying out at a fixed 1000 by 2000 px makes the RecyclerView create
        // holders for visible rows, so position 1 has a holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Australia", picked?.country)
        assertEquals("61", picked?.code)
    }
}
