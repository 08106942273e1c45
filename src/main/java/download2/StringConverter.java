/*
 * Used where a response is wanted as text: the body is read fully, then the response is closed.
 */
package download2;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the whole body as text; null when there is no body.
 */
public final class StringConverter implements ResponseConverter<String> {

    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        String text = body == null ? null : body.string();
        // The response is closed even when there was no body.
        response.close();
        return text;
    }
}
