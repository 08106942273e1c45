/*
 * Declares ContactEntity record operations: bulk insert, three kinds of delete, and lookup by id.
 */
package contacts.dao

import contacts.model.ContactEntity

interface RecordDao {
    fun insertAll(records: ArrayList<ContactEntity>)

    fun deleteById(id: String)

    fun deleteByTypeAndUser(entityType: String, userId: String)

    fun deleteAll()

    fun getById(id: String): ContactEntity?
}
