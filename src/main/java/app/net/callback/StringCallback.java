/*
 * Returns the whole response body as a string, or null when there is no body, and always closes
 * the response before returning.
 */
package app.net.callback;

import okhttp3.Response;
import okhttp3.ResponseBody;

import download2.StringConverter;

public abstract class StringCallback extends AbstractCallback<String> {

    public final StringConverter stringConverter;

    public StringCallback(){
        stringConverter = new StringConverter();
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        String content = body == null ? null : body.string();
        response.close();
        return content;
    }
}
