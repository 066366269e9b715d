/*
 * Shared numeric codes for a table-style layout: alignment codes where LEFT equals TOP and RIGHT
 * equals BOTTOM, MIN_ALIGN to MAX_ALIGN spanning 0 to 3, and three negative double size codes.
 */
package vrts.common.utilities;

public interface TableLayoutConstants
{
    public static final int LEFT = 0;
    public static final int TOP = 0;
    public static final int CENTER = 1;
    public static final int FULL = 2;
    public static final int BOTTOM = 3;
    public static final int RIGHT = 3;
    public static final double FILL = -1.0;
    public static final double PREFERRED = -2.0;
    public static final double MINIMUM = -3.0;
    public static final int MIN_ALIGN = LEFT;
    public static final int MAX_ALIGN = RIGHT;
}
