package com.cytaza.base.plugin;

/**
 * Thrown when a plugin cannot be installed or removed.
 */
public class PluginException extends Exception {

    /**
     * Checked, so a caller that installs or removes a plugin must handle the failure.
     */
    public PluginException() {
    }

    public PluginException(String message) {
        super(message);
    }

    public PluginException(String message, Throwable cause) {
        super(message, cause);
    }

    public PluginException(Throwable cause) {
        super(cause);
    }
}
