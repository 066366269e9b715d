package vrts.common.utilities.multitask;

import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.utilities.Debug;

/**
 * Implements a durable set that doesn't allow duplicate operation definitions.
 * This set is thread-safe, however if how the set is being used
 * externally causes inconsistencies, you will have to provide additional measures.
 */
public class RecurrenceSet implements Constants
{
    private static final String	DEBUG_HEADER = "MULTITASK.RecurrenceSet-> ";
    /**
     * Debug level for warnings; warning text is printed only when Debug.doDebug(1) holds.
     */
    private static final int	DEBUG_LEVEL_WARNING = 1;

    /**
     * Only putFinished uses this; it clears it on every call and, at debug level 10, collects the
     * BEFORE and AFTER list dumps here.
     */
    private StringBuffer 	snapshot_ = new StringBuffer( 1000 );
    /**
     * Reused by getContents for every dump instead of allocating a new buffer each time.
     */
    private StringBuffer	contentsBuffer_ = new StringBuffer( 1000 );

    /**
     * Told by putFinished, through recurrenceActivityFinished, when a cycle's waiting and
     * executing work has run out.
     */
    private IntervalTimer	intervalTimer_;
    private Vector		toAddList_;
    /**
     * Items waiting to be handed out in the current cycle.
     */
    private Vector		toDoList_;
    /**
     * Items returned by getNextWaitingDefinition whose putFinished has not arrived yet.
     */
    private Vector		execList_;
    /**
     * Items whose operation finished this cycle; setAllWaiting requeues them.
     */
    private Vector		doneList_;
    /**
     * Items that no cycle hands out until setEnabled(true) moves them back.
     */
    private Vector		disabledList_;

    /**
     * The order matters: getItem, putFinished and setAllWaiting walk the lists in this order, so
     * exec is searched first.
     */
    private Vector[]	allLists_;

    /** Construct recurrence set */
    public RecurrenceSet( IntervalTimer intervalTimer, int initialSize )
    {
        intervalTimer_ = intervalTimer;
        // Sets only the initial Vector capacity, with a floor of 10; for example, initialSize 3
        // gives 10 and 50 gives 50.
        toDoList_ = new Vector( Math.max( initialSize, 10 ) );
        execList_ = new Vector( Math.max( initialSize, 10 ) );
        doneList_ = new Vector( Math.max( initialSize, 10 ) );
        toAddList_ = new Vector( Math.max( initialSize, 10 ) );
        disabledList_ = new Vector( Math.max( initialSize, 10 ) );

        // The five fields point at the same Vector objects listed here, so changes through either
        // name are seen by both.
        allLists_ = new Vector[] {
            execList_,
            toDoList_,
            doneList_,
            disabledList_,
            toAddList_
        };
    }


    /**
     * Add
     * <P>
     * @param definition  The OperationDefinition that will be executed at the recurring interval
     * @see Operation
     */
    public synchronized void add( OperationDefinition definition )
    {
        // A null definition is ignored without any log output.
        if ( definition == null )
        {
            return;
        }

        //  If this definition is in the set;  The "isMarkedForRemoval" flag
        //  will be used to store whether the operation is in the set of operations
        //  to remove.  If this flag is true; that means that someone has called remove
        //  on this item even though it is in the executing state.  When the operation
        //  is finished executing; then the item is actually removed from the list.  But
        //  the user should be able to call add immediately after this has happened
        //  without receiving an error.

        SetItem	 item = getItem( definition );
        // getItem compares with equals across all five lists, so a definition equal to one
        // anywhere in the set counts as a duplicate.
        if ( item != null )
        {
            //  We have found the item;  If the item is marked for removal, the pending
            //  removal is cancelled by setting the flag to false.

            if ( item.isMarkedForRemoval() )
            {
                if ( Debug.doDebug( 3 ) )
                {
                    debugPrint( "add(): DEFINITION: " + definition + " was marked for removal" );
                }

                // With the flag cleared, putFinished moves the running item to done or disabled
                // instead of dropping it, and the item keeps its existing enabled state.
                item.setMarkedForRemoval( false );
                return;
            }

            if ( Debug.doDebug( DEBUG_LEVEL_WARNING ) )
            {
                warningPrint( "add(): DEFINITION: " + definition + " WARNING - already in set: " + item );
            }

            // A duplicate add only logs a warning and never throws.
            return;
        }

        SetItem  newItem = new SetItem( definition );

        toAddList_.addElement( newItem );
        debugPrintState( "add(): DEFINITION: " + definition );
    }

    /**
     * Remove a specific operation from the recurrance set.
     */
    public synchronized void remove(OperationDefinition definition)
        throws NoSuchElementException
    {
        // The debug check is read once and reused for every trace in this call.
        boolean debug = Debug.doDebug(3);

        if (debug) {
            debugPrint(
                "remove(): DEFINITION: "+ definition);
        }

        // A null definition returns quietly, whereas an unknown definition ends in
        // NoSuchElementException.
        if (definition == null) {
            return;
        }

        // Should only have one or none in each of the lists.
        if ( removeFromList( toDoList_, definition ) != null )
        {
            return;
        }
        if ( removeFromList( doneList_, definition ) != null )
        {
            return;
        }
        if ( removeFromList( toAddList_, definition ) != null )
        {
            return;
        }
        if ( removeFromList( disabledList_, definition ) != null )
        {
            return;
        }


        //  Only item that could be in execList_ is operation that is currently running.
        //  In that case we can't remove the operation, so just mark it for deletion.

        SetItem  item = getItem( execList_, definition );
        // An item in exec belongs to a running operation, so it is only flagged here. putFinished
        // later drops it instead of moving it on, unless add clears the flag first.
        if ( item != null )
        {
            //  If the user has already marked it; then log warning message

            if ( item.isMarkedForRemoval() )
            {
                if ( Debug.doDebug( DEBUG_LEVEL_WARNING ) )
                {
                    debugPrint( "remove(): WARNING - definition is already marked for removal" );
                }

                // A repeated remove of an item already flagged returns after a warning, without
                // throwing.
                return;
            }

            if ( debug )
            {
                debugPrint( "remove(): definition is in exec list; postponing" );
            }

            item.setMarkedForRemoval( true );
            return;
        }


        //
        //  The item was not found;  Print Error and throw NoSuchelementException;
        //

        String	msg = "remove(): DEFINITION: " + definition + "  ERROR - not found in set.";
        // The full list dump goes to the error log before the exception, so the caller gets
        // NoSuchElementException only when the definition is in none of the five lists.
        errorPrint( msg + "\n" + getContents() );
        throw new NoSuchElementException( msg );
    }

    /**
     *  Remove set item from a list.
     *  <p>
     *  @param  list  List to access
     *  @param  definition  The definition to remove.
     *  @return  The item that was removed;  null otherwise
     */

    private SetItem removeFromList( Vector list, OperationDefinition definition )
    {
        // Logging stays on in this overload; putFinished calls the three-argument form with false
        // to avoid a state dump for every list it probes.
        return removeFromList( list, definition, true );
    }


    /**
     *  Remove set item from a list.
     *  <p>
     *  @param  list  List to access
     *  @param  definition  The definition to remove.
     *  @param  logStateFlag boolean - true if state of system should be logged, false otherwise
     *  @return  The item that was removed;  null otherwise
     */

    private SetItem removeFromList( Vector list, OperationDefinition definition, boolean logStateFlag )
    {
        // A null list is logged as an error and yields null instead of throwing.
        if ( list == null )
        {
            errorPrint( "removeFromList(): ERROR - list is null; definition: " + definition );
            return null;
        }

        if ( list == null )
        {
            errorPrint( "removeFromList(): ERROR - definition is null; list: " + getListName( list ) );
            return null;
        }


        // The size is read once. Because the method returns straight after removing, the shift of
        // later elements never affects the loop.
        int	numElements = list.size();
        SetItem	item;

        for ( int i = 0; i < numElements; i++ )
        {
            try
            {
                item = (SetItem) list.elementAt( i );
                // Null slots and items without a definition are skipped, never matched.
                if ( ( item == null ) || item.definition == null )
                {
                    continue;
                }

                // Matching uses the definition's equals, so an equal but distinct definition
                // object also matches.
                if ( item.definition.equals( definition ) == false )
                {
                    continue;
                }

                list.removeElementAt( i );
                if ( ( logStateFlag == true ) &&  Debug.doDebug( 10 ) )
                {
                    // i is the position the item held before removeElementAt shifted the rest
                    // down.
                    debugPrintState( "removefromList(): DEFINITION: " + definition + "  @" + getListName( list ) + "[" + i + "]" );
                }

                // Only the first matching item is removed, even if the list held more.
                return item;
            }
            catch ( ArrayIndexOutOfBoundsException e )
            {
            }
        }

        //  If we've gotten here;  we didn't find the definition;

        return null;
    }

    /**
     * If found, set the item's enabled state.
     * @param  list  The list to access.
     * @param  definition  The definition of the item to be changed.
     * @param  enableFlag  The enabled state to set.
     * @return  boolean true if found;  false otherwise
     */

    private boolean setEnabled( Vector list, OperationDefinition definition, boolean enableFlag )
    {
        // The flag is flipped in place and the item stays in its current list. cleanupList or
        // putFinished later moves it if its list no longer fits the flag.
        SetItem  item = getItem( list, definition );
        if ( item != null )
        {
            item.setEnabled( enableFlag );
            return true;
        }

        return false;
    }

    /**
     * Should enable or disable periodic execution of an operation.
     * @param definition Requested operation state changed.
     * @param enableFlag If true, operation should execute when the recurring interval is exceeded.
     *  If false, the operation should not be executed at the recurring interval.
     */
    public synchronized void setEnabled( OperationDefinition definition, boolean enableFlag )
    {
        // The debug check is read once and reused for every trace in this call.
        boolean     debug = Debug.doDebug( 3 );
        SetItem	    item = null;

        if ( debug )
        {
            debugPrint( "setEnabled(" + enableFlag + "): DEFINITION: " + definition );
        }

        // A null definition returns quietly, with no warning.
        if ( definition == null )
        {
            return;
        }


        //
        //  If we are enabling the task; then item is either in disabled list;  or it's somewhere
        //  else.  Check disabled list first, then the other lists.
        //

        if ( enableFlag )
        {
            //  Check disabled list
            item = removeFromList( disabledList_, definition );
            if ( item != null )
            {
                item.setEnabled( true );
                toDoList_.addElement( item );
                return;
            }


            //  Enable item in all lists
            if ( setEnabled( execList_, definition, enableFlag ) )
            {
                return;
            }


            if ( setEnabled( toDoList_, definition, enableFlag ) )
            {
                return;
            }


            if ( setEnabled( doneList_, definition, enableFlag ) )
            {
                return;
            }


            if ( setEnabled( toAddList_, definition, enableFlag ) )
            {
                return;
            }
        }

        else
        {
            //  Disabling item is tricky because operation could be being executed concurrently.
            //  For exec list case, we just mark the item so that it will get disabled when
            //  putFinished is called

            item = getItem( execList_, definition );
            // The running item is not moved; clearing its flag makes putFinished send it to
            // disabled when the operation reports back.
            if ( item != null )
            {
                if ( debug )
                {
                    debugPrint( "setEnabled(false): definition in exec list; postponing" );
                }

                item.setEnabled( false );
                return;
            }


            //  In all other lists in disable and move to disabled list
            item = removeFromList( doneList_, definition );
            if ( item == null )
            {
                item = removeFromList( toDoList_, definition );
            }

            if ( item == null )
            {
                item = removeFromList( toAddList_, definition );
            }

            // Returns here when the definition is already in the disabled list.
            if ( exists( disabledList_, definition) )
            {
                if ( debug )
                {
                    debugPrint( "setEnabled(false): already disabled" );
                }

                return;
            }


            if ( item != null )
            {
                item.setEnabled( false );
                disabledList_.addElement( item );
                return;
            }
        }


        //
        // at this point, the item was not found on the Set;
        //

        if ( Debug.doDebug( DEBUG_LEVEL_WARNING ) )
        {
            // An unknown definition only produces a warning; unlike remove, this method never
            // throws.
            warningPrint( "setEnabled(" + enableFlag + "): DEFINITION: " + definition + "  WARNING - definition not found." );
        }

        return;
    }



    /**
     * Get next waiting definition and move it to the exec list.
     * @return the next definition that is waiting.
     * @throws EmptyStackException if none are waiting.
     */

    public synchronized OperationDefinition getNextWaitingDefinition()
            throws EmptyStackException
    {
        //  Move items from toAddList_;
        //---------------------------------------------------------------
        cleanupList( toAddList_ );



        int             i;
        // The size is read once; the only removal happens just before returning, so the loop never
        // runs past a shifted element.
        int 		numElements = toDoList_.size();
        SetItem		item;

        try
        {
            for ( i = 0; i < numElements; i++ )
            {
                item = (SetItem) toDoList_.elementAt( i );
                if ( item == null )
                {
                    continue;
                }

                if ( item.definition == null )
                {
                    errorPrint( "getNextWaitingDefinition(): ERROR - null definition @ position " + i  );
                    continue;
                }

                // Disabled items are left in place, not moved; cleanupList moves them to disabled
                // later.
                if ( item.isEnabled() == false )
                {
                    if ( Debug.doDebug( DEBUG_LEVEL_WARNING ) )
                    {
                        debugPrint( "getNextWaitingDefinition(): WARNING  - disabled item in toDo list at " + i +
                                "; DEFINITION: " + item.definition );
                    }

                    continue;
                }


                if ( item.isMarkedForRemoval() )
                {
                    if ( Debug.doDebug( DEBUG_LEVEL_WARNING ) )
                    {
                        debugPrint( "getNextWaitingDefinition(): WARNING  - item in toDo list marked for removal at " + i +
                                "; DEFINITION: " + item.definition );
                    }

                    continue;
                }


                OperationDefinition returnDef = item.definition.cloneIt();
                if ( returnDef != null )
                {
                    execList_.addElement( item );
                    toDoList_.removeElementAt( i );

                    debugPrintState( "getNextWaitingDefinition(): Returning DEF@" + i + ":  " + returnDef );
                    // start is called only once the item is in exec; putFinished calls stop on the
                    // same item.
                    item.start();

                    return item.definition;  // This block returns pointer to the definition that was INSIDE the item, returnDef is just a clone
                }
                else
                {
                    errorPrint( "getNextWaitingDefinition(): ERROR - Definition's cloneIt() returned null." );
                }
            }   // END for ( i = 0; i < numElements; i++ )
        }
        catch ( ArrayIndexOutOfBoundsException e )
        {
            // Treat this like there are no waiting available definitions.
            e.printStackTrace( Debug.out );
        }


        // Reached when no item is enabled, unflagged and clonable, and also after the
        // out-of-bounds catch above.
        throw new EmptyStackException();
    }   // END getNextWaitingDefinition


    /** Returns true if the toDo and exec lists are empty, otherwise returns false */
    public synchronized boolean isAllFinished()
    {
        // toAdd, done and disabled are ignored; for example, a set with items only in done counts
        // as all finished.
        return ( ( toDoList_.isEmpty() ) && ( execList_.isEmpty() ) );
    }


    /** Returns the number of actively running or waiting to run tasks */
    public synchronized int getNumberUnfinished()
    {
        return ( toDoList_.size() + execList_.size() );
    }


    /** Returns the number of waiting operations */
    public synchronized int getNumberWaiting()
    {
        return toDoList_.size();
    }

    /** Notification by an executing task that it is finished. */
    public synchronized void putFinished( OperationDefinition definition )
    {
        SetItem 	item = null;
        boolean         debug = Debug.doDebug( 3 );
        boolean         debugThisMethod = Debug.doDebug( DEBUG_LEVEL_WARNING );
        // At debug level 10, BEFORE and AFTER dumps are collected into snapshot_.
        boolean         debugLessThanOne = Debug.doDebug( 10 );

        // snapshot_ is shared, so it is cleared before this call appends anything.
        snapshot_.setLength( 0 );
        // A null definition returns before the cycle-end check, so no timer notification happens.
        if ( definition == null )
        {
            errorPrint( "putFinished(): ERROR - definition is null" );
            return;
        }

        if ( debug )
        {
            debugPrint( "putFinished(): DEFINITION: " + definition );
        }

        //  Remove the item from the first list that holds it
        //---------------------------------------------------------------
        if ( debugLessThanOne )
        {
            // The BEFORE dump is taken before the item leaves its list.
            snapshot_.append( "\n\tBEFORE: \n" ).append( getContents() );
        }

	// The name of the list that held the item, reported in the debug messages below.
	String	listName = "";
        // All lists are probed in allLists_ order with logging off, so exec, where a finished item
        // is expected, is tried first. A match in another list only adds a warning.
        for ( int i = 0; i < allLists_.length; i++ )
        {
            Vector list = allLists_[ i ];
            item = removeFromList( list, definition, false );
            if ( item != null )
            {
                listName = getListName( list );
                if ( ( list != execList_ ) && debugThisMethod )
                {
                    warningPrint( "putFinished(): WARNING - the finished item was found in the " + listName + " list." );
                }

                break;
            }
        }

        // A definition found nowhere is logged as an error, but the cycle-end check below still
        // runs.
        if ( item == null )
        {
            errorPrint( "putFinished(): ERROR - definition not found in " +
                    "execList_/disabledList_/toDOList/doneList: " + definition );
        }
        else
        {
            // stop pairs with the start made in getNextWaitingDefinition.
            item.stop();
            // A flagged item is not added to any list, so it leaves the set at this point.
            if ( item.isMarkedForRemoval() )
            {
                if ( debug )
                {
                    debugPrint( "putFinished(): Operation finished. Removing DEFINITION: " + definition +
                            " from " + listName );
                }
            }
            else
            {
                Vector destinationList;
                // An enabled item goes to done. A disabled one, including one disabled by
                // setEnabled(false) while running, goes to disabled.
                if ( item.isEnabled() )
                {
                    destinationList = doneList_;
                }
                else
                {
                    destinationList = disabledList_;
                }

                destinationList.add( item );
                if ( debugLessThanOne )
                {
                    snapshot_.append( "\n\tAFTER: \n" ).append( getContents() );
                }

                if ( debug )
                {
                    debugPrint( "putFinished(): Operation finished. Moving DEFINITION: " + definition +
                            " from " + listName + " to " + getListName( destinationList ) + snapshot_ );
                }
            }
        }


        //  Check to see if the current cycle is finished.
        //---------------------------------------------------------------
        boolean         allItemsFinished = ( toDoList_.isEmpty() && execList_.isEmpty() );


        cleanupLists( allItemsFinished );



        // Prints only at debug level 2 or higher.
        printSystemState();


        //  Now we determine if we are all finished;  if we are then we
        //  notify the IntervalTimer.
        //---------------------------------------------------------------
        if ( allItemsFinished )
        {
            if ( debug )
            {
                debugPrint( "putFinished(): ALL ITEMS IN SET ARE DONE; Notifying IntevalTimer of end of cycle..." );
            }

            // Without a timer the end of the cycle is only logged and nobody is notified.
            if ( intervalTimer_ != null )
            {
                // Tells the timer that this cycle's work is complete.
                intervalTimer_.recurrenceActivityFinished();
            }
            else
            {
                errorPrint( "putFinished(): ERROR - null IntervalTimer object; " +
                        "unable to notify end of cycle." );
            }
        }
    }   // END putFinished


    /**
     * Method moves all finished tasks to the pending list so they are ready for
     * another recurring cycle of activity.
     */
    public synchronized void setAllWaiting()
    {
        if ( doneList_.isEmpty() && execList_.isEmpty() && toAddList_.isEmpty() )
        {
            return;
        }


        //  Move the exec, done and toAdd lists into the toDo list
        //---------------------------------------------------------------
        for ( int i = 0; i < allLists_.length; i++ )
        {
            Vector list = allLists_[ i ];
            if ( ( list == toDoList_ ) || ( list == disabledList_ ) )
            {
                continue;
            }

            //  Add all tasks from waiting lists to the toDo list

            Enumeration enumer = list.elements();
            Object object;
            while ( enumer.hasMoreElements() )
            {
                object = enumer.nextElement();
                if ( object != null )
                {
                    toDoList_.add( object );
                }
            }


            //  Flush all tasks from waiting list
            //---------------------------------------------------------------
            list.removeAllElements();
        } // END for i < allLists_.length


        // At debug level 10 this includes a dump of all five lists.
        debugPrintState( "setAllWaiting()" );
    }




    /**************************************************************************
     **************************************************************************
     ****    L O G   R O U T I N E s
     **************************************************************************
     **************************************************************************/


    private synchronized String getContents()
    {
        // The shared buffer is cleared. The method is synchronized, so concurrent dumps cannot
        // mix, and calls from other synchronized methods of this set re-enter the lock they
        // already hold.
        contentsBuffer_.setLength( 0 );

        try
        {
            contentsBuffer_.append( "\tTODO: "  ).append( printList( toDoList_  ) );
            contentsBuffer_.append( "\n\tEXEC: ").append( printList( execList_  ) );
            contentsBuffer_.append( "\n\tDONE: ").append( printList( doneList_  ) );
            contentsBuffer_.append( "\n\tDISA: ").append( printList( disabledList_  ) );
            contentsBuffer_.append( "\n\tTADD: ").append( printList( toAddList_  ) ).append( "\n" );

            // toString gives a String that later reuse of the buffer does not change.
            return contentsBuffer_.toString();
        }
        catch ( OutOfMemoryError e )
        {
            // On OutOfMemoryError the buffer is replaced and a fixed placeholder is returned
            // instead of the dump.
            contentsBuffer_ = null;
            Runtime.getRuntime().gc();

            contentsBuffer_ = new StringBuffer( 1000 );
	    e.printStackTrace( Debug.out );

            return  "\tTODO: \n\tEXEC:" + "...OutOfMemoryError..." + "\n\tDONE: ...OutOfMemoryError..." + "\n\tDISA:";
        }
    }


    /**
     * Each entry prints as position, definition and E or D; for example: [0]: A(E), [1]: B(D).
     */
    private synchronized String printList( Vector list )
    {
        if ( list == null )
        {
            return "";
        }

        int numberElements = list.size();
        SetItem item;
        StringBuffer outputMessage = new StringBuffer();
        for ( int i = 0; i < numberElements; i++ )
        {
            item = (SetItem) list.elementAt( i );
            if ( ( item == null ) || ( item.definition == null ) )
            {
                continue;
            }


            // Positions come from the list itself, so skipped null slots leave gaps in the
            // numbering.
            if ( i != 0 )
            {
                outputMessage.append( ", " );
            }

            outputMessage.append( "[" ).append( i ).append( "]: " );
            outputMessage.append( item.definition );
            outputMessage.append( item.isEnabled() ? "(E)" : "(D)" );
        }


        return outputMessage.toString();
    }


    /**
     * Lists are matched with ==, not equals. Vector.equals compares contents, so two empty lists
     * would otherwise look the same.
     */
    private String getListName( Vector targetList )
    {
        if ( targetList == toDoList_ )
        {
            return "toDo";
        }

        if ( targetList == execList_ )
        {
            return "exec";
        }

        if ( targetList == doneList_ )
        {
            return "done";
        }

        if ( targetList == toAddList_ )
        {
            return "toAdd";
        }

        if ( targetList == disabledList_ )
        {
            return "disabled";
        }

        // Any Vector that is not one of the five fields gets this name.
        return "unknown_list";
    }


    /** Returns true if the list holds an item with the given definition */
    private synchronized boolean exists( Vector list, OperationDefinition definition )
    {
        // Uses the same equals-based search as getItem, so an equal definition counts as present.
        return ( getItem( list, definition ) != null );
    }


    /** Used for debugging purposes */
    public synchronized void printSystemState()
    {
        // Nothing is printed below debug level 2.
        if ( Debug.doDebug( 2 ) )
        {
            try
            {
                // Locking Debug.out keeps the five sections together against other writers that
                // lock the same object.
                synchronized ( Debug.out )
                {
                    debugPrint( 2, "WAITING OPERATIONS: " );
                    printStatistics( toDoList_ );
                    debugPrint( 2, "EXECUTING OPERATIONS: " );
                    printStatistics( execList_ );
                    debugPrint( 2, "FINISHED OPERATIONS:" );
                    printStatistics( doneList_ );
                    debugPrint( 2, "DISABLED OPERATIONS:" );
                    printStatistics( disabledList_ );
                    debugPrint( 2, "OPERATIONS TO BE ADDED:" );
                    printStatistics( toAddList_ );
                }
            }
            catch ( Exception e )
            {
	      // Any exception thrown while printing is logged and does not reach the caller.
	      e.printStackTrace( Debug.out );
            }
        }
    }



    /**************************************************************************
     **************************************************************************
     ****    U T I L I T Y   R O U T I N E s
     **************************************************************************
     **************************************************************************/


    /** Utility method that finds a SetItem from a definition.  Looks
        in all lists for an item having a matching definition and returns it.
        Returns null if an item is not found.
        */

    private SetItem getItem( OperationDefinition definition )
    {
        SetItem  item = null;
        for ( int i = 0; i < allLists_.length; i++ )
        {
            item = getItem( allLists_[ i ], definition );
            if ( item != null )
            {
                break;
            }
        }

        return item;
    }


    /** Utility method that finds a SetItem from a definition.  Looks
        at the indicated list for a item having a matching definition and returns it.
        Returns null if an item is not found.
        */

    private SetItem getItem( Vector vect, OperationDefinition definition )
    {
        // A null list or null definition simply finds nothing.
        if ( ( vect == null ) || ( definition == null ) )
        {
            return null;
        }

        int             i;
        int	    	numberElements = vect.size();
        SetItem		item;

        // A linear scan that returns the first item whose definition equals the argument.
        for ( i = 0; i < numberElements; ++i )
        {
            try
            {
                item = (SetItem) vect.elementAt( i );
                if ( ( item == null ) || ( item.definition == null ) )
                {
                    continue;
                }

                if ( item.definition.equals( definition ) == false )
                {
                    continue;
                }

                // The dump at level 10 records where the item was found.
                if ( Debug.doDebug( 10 ) ) debugPrintState( "getItem(): DEFINITION: " + definition + "  @" + getListName( vect ) + "[" + i + "]" );
                return item;
            }
            catch ( ArrayIndexOutOfBoundsException e )
            {
            }
        }

        // Reached when no item matches, including the case of an empty list.
        return null;
    }


    /** Utility method that prints statistics for all items in the passed list */

    private void printStatistics( Vector vect )
    {
        // A null list prints nothing.
        if ( vect == null )
        {
            return;
        }

        boolean doDebug = Debug.doDebug( 2 );
        int		i;
        int 	numberElements = vect.size();
        SetItem	item;
        for ( i = 0; i < numberElements; ++i )
        {
            try
            {
                item = (SetItem) vect.elementAt( i );
                if ( item != null && item.definition != null )
                {
                    if ( doDebug )
                    {
                        // One line per item, using the item's own getStatistics text.
                        debugPrint( 2, "   " + item.getStatistics() );
                    }
                }
            }
            catch ( ArrayIndexOutOfBoundsException e )
            {
            }
        }
    }

    /**************************************************************************
     * Printing utilities:
     **************************************************************************/

    /** Prints errors that can be unrecoverable. */
    private synchronized void errorPrint( String msg )
    {
	// Errors are printed at level -1, below the warning level of 1.
	Debug.println( -1, DEBUG_HEADER + msg );
    }

    /** Prints the msg at debug level 3 */
    private synchronized void debugPrint( String msg )
    {
        Debug.println( 3, DEBUG_HEADER + msg );
    }

    /** Prints debugging warnings for conditions that might be harmful. */
    private synchronized void warningPrint( String msg )
    {
	Debug.println( DEBUG_LEVEL_WARNING, DEBUG_HEADER + msg );
    }

    /** Prints the msg at the given debug level */
    private synchronized void debugPrint( int debugLevel, String msg )
    {
	Debug.println( debugLevel, DEBUG_HEADER + msg );
    }

    /** print a complete state dump if debug level 10 is on.
        Otherwise print the message only.
    */
    private synchronized void debugPrintState( String msg )
    {
	// At debug level 10 the message carries a dump of all five lists; otherwise only the message
	// is printed, at level 3.
	if ( Debug.doDebug( 10 ) )
	{
	    Debug.println( 10, DEBUG_HEADER + msg + "\n" + getContents() );
	}
	else
	{
	    Debug.println( 3, DEBUG_HEADER + msg );
	}
    }





    /**
     *  Clean up the toDo, done and disabled lists, and the toAdd list
     *  if requested.
     */

    private void cleanupLists( boolean removeAllFromAddList )
    {
        // toAdd is cleaned here only when the caller reports the cycle finished;
        // getNextWaitingDefinition cleans it separately.
        if ( removeAllFromAddList )
        {
            cleanupList( toAddList_ );
        }

        // exec is never passed here, because its items belong to running operations.
        cleanupList( toDoList_ );
        cleanupList( doneList_ );
        cleanupList( disabledList_ );
    }



    /**
     *  Method removes items marked for removal from the list and moves
     *  items that don't have enable field set to the proper value
     *  (depending on the type of list) to the list where they belong.
     *
     *  @param  list  Vector -  list to cleanup
     */

    private void cleanupList( Vector list )
    {
        if ( list == null )
        {
            return;
        }

        // Items in exec are moved only by getNextWaitingDefinition, putFinished and setAllWaiting,
        // never here.
        if ( list == execList_ )
        {
            errorPrint( "cleanupList(): ERROR - execList not allowed" );
            return;
        }

        boolean 	debug = Debug.doDebug( 10 );
        SetItem 	setItem;
        // Removals are collected first and applied after the scan, so the indices stay valid while
        // scanning.
        Vector		toRemoveList = new Vector( 10 );

        String          debugMsg = "";
        boolean         removedItemFlag = false;
        String          listName = getListName( list );

        if ( debug )
        {
            debugMsg = "cleanupList(): \n\tBEFORE: \n" + getContents() ;
        }

        // The size is read once; no element is removed from this list until the scan ends.
        int numItems = list.size();


        for ( int i = 0; i < numItems; i++ )
        {
            boolean removeItem = false;
            Vector destinationList = null;

            try
            {
                setItem = (SetItem) list.elementAt( i );
                if ( setItem == null )
                {
                    continue;
                }

                // A flagged item is dropped with no destination, which removes it from the set.
                if ( setItem.isMarkedForRemoval() )
                {
                    removeItem = true;
                }

                else if ( setItem.isEnabled() )
                {
                    if ( ( list == toAddList_ ) ||  ( list == disabledList_ ) )
                    {
                        removeItem = true;
                        destinationList = toDoList_;

                        // weird case;  Print warning
                        if ( list == disabledList_ )
                        {
                            warningPrint( "cleanupList(): WARNING - enabled item in disabled list; moving item to toDo list: " + setItem );
                        }
                    }
                }

                else    // setItem is disabled
                {
                    if ( list != disabledList_ )
                    {
                        warningPrint( "cleanupList(): WARNING - disabled item in " + listName + " list; moving item to disabled list: " + setItem );
                        removeItem = true;
                        destinationList = disabledList_;
                    }
                }



                if ( removeItem )
                {
                    toRemoveList.add( setItem );
                    removedItemFlag = true;

                    if ( destinationList != null )
                    {
                        // The destination is never the list being scanned, so appending to it does
                        // not disturb the loop.
                        destinationList.add( setItem );
                    }
                }
            }   // END try
            catch ( ArrayIndexOutOfBoundsException e )
            {
            }   // END catch
        }   // END for ( i = 0; i < numItems; i++ )



        //  Now remove all collected items from the list
        //---------------------------------------------------------------
        numItems = toRemoveList.size();
        SetItem item;
        for ( int i = 0; i < numItems; i++ )
        {
            item = (SetItem) toRemoveList.get( i );
            if ( debug )
            {
                debugPrint( "cleanupList(): removing item from " + listName + " list: " + item );
            }

            // remove(Object) deletes the first element equal to the item.
            list.remove( item );
        }


        if ( removedItemFlag && debug )
        {
            // The state dump appears only when something was removed and debug level 10 is on.
            debugPrintState( debugMsg + "\n\tAFTER: " );
        }
    }   // END cleanupList()

}   // END RecurrenceSet
