/*
 * Builds the country code list from three parallel string-array resources and publishes it to
 * countryCodes, between the loading and success states. Any exception in the job goes to
 * defaultErrorConsumer.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.CountryCodeBean
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.serialization.json.internal.b_2

class CountryCodeVm : LoadingViewModel() {

    val countryCodes = MutableLiveData<List<CountryCodeBean?>>()

    fun loadData() {
        doUIJob(CoroutineExceptionHandler { _, throwable ->
            defaultErrorConsumer().accept(throwable)
        }) {
            showLoading(true)
            val countryNames = b_2.o(R.array.country_list)
            val countryCodes = b_2.o(R.array.country_code_list)
            val countryNameCodes = b_2.o(R.array.country_name_code_list)
            val countryCodeList = mutableListOf<CountryCodeBean>()
            // The names array sets the length. A code or name-code missing at the same index
            // becomes null instead of throwing, and extra entries in those arrays are ignored.
            countryNames.forEachIndexed { index, name ->
                countryCodeList.add(
                    CountryCodeBean(
                        country = name,
                        code = countryCodes.getOrNull(index),
                        text = countryNameCodes.getOrNull(index)
                    )
                )
            }
            // This is qualified with this@ because the local list shadows the LiveData property.
            this@CountryCodeVm.countryCodes.value = countryCodeList
            showRefreshSuccess()
        }
    }
}
