/*
 * Generic interface with one method, provide, that returns an untyped Object.
 */
package app.request;

public interface Provider<T,R>{
    Object provide();

}
