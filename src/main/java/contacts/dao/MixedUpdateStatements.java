/*
 * Provides the SQL text for one of five reusable Room statements chosen by variant: deletes from
 * contacts, orders and WorkProgress, and updates to two workspec columns. SharedSQLiteStatement
 * compiles it once for acquire and release; ContactDaoImpl uses variant 0. Any variant above 3
 * selects the last update.
 */
package contacts.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MixedUpdateStatements extends SharedSQLiteStatement {
    // Selects which statement this instance represents.
    public final int variant;

    public MixedUpdateStatements(RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM contacts WHERE entity_type = ? AND user_id = ?";
            case 1:
                return "DELETE FROM orders WHERE user_id = ?";
            case 2:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 3:
                return "UPDATE workspec SET period_start_time=? WHERE id=?";
            default:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
        }
    }
}
