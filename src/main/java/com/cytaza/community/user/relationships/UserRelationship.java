package com.cytaza.community.user.relationships;

/**
 * A relationship between two users, such as one reporting to the other.
 */
public interface UserRelationship {
}
