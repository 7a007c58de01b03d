package org.javia.arity;

/**
 * Stands in for the Arity library's exception: thrown when an expression cannot be read.
 */
public class SyntaxException extends Exception {
    public SyntaxException(String message) {
        super(message);
    }
}
