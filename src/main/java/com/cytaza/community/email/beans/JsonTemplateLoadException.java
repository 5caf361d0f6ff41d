/*
 * JiveRuntimeException subtype that must be built with a message, optionally with a cause; there
 * is no no-argument form.
 */
package com.cytaza.community.email.beans;

import com.cytaza.community.JiveRuntimeException;

public class JsonTemplateLoadException extends JiveRuntimeException {

    public JsonTemplateLoadException(String message) {
        super(message);
    }

    public JsonTemplateLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
