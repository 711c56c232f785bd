/*
 * Single-method predicate: accept reports whether the given value passes.
 */
package unnamed;

public interface Filter<T> {
    boolean accept(T t);
}
