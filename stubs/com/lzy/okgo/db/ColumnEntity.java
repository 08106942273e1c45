// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): one column of a TableEntity.
package com.lzy.okgo.db;

/**
 * Holds only the name; OkGo's ColumnEntity also keeps a column type and key and constraint flags.
 */
public class ColumnEntity {

    public String columnName;

    public ColumnEntity(String columnName) {
        this.columnName = columnName;
    }
}
