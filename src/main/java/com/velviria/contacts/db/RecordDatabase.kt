/*
 * Room database holding contact and order tables, opened once per process through getDatabase. The
 * companion builds it on first use with one hand-written migration from version 1 to 2 and a
 * destructive fallback for other version steps. saveRecords converts record models into record
 * entities and flattens each record's services into order rows. It then hands both lists and the
 * record ids to RecordSyncTask inside a single Room transaction.
 */
package com.velviria.contacts.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talvavan.pay.model.RecordModel
import app.record.convert.RecordConverter
import contacts.dao.OrderDao
import contacts.dao.RecordDao
import contacts.model.OrderEntity
import contacts.model.ContactEntity
import kotlin.jvm.Volatile
import app.sync.RecordSyncTask

/**
 * 数据库存储
 *
 */
@Database(
    entities = [ContactEntity::class, OrderEntity::class],
    version = 2,
    exportSchema = false,
)
abstract class RecordDatabase : RoomDatabase() {
    abstract fun getRecordDao(): RecordDao
    abstract fun getServiceDao(): OrderDao

    companion object {

        /**
         * 版本升级
         *
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // Adds nullable TEXT columns to the existing contacts table so version 1 data is kept;
            // ContactEntity must declare matching columns or Room's schema check fails on open.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE contacts ADD COLUMN timezone TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN male_name TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN male_birthday TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN male_calendar_type TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN male_default_hour TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN male_timezone TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN female_name TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN female_birthday TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN female_calendar_type TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN female_default_hour TEXT")
                db.execSQL("ALTER TABLE contacts ADD COLUMN female_timezone TEXT")
            }
        }

        @Volatile
        private var instance: RecordDatabase? = null

        fun getDatabase(context: Context): RecordDatabase {
            // The first call builds the database and stores it in the volatile field; later calls
            // return it without taking the lock.
            return instance ?: synchronized(this) {
                // The application context keeps the cached database from holding an Activity.
                // fallbackToDestructiveMigration drops and recreates the tables when no migration
                // path exists, which loses the stored data.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    RecordDatabase::class.java, "record_database.db"
                )
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration()
                    .build()
                this.instance = instance
                instance
            }
        }
    }

    /**
     * 保存档案与服务
     *
     */
    fun saveRecords(records: List<RecordModel>) {
        val recordList = records.map { RecordConverter.toRecordEntity(it) }
        val services = ArrayList<OrderEntity>()

        val list = ArrayList<String>()
        records.forEach {
            list.add(it.id)
            // Each order row takes userId and entityType from its parent record and the other
            // fields from the service item. A null orderId or recordId becomes an empty string,
            // and a record with no services adds no rows.
            it.services?.list?.forEach { item ->
                services.add(
                    OrderEntity(
                        id = 0L,
                        orderId = item.orderId.orEmpty(),
                        recordId = item.recordId.orEmpty(),
                        userId = it.userId.orEmpty(),
                        entityType = it.entityName,
                        serviceId = item.serviceId,
                        name = item.name,
                        title = item.title,
                        type = item.type,
                        params = item.params,
                        amount = item.amount,
                        expiredAt = item.expiredAt.toString(),
                        moduleId = item.moduleId,
                    )
                )
            }
        }

        // Room runs the task in one transaction, so if it throws, its writes are rolled back
        // together.
        runInTransaction(RecordSyncTask(list, this, ArrayList(recordList), services))
    }
}
