/*
 * Applies three raw lists to RecordDatabase in a fixed order. The updates list goes to the service
 * DAO's deleteByRecordIds, the deletes list to the record DAO's insertAll, and the inserts list to
 * the service DAO's insertAll. Empty lists are skipped, and all three lists must be non-null
 * because size is called on each.
 */
package app.sync;

import com.velviria.contacts.db.RecordDatabase;

import java.util.ArrayList;

public final class RecordSyncTask implements Runnable {
    public final ArrayList updates;
    public final RecordDatabase database;
    public final ArrayList deletes;
    public final ArrayList inserts;

    public RecordSyncTask(ArrayList update, RecordDatabase database, ArrayList delete, ArrayList insert) {
        this.updates = update;
        this.database = database;
        this.deletes = delete;
        this.inserts = insert;
    }

    @Override
    public void run() {
        // 1) 修改
        ArrayList modifies = updates;
        // Empty batches make no DAO call.
        if (modifies.size() > 0) {
            database.getServiceDao().deleteByRecordIds(modifies);
        }

        // 2、删除服务
        ArrayList removes = deletes;
        if (removes.size() > 0) {
            database.getRecordDao().insertAll(removes);
        }

        // 3) 添加
        ArrayList addition = inserts;
        if (addition.size() > 0) {
            database.getServiceDao().insertAll(addition);
        }
    }

}
