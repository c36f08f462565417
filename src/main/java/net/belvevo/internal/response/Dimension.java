/*
 * An immutable pair of integer width and height.
 */
package net.belvevo.internal.response;

public final class Dimension {

    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
