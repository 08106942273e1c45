/*
 * A Room insertion adapter for orders: createQuery gives the upsert SQL, and bind fills its 13
 * placeholders from one entity.
 */
package contacts.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import contacts.model.OrderEntity

/**
 * Writes OrderEntity rows into `orders`; an id of 0 lets SQLite assign the next one. params is
 * kept as its JSON text.
 */
class OrderInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<OrderEntity>(database) {

    /**
     * INSERT OR REPLACE overwrites a row that has the same key instead of failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `orders` (`id`,`order_id`,`record_id`,`user_id`,`entity_type`,`service_id`,`name`,`title`,`type`,`params`,`amount`,`expired_at`,`module_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: OrderEntity) {
        // Slot 1 is id; nullif turns 0 into NULL, so SQLite assigns a new rowid.
        statement.bindLong(1, entity.id)
        val values = arrayOf(
            entity.orderId, entity.recordId, entity.userId, entity.entityType, entity.serviceId, entity.name,
            entity.title, entity.type, entity.params?.toString(), entity.amount, entity.expiredAt, entity.moduleId
        )
        // The other twelve values fill slots 2 to 13 in column order, so the array order must
        // match the column list; for example, orderId at index 0 goes to slot 2 and moduleId at
        // index 11 goes to slot 13.
        values.forEachIndexed { i, value ->
            if (value == null) statement.bindNull(i + 2) else statement.bindString(i + 2, value)
        }
    }
}
