/*
 * Stateless singleton Lifecycled, so every use shares one instance.
 */
package app.state.core

object DefaultKey : Lifecycled
