/*
 * Gson TypeToken giving the JsonObject type; PayResultHandler uses it to parse product params.
 */
package com.sj.heartlandx.service.manage

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectType : TypeToken<JsonObject>()
