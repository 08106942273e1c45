/*
 * params stays a JSON string, null when absent, and whoever reads it must parse it.
 */
package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * The pivot of an order's product: the parameters (a JSON text) the product was bought with.
 */
public class PivotModel implements Serializable {

    private String params;

    public String getParams() {
        return params;
    }
}
