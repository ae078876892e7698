/*
 * An immutable pair of values of any two types, read through the public final fields first and
 * second.
 */
package xrg.entity;

public final class TwoEntity<A, B> {

    public final A first;
    public final B second;

    public TwoEntity(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
