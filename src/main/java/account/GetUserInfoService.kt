/*
 * Builds a GET request to the user endpoint on ApiRepository.API_HOST and adds signature headers
 * computed from that host, the request's method text and the bare path. It attaches the caller's
 * token only when one is given, then hands the response to the callback through execute.
 */
package account

import app.net.callback.StringCallback
import com.sj.heartlandx.service.repository.ApiRepository
import com.talvavan.pay.http.PayHttpApi
import mmc.http.MMCHttp

/**
 * Fetches the profile of the user a login token belongs to ([S] GET /auth/user, signed, with the
 * token). The callback gets the server's envelope; its "data" is the user JSON.
 */
object GetUserInfoService {

    @JvmStatic
    fun requestData(accessToken: String?, callback: StringCallback) {
        val path = "/auth/user"
        val request = MMCHttp.get<String>(PayHttpApi.buildUrl(path, ApiRepository.API_HOST))
        request.headers(PayHttpApi.signHeaders(ApiRepository.API_HOST, request.method.toString(), path))
        if (!accessToken.isNullOrEmpty()) request.headers("access-token", accessToken)
        request.execute(callback)
    }
}
