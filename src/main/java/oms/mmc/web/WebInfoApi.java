/*
 * Nothing returns to the page; implementations parse the JSON themselves.
 */
package oms.mmc.web;

/**
 * Single entry from the page: a JSON message naming the method and its params.
 */
public interface WebInfoApi {
    void postMessage(String json);
}
