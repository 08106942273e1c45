/*
 * Declares operations on OrderEntity lists: bulk insert, lookups by user or record id, a user id
 * change and several deletes.
 */
package contacts.dao

import contacts.model.OrderEntity

interface OrderDao {

    fun insertAll(orders: ArrayList<OrderEntity>)

    fun findByUserId(userId: String): ArrayList<OrderEntity>

    fun findByRecordId(recordId: String): ArrayList<OrderEntity>

    fun updateUserId(userId: String?, newUserId: String)

    fun deleteByUserId(userId: String?)

    fun deleteByRecordIds(recordIds: ArrayList<String?>)

    fun clearAll()
}
