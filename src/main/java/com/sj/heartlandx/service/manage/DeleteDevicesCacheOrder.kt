/*
 * Empties the service DAO's order table with clearAll, inside a single database transaction.
 */
package com.sj.heartlandx.service.manage

import com.velviria.contacts.db.RecordDatabase
import app.startup.MainApplication

internal suspend fun deleteDevicesCacheOrder(context: MainApplication) {
    val db = RecordDatabase.getDatabase(context)
    db.runInTransaction { db.getServiceDao().clearAll() }
}
