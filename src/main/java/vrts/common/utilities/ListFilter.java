package vrts.common.utilities;

import java.util.Vector;

/**
* The ListFilter uses an appropriate FilterCriteriaI to determine whether or 
* not an object is "acceptable."
* The caller must provide a FilterCriteriaI
* object either (1) when the ListFilter is constructred or (2) by calling
* setCriteria() before invoking one of the determination methods.
 *
* <p>
* The ListFilter also can accept a specification of the unconditional block
* that prevents any object from being acceptable.
 */
public class ListFilter
{

private static final int DEFAULT_DEBUG_LEVEL = 2048;
//The acceptNone flag can be set to true in order to cause all objects
//encountered to be unacceptable (sort of like a disabled state).
private boolean acceptNone_ = false;
private FilterCriteriaI criteria_;

/**
* Creates a filter with no criteria.
*/
public ListFilter()
{
}

/**
* Creates a filter for the specified criteria.
* @param filterCriteria
*/
public ListFilter( FilterCriteriaI filterCriteria )
{
	criteria_ = filterCriteria;
}

/**
*
* @return an array of FilterObjectI that meet the criteria.
* If the argument is null, then <b>null</b> is returned.
* @param objects the array of FilterObjectI for which acceptability
* should be determined.
 */
public FilterObjectI[] getAcceptable( FilterObjectI[] objects )
{
	return getFiltered(objects, true);
}

/**
*
* @return the number of acceptable objects.
* @param objects the array of FilterObjectI for which acceptability
* should be determined.
 */
public int getAcceptableCount( FilterObjectI[] objects )
{
	return getFilteredCount(objects, true);
}

/**
*
* @return an array of FilterObjectI that do not meet the criteria.
* If the argument is null, then <b>null</b> is returned.
* @param objects the array of FilterObjectI for which acceptability
* should be determined.
 */
public FilterObjectI[] getUnacceptable( FilterObjectI[] objects )
{
	return getFiltered(objects, false);
}

/**
*
* @return the number of unacceptable objects
* @param objects the array of FilterObjectI for which acceptability
* should be determined.
 */
public int getUnacceptableCount( FilterObjectI[] objects )
{
	return getFilteredCount(objects, false);
}

/**
* The object's property values are compared to the criteria argument.
* @return true if the specified object meets the criteria of this filter.
* @param filterObject
*/
public boolean isAcceptable( FilterObjectI filterObject )
{
   //Check state validity
   //
	if (criteria_ == null)
	{
		return false;
	}

   //Establish whether or not the object and filter keys are the same type
   //
	int[]            intKeys = null;
	String[]         stringKeys = null;
	boolean          usingStringKeys = criteria_.isKeyedByString();

	if (usingStringKeys != filterObject.isKeyedByString() )
	{
		final String METHOD_NAME = "isAcceptable(FilterObjectI): ";
		errorPrint( 
			METHOD_NAME + "ERROR - the key type of the criteria ("
			+ (criteria_.isKeyedByString() ? "String" : "int")
			+ ") does not match the key type of the " + " object being filtered ("
			+ (filterObject.isKeyedByString() ? "String" : "int")
			+ ")");
		return false;
	}
	else
	{
		// get the keys for purposes of testing
		if (usingStringKeys)
		{
			stringKeys    = criteria_.getStringKeys();
		}
		else
		{
			intKeys    = criteria_.getIntKeys();
		}

		return isAcceptable( filterObject, !usingStringKeys, stringKeys, intKeys );
	}

}

/**
* @return true if any of the items in the array are acceptable.
* @param objects an array of FilterObjectI on which the filter is applied.
 */
public boolean isAnyObjectAcceptable( FilterObjectI[] objects )
{
   return isAnyObject( objects, false );
}

/**
* @return true if any of the items in the array are unacceptable.
* @param objects an array of FilterObjectI on which the filter is applied.
 */
public boolean isAnyObjectUnacceptable( FilterObjectI[] objects )
{
   return isAnyObject( objects, true );
}

/**
* Specifies that nothing is acceptable.
 */
public void setBlockedFilter()
{
	acceptNone_ = true;
}

/**
* Sets the criteria for this filter.
* @param newCriteria
*/
public void setCriteria( FilterCriteriaI newCriteria )
{
	criteria_ = newCriteria;
}

// Debugging methods
/**
* @see java.lang.Object#toString
 */
public String toString()
{
	StringBuffer sb = new StringBuffer();
	sb.append("UTILITIES.ListFilter[");
	sb.append("accept none=").append( acceptNone_ );
	sb.append("criteria=").append((criteria_ != null ? criteria_.toString() : "null"));
	sb.append("]");
	return sb.toString();
}


// Protected Methods
/**
* @return true if the two objects are the same.
 */
protected boolean equals( String key, Object objectProperty, Object objectCriteria )
{
	return equals(objectProperty, objectCriteria);
} // equals (String)

/**
* @return true if the two objects are the same.
 */
protected boolean equals( int key, Object objectProperty, Object objectCriteria )
{
	return equals(objectProperty, objectCriteria);
} // equals (int)

// Private Methods
private void debugPrint( String message )
{
	debugPrint( DEFAULT_DEBUG_LEVEL, message );
}

private void debugPrint( int debugLevel, String message )
{
	 Debug.println( debugLevel, "UTILITIES.ListFilter-> " + message, true );
}

private boolean equals( Object object1, Object object2 )
{
	if (object1 == null)
	{
	    return (object2 == null );
	}
	if (object2 == null)
	{
	    return false;
	}
	return object1.equals(object2);
} // equals ()

private void errorPrint( String message )
{
	debugPrint( -1, message );
}

private FilterObjectI[] getFiltered( FilterObjectI[] objects, boolean isAcceptable )
{
	final String METHOD_NAME = "getFiltered(FilterObjectI[]," + isAcceptable + "): ";
   
   if (objects == null)
   {
	   debugPrint( METHOD_NAME + "FilterObjectI [] argument is null" );
	   return null;
   }
   
   int itemsToProcess = objects.length;

	debugPrint( METHOD_NAME + "#objects=" + itemsToProcess );

	Vector vAcceptable = new Vector(itemsToProcess);

	// match all the objects
	for (int i = 0; i < itemsToProcess; i++)
	{
		if (objects[i] == null)
		{
			continue;
		}

		try
		{
			// compare the keys
			if ( isAcceptable(objects[i]) == isAcceptable )
			{
				vAcceptable.add(objects[i]);
			}

		}
		catch (Exception e)
		{
			errorPrint( 
				METHOD_NAME + "ERROR - exception thrown; object = " + objects[i] );
			e.printStackTrace(Debug.out);
		}

	}

	// return the items
	int nFound = vAcceptable.size();

	if ( Debug.doDebug(DEFAULT_DEBUG_LEVEL) )
	   debugPrint( METHOD_NAME + "# matching items = " + nFound );

	FilterObjectI[] matchingItems = new FilterObjectI[nFound];

	if (nFound != 0)
	{
		matchingItems = (FilterObjectI[])vAcceptable.toArray(matchingItems);
	}

	return matchingItems;

}

private int getFilteredCount( FilterObjectI[] objects, boolean isAcceptable )
{
	final String METHOD_NAME = "getFilteredCount(FilterObjectI[]," + isAcceptable + "): ";
   
   if (objects == null)
   {
	   debugPrint( METHOD_NAME + "FilterObjectI [] argument is null" );
	   return 0;
   }

   int matchCount = 0;

	debugPrint( METHOD_NAME + "#objects=" + objects.length );

	// match all the objects
	for (int i = 0; i < objects.length; i++)
	{
		if (objects[i] == null)
		{
			continue;
		}

		try
		{
			// compare the keys
			if ( isAcceptable(objects[i]) == isAcceptable )
			{
				++matchCount;
			}

		}
		catch (Exception e)
		{
			errorPrint( 
				METHOD_NAME + "ERROR - exception thrown; object = " + objects[i] );
			e.printStackTrace(Debug.out);
		}

	}

   if ( Debug.doDebug(DEFAULT_DEBUG_LEVEL) )
	debugPrint( METHOD_NAME + "count = " + matchCount );

	return matchCount;

}

private boolean isAcceptable( 
	FilterObjectI filterObject,
	boolean                            usingIntKeys,
	String[]                           stringKeys,
	int[]                              intKeys
)
{
	//Check state
	if ( criteria_ == null )
	{
		return false;
	}

	//Compare the keys
	//
	boolean        keysMatch;

	int               nKey = -1;
	String            sKey = null;

	Object objectCriteria;
	Object objectProperty;

	boolean        isDebugging = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
	String         METHOD_NAME = "isAcceptable(): ";

	if (acceptNone_)
	{
		return false;
	}

	if ( filterObject == null )
	{
		return false;
	}

	if ( usingIntKeys )
	{
		if ( intKeys == null )
		{
			return false;
		}

	}
	else
	{
		if ( stringKeys == null )
		{
			return false;
		}

	}

	if ( (stringKeys != null) && (intKeys != null) )
	{
		errorPrint( 
			METHOD_NAME + "ERROR - both sets of keys are non-null; " + "stringKeys = "
			+ stringKeys + "intKeys = " + intKeys );
		return false;
	}

	int nKeys = usingIntKeys ? intKeys.length : stringKeys.length;

	if (isDebugging)
	{
		debugPrint( 
			METHOD_NAME + "#keys = " + nKeys + ", objectToCompare: " + filterObject  );
	}

	for (int i = 0; i < nKeys; ++i)
	{
		// get the criteria value for this key; if null, then
		// move on to next key
		if (usingIntKeys)
		{
			nKey = intKeys[i];
			objectCriteria = criteria_.getCriteriaValue( nKey );
			if (objectCriteria == null)
			{
				continue;
			}

			objectProperty = filterObject.getPropertyValue( nKey );
			keysMatch      = equals( nKey, objectProperty, objectCriteria );
		}
		else
		{
			sKey = stringKeys[i];
			objectCriteria = criteria_.getCriteriaValue( sKey );
			if (objectCriteria == null)
			{
				continue;
			}

			objectProperty = filterObject.getPropertyValue( sKey );
			keysMatch      = equals( sKey, objectProperty, objectCriteria );
		}

		if ( !keysMatch )
		{
			if (isDebugging)
			{
				debugPrint( 
					METHOD_NAME + "values do not match: " + "key = "
					+ (usingIntKeys ? Integer.toString(nKey) : sKey) + ", criteria value = "
					+ objectCriteria + ", property value = " + objectProperty );
			}

			return false;
		}

		if (isDebugging)
		{
			debugPrint( 
				METHOD_NAME + "MATCH: key = " 
				+ (usingIntKeys ? Integer.toString(nKey) : sKey) 
				+ ", criteria value = "
				+ objectCriteria + ", property value = " + objectProperty );
		}

	}

	return true;

}

private boolean isAnyObject( FilterObjectI[] objects, boolean getUnacceptable )
{
   boolean isDebugging = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
	final String METHOD_NAME = "isAnyObject(FilterObjectI[]," + getUnacceptable + "): ";
   
   if (objects == null)
   {
	   debugPrint( METHOD_NAME + "FilterObjectI [] argument is null" );
	   return false;
   }

   int matchCount = 0;

	debugPrint( METHOD_NAME + "#objects=" + objects.length );

	// match all the objects
	for (int i = 0; i < objects.length; i++)
	{
		if (objects[i] == null)
		{
			continue;
		}

		try
		{
			// compare the keys
			boolean isAcceptable = isAcceptable(objects[i]);
			if (  ( getUnacceptable && !isAcceptable ) 
				|| ( !getUnacceptable && isAcceptable )
			)
			{
			   if (isDebugging)
			   {
				   debugPrint( METHOD_NAME + (getUnacceptable ? "un" : "") + "acceptable object was found: " + objects[i] );
			   }

				return true;
			}

		}
		catch (Exception e)
		{
			errorPrint( 
				METHOD_NAME + "ERROR - exception thrown; object = " + objects[i] );
			e.printStackTrace(Debug.out);
		}

	}

   if (isDebugging)
   {
	   debugPrint( METHOD_NAME + "no objects were " + (getUnacceptable ? "un" : "") + "acceptable"  );
   }

	return false;
}

} // public ListFilter
