/*
 * Provides the SQL text for one of five reusable Room statements chosen by variant; ContactDaoImpl
 * uses variant 0 to delete a contact by id. Callers bind parameters in placeholder order. Any
 * variant above 3 resets run_attempt_count, which takes only the id parameter.
 */
package contacts.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MixedWriteStatements extends SharedSQLiteStatement {
    // Selects which statement this instance represents.
    public final int variant;

    public MixedWriteStatements(RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM contacts WHERE id = ?";
            case 1:
                return "DELETE FROM orders WHERE entity_type = ? AND user_id = ?";
            case 2:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 3:
                return "UPDATE workspec SET output=? WHERE id=?";
            default:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
        }
    }
}
