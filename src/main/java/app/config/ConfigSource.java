/*
 * Declares one factory method that returns a StatusViewProvider.
 */
package app.config;

public interface ConfigSource {

    public StatusViewProvider createOptions();

}
