/*
 * NameAlreadyExistsException subclass that adds no state; it offers a no-argument constructor and
 * one that passes a message up.
 */
package com.cytaza.community.socialgroup;

import com.cytaza.community.NameAlreadyExistsException;

public class SocialGroupDisplayNameAlreadyExistsException extends NameAlreadyExistsException {

    public SocialGroupDisplayNameAlreadyExistsException() {
    }

    public SocialGroupDisplayNameAlreadyExistsException(String message) {
        super(message);
    }
}
