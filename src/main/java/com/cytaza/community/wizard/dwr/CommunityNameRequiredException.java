package com.cytaza.community.wizard.dwr;

/**
 * Type <code>CommunityNameRequiredException</code> identifies when a community creation attempt does not have a valid
 * name.
 */
public class CommunityNameRequiredException extends Exception {
}
