/*
 * Parses a response body as JSON into T with Gson, taking the target type from a Type given to the
 * constructor, then from a given Class, then from the subclass's generic argument.
 */
package app.net.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 功能介绍：默认使用JSON解析数据，您也可以通过此方法自己接管解析过程，并自定义返回数据的类型
 */
public abstract class JsonCallback<T> extends AbstractCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback() {

    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        //以下代码是通过泛型解析实际参数,泛型必须传
        T data = null;
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Gson gson = new Gson();
        String responseText = body.string();
        if (type != null) data = gson.fromJson(responseText, type);
        else if (clazz != null) data = gson.fromJson(responseText, clazz);
        else {
            // Without a Type or Class, the direct subclass must name T, as in new
            // JsonCallback<List<User>>(){}, whose superclass argument List<User> becomes the
            // target; otherwise the cast to ParameterizedType fails.
            Type genType = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            data = gson.fromJson(responseText, type);
        }
        response.close();
        return data;
    }
}
