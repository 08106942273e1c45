package com.sj.heartlandx.service.manage

import com.google.gson.reflect.TypeToken as TypeCapture

/**
 * Type token used to parse product pivot params JSON in PayResultHandler.
 */
class JsonObjectType : TypeCapture<com.google.gson.o_2>()
