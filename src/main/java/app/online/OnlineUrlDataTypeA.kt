/*
 * Gson type token for reading a nullable OnlineUrlData value.
 */
package app.online

import com.sj.heartlandx.service.bean.OnlineUrlData
import com.google.gson.reflect.TypeToken

class OnlineUrlDataTypeA : TypeToken<OnlineUrlData?>()
