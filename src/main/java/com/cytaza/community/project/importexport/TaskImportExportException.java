/*
 * Parent of MaximumCsvException, MaximumTasksException and TaskFutureDateException, so callers can
 * catch one type. Its four constructors hand the message, the cause or both unchanged to
 * JiveException.
 */
package com.cytaza.community.project.importexport;

import com.cytaza.community.JiveException;

/**
 * Base exeception class for all Task import/exports
 */
public class TaskImportExportException extends JiveException {

    public TaskImportExportException() {
    }

    public TaskImportExportException(String msg) {
        super(msg);
    }

    public TaskImportExportException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    public TaskImportExportException(Throwable throwable) {
        super(throwable);
    }
}
