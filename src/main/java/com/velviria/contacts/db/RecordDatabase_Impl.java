package com.velviria.contacts.db;

import android.content.Context;

import androidx.room.RoomDatabase;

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
  // volatile lets the unlocked read in getRecordDao see a fully built DAO published by another
  // thread.
  public volatile ContactDaoImpl contactDao;

  // volatile for the same reason as contactDao.
  public volatile OrderDao_Impl orderDao;

  @Override
  public q2.f_2 d() {
    // Both maps are empty; the two table names must match those created in a().
    HashMap typeConverters = new HashMap<>(0);
    HashMap annotationSpecs = new HashMap<>(0);
    return new q2.f_2(this, typeConverters, annotationSpecs, "contacts", "orders");
  }

  @Override
  public w2.b_2 e(androidx.room.a_2 config) {
    androidx.room.b_2 openHelper = new androidx.room.b_2(config, new androidx.room.b_2.a_2(2) {
      @Override
      public void a(w2.a_2 db) {
        // Every column here has a matching entry in f(); changing one side only makes f() report a
        // mismatch for this table.
        db.f("CREATE TABLE IF NOT EXISTS `contacts` (`id` TEXT NOT NULL DEFAULT '', `app_id` TEXT, `user_id` TEXT NOT NULL DEFAULT '', `device_sn` TEXT NOT NULL DEFAULT '', `entity_type` TEXT, `name` TEXT, `gender` TEXT, `birthday` TEXT, `calendar_type` TEXT, `default_hour` TEXT, `extra` TEXT, `timezone` TEXT, `male_name` TEXT, `male_birthday` TEXT, `male_calendar_type` TEXT, `male_default_hour` TEXT, `male_timezone` TEXT, `female_name` TEXT, `female_birthday` TEXT, `female_calendar_type` TEXT, `female_default_hour` TEXT, `female_timezone` TEXT, PRIMARY KEY(`id`))");
        db.f("CREATE TABLE IF NOT EXISTS `orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `record_id` TEXT, `user_id` TEXT NOT NULL DEFAULT '', `entity_type` TEXT, `service_id` TEXT, `name` TEXT, `title` TEXT, `type` TEXT, `params` TEXT, `amount` TEXT, `expired_at` TEXT, `module_id` TEXT)");
        db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first string passed to the open helper below.
        db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1d499389db251bdf2cea339db1fe4cf')");
      }

      @Override
      public void b(w2.a_2 db) {
        // Both tables are dropped; the callback list may be null when none were registered.
        db.f("DROP TABLE IF EXISTS `contacts`");
        db.f("DROP TABLE IF EXISTS `orders`");
        List<RoomDatabase.b_2> callbacks = RecordDatabase_Impl.this.f;
        if (callbacks != null) {
          for (RoomDatabase.b_2 callback : callbacks) {
            callback.getClass();
          }
        }
      }

      @Override
      public void c() {
        List<RoomDatabase.b_2> callbacks = RecordDatabase_Impl.this.f;
        if (callbacks != null) {
          for (RoomDatabase.b_2 callback : callbacks) {
            callback.getClass();
          }
        }
      }

      @Override
      public void d(w2.a_2 db) {
        // The db is stored and j(db) runs before any registered callback receives it.
        RecordDatabase_Impl.this.a = db;
        RecordDatabase_Impl.this.j(db);
        List<RoomDatabase.b_2> callbacks = RecordDatabase_Impl.this.f;
        if (callbacks != null) {
          for (RoomDatabase.b_2 callback : callbacks) {
            callback.a(db);
          }
        }
      }

      @Override
      public void e(w2.a_2 db) {
        s2.b_2.a(db);
      }

      @Override
      public androidx.room.b_2.b_3 f(w2.a_2 db) {
        // Capacity 22 equals the number of contacts columns: 12 shared plus 5 male_ plus 5 female_
        // fields.
        final HashMap columns = new HashMap<>(22);
        columns.put("id", new s2.c_2.a_2("id", "TEXT", true, 1, "''", 1));
        columns.put("app_id", new s2.c_2.a_2("app_id", "TEXT", false, 0, null, 1));
        columns.put("user_id", new s2.c_2.a_2("user_id", "TEXT", true, 0, "''", 1));
        columns.put("device_sn", new s2.c_2.a_2("device_sn", "TEXT", true, 0, "''", 1));
        columns.put("entity_type", new s2.c_2.a_2("entity_type", "TEXT", false, 0, null, 1));
        columns.put("name", new s2.c_2.a_2("name", "TEXT", false, 0, null, 1));
        columns.put("gender", new s2.c_2.a_2("gender", "TEXT", false, 0, null, 1));
        columns.put("birthday", new s2.c_2.a_2("birthday", "TEXT", false, 0, null, 1));
        columns.put("calendar_type", new s2.c_2.a_2("calendar_type", "TEXT", false, 0, null, 1));
        columns.put("default_hour", new s2.c_2.a_2("default_hour", "TEXT", false, 0, null, 1));
        columns.put("extra", new s2.c_2.a_2("extra", "TEXT", false, 0, null, 1));
        columns.put("timezone", new s2.c_2.a_2("timezone", "TEXT", false, 0, null, 1));
        columns.put("male_name", new s2.c_2.a_2("male_name", "TEXT", false, 0, null, 1));
        columns.put("male_birthday", new s2.c_2.a_2("male_birthday", "TEXT", false, 0, null, 1));
        columns.put("male_calendar_type", new s2.c_2.a_2("male_calendar_type", "TEXT", false, 0, null, 1));
        columns.put("male_default_hour", new s2.c_2.a_2("male_default_hour", "TEXT", false, 0, null, 1));
        columns.put("male_timezone", new s2.c_2.a_2("male_timezone", "TEXT", false, 0, null, 1));
        columns.put("female_name", new s2.c_2.a_2("female_name", "TEXT", false, 0, null, 1));
        columns.put("female_birthday", new s2.c_2.a_2("female_birthday", "TEXT", false, 0, null, 1));
        columns.put("female_calendar_type", new s2.c_2.a_2("female_calendar_type", "TEXT", false, 0, null, 1));
        columns.put("female_default_hour", new s2.c_2.a_2("female_default_hour", "TEXT", false, 0, null, 1));
        columns.put("female_timezone", new s2.c_2.a_2("female_timezone", "TEXT", false, 0, null, 1));
        final HashSet foreignKeys = new HashSet<>(0);
        final HashSet indices = new HashSet<>(0);
        final s2.c_2 expected = new s2.c_2("contacts", columns, foreignKeys, indices);
        // The live table is read and compared whole; contacts is checked first, so a mismatch
        // there returns before orders is examined.
        final s2.c_2 found = s2.c_2.a(db, "contacts");
        if (!expected.equals(found)) {
          // The failure message carries both descriptions so the differing column can be found.
          return new androidx.room.b_2.b_3(false, "contacts(com.velviria.contacts.db.entity.ContactEntity).\n"
                  + " Expected:\n" + expected + "\n"
                  + " Found:\n" + found);
        }
        // Capacity 13 equals the number of orders columns.
        final HashMap columns2 = new HashMap<>(13);
        columns2.put("id", new s2.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        columns2.put("order_id", new s2.c_2.a_2("order_id", "TEXT", false, 0, null, 1));
        columns2.put("record_id", new s2.c_2.a_2("record_id", "TEXT", false, 0, null, 1));
        columns2.put("user_id", new s2.c_2.a_2("user_id", "TEXT", true, 0, "''", 1));
        columns2.put("entity_type", new s2.c_2.a_2("entity_type", "TEXT", false, 0, null, 1));
        columns2.put("service_id", new s2.c_2.a_2("service_id", "TEXT", false, 0, null, 1));
        columns2.put("name", new s2.c_2.a_2("name", "TEXT", false, 0, null, 1));
        columns2.put("title", new s2.c_2.a_2("title", "TEXT", false, 0, null, 1));
        columns2.put("type", new s2.c_2.a_2("type", "TEXT", false, 0, null, 1));
        columns2.put("params", new s2.c_2.a_2("params", "TEXT", false, 0, null, 1));
        columns2.put("amount", new s2.c_2.a_2("amount", "TEXT", false, 0, null, 1));
        columns2.put("expired_at", new s2.c_2.a_2("expired_at", "TEXT", false, 0, null, 1));
        columns2.put("module_id", new s2.c_2.a_2("module_id", "TEXT", false, 0, null, 1));
        final HashSet foreignKeys2 = new HashSet<>(0);
        final HashSet indices2 = new HashSet<>(0);
        final s2.c_2 expected2 = new s2.c_2("orders", columns2, foreignKeys2, indices2);
        final s2.c_2 found2 = s2.c_2.a(db, "orders");
        if (!expected2.equals(found2)) {
          return new androidx.room.b_2.b_3(false, "orders(com.velviria.contacts.db.entity.OrderEntity).\n"
                  + " Expected:\n" + expected2 + "\n"
                  + " Found:\n" + found2);
        }
        // Reached only when both tables match exactly.
        return new androidx.room.b_2.b_3(true, null);
      }
    }, "c1d499389db251bdf2cea339db1fe4cf", "cb4090d10d9702c9a321b8ade940344b");
    final Context context = config.b;
    final String name = config.c;
    // A null context fails here, before the helper configuration is built; the name is passed on
    // unchecked.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final w2.b_2.b_3 configuration = new w2.b_2.b_3(context, name, openHelper, false);
    return config.a.a(configuration);
  }

  @Override
  public List<r2.b_2> f() {
    return Arrays.asList(new r2.b_2[0]);
  }

  @Override
  public Set<Class<? extends r2.a_2>> g() {
    return new HashSet<>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Both DAO types are registered, each with an empty list.
    _typeConvertersMap.put(RecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(OrderDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public RecordDao getRecordDao() {
    // Double-checked locking: the fast path skips the lock, and the second null check inside
    // synchronized ensures only one ContactDaoImpl is created when threads race.
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new ContactDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  @Override
  public OrderDao getServiceDao() {
    // Same pattern as getRecordDao, creating at most one OrderDao_Impl.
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
