package com.sj.heartlandx.service.manage

import android.content.Context
import app.startup.MainApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import com.talvavan.pay.model.ServiceModel
import com.velviria.contacts.db.RecordDatabase
import converter.ServiceConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功 能：历史记录管理类
 */
object ServiceRecordManager {
    
    suspend fun addRecord(context: MainApplication,result: RecordModel){
        withContext(Dispatchers.IO) {
            val recordDatabase = RecordDatabase.getDatabase(context)
            recordDatabase.saveRecords(records = mutableListOf(result))
        }
    }
    
    suspend fun deleteRecord(context: MainApplication, id: String) {
        withContext(Dispatchers.IO) {
            RecordDatabase.getDatabase(context).deleteRecord(id)
        }
    }
    
    /**
     * Stays unchanged by init unless the record exists and is a couple_contact.
     */
    private var pickedMarriage: RecordModel? = null
    
    /**
     * Loads the cached record with its services. A missing record or another entity type returns
     * early and keeps the previous pickedMarriage.
     */
    suspend fun init(context: Context, cacheMarriageRecordId: String?) {
        val contactDatabase = RecordDatabase.getDatabase(context)
        val entity = contactDatabase.getRecordDao().findById(cacheMarriageRecordId ?: "")
        entity?.services = contactDatabase.getServiceDao().findByRecordId(cacheMarriageRecordId ?: "")
        if (entity == null) return
        if(entity.entityType != "couple_contact") return
        
        // The safe cast gives null if the mapped services are not an ArrayList; services then
        // receives an empty list.
        val serviceArray: java.util.ArrayList<ServiceModel>? =
            entity.services?.map { ServiceConverter.toServiceModel(it) } as? ArrayList<ServiceModel>
        
        pickedMarriage = RecordModel().apply {
            id = entity.contactId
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
            
            // Empty or unparsable extra JSON gives a null extension instead of failing the load.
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
            // Timezones are stored as text; missing or non-numeric values become 0.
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
