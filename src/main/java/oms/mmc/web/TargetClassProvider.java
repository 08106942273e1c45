/*
 * Interface whose implementers report a single Class<?> through getTargetClass.
 */
package oms.mmc.web;

public interface TargetClassProvider {
    Class<?> getTargetClass();
}
