/*
 * Replaces one user's cached records of a given entity type with freshly loaded ones. Each
 * RecordModel becomes one record row, and each service in its list becomes one order row. All
 * writes happen in a single transaction.
 */
package com.sj.heartlandx.service.manage

import com.talvavan.pay.model.RecordModel
import com.velviria.contacts.db.RecordDatabase
import app.record.convert.RecordConverter
import contacts.model.OrderEntity
import contacts.model.ContactEntity
import app.startup.MainApplication

internal suspend fun pullLoadUserOrder(
    context: MainApplication,
    entityType: String,
    userId: String?,
    userRecordList: List<RecordModel>
) {
    val db: RecordDatabase = RecordDatabase.getDatabase(context)
    // A null userId becomes "", so deletion then targets records stored with an empty user id.
    val userId2: String = userId ?: ""
    val records: ArrayList<ContactEntity> = ArrayList()
    val orders: ArrayList<OrderEntity> = ArrayList()
    userRecordList.forEach {
        records.add(RecordConverter.toRecordEntity(it))
        // A record with a null services container or list adds a record row but no order rows.
        // Each order takes its entity type and user from its own record, not from the function
        // parameters.
        it.services?.list?.forEach { serviceModel ->
            orders.add(
                OrderEntity(
                    id = 0L,
                    entityType = it.entityName,
                    userId = it.userId ?: "",
                    orderId = serviceModel.orderId ?: "",
                    recordId = serviceModel.recordId ?: "",
                    serviceId = serviceModel.serviceId,
                    name = serviceModel.name,
                    title = serviceModel.title,
                    type = serviceModel.type,
                    params = serviceModel.params,
                    amount = serviceModel.amount,
                    expiredAt = serviceModel.expiredAt.toString(),
                    moduleId = serviceModel.moduleId
                )
            )
        }
    }

    // The delete comes before the inserts, and the transaction lets both take effect together or
    // not at all.
    db.runInTransaction(
        Runnable {
            db.getRecordDao().deleteByTypeAndUser(entityType, userId2)
            db.getRecordDao().insertAll(records)
            db.getServiceDao().insertAll(orders)
        })
}
