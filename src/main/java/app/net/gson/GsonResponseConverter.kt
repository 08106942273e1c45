package app.net.gson

import com.google.gson.h_2
import download2.ResponseConverter
import okhttp3.Response
import okhttp3.ResponseBody
import java.lang.reflect.Type

class GsonResponseConverter<T>(val type: Type) : ResponseConverter<T> {

override fun convertResponse(response: Response): T? {
        val body: ResponseBody? = response.body()
        // A response with no body gives null before anything is read.
        if (body == null) {
            return null
        }
        val jsonReader = e8.a_2(body.charStream())
        // The cast to T is unchecked, so a mismatch shows only where the caller uses the value.
        val data = h_2().b(jsonReader, d8.a_2.get(type)) as T
        //转换完成后手动关闭响应
        response.close()
        return data
    }
}
