package com.cytaza.community.user.relationships;

/**
 * In certain kinds of UserRelationships, certain relationships aren't allowed to form single yes-no recursions. For
 * example, in a management relationship if user A is a manager of user B, user B can't be the manager of user A.
 * Attempting to make such a relationship throws a UserRelationshipRecursionException. The message string ends up being
 * "Attempting to create a relationship where [User] will report to themselves"
 */
public class UserRelationshipRecursionException extends UserRelationshipException {
    /**
     * The identifier is pasted into the message as given; null shows as "null".
     */
    public UserRelationshipRecursionException(String userIdentifier) {
        super("Attempting to create a relationship where "+userIdentifier+" will report to themselves");
    }
}
