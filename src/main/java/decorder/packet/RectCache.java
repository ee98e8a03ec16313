/*
 * Holds left, top, right and bottom coordinates tied to a RectPair source.
 */
package decorder.packet;

public final class RectCache {

    private int left;

    private int top;

    private int right;

    private int bottom;

    private RectPair source;

    public RectCache(RectPair owner) {
    }

}
