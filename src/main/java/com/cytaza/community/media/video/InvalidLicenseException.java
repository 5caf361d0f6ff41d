/*
 * JiveException subclass with no members, so only the implicit no-argument constructor exists.
 */
package com.cytaza.community.media.video;

import com.cytaza.community.JiveException;

public class InvalidLicenseException extends JiveException {
}
