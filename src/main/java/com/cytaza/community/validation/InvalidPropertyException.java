/*
 * Runtime exception for a rejected property, carrying an optional Error descriptor and the
 * offending property object alongside the usual message and cause. Eleven constructors cover the
 * combinations; any value a constructor does not take is stored as null, so getError and
 * getProperty may return null.
 */
package com.cytaza.community.validation;

import com.cytaza.community.JiveRuntimeException;

/**
 * Thrown when an invalid property is set.
 *
 */
public class InvalidPropertyException extends JiveRuntimeException {

    /**
     * Both fields are final, so each constructor must assign them, even if only to null.
     */
    protected final Error error;
    protected final Object property;

    /**
     * Calls the superclass no-argument constructor, so neither a message nor a cause is passed on.
     */
    public InvalidPropertyException() {
        this.error = null;
        this.property = null;
    }

    public InvalidPropertyException( Error error ) {
        this.error = error;
        this.property = null;
    }

    public InvalidPropertyException( Object property, Error error ) {
        this.error = error;
        this.property = property;
    }

    public InvalidPropertyException(String msg) {
        super(msg);
        this.error = null;
        this.property = null;
    }

    /**
     * Delegates with a null property, so it behaves like the three-argument form.
     */
    public InvalidPropertyException(String msg, Error error) {
        this(null, msg, error);
    }

    public InvalidPropertyException(Object property, String msg, Error error) {
        super(msg);
        this.error = error;
        this.property = property;
    }

    /**
     * Delegates to the three-argument form with a null error.
     */
    public InvalidPropertyException(String msg, Throwable throwable) {
        this(msg, throwable, null);
    }

    public InvalidPropertyException(String msg, Throwable throwable, Error error) {
        super(msg, throwable);
        this.error = error;
        this.property = null;
    }

    public InvalidPropertyException(Object property, String msg, Throwable throwable, Error error) {
        super(msg, throwable);
        this.error = error;
        this.property = property;
    }

    public InvalidPropertyException(Throwable throwable) {
        super(throwable);
        this.error = null;
        this.property = null;
    }

    /**
     * Keeps the cause and the error but leaves the property null.
     */
    public InvalidPropertyException(Throwable throwable, Error error) {
        super(throwable);
        this.error = error;
        this.property = null;
    }

    /**
     * Returns the Error instance describing this exception.
     *
     * @return error
     */
    public Error getError() {
        return error;
    }

    public Object getProperty() {
        return property;
    }
}
