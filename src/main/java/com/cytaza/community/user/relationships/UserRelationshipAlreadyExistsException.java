/*
 * Relationship error that keeps both users and the existing relationship, so a catcher can read
 * them back through getters. The constructor builds the message from the two users before it
 * stores the three values.
 */
package com.cytaza.community.user.relationships;

import com.cytaza.base.User;

/**
 * A UserRelationshipException indicating that a relationship already is in place.
 */
public class UserRelationshipAlreadyExistsException extends UserRelationshipException {
    private User user;
    private User relatedUser;
    private UserRelationship relationship;

    public UserRelationshipAlreadyExistsException(UserRelationship relationship, User user, User relatedUser) {
        // Each user appears by name, or as the User object itself when getName returns null; names
        // a and b give "a is already related or has a pending relationship to b".
        super((user.getName() != null ? user.getName() : user) + " is already related or has a pending relationship to " + (relatedUser.getName() != null ? relatedUser.getName() : relatedUser));
        this.user = user;
        this.relatedUser = relatedUser;
        this.relationship = relationship;
    }

    public User getUser() {
        return user;
    }

    public User getRelatedUser() {
        return relatedUser;
    }

    public UserRelationship getRelationship() {
        return relationship;
    }
}
