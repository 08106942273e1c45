/*
 * Room database implementation for two tables, contacts and orders, at schema version 2.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, validates and opens the
 * schema and relays each step to the registered callbacks; the open step also stores the database
 * and starts the invalidation tracker made by createInvalidationTracker. clearAllTables empties
 * both tables in one transaction, and the two DAO getters build their DAOs lazily, at most once
 * each, under this instance's lock.
 */
package com.velviria.contacts.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import contacts.dao.ContactDaoImpl;
import contacts.dao.OrderDao;
import contacts.dao.OrderDao_Impl;
import contacts.dao.RecordDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDatabase_Impl extends RecordDatabase {
  // volatile so a DAO built under the lock in getRecordDao is seen fully built by threads that
  // read it without the lock.
  public volatile ContactDaoImpl contactDao;

  // Same lazy, double-checked holder as contactDao, used by getServiceDao.
  public volatile OrderDao_Impl orderDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> typeConverters = new HashMap<>(0);
    HashMap<String, Set<String>> annotationSpecs = new HashMap<>(0);
    // Watches the contacts and orders tables for changes; both maps passed in are empty.
    return new InvalidationTracker(this, typeConverters, annotationSpecs, "contacts", "orders");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate for schema version 2; its methods are the hooks RoomOpenHelper calls to create,
    // drop, open and validate the tables.
    RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Columns declared NOT NULL DEFAULT '' here must match the non-null '' defaults in
        // onValidateSchema, or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` TEXT NOT NULL DEFAULT '', `app_id` TEXT, `user_id` TEXT NOT NULL DEFAULT '', `device_sn` TEXT NOT NULL DEFAULT '', `entity_type` TEXT, `name` TEXT, `gender` TEXT, `birthday` TEXT, `calendar_type` TEXT, `default_hour` TEXT, `extra` TEXT, `timezone` TEXT, `male_name` TEXT, `male_birthday` TEXT, `male_calendar_type` TEXT, `male_default_hour` TEXT, `male_timezone` TEXT, `female_name` TEXT, `female_birthday` TEXT, `female_calendar_type` TEXT, `female_default_hour` TEXT, `female_timezone` TEXT, PRIMARY KEY(`id`))");
        // orders uses an INTEGER AUTOINCREMENT id that SQLite can assign, unlike the TEXT key of
        // contacts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `record_id` TEXT, `user_id` TEXT NOT NULL DEFAULT '', `entity_type` TEXT, `service_id` TEXT, `name` TEXT, `title` TEXT, `type` TEXT, `params` TEXT, `amount` TEXT, `expired_at` TEXT, `module_id` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash that is also passed to RoomOpenHelper into room_master_table;
        // INSERT OR REPLACE keeps a single row on repeat runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1d499389db251bdf2cea339db1fe4cf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops both tables and then tells each callback about the destructive migration; a null
        // callback list just skips the loop.
        db.execSQL("DROP TABLE IF EXISTS `contacts`");
        db.execSQL("DROP TABLE IF EXISTS `orders`");
        List<? extends RoomDatabase.Callback> callbacks = RecordDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (RoomDatabase.Callback callback : callbacks) {
            callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Only relays creation to the registered callbacks, if any.
        List<? extends RoomDatabase.Callback> callbacks = RecordDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (RoomDatabase.Callback callback : callbacks) {
            callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker starts and before callbacks run, so both see the
        // opened database.
        RecordDatabase_Impl.this.mDatabase = db;
        RecordDatabase_Impl.this.internalInitInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> callbacks = RecordDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (RoomDatabase.Callback callback : callbacks) {
            callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before a migration runs; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Rebuilds the expected contacts schema column by column; TableInfo.Column takes name,
        // type, not-null flag, primary key position and default value before its last argument.
        final HashMap<String, TableInfo.Column> columns = new HashMap<>(22);
        // id is the only primary key column (position 1) and is not null with default ''.
        columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, "''", 1));
        columns.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, 1));
        columns.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, "''", 1));
        columns.put("device_sn", new TableInfo.Column("device_sn", "TEXT", true, 0, "''", 1));
        columns.put("entity_type", new TableInfo.Column("entity_type", "TEXT", false, 0, null, 1));
        columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        columns.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        columns.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        columns.put("calendar_type", new TableInfo.Column("calendar_type", "TEXT", false, 0, null, 1));
        columns.put("default_hour", new TableInfo.Column("default_hour", "TEXT", false, 0, null, 1));
        columns.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        columns.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        columns.put("male_name", new TableInfo.Column("male_name", "TEXT", false, 0, null, 1));
        columns.put("male_birthday", new TableInfo.Column("male_birthday", "TEXT", false, 0, null, 1));
        columns.put("male_calendar_type", new TableInfo.Column("male_calendar_type", "TEXT", false, 0, null, 1));
        columns.put("male_default_hour", new TableInfo.Column("male_default_hour", "TEXT", false, 0, null, 1));
        columns.put("male_timezone", new TableInfo.Column("male_timezone", "TEXT", false, 0, null, 1));
        columns.put("female_name", new TableInfo.Column("female_name", "TEXT", false, 0, null, 1));
        columns.put("female_birthday", new TableInfo.Column("female_birthday", "TEXT", false, 0, null, 1));
        columns.put("female_calendar_type", new TableInfo.Column("female_calendar_type", "TEXT", false, 0, null, 1));
        columns.put("female_default_hour", new TableInfo.Column("female_default_hour", "TEXT", false, 0, null, 1));
        columns.put("female_timezone", new TableInfo.Column("female_timezone", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        final HashSet<TableInfo.Index> indices = new HashSet<>(0);
        final TableInfo expected = new TableInfo("contacts", columns, foreignKeys, indices);
        // TableInfo.read loads what is actually in the file; equals compares it with the expected
        // description built above.
        final TableInfo found = TableInfo.read(db, "contacts");
        if (!expected.equals(found)) {
          // The first mismatch ends validation, so orders is checked only when contacts matches;
          // the message names the entity class and prints both schemas.
          return new RoomOpenHelper.ValidationResult(false, "contacts(com.velviria.contacts.db.entity.ContactEntity).\n"
                  + " Expected:\n" + expected + "\n"
                  + " Found:\n" + found);
        }
        final HashMap<String, TableInfo.Column> columns2 = new HashMap<>(13);
        // Only id is INTEGER, and its null default matches the CREATE statement, which gives it
        // none.
        columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns2.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
        columns2.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
        // user_id is the one not-null column in orders, mirroring NOT NULL DEFAULT '' in the
        // CREATE statement.
        columns2.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, "''", 1));
        columns2.put("entity_type", new TableInfo.Column("entity_type", "TEXT", false, 0, null, 1));
        columns2.put("service_id", new TableInfo.Column("service_id", "TEXT", false, 0, null, 1));
        columns2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        columns2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        columns2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        columns2.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, 1));
        columns2.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, 1));
        columns2.put("expired_at", new TableInfo.Column("expired_at", "TEXT", false, 0, null, 1));
        columns2.put("module_id", new TableInfo.Column("module_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> foreignKeys2 = new HashSet<>(0);
        final HashSet<TableInfo.Index> indices2 = new HashSet<>(0);
        final TableInfo expected2 = new TableInfo("orders", columns2, foreignKeys2, indices2);
        final TableInfo found2 = TableInfo.read(db, "orders");
        if (!expected2.equals(found2)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.velviria.contacts.db.entity.OrderEntity).\n"
                  + " Expected:\n" + expected2 + "\n"
                  + " Found:\n" + found2);
        }
        // Both tables match, so validation passes with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c1d499389db251bdf2cea339db1fe4cf", "cb4090d10d9702c9a321b8ade940344b");
    final Context context = config.context;
    final String name = config.name;
    // This check runs after RoomOpenHelper is built and throws IllegalArgumentException before the
    // factory is asked for a helper.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // RoomOpenHelper is installed as the callback, so the factory's helper calls the delegate
    // above when it opens the file under config.name.
    final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
    return config.sqliteOpenHelperFactory.create(configuration);
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined; an empty list is returned.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set each call, so no AutoMigrationSpec has to be supplied.
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Both DAO types map to empty lists, meaning neither needs a type converter.
    _typeConvertersMap.put(RecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(OrderDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Unless main thread queries are allowed in the configuration, this throws on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so a failure in either leaves both tables unchanged.
      super.beginTransaction();
      db.execSQL("DELETE FROM `contacts`");
      db.execSQL("DELETE FROM `orders`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run in finally, so they happen even when a DELETE fails.
      super.endTransaction();
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, since SQLite cannot vacuum
      // inside one.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecordDao getRecordDao() {
    // Fast path without the lock; after the first build every call returns this same instance.
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so two threads that both saw null still create only one DAO.
        if(contactDao == null) {
          contactDao = new ContactDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  @Override
  public OrderDao getServiceDao() {
    // Same double-checked pattern as getRecordDao, here for orderDao.
    if (orderDao != null) {
      return orderDao;
    } else {
      synchronized(this) {
        if(orderDao == null) {
          orderDao = new OrderDao_Impl(this);
        }
        return orderDao;
      }
    }
  }
}
