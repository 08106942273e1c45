/*
 * Loads one page of diary entries into vm.records and reports the paging outcome to the vm. The
 * request runs through withIOResultDefault. A success is validated with checkData, wrapped as
 * binder items and merged into the list. Request failures and checkData failures are collected
 * into one error, which goes to the vm's error consumer.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.consumer.checkData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.withIOResultDefault
import app.diary.DiaryDetailBinder
import app.diary.EmptyBinder

suspend fun LoadDiaryCoroutine(
    vm: DiaryRecordVm,
    refresh: Boolean,
    pull: Boolean
) {
    vm.showLoading(refresh, pull)
    val pageIndex = vm.nextPageIndex(refresh)
    var error: Exception? = null
    when (val result = withIOResultDefault {
        LoadDiaryRequestCoroutine(pageIndex, vm.pageSize)
    }) {
        is IResult.Success -> {
            try {
                // Failures thrown by checkData go to the same error consumer as request errors.
                result.data.checkData().let { data ->
                    val list = arrayListOf<Any>()
                    data.list?.forEach {
                        list.add(DiaryDetailBinder.Item(it))
                    }
                    // Only a refresh that returns nothing shows the empty placeholder; an empty
                    // later page adds no rows.
                    if (refresh && list.isEmpty()) {
                        list.add(EmptyBinder.EmptyItem(0))
                    }

                    vm.records.let { livedata ->
                        val oldData = if (refresh) {
                            listOf()
                        } else {
                            livedata.value ?: listOf()
                        }
                        livedata.value = mutableListOf<Any>().apply { addAll(oldData); addAll(list) }
                    }

                    // The flag is true only when the page filled pageSize, for example 20 rows
                    // with pageSize 20. Seven rows give false, and so does a refresh showing only
                    // the placeholder when pageSize is above 1.
                    vm.setSuccess(refresh, pull, list.size == vm.pageSize)
                }
            } catch (ex: Exception) {
                error = ex
            }
        }
        is IResult.Error -> {
            error = result.exception
        }
    }
    val errorConsumer = vm.errorConsumer(refresh, pull)
    error?.let { errorConsumer.accept(it) }
}
