package lannovo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the factory of a component's jar. The component is registered under url.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DCMFactory {
    /**
     * Only url is read when a jar is loaded; the other elements are carried but never consulted.
     */
    String id();

    boolean stateful();

    PersistenceType persistent();

    boolean replicated();

    String url();
}
