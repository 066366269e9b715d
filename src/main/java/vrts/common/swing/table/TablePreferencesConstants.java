package vrts.common.swing.table;

/**
 * shared constants for persisting the state of VTable associated 
 * models.
 */
 
public interface TablePreferencesConstants
{
	final static String COL_WIDTH_TAG = "width";
	final static String COL_DATA_MODEL_INDEX_TAG = "dataModelIndex";
	final static String COL_MODEL_INDEX_TAG = "modelIndex";
	final static String COL_ORDERS_TAG = "columnOrders";
	final static String SORT_ORDERS_TAG = "sortOrders";
	final static String SORT_COLUMNS_TAG = "sortColumnModelIndexes";
}
