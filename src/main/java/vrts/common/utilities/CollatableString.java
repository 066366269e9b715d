package vrts.common.utilities;

import java.text.CollationKey;
import java.text.Collator;

/**
 * A string that is compared by the collation key of the default locale.
 */

public class CollatableString
implements Comparable {
    private String value;
    private CollationKey collationKey;
    
    /**
     * collator - collator object for comparisons
     */
    private static final Collator  collator = Collator.getInstance();
    
    public CollatableString(String value) {
        super();
        this.value = value;
    }
    
    /**
     * String value for object
     */
    public String toString() {
        return value;
    }
    
    /**
     * Collation key for object
     */
    public CollationKey getCollationKey() {
        if (collationKey == null) {
            collationKey = collator.getCollationKey(value);
        }
        
        return collationKey;
    }
    
    /**
     * Test for equality
     */
    public boolean equals(Object o)
    {
        if (o instanceof String)
            return equals((String)o);
        else if (o instanceof CollatableString)
            return (value == null) ? (((CollatableString)o).value == null)
                                   : value.equals(((CollatableString)o).value);
        else
            return super.equals(o);
    }
    
    /**
     * Test for equality
     */
    public boolean equals(String s)
    {
        if (s == null)
            return (this == null);
        else 
            return s.equals(value);
    }
    
    /**
     * Hash code consistent with equals
     */
    public int hashCode() {
        return (value == null) ? 0 : value.hashCode();
    }
    
    /**
     * (Re)compute Comparable.compareTo() method to compare Collation Keys
     */
    public int compareTo(Object o) {
        return compareTo((CollatableString)o);
    }
    
    /**
     * Alternate method to compare objects
     */
    public int compareTo(CollatableString cs) {
        if (collationKey == null)
            collationKey = collator.getCollationKey(value);
        
        if (cs.collationKey == null)
            cs.collationKey = collator.getCollationKey(cs.value);
        
        if ((collationKey != null) && (cs.collationKey != null))
            return collationKey.compareTo(cs.collationKey);
        
        return 0;
    }
}
