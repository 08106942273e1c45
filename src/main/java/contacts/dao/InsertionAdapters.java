package contacts.dao;

import androidx.room.RoomDatabase;

import contacts.model.ContactEntity;

/**
 * One adapter type serves three tables. The variant picks both the SQL in b() and the binding in
 * d(), so the two switches must stay in step.
 */
public final class InsertionAdapters extends q2.c_2 {
    // Selects which table this adapter writes to.
    public final int variant;

    public InsertionAdapters(RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    @Override
    public final String b() {
        // Variants 0 and 1 replace an existing row on a key conflict. Any other value keeps the
        // existing row and drops the new one, following SQLite's OR REPLACE and OR IGNORE.
        switch (this.variant) {
            case 0:
                // There are 22 placeholders. Their order is the order d() must bind positions 1 to
                // 22.
                return "INSERT OR REPLACE INTO `contacts` (`id`,`app_id`,`user_id`,`device_sn`,`entity_type`,`name`,`gender`,`birthday`,`calendar_type`,`default_hour`,`extra`,`timezone`,`male_name`,`male_birthday`,`male_calendar_type`,`male_default_hour`,`male_timezone`,`female_name`,`female_birthday`,`female_calendar_type`,`female_default_hour`,`female_timezone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
            default:
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
        }
    }

    @Override
    public final void d(x2.e_2 statement, Object entity) {
        // Positions are 1-based and must follow the column order of the same variant's SQL.
        // Binding out of order stores values in the wrong columns without any error.
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException if the entity type does not match the
                // variant.
                ContactEntity contactEntity = (ContactEntity) entity;
                String str = contactEntity.contactId;
                // Every contacts field is nullable. Each one goes either through C or through d,
                // so all 22 positions are set before the statement runs.
                if (str == null) {
                    statement.C(1);
                } else {
                    statement.d(1, str);
                }
                String str2 = contactEntity.appId;
                if (str2 == null) {
                    statement.C(2);
                } else {
                    statement.d(2, str2);
                }
                String str3 = contactEntity.userId;
                if (str3 == null) {
                    statement.C(3);
                } else {
                    statement.d(3, str3);
                }
                String str4 = contactEntity.deviceSn;
                if (str4 == null) {
                    statement.C(4);
                } else {
                    statement.d(4, str4);
                }
                String str5 = contactEntity.entityType;
                if (str5 == null) {
                    statement.C(5);
                } else {
                    statement.d(5, str5);
                }
                String str6 = contactEntity.name;
                if (str6 == null) {
                    statement.C(6);
                } else {
                    statement.d(6, str6);
                }
                String str7 = contactEntity.gender;
                if (str7 == null) {
                    statement.C(7);
                } else {
                    statement.d(7, str7);
                }
                String str8 = contactEntity.birthday;
                if (str8 == null) {
                    statement.C(8);
                } else {
                    statement.d(8, str8);
                }
                String str9 = contactEntity.calendarType;
                if (str9 == null) {
                    statement.C(9);
                } else {
                    statement.d(9, str9);
                }
                String str10 = contactEntity.defaultHour;
                if (str10 == null) {
                    statement.C(10);
                } else {
                    statement.d(10, str10);
                }
                String str11 = contactEntity.extra;
                if (str11 == null) {
                    statement.C(11);
                } else {
                    statement.d(11, str11);
                }
                String str12 = contactEntity.timezone;
                if (str12 == null) {
                    statement.C(12);
                } else {
                    statement.d(12, str12);
                }
                String str13 = contactEntity.maleName;
                if (str13 == null) {
                    statement.C(13);
                } else {
                    statement.d(13, str13);
                }
                String str14 = contactEntity.maleBirthday;
                if (str14 == null) {
                    statement.C(14);
                } else {
                    statement.d(14, str14);
                }
                String str15 = contactEntity.maleCalendarType;
                if (str15 == null) {
                    statement.C(15);
                } else {
                    statement.d(15, str15);
                }
                String str16 = contactEntity.maleDefaultHour;
                if (str16 == null) {
                    statement.C(16);
                } else {
                    statement.d(16, str16);
                }
                String str17 = contactEntity.maleTimezone;
                if (str17 == null) {
                    statement.C(17);
                } else {
                    statement.d(17, str17);
                }
                String str18 = contactEntity.femaleName;
                if (str18 == null) {
                    statement.C(18);
                } else {
                    statement.d(18, str18);
                }
                String str19 = contactEntity.femaleBirthday;
                if (str19 == null) {
                    statement.C(19);
                } else {
                    statement.d(19, str19);
                }
                String str20 = contactEntity.femaleCalendarType;
                if (str20 == null) {
                    statement.C(20);
                } else {
                    statement.d(20, str20);
                }
                String str21 = contactEntity.femaleDefaultHour;
                if (str21 == null) {
                    statement.C(21);
                } else {
                    statement.d(21, str21);
                }
                String str22 = contactEntity.femaleTimezone;
                if (str22 == null) {
                    statement.C(22);
                    // Both branches return here, so case 0 never falls through into case 1.
                    return;
                } else {
                    statement.d(22, str22);
                    return;
                }
            case 1:
                w3.d_2 systemIdInfo = (w3.d_2) entity;
                String str23 = systemIdInfo.a;
                if (str23 == null) {
                    statement.C(1);
                } else {
                    statement.d(1, str23);
                }
                // Position 2 goes through k with no null check, unlike the string column at
                // position 1.
                statement.k(2, systemIdInfo.b);
                return;
            default:
                w3.e_2 workName = (w3.e_2) entity;
                statement.C(1);
                String str24 = workName.a;
                if (str24 == null) {
                    statement.C(2);
                    return;
                } else {
                    statement.d(2, str24);
                    return;
                }
        }
    }
}
