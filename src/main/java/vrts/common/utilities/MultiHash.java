package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* A class representing a hash table in which object of a given key
* are stored in a vector associated with the key in the master hash table.
* Operations are synchronized and therefore thread safe.
 * Insert operations may cause an exception.
 * Especially notice that getting an object from the structure is always
 * done by calling get().
 * This returns a
 * vector of queued objects and always returns a vector. Callers must check
 * for the case of a single object which may not be what the caller expected.
 * No nulls will be inserted into the hash table.
 * Multihash cannot store objects of type Vector because it uses a 
 * vector to contain multiple objects with like keys.
 * <p>
 * Public methods in this class are multi-processor safe.
 * @see java.util.Hashtable
*/
public class MultiHash
{

   private Hashtable hash;


   /**
    * Used for debugging
    */
   public static int DEBUG_LEVEL = 64;

   /**
       * Creates a new, empty hashtable.
       */
   public MultiHash () {
      hash = new Hashtable();
   }

   /**
       * Creates a new, empty hashtable with the specified
       * initial capacity and the specified load factor.
       *
       * @param      initialCapacity   the initial capacity of the hashtable.
       * @param      loadFactor        the load factor of the hashtable.
       */
   public MultiHash (int initialCapacity, float loadFactor) {
      hash = new Hashtable(initialCapacity, loadFactor);
   }

   /**
       * Creates a new, empty hashtable with the specified
       * initial capacity.
       *
       * @param      initialCapacity   the initial capacity of the hashtable.
       */
   public MultiHash (int initialCapacity) {
      hash = new Hashtable(initialCapacity);
   }

   /**
       * Clears this hashtable so that it contains no keys.
       */
   public synchronized void clear () {
      hash.clear();
   }

   /**
       * Tests if the specified object is a key in this hashtable.
       *
       * @param   key   possible key.
       * @return  <code>true</code> if and only if the specified object
       * is a key in this hashtable, as determined by the
       * <tt>equals</tt> method; <code>false</code> otherwise.
       * @see     Hashtable#contains(Object)
       */
   public synchronized boolean containsKey (Object key) {
      return hash.containsKey(key);
   }

   /**
       * Returns an enumeration of the keys in this hashtable.
       *
       * @return  an enumeration of the keys in this hashtable.
       * @see     Enumeration
       * @see     Hashtable#elements()
       * @see     Hashtable#keys()
       */
   public synchronized Enumeration keys () {
      return hash.keys();
   }

   /**
       * Returns a vector of objects associated with the key.
       * If the key is not found, then an empty vector is returned.
       * Because of the nature of multi-hash, the caller must always expect a 
       * vector and must use appropriate vertor enumeration.
       *
       * @param   key   a key in the hashtable.
       * @return  the vector  to which the key is mapped in this hashtable;
       * an empty vector if the key is not mapped to any value in
       * this hashtable.
       * @exception  NullPointerException  if the key is <code>null</code>.
       * @see     #put(Object, Object)
       */
   public synchronized Vector get (Object key) {
      Object itemsVector = hash.get(key);
      Vector v;
      if (itemsVector != null && itemsVector instanceof Vector) {
         v = (Vector)itemsVector;
      } else {
         // only added a single object, not a set so put it in first spot
         v = new Vector();
         if (itemsVector != null) {
            v.addElement(itemsVector);
         }
      }
      return v;
   }

   /**
       * Tests if this hashtable maps no keys to values.
       *
       * @return  <code>true</code> if this hashtable maps no keys to values;
       * <code>false</code> otherwise.
       */
   public boolean isEmpty () {
      return hash.isEmpty();
   }

   /**
       * Maps the specified <code>key</code> to the specified
       * <code>value</code> in this hashtable. Neither the key nor the
       * value can be <code>null</code>. <p>
       *
       * The value can be retrieved by calling the <code>get</code> method
       * with a key that is equal to the original key.
       *
       * @param      key     the hashtable key.
       * @param      value   the value.
       * @exception  NullPointerException  if the key or value is
       *               <code>null</code>.
       * @exception  IllegalArgumentException  if the value is a Vector.
       * @see     Object#equals(Object)
       * @see     #get(Object)
       */
   public synchronized void put (Object key, Object value) throws IllegalArgumentException {
      if (value instanceof Vector)
         throw new IllegalArgumentException("value is instance of Vector");

      if (!containsKey(key)) {
         if (Debug.doDebug(DEBUG_LEVEL))
               debugPrintln(DEBUG_LEVEL,"put(): key " + key + " doesn't exist, adding " +
                  "for first time, value = " + value);
         hash.put(key,value);
      } else {
         if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL,"put(): key " + key + " already exists, adding " + value);

         Object previousObject = hash.get(key);
         Vector objectsVector;

         if (previousObject instanceof Vector) {
            if (Debug.doDebug(DEBUG_LEVEL))
               debugPrintln(DEBUG_LEVEL,"put(): adding to existing vector");
            objectsVector = (Vector)previousObject;
         } else {
            if (Debug.doDebug(DEBUG_LEVEL))
               debugPrintln(DEBUG_LEVEL,"put(): creating new vector");
            objectsVector = new Vector();
            hash.remove(key);
            // must add previously stored object to new vector before new
            // one is added.
            if (Debug.doDebug(DEBUG_LEVEL))
               debugPrintln(DEBUG_LEVEL,"put(): adding existing element " + previousObject + " to new vector");

            objectsVector.addElement(previousObject);
            // now store the vector of items under the key
            hash.put(key,objectsVector);
         }

         // add the parameter object
         if (Debug.doDebug(DEBUG_LEVEL))
               debugPrintln(DEBUG_LEVEL,"put(): adding new value " + value);

         objectsVector.addElement(value);
      }
   }

   /**
       * Removes the object from this hashtable associated with its key.
       * The key is removed as well once no objects remain for it.
       * 
       * If the items is not among those objects then do nothing.
       * <p> The <tt>key</tt> is ignored if not already present.
       *
       * @param   key   the key that needs to be removed.
       * @return  the removed value, or <code>null</code> if nothing was removed.
       * @exception  NullPointerException  if the key is <code>null</code>.
       */
   public synchronized Object remove( Object key, Object value ) {
      if (Debug.doDebug(DEBUG_LEVEL))
         debugPrintln(DEBUG_LEVEL,"remove(" + key + ", " + value + ")" );
      Object returnedObject = hash.get(key);

      if (Debug.doDebug(DEBUG_LEVEL))
         debugPrintln(DEBUG_LEVEL,"remove(): object after initial get = " + returnedObject);

      if (returnedObject != null) {

         if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL,"remove(): key found: " + key + ", value = " +
               returnedObject);

         if (returnedObject instanceof Vector) {

            Vector vReturnedVector = (Vector)returnedObject;

            if ( !vReturnedVector.removeElement(value) ) {

               if (Debug.doDebug(DEBUG_LEVEL))
                  debugPrintln(DEBUG_LEVEL,"remove(): value not found in vector: " + value);
               returnedObject = null;

            } else {

               if (Debug.doDebug(DEBUG_LEVEL))
                  debugPrintln(DEBUG_LEVEL,"remove(): element removed from vector: " + value);

               if (vReturnedVector.size() == 0) {
                  if (Debug.doDebug(DEBUG_LEVEL))
                     debugPrintln(DEBUG_LEVEL,"remove(): vector now empty");
                  hash.remove(key);
               }

               // success - this accounts for the "else" return of null above
               returnedObject = value;
            }

         } else if ( returnedObject.equals(value) ) {
            if (Debug.doDebug(DEBUG_LEVEL))
               debugPrintln(DEBUG_LEVEL,"remove(): removing " + value);
            hash.remove(key);
         } else {
            if (Debug.doDebug(DEBUG_LEVEL))
               debugPrintln(DEBUG_LEVEL,"remove(); value doesn't match - " + value);
            returnedObject = null;
         }

      }

      return returnedObject;
   }

   public synchronized int size() {
       int s = 0;
       for(Enumeration e = hash.elements(); e.hasMoreElements();) {
           Object obj = e.nextElement();
           if(obj instanceof Vector) {
               s += ((Vector)obj).size();
           } else
               s++;
       }
       return s;
   }

   void debugPrintln( int level, String msg ) {
      Debug.println( level, getClass().getName() + "-> " + msg );
   }

} //MultiHash
