/*
 * Implements the contact record access object on a Room database: a list upsert, three
 * statement-based deletes and a lookup by id on the contacts table. Each delete borrows a compiled
 * statement from a SharedSQLiteStatement field, binds its parameters, runs it inside a transaction
 * and hands the statement back. The upsert hands SQL and binding to an InsertionAdapters built
 * with variant 0. getById runs a pooled query and maps the one matching row column by column into
 * a ContactEntity, or returns null when no row matches.
 */
package contacts.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velviria.contacts.db.RecordDatabase_Impl;

import contacts.model.ContactEntity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every write follows the same order: assertNotSuspendingTransaction(), then beginTransaction(), the
 * work, setTransactionSuccessful() and finally endTransaction(). setTransactionSuccessful() is only
 * reached when the work did not throw.
 */
public final class ContactDaoImpl implements RecordDao {
    /**
     * Every statement and transaction in this class runs against this database.
     */
    public final RecordDatabase_Impl database;
    /**
     * Variant 0, so insert() writes ContactEntity rows to contacts with INSERT OR REPLACE over all
     * 22 columns.
     */
    public final InsertionAdapters insertAdapter;
    /**
     * Variant 0 of MixedWriteStatements, whose SQL is DELETE FROM contacts WHERE id = ?; one
     * compiled statement is reused across calls.
     */
    public final MixedWriteStatements deleteByIdStatement;
    /**
     * Variant 0 of MixedUpdateStatements, which deletes contacts matching both entity_type and
     * user_id, in that parameter order.
     */
    public final MixedUpdateStatements deleteByTypeAndUserStatement;
    /**
     * Statement run by deleteAll(); it takes one string parameter.
     */
    public final MixedClearStatements clearStatement;

    /**
     * Each helper is built on this same database, so its statements run inside that database's
     * transactions.
     */
    public ContactDaoImpl(RecordDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapters(database, 0);
        this.deleteByIdStatement = new MixedWriteStatements(database, 0);
        this.deleteByTypeAndUserStatement = new MixedUpdateStatements(database, 0);
        this.clearStatement = new MixedClearStatements(database, 0);
        new AtomicBoolean(false);
    }

    /**
     * Writes the whole list in one transaction, so a failure on any element rolls back the rows
     * already written; a row whose key already exists is replaced, not duplicated.
     */
    @Override
    public final void insertAll(ArrayList list) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Parameters are bound before the transaction begins; only the execution is inside it.
     */
    @Override
    public final void deleteById(String id) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement byIdStatement = this.deleteByIdStatement;
        SupportSQLiteStatement statement = byIdStatement.acquire();
        // A null id binds SQL NULL, and id = NULL is never true in SQL, so a null id deletes no
        // rows.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release runs in finally, after endTransaction, so the statement goes back to its
            // holder even when execution throws and later acquire() calls can reuse it.
            byIdStatement.release(statement);
        }
    }

    /**
     * Deletes only rows where both columns match, e.g. ("a", "u1") removes rows with entity_type
     * "a" and user_id "u1" and keeps rows of other types for that user.
     */
    @Override
    public final void deleteByTypeAndUser(String entityType, String userId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement byTypeStatement = this.deleteByTypeAndUserStatement;
        SupportSQLiteStatement statement = byTypeStatement.acquire();
        // As in deleteById, a null entityType binds NULL, so the WHERE clause matches nothing.
        if (entityType == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entityType);
        }
        // userId goes to bindString with no null check, unlike entityType, so callers must pass a
        // non-null value.
        statement.bindString(2, userId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            byTypeStatement.release(statement);
        }
    }

    /**
     * Same acquire, bind, transaction and release sequence as the other deletes, but with no
     * caller-supplied argument.
     */
    @Override
    public final void deleteAll() {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement clear = this.clearStatement;
        SupportSQLiteStatement statement = clear.acquire();
        // Parameter 1 gets a fixed literal rather than a caller value.
        statement.bindString(1, "");
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clear.release(statement);
        }
    }

    /**
     * id is bound with bindString and no null check, so it must be non-null; LIMIT 1 keeps at most
     * one row even if several shared the id.
     */
    @Override
    public final ContactEntity getById(String id) {
        // Taken from Room's query pool with one argument slot; release() in finally returns it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE id = ? LIMIT 1", 1);
        query.bindString(1, id);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        ContactEntity contactEntity;
        try {
            // Indexes are resolved by column name, so the mapping does not depend on the column
            // order of SELECT *; a missing column throws here before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int appIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int deviceSnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_sn");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            int calendarTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calendar_type");
            int defaultHourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "default_hour");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
            int timezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
            int maleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "male_name");
            int maleBirthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "male_birthday");
            int maleCalendarTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "male_calendar_type");
            int maleDefaultHourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "male_default_hour");
            int maleTimezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "male_timezone");
            int femaleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "female_name");
            int femaleBirthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "female_birthday");
            int femaleCalendarTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "female_calendar_type");
            int femaleDefaultHourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "female_default_hour");
            int femaleTimezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "female_timezone");
            // moveToFirst() is false for an empty result, leaving contactEntity null, which is
            // what a lookup of an unknown id returns.
            boolean moveToFirst = cursor.moveToFirst();
            String nullStr = null;
            contactEntity = null;
            if (moveToFirst) {
                // Each column is checked with isNull first, so SQL NULL becomes Java null instead
                // of being read through getString.
                String contactId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String appId = cursor.isNull(appIdIndex) ? null : cursor.getString(appIdIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                String deviceSn = cursor.isNull(deviceSnIndex) ? null : cursor.getString(deviceSnIndex);
                String entityType = cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String gender = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                String birthday = cursor.isNull(birthdayIndex) ? null : cursor.getString(birthdayIndex);
                String calendarType = cursor.isNull(calendarTypeIndex) ? null : cursor.getString(calendarTypeIndex);
                String defaultHour = cursor.isNull(defaultHourIndex) ? null : cursor.getString(defaultHourIndex);
                String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                String timezone = cursor.isNull(timezoneIndex) ? null : cursor.getString(timezoneIndex);
                String maleName = cursor.isNull(maleNameIndex) ? null : cursor.getString(maleNameIndex);
                String maleBirthday = cursor.isNull(maleBirthdayIndex) ? null : cursor.getString(maleBirthdayIndex);
                String maleCalendarType = cursor.isNull(maleCalendarTypeIndex) ? null : cursor.getString(maleCalendarTypeIndex);
                String maleDefaultHour = cursor.isNull(maleDefaultHourIndex) ? null : cursor.getString(maleDefaultHourIndex);
                String maleTimezone = cursor.isNull(maleTimezoneIndex) ? null : cursor.getString(maleTimezoneIndex);
                String femaleName = cursor.isNull(femaleNameIndex) ? null : cursor.getString(femaleNameIndex);
                String femaleBirthday = cursor.isNull(femaleBirthdayIndex) ? null : cursor.getString(femaleBirthdayIndex);
                String femaleCalendarType = cursor.isNull(femaleCalendarTypeIndex) ? null : cursor.getString(femaleCalendarTypeIndex);
                String femaleDefaultHour = cursor.isNull(femaleDefaultHourIndex) ? null : cursor.getString(femaleDefaultHourIndex);
                // Inverted test with the same effect as the lines above: nullStr is always null.
                String femaleTimezone = !cursor.isNull(femaleTimezoneIndex) ? cursor.getString(femaleTimezoneIndex) : nullStr;
                // All 22 arguments are Strings, so a swap in order would still compile; the order
                // must follow the ContactEntity constructor exactly.
                contactEntity = new ContactEntity(contactId, appId, userId, deviceSn, entityType, name, gender, birthday, calendarType, defaultHour, extra, timezone, maleName, maleBirthday, maleCalendarType, maleDefaultHour, maleTimezone, femaleName, femaleBirthday, femaleCalendarType, femaleDefaultHour, femaleTimezone);
            }
        } finally {
            // Closing the cursor and releasing the query both happen in finally, so a throw while
            // mapping still frees them.
            cursor.close();
            query.release();
        }
        return contactEntity;
    }
}
