/*
 * Exposes one shared instance, created once, through the interface's companion.
 */
package app.calendar

interface Holder {
    companion object {
        val calendar: com.nlf.calendar.a_2 = com.nlf.calendar.a_2()
    }
}
