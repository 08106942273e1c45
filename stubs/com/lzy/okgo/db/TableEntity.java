// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): a table of its cache database, by name and columns.
package com.lzy.okgo.db;

import java.util.ArrayList;

/**
 * Holds only a name and columns; OkGo's TableEntity can also add columns and build the
 * create-table SQL.
 */
public class TableEntity {

    public String tableName;
    public final ArrayList<ColumnEntity> list = new ArrayList<>();

    public TableEntity(String tableName) {
        this.tableName = tableName;
    }
}
