/*
 * Abstract base that holds one immutable position, which every subclass constructor must supply.
 */
package app.base2;

public abstract class ItemBase {
    public final int position;

    public ItemBase(int position) {
        this.position = position;
    }
}
