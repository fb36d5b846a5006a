/*
 * Holds one constant array of five integer attribute IDs.
 */
package app.attrs;

public final class PieAttrs
{
    public static final int[] attrIds = new int[] {
            2130968996,
            2130968997,
            2130968998,
            2130969251,
            2130969252
    };
}
