/*
 * A process-wide mutable value that starts empty each time the process starts.
 */
package launch

/** How the app was started this time (e.g. from a push), reported with orders and payments; empty when unknown. */
object StartWayHolder {
    @JvmStatic
    var startWay: String = ""
}
