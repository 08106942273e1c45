/*
 * Process-wide mutable slot for a GlideImageLoader2, null until assigned.
 */
package app.image2

import com.sj.heartlandx.service.manage.GlideImageLoader2

object ServiceHolder {
    var service: GlideImageLoader2? = null
}
