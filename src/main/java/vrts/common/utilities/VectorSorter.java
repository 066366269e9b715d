/*
 * Keeps a Vector of strings in order by inserting each new string at its sorted place, compared
 * with the default locale's collator.
 */
package vrts.common.utilities;

import java.text.Collator;
import java.util.Vector;

public class VectorSorter {

    private static final Collator collator = Collator.getInstance();

    /**
     * Inserts s into v, which must already be in the same order, after any equal elements.
     * A binary search finds the place, so filling a Vector this way costs n log n compares.
     *
     * @param v the sorted Vector of strings
     * @param s the string to insert
     * @param ascending true for ascending order, false for descending
     */
    public static void addSortedElement(Vector v, String s, boolean ascending)
    {
        int low = 0;
        int high = v.size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            int c = collator.compare(String.valueOf(v.elementAt(mid)), s);
            if (!ascending) {
                c = -c;
            }
            if (c <= 0) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        v.insertElementAt(s, low);
    }
}
