package vrts.common.utilities.framework;

import java.awt.Image;
import java.beans.PropertyChangeListener;

/**
 * This is the interface for objects that want to return
 * the context object's fields as columns in table view.
 */

public interface TableRowObject
{
public static final String ROW_LABEL_PROPERTY = "rowLabel";
public static final String CONTENT_COLUMNS_PROPERTY = "contentColumns";
public static final String IMAGE_PROPERTY = "image";
public static final String ENABLED_PROPERTY = "enabled";

boolean isEnabled();

/**
 * Returns the label for the row. Note that a row can have only one lable.
 * This should dynamically return the value of the database field or whatever because
 * some of the field values of the database change like display name, in that case we 
 * dont have to make a new object to display new values but the existing row object should 
 * just return a new value. Ofcourse there should be property change event when new value is
 * available from the database.
 * @return A "String" represeting the row label. <BR><B>null</B> ==> No row label.
 */
String getRowLabel();

/**
 * Returns the smallImage for the row. Note that a row can have only one image and no image is also a valid case :-).
 * @return A "Image" represeting the image for row label. <BR><B>null</B> ==> No image for row label.
 */
Image getSmallImage();
Image getLargeImage();

/**
 * This will return the array of object as the elements of row. The object can be of any type typically Strings.
 * @return The array of Object as the elements of the row. Each object is one element of the row going from 
 *		El[0], El[1]..El[n] from left to right.
 */
Object[] getContentColumns();

/**
 * A property change listener can be attached to the TableDataObject to get the change in the value if the interface
 * defers it's value if row level change is required in the table gui
 * @param listener The Property Change listener
 */
public void addTableDataChangeListener( PropertyChangeListener listener );

/**
 * Removes the aProperty Listener.
 */
public void removeTableDataChangeListener( PropertyChangeListener listener );

}
