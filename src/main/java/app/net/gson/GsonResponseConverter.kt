/*
 * Turns an HTTP response body into an object of the given type with Gson. It reads the body as a
 * character stream and closes the response once parsing returns.
 */
package app.net.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import download2.ResponseConverter
import okhttp3.Response
import okhttp3.ResponseBody
import java.lang.reflect.Type

class GsonResponseConverter<T>(val type: Type) : ResponseConverter<T> {

override fun convertResponse(response: Response): T? {
        val body: ResponseBody? = response.body
        // A missing body yields null.
        if (body == null) {
            return null
        }
        val jsonReader = JsonReader(body.charStream())
        // The cast to T is unchecked, so Gson returns whatever type was passed in.
        val data = Gson().fromJson(jsonReader, TypeToken.get(type)) as T
        //转换完成后手动关闭响应
        response.close()
        return data
    }
}
