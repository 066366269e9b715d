/*
 * Wraps an AdjustTimeZone so that it can be read but not changed. Each getter and query forwards
 * to the wrapped instance, while each setter, load and save method throws
 * UnsupportedOperationException with one fixed message. Because it extends AdjustTimeZone, the
 * wrapper can be handed out wherever that type is expected.
 */
package vrts.common.utilities;

import java.util.SimpleTimeZone;

class ReadOnlyDecorator extends AdjustTimeZone
{
    /**
     * Create read-only decorator instance.
     *
     * @param    instance
     *             Instance to be decorated
     */
    public
    ReadOnlyDecorator (AdjustTimeZone instance) {
        // The instance is stored without a null check, so a null instance makes every forwarding
        // method throw NullPointerException, while the refusing methods still throw
        // UnsupportedOperationException.
        delegate_ = instance;
    }


    /**
     * The protected flag setters refuse too, so package or subclass code calling through the
     * wrapper also gets the exception.
     */
    protected void
    setModified (boolean modified) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    protected void
    setPersistentTimeZone (boolean value) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public void
    setRawOffset (int rawOffset) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    /**
     * Reads go straight to the wrapped instance, so changes made through another reference to it
     * show up here.
     */
    public int
    getRawOffset () {
        return delegate_.getRawOffset ();
    }


    public void
    setDstSavings (int amounts) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getDstSavings () {
        return delegate_.getDstSavings ();
    }


    public void
    setUseDST (boolean value) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public boolean
    getUseDST () {
        return delegate_.getUseDST ();
    }


    public void
    setStartMethod (int method) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getStartMethod () {
        return delegate_.getStartMethod ();
    }


    public void
    setStartMonth (int month) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getStartMonth () {
        return delegate_.getStartMonth ();
    }


    public void
    setStartDay (int day) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getStartDay () {
        return delegate_.getStartDay ();
    }


    public void
    setStartDayOfWeek (int dow) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getStartDayOfWeek () {
        return delegate_.getStartDayOfWeek ();
    }


    public void
    setStartTime (int time) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getStartTime () {
        return delegate_.getStartTime ();
    }


    public void
    setEndMethod (int method) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getEndMethod () {
        return delegate_.getEndMethod ();
    }


    public void
    setEndMonth (int month) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getEndMonth () {
        return delegate_.getEndMonth ();
    }


    public void
    setEndDay (int day) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getEndDay () {
        return delegate_.getEndDay ();
    }


    public void
    setEndDayOfWeek (int dow) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getEndDayOfWeek () {
        return delegate_.getEndDayOfWeek ();
    }


    public void
    setEndTime (int time) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public int
    getEndTime () {
        return delegate_.getEndTime ();
    }


    /**
     * The identifier setter refuses as well; getID below still reports the wrapped instance's
     * identifier.
     */
    public void
    setID(String name) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public String
    getID() {
        return delegate_.getID ();
    }


    public boolean
    isModified () {
        return delegate_.isModified ();
    }


    public boolean
    isPersistentTimeZone () {
        return delegate_.isPersistentTimeZone ();
    }


    public String
    getPath () {
        return delegate_.getPath ();
    }


    public int
    getOffset () {
        return delegate_.getOffset ();
    }


    /**
     * The load methods throw instead of returning false, so a caller can't mistake the refusal for
     * an ordinary failed load.
     */
    public boolean
    loadTZFromFile () {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public void
    loadZone (String name) {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public boolean
    loadCurrent () {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    /**
     * Passes through the wrapped instance's SimpleTimeZone unchanged.
     */
    public SimpleTimeZone
    getTimeZone () {
        return delegate_.getTimeZone ();
    }


    /**
     * Saving throws as well, even when isModified reports false.
     */
    public boolean
    saveTimeZone () {
        throw new UnsupportedOperationException (INSTANCE_MAY_NOT_BE_MODIFIED);
    }


    public boolean
    isDOW (int dow) {
        return delegate_.isDOW (dow);
    }


    /**
     * Forwards to the wrapped instance, so a caller of this protected method gets that instance's
     * modifiable reference rather than an exception.
     */
    protected AdjustTimeZone
    getModifiableReference () {
        return delegate_.getModifiableReference ();
    }


    /**
     * One message used by every throwing method in this class.
     */
    private static final String INSTANCE_MAY_NOT_BE_MODIFIED =
        "This AdjustTimeZone instance may not be modified";


    /**
     * The wrapped instance, assigned once in the constructor and never reassigned.
     */
    private AdjustTimeZone delegate_ = null;
}
