/*
 * Twenty one-letter strings: ten command letters, each in upper and lower case.
 */
package app.svg

/**
 * The SVG path command letters buildPath splits on (absolute upper case, relative lower case).
 */
object PathCommands {
    val commands: Set<String> = "MLHVCSQTAZmlhvcsqtaz".map { it.toString() }.toSet()
}
