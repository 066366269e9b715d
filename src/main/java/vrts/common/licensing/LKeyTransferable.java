/*
 * Flattens one KeyData record into parallel label and value vectors so the property-list framework
 * can show it as ordered name/value rows. The constructor fills both vectors in lockstep, and the
 * getters read them back by a shared index, so label i always describes value i.
 */
package vrts.common.licensing;

import java.util.Date;
import java.util.Vector;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.AbstractPropertyListTransferable;

public class LKeyTransferable extends AbstractPropertyListTransferable
    implements LocalizedConstants {

    /**
     * Rows come out in a fixed order (key, host, date added, product, count, one row per feature,
     * valid, expiration), so a key with two features gives nine rows.
     */
    LKeyTransferable(KeyData data) {

        vec_labels = new Vector<String>(8);
        vec_values = new Vector<Object>(8);

        vec_labels.addElement(LB_License_Key);
        vec_values.addElement(data.key);

        vec_labels.addElement(LB_Host);
        vec_values.addElement(data.server);

        vec_labels.addElement(LB_Date_Added);
        vec_values.addElement(data.date_added);

        vec_labels.addElement(LB_Product);
        vec_values.addElement(data.product);

        vec_labels.addElement(LB_Count);
        vec_values.addElement(data.count);

        for (int count = 0; count < data.feature.length; count++) {
            vec_labels.addElement(LB_Feature);
            // Each feature row joins the entry's two columns, e.g. "Name (Active)"; the second
            // column is the one the summary model compares with ST_Active.
            vec_values.addElement (data.feature[count][0] + " ("
                + data.feature[count][1] + ")");
        }

        vec_labels.addElement(LB_Valid);
        vec_values.addElement(data.valid);

        vec_labels.addElement(LB_Expiration);
        vec_values.addElement(data.expiration);

    }

    Vector vec_labels = null;
    Vector vec_values = null;

    public String getTitle() {

        return null;
    }

    public int getSize() {

        return vec_labels.size();
    }

    public String getStringElementAt(int index) {

        // Date values are formatted for display; every other value must already be a String for
        // the cast below.
        if (vec_values.elementAt(index) instanceof Date) {

            return ResourceTranslator.formatDate((Date)
            vec_values.elementAt(index));
        }
        return (String) vec_values.elementAt(index) ;
    }

    public String getStringKeyAt(int index) {

        return (String) vec_labels.elementAt(index);

    }

}
