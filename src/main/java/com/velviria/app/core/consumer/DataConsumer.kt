/*
 * Extensions that unwrap a deferred IResult carrying a BaseData envelope into its payload,
 * throwing DataCheckException when a check fails. Each await variant calls getOrThrow and then
 * checkData or checkBaseData; the OrNull variants turn any Throwable from either step into null.
 */
package com.velviria.app.core.consumer

import androidx.core.util.Consumer
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.getOrThrow
import com.velviria.app.core.exception.DataCheckException
import errors.CoreErrors
import kotlinx.coroutines.Deferred

/**
 * 获取BaseData中的数据，包含错误检查
 */
suspend fun <T> Deferred<IResult<BaseData<T>>>.awaitBaseData(): T {
    return await().getOrThrow().checkData()
}

/**
 * 获取BaseData中的数据，出错时返回null
 */
suspend fun <T> Deferred<IResult<BaseData<T>>>.awaitBaseDataOrNull(): T? {
    return try {
        await().getOrThrow().checkData()
    } catch (e: Throwable) {
        null
    }
}

/**
 * 获取BaseData中的数据，包含错误检查
 * 1、协程异常;
 * 2、HTTP错误,自动检查code
 */
suspend fun <T> Deferred<IResult<BaseData<T>>>.awaitBaseDataForHttp(code: String): T {
    // With requireData false, only the code is checked here, so a null data comes back as null.
    return await().getOrThrow().checkBaseData(code, false)
}

/**
 * 同[awaitBaseDataForHttp]，出错时返回null
 */
suspend fun <T> Deferred<IResult<BaseData<T>>>.awaitBaseDataForHttpOrNull(code: String): T? {
    return try {
        await().getOrThrow().checkBaseData(code, false)
    } catch (e: Throwable) {
        null
    }
}

/**
 * data为空时抛出DataCheckException
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseData<T>.checkData(): T {
    if (data == null) {
        val error = CoreErrors.dataCheckError
        // A code of "5001" gives 5001, while a null or non-numeric code falls back to the code of
        // CoreErrors.dataCheckError.
        throw DataCheckException(code?.toIntOrNull() ?: error.code, message ?: error.error)
    }
    return data as T
}

/**
 * BaseData数据接受Consumer，包含业务层子code校验
 */
fun <T> successConsumer(consumer: (T) -> Unit): Consumer<BaseData<T>> {
    val code = "200"
    return Consumer {
        // Checks against "200" without requiring data, then hands the payload to the callback.
        consumer.invoke(it.checkBaseData(code, false))
    }
}

/**
 * 校验code，requireData为true时同时校验data不为空
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseData<T>.checkBaseData(code: String, requireData: Boolean): T {
    // A null code skips httpCodeCheck entirely, so only a present code can fail here.
    if (this.code != null && !httpCodeCheck(code)) {
        val error = CoreErrors.dataCheckError
        throw DataCheckException(this.code.toIntOrNull() ?: error.code, message ?: error.error)
    }
    if (requireData) {
        return checkData()
    }
    // Casting to an erased T does not throw, so a null data passes through.
    return data as T
}
