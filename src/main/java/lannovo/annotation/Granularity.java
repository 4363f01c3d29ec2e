/*
 * Holds the sole value for the granularity element of @RemoteMethod.
 */
package lannovo.annotation;

public enum Granularity {
    MULTICALL
}
