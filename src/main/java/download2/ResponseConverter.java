package download2;

import okhttp3.Response;

/**
 * 将Response转换为目标类型
 */

public interface ResponseConverter<T> {
    /**
     * 把response转换成目标类型
     *
     * @param response 下载的原生对象
     * @return 目标类型
     */
    T convertResponse(Response response) throws Throwable;
}
