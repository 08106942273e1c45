/*
 * Maps stored order and record objects field by field into their counterpart types. toServiceModel
 * copies an OrderEntity into a new ServiceModel. toRecordEntity builds a ContactEntity from a
 * RecordModel, serializing its extension to a JSON string and filling defaults wherever the model
 * holds null.
 */
package app.record.convert

import com.google.gson.Gson
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ServiceModel
import contacts.model.ContactEntity
import contacts.model.OrderEntity

object RecordConverter {

    @JvmStatic
    fun toServiceModel(orderEntity: OrderEntity): ServiceModel {
        return ServiceModel().apply {
            orderId = orderEntity.orderId
            recordId = orderEntity.recordId
            serviceId = orderEntity.serviceId
            name = orderEntity.name
            title = orderEntity.title
            type = orderEntity.type
            params = orderEntity.params
            amount = orderEntity.amount
            // A null expiry becomes 0L instead of staying null.
            expiredAt = orderEntity.expiredAt?.toLong() ?: 0L
            moduleId = orderEntity.moduleId
        }
    }

    @JvmStatic
    fun toRecordEntity(recordModel: RecordModel): ContactEntity {
        // Any Gson failure leaves extra null rather than failing the whole conversion, and a null
        // extension also yields null.
        val recordExtensionBean = try {
            recordModel.extension?.let { Gson().toJson(it) }
        } catch (e: Throwable) {
            null
        }
        // Null id, userId and deviceSn become empty strings; each timezone is converted to Int and
        // then to a string, so a null timezone is stored as "0".
        return ContactEntity(
            id = recordModel.id ?: "",
            appId = recordModel.appId,
            userId = recordModel.userId ?: "",
            deviceSn = recordModel.deviceSn ?: "",
            entityType = recordModel.entityName,
            name = recordModel.name,
            gender = recordModel.gender,
            birthday = recordModel.birthday,
            calendarType = recordModel.calendarType,
            defaultHour = recordModel.defaultHour,
            extra = recordExtensionBean,
            timezone = (recordModel.timezone?.toInt() ?: 0).toString(),
            maleName = recordModel.maleName,
            maleBirthday = recordModel.maleBirthday,
            maleCalendarType = recordModel.maleCalendarType,
            maleDefaultHour = recordModel.maleDefaultHour,
            maleTimezone = (recordModel.maleTimezone?.toInt() ?: 0).toString(),
            femaleName = recordModel.femaleName,
            femaleBirthday = recordModel.femaleBirthday,
            femaleCalendarType = recordModel.femaleCalendarType,
            femaleDefaultHour = recordModel.femaleDefaultHour,
            femaleTimezone = (recordModel.femaleTimezone?.toInt() ?: 0).toString()
        )
    }
}
