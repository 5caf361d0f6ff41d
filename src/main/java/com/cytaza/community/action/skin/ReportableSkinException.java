/*
 * Checked exception with the four standard Exception constructors, each delegating unchanged to
 * its superclass, so it carries only a message and/or a cause.
 */
package com.cytaza.community.action.skin;

public class ReportableSkinException extends Exception {
    public ReportableSkinException() {
        super();
    }

    public ReportableSkinException(String s) {
        super(s);
    }

    public ReportableSkinException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ReportableSkinException(Throwable throwable) {
        super(throwable);
    }
}
