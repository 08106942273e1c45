package com.sj.heartlandx.service.manage

import com.google.gson.reflect.TypeToken
import com.sj.heartlandx.service.bean.ActionData

/**
 * Carries the type of [ActionData] for parsing an entry's action content.
 */
class ActionDataType : TypeToken<ActionData>()
