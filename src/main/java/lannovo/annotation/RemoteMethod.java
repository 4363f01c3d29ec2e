/*
 * Kept at runtime and allowed only on methods; neither element has a default, so every use must
 * set both granularity and type.
 */
package lannovo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares how a remote method is called.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RemoteMethod {
    Granularity granularity();

    SynchronyType type();
}
