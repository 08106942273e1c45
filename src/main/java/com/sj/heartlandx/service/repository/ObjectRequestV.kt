package com.sj.heartlandx.service.repository

import reflect.TypeHolder

/**
 * Declares no members; all behaviour comes from TypeHolder with type argument Any.
 */
class ObjectRequestV : TypeHolder<Any>() {

}
