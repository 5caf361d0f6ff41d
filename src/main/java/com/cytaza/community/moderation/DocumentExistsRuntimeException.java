/*
 * JiveRuntimeException subclass with no members; instances come only from the implicit no-argument
 * constructor.
 */
package com.cytaza.community.moderation;

import com.cytaza.community.JiveRuntimeException;

public class DocumentExistsRuntimeException extends JiveRuntimeException {
}
