/*
 * Supplies Room's EntityInsertionAdapter with the SQL and parameter binding for writing rows of
 * one kind; insert() acquires the shared compiled statement and, for each entity, calls bind()
 * then executes it. Variant 0 writes ContactEntity rows to contacts, variant 1 writes
 * SystemIdInfo, and every other variant writes WorkName. The entity's runtime type must match the
 * variant, because bind() casts without checking.
 */
package contacts.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkName;

import contacts.model.ContactEntity;

/**
 * One adapter type serves three tables. The variant picks both the SQL in createQuery() and the binding
 * in bind(), so the two switches must stay in step.
 */
public final class InsertionAdapters extends EntityInsertionAdapter<Object> {
    // Selects which table this adapter writes to.
    public final int variant;

    /**
     * Any value other than 0 or 1 falls to the WorkName case in both switches.
     */
    public InsertionAdapters(RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    /**
     * Placeholder positions follow the column list order, e.g. in case 0 the twelfth ? is
     * `timezone`, and bind() uses those same positions.
     */
    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // OR REPLACE deletes any row that conflicts on a unique key and inserts the new
                // one, so re-inserting a contact overwrites it.
                return "INSERT OR REPLACE INTO `contacts` (`id`,`app_id`,`user_id`,`device_sn`,`entity_type`,`name`,`gender`,`birthday`,`calendar_type`,`default_hour`,`extra`,`timezone`,`male_name`,`male_birthday`,`male_calendar_type`,`male_default_hour`,`male_timezone`,`female_name`,`female_birthday`,`female_calendar_type`,`female_default_hour`,`female_timezone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // Same replace behaviour: a second row for a work_spec_id overwrites the first.
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
            default:
                // OR IGNORE skips a conflicting row and keeps the existing one, so duplicate names
                // are dropped without an error.
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
        }
    }

    /**
     * Each String field binds SQL NULL when null and its text otherwise, so nulls are stored as
     * NULL rather than as a string.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.variant) {
            case 0:
                // Throws ClassCastException if a non-contact entity reaches an adapter built with
                // variant 0.
                ContactEntity contactEntity = (ContactEntity) entity;
                String str = contactEntity.getId();
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                String str2 = contactEntity.getAppId();
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                String str3 = contactEntity.getUserId();
                if (str3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str3);
                }
                String str4 = contactEntity.getDeviceSn();
                if (str4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str4);
                }
                String str5 = contactEntity.getEntityType();
                if (str5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str5);
                }
                String str6 = contactEntity.getName();
                if (str6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str6);
                }
                String str7 = contactEntity.getGender();
                if (str7 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str7);
                }
                String str8 = contactEntity.getBirthday();
                if (str8 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str8);
                }
                String str9 = contactEntity.getCalendarType();
                if (str9 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str9);
                }
                String str10 = contactEntity.getDefaultHour();
                if (str10 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str10);
                }
                String str11 = contactEntity.getExtra();
                if (str11 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str11);
                }
                // Index 12 matches `timezone`, the twelfth column in the INSERT; the male fields
                // take 13 to 17 and the female fields 18 to 22.
                String str12 = contactEntity.getTimezone();
                if (str12 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, str12);
                }
                String str13 = contactEntity.getMaleName();
                if (str13 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, str13);
                }
                String str14 = contactEntity.getMaleBirthday();
                if (str14 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str14);
                }
                String str15 = contactEntity.getMaleCalendarType();
                if (str15 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str15);
                }
                String str16 = contactEntity.getMaleDefaultHour();
                if (str16 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, str16);
                }
                String str17 = contactEntity.getMaleTimezone();
                if (str17 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, str17);
                }
                String str18 = contactEntity.getFemaleName();
                if (str18 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, str18);
                }
                String str19 = contactEntity.getFemaleBirthday();
                if (str19 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, str19);
                }
                String str20 = contactEntity.getFemaleCalendarType();
                if (str20 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, str20);
                }
                String str21 = contactEntity.getFemaleDefaultHour();
                if (str21 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, str21);
                }
                String str22 = contactEntity.getFemaleTimezone();
                if (str22 == null) {
                    statement.bindNull(22);
                    // Each case ends in return, which takes the place of break and stops it
                    // falling through to case 1.
                    return;
                } else {
                    statement.bindString(22, str22);
                    return;
                }
            case 1:
                SystemIdInfo systemIdInfo = (SystemIdInfo) entity;
                String str23 = systemIdInfo.workSpecId;
                if (str23 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str23);
                }
                // systemId is bound as a number, not text, and has no null branch.
                statement.bindLong(2, systemIdInfo.systemId);
                return;
            default:
                // Reached for every variant other than 0 and 1; name is bound to position 1 and
                // work_spec_id to position 2, matching the INSERT column order.
                WorkName workName = (WorkName) entity;
                String name = workName.getName();
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
                String str24 = workName.getWorkSpecId();
                if (str24 == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, str24);
                    return;
                }
        }
    }
}
