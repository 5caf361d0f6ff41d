/*
 * Marker subclass of AlreadyExistsException; adds no fields, constructors or methods.
 */
package com.cytaza.community.media;

import com.cytaza.util.AlreadyExistsException;

public class ExternalContentAlreadyExistsException extends AlreadyExistsException {
}
