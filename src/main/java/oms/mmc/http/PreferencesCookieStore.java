/*
 * Lets HTTP client cookies be stored through Java serialization. SerializableCookie wraps a Cookie
 * and writes its fields by hand in writeObject. On reading, it rebuilds them into a
 * BasicClientCookie, and getCookie returns whichever of the two it holds. The write order and the
 * read order must stay the same, because the stream carries no field names.
 */
package oms.mmc.http;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public final class PreferencesCookieStore implements CookieStore {

    public class SerializableCookie implements Serializable {
        /**
         * Must stay unchanged for data written earlier to remain readable.
         */
        private static final long serialVersionUID = 6374381828722046732L;

        /**
         * Transient and not assigned in readObject, so after deserialization this is null and the
         * value lives only in clientCookie.
         */
        private final transient Cookie cookie;

        private transient BasicClientCookie clientCookie;

        public SerializableCookie(Cookie cookie) {
            this.cookie = cookie;
        }

        public Cookie getCookie() {
            Cookie bestCookie = cookie;
            // Before a round trip clientCookie is null and the wrapped cookie is returned; after
            // one, cookie is null and the rebuilt copy is returned.
            if (clientCookie != null) {
                bestCookie = clientCookie;
            }
            return bestCookie;
        }

        /**
         * 读取对象自定义信息
         * <p/>
         * 定制反序列化策略
         * 
         * @param stream
         */

        private void readObject(ObjectInputStream stream)
                throws IOException, ClassNotFoundException {
            // Fields come back in the order writeObject wrote them: name, value, comment, domain,
            // expiry, path, then version as an int and secure as a boolean.
            String name = (String) stream.readObject();
            String value = (String) stream.readObject();
            clientCookie = new BasicClientCookie(name, value);
            clientCookie.setComment((String) stream.readObject());
            clientCookie.setDomain((String) stream.readObject());
            clientCookie.setExpiryDate((Date) stream.readObject());
            clientCookie.setPath((String) stream.readObject());
            clientCookie.setVersion(stream.readInt());
            clientCookie.setSecure(stream.readBoolean());

        }

        /**
         * 对象需要序列化时的自定义信息
         * <p/>
         * 定制序列化策略
         * 
         * @param stream
         */

        private void writeObject(ObjectOutputStream stream) throws IOException {
            stream.writeObject(cookie.getName());
            stream.writeObject(cookie.getValue());
            stream.writeObject(cookie.getComment());
            stream.writeObject(cookie.getDomain());
            stream.writeObject(cookie.getExpiryDate());
            stream.writeObject(cookie.getPath());
            // writeObject accepts null, so a cookie with no comment or expiry round-trips with
            // null there; the two primitives must be read back with readInt and readBoolean.
            stream.writeInt(cookie.getVersion());
            stream.writeBoolean(cookie.isSecure());
        }
    }
}
