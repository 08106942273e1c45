/*
 * Mutable container for one JSONObject, null until something assigns it.
 */
package app.json

import org.json.JSONObject

class JsonHolder {
    var json: JSONObject? = null
}
