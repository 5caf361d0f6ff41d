package com.cytaza.base;

/**
 * A user of the system.
 */
public interface User {

    /**
     * Must not be null: the admin console check calls equals on this value.
     */
    String getUsername();

    String getName();
}
