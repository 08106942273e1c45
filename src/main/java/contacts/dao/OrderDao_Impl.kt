/*
 * Runs the order queries and writes against the RecordDatabase_Impl it is given. The two finders
 * bind their arguments into a pooled RoomSQLiteQuery, look up every column by name and turn each
 * cursor row into an OrderEntity. The writes bind into statements taken from per-operation
 * holders, except deleteByRecordIds, which compiles its own because its placeholder count follows
 * the list size. Each method asserts it is not inside a suspending transaction before touching the
 * database.
 */
package contacts.dao

import android.database.Cursor
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velviria.contacts.db.RecordDatabase_Impl
import contacts.model.OrderEntity
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every write calls __db.beginTransaction() before it and __db.setTransactionSuccessful() only after it succeeds. It calls __db.endTransaction() in a
 * finally block, so endTransaction() runs even when the write throws.
 */
@Suppress("UNCHECKED_CAST")
class OrderDao_Impl(__db: RecordDatabase_Impl) : OrderDao {
  /**
   * Every method runs its queries and transactions through this one database instance.
   */
  val __db: RecordDatabase_Impl

  /**
   * Used only by insertAll, which hands it the whole list at once.
   */
  val __insertionAdapterOfOrderEntity: OrderInsertionAdapter

  /**
   * Every method that acquires a statement from one of these holders releases it to the same
   * holder in its finally block.
   */
  val __preparedStmtOfDeleteByUserId: MixedUpdateStatements

  val __preparedStmtOfUpdateUserId: MixedWriteStatements

  val __preparedStmtOfClearAll: MixedUpdateStatements

  init {
    this.__db = __db
    this.__insertionAdapterOfOrderEntity = OrderInsertionAdapter(__db)
    this.__preparedStmtOfDeleteByUserId = MixedUpdateStatements(__db, 1)
    this.__preparedStmtOfUpdateUserId = MixedWriteStatements(__db, 1)
    this.__preparedStmtOfClearAll = MixedUpdateStatements(__db, 1)
    AtomicBoolean(false)
  }

  /**
   * The whole list goes in under one transaction, so if any insert throws,
   * setTransactionSuccessful is skipped and none of the list is kept.
   */
  public override fun insertAll(orders: ArrayList<OrderEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfOrderEntity.insert(orders)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun findByUserId(userId: String): ArrayList<OrderEntity> {
    // Only rows whose entity_type is the literal "user" match; rows of other entity types with the
    // same user_id are left out.
    val _sql: String = "SELECT * FROM orders WHERE entity_type = ? AND user_id = ?"
    // Two bind slots, filled by position: 1 gets "user", 2 gets userId.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, "user")
    _argIndex = 2
    _statement.bindString(_argIndex, userId)
    __db.assertNotSuspendingTransaction()
    // No cancellation signal is passed, so the query runs to the end once started.
    val _cursor: Cursor = __db.query(_statement, null)
    try {
      // Indexes are looked up by column name, so column order does not matter; a missing column
      // throws IllegalArgumentException before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "order_id")
      val _cursorIndexOfRecordId: Int = getColumnIndexOrThrow(_cursor, "record_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entity_type")
      val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_cursor, "service_id")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfParams: Int = getColumnIndexOrThrow(_cursor, "params")
      val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
      val _cursorIndexOfExpiredAt: Int = getColumnIndexOrThrow(_cursor, "expired_at")
      val _cursorIndexOfModuleId: Int = getColumnIndexOrThrow(_cursor, "module_id")
      // Sized from the row count, so the list does not grow while filling; an empty result gives
      // an empty list, never null.
      val _result: ArrayList<OrderEntity> = ArrayList<OrderEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: OrderEntity
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpOrderId: String?
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
        }
        val _tmpRecordId: String?
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId)
        }
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpEntityType: String?
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType)
        }
        val _tmpServiceId: String?
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null
        } else {
          _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId)
        }
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpTitle: String?
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        val _tmpParams: JsonObject?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParams)
        }
        val json: String? = _tmp
        // Anything that does not parse to a JSON object is stored as null
        _tmpParams = if (json == null) null else try {
          // For a stored value such as [1,2] the parse yields an array, the throw below is caught,
          // and params becomes null; malformed text ends the same way.
          val element: JsonElement = JsonParser.parseString(json)
          if (element is JsonObject) {
            element
          } else {
            throw IllegalStateException("Not a JSON Object: " + element)
          }
        } catch (e: Throwable) {
          null
        }
        val _tmpAmount: String?
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount)
        }
        val _tmpExpiredAt: String?
        if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
          _tmpExpiredAt = null
        } else {
          _tmpExpiredAt = _cursor.getString(_cursorIndexOfExpiredAt)
        }
        val _tmpModuleId: String?
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null
        } else {
          _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId)
        }
        // A NULL user_id becomes an empty string through orEmpty(); every other text column keeps
        // its null.
        _item = OrderEntity(_tmpId, _tmpOrderId, _tmpRecordId, _tmpUserId.orEmpty(), _tmpEntityType,
            _tmpServiceId, _tmpName, _tmpTitle, _tmpType, _tmpParams, _tmpAmount, _tmpExpiredAt,
            _tmpModuleId)
        _result.add(_item)
      }
      // Returned from inside try, so the finally block below still closes the cursor and releases
      // the query.
      return _result
    } finally {
      _cursor.close()
      // Releasing returns the query to RoomSQLiteQuery's shared pool, so it must not be used after
      // this.
      _statement.release()
    }
  }

  public override fun deleteByRecordIds(recordIds: ArrayList<String?>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    // Placeholders are built to match the list: three ids give "DELETE FROM orders WHERE record_id
    // IN (?,?,?)", and an empty list gives "IN ()" with nothing bound.
    _stringBuilder.append("DELETE FROM orders WHERE record_id IN (")
    val _inputSize: Int = recordIds.size
    for (_i in 0 until _inputSize) {
      _stringBuilder.append("?")
      // The comma is skipped after the last placeholder, so for one id the text is just (?).
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",")
      }
    }
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Unlike the other writes, this one calls assertNotMainThread directly before compiling.
    __db.assertNotMainThread()
    __db.assertNotSuspendingTransaction()
    // Compiled fresh on each call because the SQL text changes with the list size, so it cannot
    // come from a held statement.
    val _stmt: SupportSQLiteStatement = __db.openHelper.writableDatabase.compileStatement(_sql)
    var _argIndex: Int = 1
    // Binding walks recordIds in the same order the placeholders were written, starting at index
    // 1.
    for (_item: String? in recordIds) {
      if (_item == null) {
        // A null id is bound as NULL, and an IN test never matches NULL, so that entry deletes
        // nothing.
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.beginTransaction()
    try {
      // Removes every matching row at once; with no match nothing changes and no error is raised.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun updateUserId(userId: String?, newUserId: String) {
    __db.assertNotSuspendingTransaction()
    // Acquired before binding and handed back in finally after endTransaction, so the statement
    // returns to its holder even when the update throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateUserId.acquire()
    var _argIndex: Int = 1
    // A null userId is bound as NULL into the first placeholder; newUserId always fills the
    // second.
    if (userId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, userId)
    }
    _argIndex = 2
    _stmt.bindString(_argIndex, newUserId)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateUserId.release(_stmt)
    }
  }

  public override fun findByRecordId(recordId: String): ArrayList<OrderEntity> {
    // Unlike findByUserId, there is no entity_type filter, so rows of any entity type with this
    // record_id are returned.
    val _sql: String = "SELECT * FROM orders WHERE record_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, recordId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "order_id")
      val _cursorIndexOfRecordId: Int = getColumnIndexOrThrow(_cursor, "record_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entity_type")
      val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_cursor, "service_id")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfParams: Int = getColumnIndexOrThrow(_cursor, "params")
      val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
      val _cursorIndexOfExpiredAt: Int = getColumnIndexOrThrow(_cursor, "expired_at")
      val _cursorIndexOfModuleId: Int = getColumnIndexOrThrow(_cursor, "module_id")
      // Rows are mapped exactly as in findByUserId: NULL text stays null, user_id falls back
      // through orEmpty(), and params is parsed as a JSON object or left null.
      val _result: ArrayList<OrderEntity> = ArrayList<OrderEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: OrderEntity
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpOrderId: String?
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
        }
        val _tmpRecordId: String?
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId)
        }
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpEntityType: String?
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType)
        }
        val _tmpServiceId: String?
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null
        } else {
          _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId)
        }
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpTitle: String?
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        val _tmpParams: JsonObject?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParams)
        }
        val json: String? = _tmp
        // Anything that does not parse to a JSON object is stored as null
        _tmpParams = if (json == null) null else try {
          // Parsed again for every row; a malformed value voids only that row's params, not the
          // whole query.
          val element: JsonElement = JsonParser.parseString(json)
          if (element is JsonObject) {
            element
          } else {
            throw IllegalStateException("Not a JSON Object: " + element)
          }
        } catch (e: Throwable) {
          null
        }
        val _tmpAmount: String?
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount)
        }
        val _tmpExpiredAt: String?
        if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
          _tmpExpiredAt = null
        } else {
          _tmpExpiredAt = _cursor.getString(_cursorIndexOfExpiredAt)
        }
        val _tmpModuleId: String?
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null
        } else {
          _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId)
        }
        _item_1 = OrderEntity(_tmpId, _tmpOrderId, _tmpRecordId, _tmpUserId.orEmpty(), _tmpEntityType,
            _tmpServiceId, _tmpName, _tmpTitle, _tmpType, _tmpParams, _tmpAmount, _tmpExpiredAt,
            _tmpModuleId)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun clearAll() {
    __db.assertNotSuspendingTransaction()
    // Bound before beginTransaction and released only after endTransaction in finally, so a failed
    // delete still returns the statement.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAll.acquire()
    val _argIndex: Int = 1
    _stmt.bindString(_argIndex, "")
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfClearAll.release(_stmt)
    }
  }

  public override fun deleteByUserId(userId: String?) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByUserId.acquire()
    var _argIndex: Int = 1
    // A null userId is bound as NULL rather than skipped, so slot 1 is always filled.
    if (userId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, userId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteByUserId.release(_stmt)
    }
  }
}
