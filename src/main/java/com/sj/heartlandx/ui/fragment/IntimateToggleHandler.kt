/*
 * Reacts to refresh codes and loading toggles on the intimate screen, chosen by the type given at
 * construction.
 */
package com.sj.heartlandx.ui.fragment

import ui.binding.FragmentIntimateBinding

class IntimateToggleHandler(
    private val fragment: IntimateFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Codes 1 and 2 both refresh the list, any other Int is ignored, and a non-Int
                // argument throws on the cast.
                when (p1 as Int) {
                    1 -> {
                        fragment.refreshList()
                    }
                    2 -> {
                        fragment.refreshList()
                    }
                }
            }
            1 -> {
                (fragment.binding as FragmentIntimateBinding).run {
                    // The refresh runs one second later, after isLoading is set and the app bar is
                    // expanded.
                    dayBcBcAdapter.postDelayed({ fragment.refreshList() }, 1000)
                    fragment.viewModel.isLoading.value = true
                    appBar.setExpanded(true)
                }
            }
            else -> {
                // A null value counts as not loading, so it flips to true, and the app bar expands
                // exactly when loading turns on.
                val boolean = fragment.viewModel.isLoading.value != true
                fragment.viewModel.isLoading.value = boolean
                (fragment.binding as FragmentIntimateBinding).appBar.setExpanded(boolean)
            }
        }
    }
}
