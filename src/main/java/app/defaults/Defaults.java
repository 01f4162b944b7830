/*
 * Defines a zero constant; loading the class fails unless Bootstrap's singleton is non-null.
 */
package app.defaults;

import app.core.Bootstrap;

import java.util.Objects;

public final class Defaults {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        Objects.requireNonNull(Bootstrap.getInstance());
    }
}
