package com.cytaza.community.objectrel;

import com.cytaza.community.JiveRuntimeException;

/**
 * Tossed to say that an relationship was attempted to be created with an invalid relationship type
 *
 */
public class InvalidRelationshipTypeException extends JiveRuntimeException {

    /**
     * Leaves the message unset; prefer the String form so logs name the rejected type.
     */
    public InvalidRelationshipTypeException() {
    }

    /**
     * Unchecked, so it can escape through methods that declare no exceptions.
     */
    public InvalidRelationshipTypeException(String msg) {
        super(msg);
    }

    public InvalidRelationshipTypeException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    public InvalidRelationshipTypeException(Throwable throwable) {
        super(throwable);
    }
}
