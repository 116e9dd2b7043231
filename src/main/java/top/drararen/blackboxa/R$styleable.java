/*
 * Holds four static int arrays of attribute resource ids, grouped as compact, extended, primary
 * and secondary; the values are fixed when the class loads.
 */
package top.drararen.blackboxa;

public final class R$styleable {
    public static final int[] attrIdsCompact = new int[]{2130969049, 2130969050};
    public static final int[] attrIdsExtended = new int[]{2130969232, 2130969765, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826};
    public static final int[] attrIdsPrimary = new int[]{2130968669, 2130968670, 2130968671, 2130969019, 2130969020, 2130969654, 2130969719};
    public static final int[] attrIdsSecondary = new int[]{2130969736, 2130969737};
}
