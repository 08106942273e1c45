package contacts.dao

import contacts.model.ContactEntity

/**
 * Contact records, found by id and bulk-changed by owning user id.
 */
interface RecordDao {
    fun insertAll(records: ArrayList<ContactEntity>)

    fun deleteByUserId(userId: String)

    fun updateUserId(userId: String, newUserId: String)

    fun clearAll()

    fun findById(id: String): ContactEntity?
}
