/*
 * Exposes a count of names and the name at each index.
 */
package vrts.common.utilities;

public interface ObjectNameProvider
{
   public int getCount();

   public String getNameAt( int idx);
}
