/*
 * Gson object constructor whose construct always throws JsonIOException carrying the message
 * field.
 */
package gson.error;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class FailingConstructor implements ObjectConstructor {
    public String message;

    @Override
    public Object construct() {
        throw new JsonIOException(message);
    }
}
