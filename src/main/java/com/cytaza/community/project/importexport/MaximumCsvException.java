package com.cytaza.community.project.importexport;

/**
 * Tossed when a people group task import is determined to be too big.
 */
public class MaximumCsvException extends TaskImportExportException {

    /**
     * Subclass of TaskImportExportException, so a handler catching the base type also catches
     * this.
     */
    public MaximumCsvException() {
    }

    public MaximumCsvException(String msg) {
        super(msg);
    }

    public MaximumCsvException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    public MaximumCsvException(Throwable throwable) {
        super(throwable);
    }
}
