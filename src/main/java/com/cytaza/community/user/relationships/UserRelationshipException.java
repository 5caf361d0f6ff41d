package com.cytaza.community.user.relationships;

import com.cytaza.community.JiveException;

/**
 * A general exception regarding relationships between users.
 */
public abstract class UserRelationshipException extends JiveException {
    /**
     * Abstract and message-only, so every relationship failure must give a message.
     */
    public UserRelationshipException(String msg) {
        super(msg);
    }
}
