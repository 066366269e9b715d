package vrts.common.licensing;

import java.util.Date;

/**
 * This is a class that saves data for a single key.
 *
 */
class KeyData
{
    /**
     * This is a licensing key.
     */
    String key;
    /**
     * This is a host server (machine).
     */
    String server;
    /**
     * This is the date when the key was added.
     */
    Date date_added;
    /**
     * This is a product for which this key is valid.
     */
    String product;
    /**
     * This is the count reported for the key.
     */
    String count;
    /**
     * This is an array that defines features that can be used on a host.
     */
    String feature[][];
    /**
     * This parameter obtained from the host and returns (Yes / No), to
     * indicate whether the specified key is valid or not.
     */
    String valid;
    /**
     * This specifies the date when the key expires.
     */
    String expiration;

    /**
     * KeyData constructor.
     */
    KeyData()
    {
    }

} // class KeyData
