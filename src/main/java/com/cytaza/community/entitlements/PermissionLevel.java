package com.cytaza.community.entitlements;

/**
 * A level of permission that an entitlement exception grants or takes away.
 */
public enum PermissionLevel {
}
