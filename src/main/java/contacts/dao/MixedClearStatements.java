/*
 * A Room shared statement: createQuery gives the SQL once, and Room reuses the compiled statement,
 * binding a user_id for each delete.
 */
package contacts.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Clears the contacts cached for no user (deleteAll binds user_id ""). Variant 0 is the only one.
 */
public final class MixedClearStatements extends SharedSQLiteStatement {
    public final int variant;

    public MixedClearStatements(RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    @Override
    public final String createQuery() {
        // The single placeholder takes the user_id whose rows are cleared.
        return "DELETE FROM contacts WHERE user_id = ?";
    }
}
