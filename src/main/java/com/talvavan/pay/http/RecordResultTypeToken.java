/*
 * Subclassing TypeToken keeps ResultModel<RecordModel> available at runtime as a full generic type
 * for Gson.
 */
package com.talvavan.pay.http;

import com.google.gson.reflect.TypeToken;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;

class RecordResultTypeToken extends TypeToken<ResultModel<RecordModel>> {
    public RecordResultTypeToken() {
    }
}
