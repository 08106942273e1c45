/*
 * Base type whose subclasses supply a ProvidedElement on each provide call.
 */
package app.modifier

import app.provided.ProvidedElement

abstract class ModifierLocalProvider {

    abstract fun provide(): ProvidedElement
}
