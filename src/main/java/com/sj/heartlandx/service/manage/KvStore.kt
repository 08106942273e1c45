/*
 * Thin wrapper over one MMKV instance named kv_base, opened in multi-process mode so values are
 * shared across the app's processes.
 */
package com.sj.heartlandx.service.manage

import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * 轻量级存储封装
 */
object KvStore {


    fun getKvStore():MMKV?{
        return MMKV.mmkvWithID("kv_base", MMKV.MULTI_PROCESS_MODE)
    }

    fun getString(key:String):String{
        // A missing key or a null store both read as an empty string.
        return getKvStore()?.decodeString(key,"")?:""
    }

    /**
     * A null value deletes the key; each supported type goes to its matching encode overload, and
     * any other type is silently ignored.
     */
    fun putValue(value:Any?,key:String){
        if(null==value){
            getKvStore()?.removeValueForKey(key)
            return
        }

        if(value is Boolean){
            getKvStore()?.encode(key,value)
            return
        }

        if(value is String){
            getKvStore()?.encode(key,value)
            return
        }

        if(value is Int){
            getKvStore()?.encode(key,value)
            return
        }

        if(value is Float){
            getKvStore()?.encode(key,value)
            return
        }

        if(value is Double){
            getKvStore()?.encode(key,value)
            return
        }

        if(value is Parcelable){
            getKvStore()?.encode(key,value)
            return
        }

        if(value is Long){
            getKvStore()?.encode(key,value)
            return
        }

        if(value is ByteArray){
            getKvStore()?.encode(key,value)
            return
        }


    }


}
