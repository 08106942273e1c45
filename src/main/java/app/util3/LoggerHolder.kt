/*
 * Wraps the java.util.logging logger named AppLogger, fetched once per holder instance.
 */
package app.util3

import java.util.logging.Logger

class LoggerHolder {
    val logger = Logger.getLogger("AppLogger")
}
