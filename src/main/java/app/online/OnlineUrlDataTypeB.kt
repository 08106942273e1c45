package app.online

import com.sj.heartlandx.service.bean.OnlineUrlData
import typeinfo.TypeToken

/**
 * The subclass keeps OnlineUrlData? available at runtime, which erasure would drop.
 */
class OnlineUrlDataTypeB : TypeToken<OnlineUrlData?>()
