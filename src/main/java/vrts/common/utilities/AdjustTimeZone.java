/*
 * Defines the timezone settings interface as a base class whose methods do nothing: setters ignore
 * their arguments and getters return fixed defaults such as 0, false, TZ_ABSOLUTE, "unknown" or
 * null. getInstance hands out one shared AdjustTimeZoneImpl wrapped in ReadOnlyDecorator.
 * getModifiableInstance builds a separate AdjustTimeZoneImpl from that shared instance for callers
 * that change values. Callers work through the base type, so they must cope with these defaults,
 * such as a null getTimeZone, wherever a subclass does not override a method.
 */
package vrts.common.utilities;

import java.util.SimpleTimeZone;

import vrts.LocalizedConstants;

/**
The AdjustTimeZone class provides ability to adjust the timezone and daylight savings
time properties. Use the getInstance() static method to obtain an AdjustTimeZone
object.
*/

public class AdjustTimeZone implements LocalizedConstants
{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdjustTimeZone instance = null;
    /**
     * These are 3,600,000 and 60,000; for example, an offset of -5 hours is -5 * millisPerHour =
     * -18,000,000 milliseconds, well within int range.
     */
    final static public int millisPerHour = 60 * 60 * 1000;
    final static public int millisPerMinute = 60 * 1000;
    /**
     * Method codes for the start and end rules; the base getStartMethod and getEndMethod both
     * return TZ_ABSOLUTE.
     */
    final static public int TZ_ABSOLUTE = 1;
    final static public int TZ_DOW = 2;
    final static public int TZ_GE = 3;
    final static public int TZ_LE = 4;
    
    /**
     * Protected, so only subclasses and classes in this package can create instances; other code
     * goes through the factory methods.
     */
    protected AdjustTimeZone () {}

    /**
     * Synchronized, so two threads making the first call at once cannot create two shared
     * instances.
     */
    public static synchronized AdjustTimeZone getInstance()
    {
	if ( instance == null )
	    instance = new ReadOnlyDecorator( new AdjustTimeZoneImpl() );
	return instance;
    }
    public static AdjustTimeZone getModifiableInstance()
    {
	// Not cached: each call returns a new AdjustTimeZoneImpl built from the shared instance.
	return new AdjustTimeZoneImpl ( getInstance() );
    }

    /** Sets the raw offset.
    * @param offset
    */
    public void setRawOffset( int offset ){}

    /** returns the raw offset.
    * @returns int
    */
    public int getRawOffset(){ return 0; }
    
    /** Sets the daylight savings time.
    * @param dst
    */
    public void setDstSavings (int dst){}

    /** returns the daylight savings time.
    * @returns int
    */
    public int getDstSavings(){ return 0; }

    /** Sets daylight savings time in day light savings.
    * @param useDST
    */
    public void setUseDST (boolean useDST){}
    
    /** returns the daylight savings time in day light savings.
    * @returns boolean
    */
    public boolean getUseDST(){ return false; }

    /** Sets the start method.
    * @param method
    */
    public void setStartMethod (int method){}

    /** returns the start method.
    * @returns int
    */
    public int getStartMethod(){ return TZ_ABSOLUTE;}

    /** Sets the start month.
    * @param month
    */
    public void setStartMonth (int month){}

    /** returns the start month.
    * @returns int
    */
    public int getStartMonth(){ return 0;}

    /** Sets the start day.
    * @param day
    */
    public void setStartDay (int day){}

    /** returns the start day.
    * @returns int
    */
    public int getStartDay(){ return 0;}

    /** Sets the start day of the week.
    * @param dayOfWeek
    */
    public void setStartDayOfWeek (int dayOfWeek){}

    /** returns the start day of the week.
    * @returns int
    */
    public int getStartDayOfWeek(){ return 0;}

    /** Sets the start time in the day.
    * @param time
    */
    public void setStartTime (int time){}


    /** returns the start time in the day.
    * @returns int
    */
    public int getStartTime(){ return 0;}

    /** Sets the end Method.
    * @param method
    */
    public void setEndMethod (int method){}

    /** returns the end method.
    * @returns int
    */
    public int getEndMethod(){ return TZ_ABSOLUTE;}

    /** Sets the end month.
    * @param month
    */
    public void setEndMonth (int month){}

    /** returns the end month.
    * @returns int
    */
    public int getEndMonth(){ return 0;}

    /** Sets the end day of month.
    * @param day
    */
    public void setEndDay (int day){}

    /** returns the end day of the month.
    * @returns int
    */
    public int getEndDay(){ return 0;}

    /** Sets the end day of week.
    * @param dayOfWeek
    */
    public void setEndDayOfWeek (int dayOfWeek){}

    /** returns the end day of the week.
    * @returns int
    */
    public int getEndDayOfWeek(){ return 0;}

    /** Sets the end time.
    * @param time
    */
    public void setEndTime (int time){}


    /** returns the end time.
    * @returns int
    */
    public int getEndTime(){ return 0;}

    /** Sets the ID.
    * @param id
    */
    public void setID (String id){}

    /** returns the ID.
    * @returns String
    */
    public String getID(){ return "unknown";}
    
    /** 
    * returns true if the underlying TimeZone has changes.
    */
    public boolean isModified(){ return false;}
    
    /** 
    * returns whether the user has used persistent storage for this TimeZone
    */
    public boolean isPersistentTimeZone(){return false;}
    /** 
    * returns the path and name of the loaded TimeZone.
    */
    public String getPath(){ return "unknown";}
    
    /** returns the offset.
    * @returns int
    */
    public int getOffset(){ return 0;}

    /** Attempts to load TimeZone from file.
    */
    public boolean loadTZFromFile(){ return false;}

    /** Load TimeZone based on ID.
    * @param id
    */
    public void loadZone (String id){}

    /** Load current TimeZone that the system is running in.
    */
    public boolean loadCurrent(){ return false;}

    /** returns the current TimeZone.
    * @returns SimpleTimeZone
    */
    public SimpleTimeZone getTimeZone(){ return null;}

    /**
     * The base version saves nothing and reports failure with false.
     */
    public boolean saveTimeZone(){return false;}
    
    /**
     * Always false in this base class, whatever dow is.
     */
    public boolean isDOW(int dow){return false;}

    /**
    * Commit changes on this AdjustTimeZone.
    */
    public synchronized void commit(){}
    /**
    * Will rollback to the point at which this instance was last saved.
    */
    public void rollback(){}
    /**
    * Returns a modifiable reference; null in this base class.
    */
    protected AdjustTimeZone getModifiableReference(){ return null;}
    
    /**
     * These protected setters do nothing here, so isPersistentTimeZone and isModified stay false
     * unless a subclass overrides both the setter and the getter.
     */
    protected void setPersistentTimeZone(boolean bVal) {}
    
    protected void setModified(boolean bVal) {}
}
