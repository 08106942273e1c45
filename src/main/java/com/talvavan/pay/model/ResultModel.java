/*
 * A generic wrapper. list is null when the key is absent, and getList returns the stored list
 * itself, not a copy.
 */
package com.talvavan.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list answer of the pay server: {"list": [...]}.
 */
public class ResultModel<T> implements Serializable {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
