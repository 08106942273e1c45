/*
 * Gson TypeToken subclass capturing Any, so reflection can read it later.
 */
package com.sj.heartlandx.service.repository

import com.google.gson.reflect.TypeToken as TypeHolder

class ObjectRequestX : TypeHolder<Any>() {

}
