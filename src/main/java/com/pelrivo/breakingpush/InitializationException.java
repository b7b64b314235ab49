package com.pelrivo.breakingpush;

/**
 * Thrown when the push library cannot be set up, e.g. when a component it needs is not declared
 * in the app's manifest.
 */
public class InitializationException extends Exception {

    public InitializationException(String message) {
        super(message);
    }
}
