/*
 * A value holder for one rotary scroll step. Equality and hashing are written by hand over all
 * four properties, so two events match only when every field matches.
 */
package app.input

/**
 * Rotary scroll event holding the scroll amounts, the event time and the device id.
 */
internal class RotaryScrollEvent(
    internal val uptimeMillis: Long,
    internal val deviceId: Int,
    internal val verticalScrollPixels: Float,
    internal val horizontalScrollPixels: Float
) {
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis &&
            other.deviceId == deviceId

    /**
     * Fields are folded in with the usual multiply-by-31 pattern, using the same fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    /**
     * The output lists the scroll amounts before the time and device id.
     */
    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis," +
            "deviceId=$deviceId)"
}
