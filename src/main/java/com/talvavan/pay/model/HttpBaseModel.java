package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * Base of the models the pay screens send to and read from the pay server.
 */
public class HttpBaseModel implements Serializable {
}
