/*
 * Stores newly bought services as order rows, with no transaction and no prior delete. Every
 * ServiceModel becomes one OrderEntity that takes its entity type and user from payParams. Null
 * order and record ids become "", and expiredAt is saved as its string form.
 */
package com.sj.heartlandx.service.manage

import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.ServiceModel
import com.velviria.contacts.db.RecordDatabase
import contacts.model.OrderEntity
import app.startup.MainApplication

internal suspend fun saveOrderToDb(context: MainApplication, payParams: PayParams, list: MutableList<ServiceModel>) {
    val db: RecordDatabase = RecordDatabase.getDatabase(context)
    val entities = list.map {
        OrderEntity(
            id = 0L,
            entityType = payParams.entityName,
            userId = payParams.userId ?: "",
            orderId = it.orderId ?: "",
            recordId = it.recordId ?: "",
            serviceId = it.serviceId,
            name = it.name,
            title = it.title,
            type = it.type,
            params = it.params,
            amount = it.amount,
            expiredAt = it.expiredAt.toString(),
            moduleId = it.moduleId
        )
    }
    // The mapped List is copied into an ArrayList because the DAO's insertAll takes one.
    db.getServiceDao().insertAll(ArrayList(entities))
}
