/*
 * Forwards parseBody to parseBodyImpl, which subclasses implement instead.
 */
package com.lordarex.libcomm.result;

public abstract class StringParser<E> extends Parser {

    @Override
    protected Result parseBody(String body) {
        return parseBodyImpl(body);
    }

    protected abstract Result parseBodyImpl(String body);
}
