/*
 * Joins both contracts so one object both writes and reads T.
 */
package app.serial

interface FullSerializer<T> : Serializer<T>, Deserializer<T>
