/*
 * Keeps the currently picked single buddy and couple record in memory, both starting as built-in
 * sample values. init restores them from KvStore, and the save methods persist changes and
 * broadcast them. addRecord and deleteRecord call ApiRepository first, then mirror the result into
 * RecordDatabase on a background coroutine without waiting for it. syncMarriageRecord rebuilds
 * pickedMarriage from a cached database entity and its service rows. init has to run before the
 * picks are read, or the sample defaults stay in place.
 */
package com.sj.heartlandx.service.manage

import android.content.Context
import app.startup.MainApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import com.talvavan.pay.model.ServiceModel
import com.velviria.contacts.db.RecordDatabase
import app.record.convert.RecordConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Intent
import com.velviria.app.core.expansion.GsonHelper
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.bean.BuddiesAttributes
import com.sj.heartlandx.service.bean.BuddiesProfile
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.repository.ApiRepository
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import app.logging.AppLogger
import org.json.JSONException

/**
 * 功 能：历史记录管理类
 *
 * Holds the picked single record and marriage record, persists them in KvStore and broadcasts when
 * they change.
 */
object ServiceRecordManager {

    /**
     * Its id "0" acts as a sentinel: savePickedSingle compares against it to decide whether a real
     * pick exists.
     */
    val defaultBuddy= BuddyData(id="0",
        attributes = BuddiesAttributes(mutableListOf(
            BuddiesAttributes.AttributesValue("0", "示例用户", "name"),
            BuddiesAttributes.AttributesValue("0", "male", "gender"),
            BuddiesAttributes.AttributesValue("0", "199610011200", "birthday"))
            , null, BuddiesProfile(avatar = "0")))

    /**
     * Its id "0" is the sentinel that savePickedMarriage checks before storing a record id.
     */
    val defaultRecord=
        RecordModel().apply {
            id ="0"

            maleName ="张明"
            maleBirthday = "19850615050000"
            maleDefaultHour ="no"
            maleCalendarType ="solar"
            // The offset is computed once, when the object is first initialised.
            maleTimezone=getLocalTimezoneHours()

            femaleName = "王丽"
            femaleBirthday = "19850701030000"
            femaleDefaultHour ="no"
            femaleCalendarType="solar"
            femaleTimezone=getLocalTimezoneHours()


        }

    /**
     * 获取本地时区
     */
    fun getLocalTimezoneHours(): Int {
        // 1. 获取系统默认的 TimeZone 对象
        val tz = TimeZone.getDefault()

        // 2. 获取时区偏移量（毫秒）
        val offsetMillis = tz.rawOffset

        // rawOffset leaves out daylight saving, and toHours truncates toward zero. For example,
        // +5:30 (19800000 ms) gives 5 and -3:30 gives -3.
        val totalOffsetMillis = offsetMillis // 不含夏令时偏移
        // 3. 将毫秒转换为小时
        // 注意：这里只取整数部分作为 timezone 参数
        return TimeUnit.MILLISECONDS.toHours(totalOffsetMillis.toLong()).toInt()
    }


    var pickedSingle=defaultBuddy
    var pickedMarriage=defaultRecord


    fun init(context:MainApplication){
        // The stored value is the buddy's JSON. An empty string or a parse failure yields null,
        // which keeps the default.
        val tempSingle=KvStore.getString("kv_key_user_picked_single_record").let {
            if (it.isNotEmpty())
            try{
                val typeToken=BuddyDataType().type;
                GsonHelper.gson.fromJson<BuddyData>(it,typeToken)
            }catch (e: Exception){
                e.printStackTrace()
                null
            }else{
                null
            }

        }
        if(null!=tempSingle){
            pickedSingle=tempSingle
        }

        // Only the record id is stored for the marriage pick, so the full record is loaded from
        // the database in the background. Until that coroutine finishes, pickedMarriage remains
        // the default.
        val tempMarriage=KvStore.getString("kv_key_user_picked_marriage_record")
        if(tempMarriage.trim().length>0){
            MainApplication.launch(dispatcher = Dispatchers.IO) {
                syncMarriageRecord(context,tempMarriage)
            }
        }

    }

    fun savePickedMarriage(record:RecordModel){

        AppLogger.logDebug { record.toString() }
        pickedMarriage=record

        // A blank id or the sentinel id stores an empty string, so init skips restoring it. The
        // broadcast below is sent on every call, whether or not the record changed.
        if(record.id?.trim().isNullOrEmpty()||record.id==defaultRecord.id){
            KvStore.putValue("","kv_key_user_picked_marriage_record")
        }else{
            KvStore.putValue(record.id,"kv_key_user_picked_marriage_record")
        }

        // 发送广播
        val intent=Intent().apply {
            setAction("br_key_picked_marriage_record")
        }
        FeatureCore.sendBroadcast("br_key_picked_marriage_record",intent)

    }


    fun savePickedSingle(value:BuddyData){

        AppLogger.logDebug { value.toString() }
        if(value.id?.trim().isNullOrEmpty()||value.id==defaultBuddy.id){
            KvStore.putValue("","kv_key_user_picked_single_record")
        }else{
            KvStore.putValue(GsonHelper.toJson(value),"kv_key_user_picked_single_record")
        }

        // The comparison must happen before pickedSingle is overwritten, so the broadcast fires
        // only when the picked id actually changes.
        val notSameId=(pickedSingle.id!=value.id)


        pickedSingle=value

        if(notSameId){
            // 发送广播
            val intent=Intent().apply {
                setAction("br_key_picked_single_record")
            }
            FeatureCore.sendBroadcast("br_key_picked_single_record",intent)
        }

        // This write runs on every call, so after it the key holds the serialized buddy whichever
        // branch ran above.
        KvStore.putValue(GsonHelper.toJson(value),"kv_key_user_picked_single_record")

    }

    /**
     * The server's record is returned right away. Caching it locally is launched separately, so
     * the caller does not wait on the database.
     */
    suspend fun addRecord(relationship:String?,relationType:String,target:RecordModel):RecordModel{

        val context = MainApplication.getInstance()
        val data=ApiRepository.addRecord(
            context = context,
            deviceID =  AppInfo.getUniqueId2(),
            relationship = relationship,
            relationType = relationType,
            target = target)

        MainApplication.launch(dispatcher = Dispatchers.IO) {
            cacheAddedRecord(context,data)
        }

        return data

    }



    @Throws(JSONException::class)
    suspend fun deleteRecord(recordType:String,id:String):Boolean{

        val context = MainApplication.getInstance()
        val isOk= ApiRepository.deleteRecord(
            context =  context,
            id = id,
            deviceID = AppInfo.getUniqueId2(),
            recordType = recordType
        )

        // Only a result of 1 counts as success. Only then is the cached row removed, in the
        // background, and true returned.
        if(isOk==1){

            MainApplication.launch(dispatcher = Dispatchers.IO) {
                deleteRecordCache(context,id)
            }

            return true
        }

        return false

    }

    
    suspend fun cacheAddedRecord(context: MainApplication,result: RecordModel){
        withContext(Dispatchers.IO) {
            val recordDatabase = RecordDatabase.getDatabase(context)
            // The single record is wrapped in a one-element list to reuse the batch save.
            recordDatabase.saveRecords(records = mutableListOf(result))
        }
    }
    
    suspend fun deleteRecordCache(context: MainApplication, id: String) {
        withContext(Dispatchers.IO) {
            RecordDatabase.getDatabase(context).getRecordDao().deleteById(id)
        }
    }
    
    /**
     * Looks up the entity by id, where a null id searches for an empty id, and attaches its
     * service rows. It returns without changes if no entity exists or its type is not
     * "couple_contact".
     */
    suspend fun syncMarriageRecord(context: Context, cacheMarriageRecordId: String?) {
        val contactDatabase = RecordDatabase.getDatabase(context)
        val entity = contactDatabase.getRecordDao().getById(cacheMarriageRecordId ?: "")
        entity?.orders = contactDatabase.getServiceDao().findByRecordId(cacheMarriageRecordId ?: "")
        if (entity == null) return
        if(entity.entityType != "couple_contact") return
        
        // The safe cast gives null when orders is null or the mapped list is not an ArrayList. The
        // services assignment below then falls back to an empty list.
        val serviceArray: java.util.ArrayList<ServiceModel>? =
            entity.orders?.map { RecordConverter.toServiceModel(it) } as? ArrayList<ServiceModel>
        
        // This assigns pickedMarriage directly, with no KvStore write and no broadcast, unlike
        // savePickedMarriage.
        pickedMarriage = RecordModel().apply {
            id = entity.id
            userId = entity.userId
            appId = entity.appId
            deviceSn = entity.deviceSn
            entityName = entity.entityType
            
            //男女共同属性
            name = entity.name
            gender = entity.gender
            birthday = entity.birthday
            defaultHour = entity.defaultHour
            calendarType = entity.calendarType
            
            // The extra column holds JSON for the extension bean. An empty or unparseable value
            // leaves extension null.
            extension = entity.extra?.let {
                if (it.isNotEmpty()) {
                    try {
                        val type = object : TypeToken<RecordModel.RecordExtensionBean>() {}.type
                        Gson().fromJson<RecordModel.RecordExtensionBean>(it, type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
            }
            // Timezone strings become Int, and a missing or non-numeric value becomes 0. For
            // example, "8" gives 8 and "abc" gives 0.
            timezone = entity.timezone?.toIntOrNull() ?: 0
            
            // 男方信息需要
            maleName = entity.maleName
            maleBirthday = entity.maleBirthday
            maleCalendarType = entity.maleCalendarType
            maleDefaultHour = entity.maleDefaultHour
            maleTimezone = entity.maleTimezone?.toIntOrNull() ?: 0
            
            // 女方信息需要
            femaleName = entity.femaleName
            femaleBirthday = entity.femaleBirthday
            femaleCalendarType = entity.femaleCalendarType
            femaleDefaultHour = entity.femaleDefaultHour
            femaleTimezone = entity.femaleTimezone?.toIntOrNull() ?: 0
            
            val resultModel = ResultModel<ServiceModel>()
            resultModel.list = serviceArray ?: ArrayList()
            services = resultModel
        }
    }
}
