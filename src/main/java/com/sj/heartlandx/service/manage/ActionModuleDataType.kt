package com.sj.heartlandx.service.manage

import com.google.gson.reflect.TypeToken
import com.sj.heartlandx.service.bean.ActionModuleData

/**
 * Carries the type of [ActionModuleData] for parsing action 110's module descriptor.
 */
class ActionModuleDataType : TypeToken<ActionModuleData>()
