/*
 * Static helpers turn JSON text, files or Java objects into Jackson trees, and JSON trees, text or
 * files into objects of a requested type, all through one shared ObjectMapper; every IOException
 * is rethrown wrapped in JSONException.
 */
package vrts.common.utilities;

import java.io.File;
import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.type.TypeReference;

public class JSONUtil 
{
    /**
     * Shared by every method here; the static block below turns on static typing for it when the
     * class loads, before any method can run.
     */
    protected static final ObjectMapper defaultMapper = new ObjectMapper();
    
    static {
        //Serialize using the declared types rather than the runtime types
        defaultMapper.configure(SerializationConfig.Feature.USE_STATIC_TYPING, true);
    }

    public static JsonNode getJSONObject(String json) 
    throws JSONException
    {
        try {
            return defaultMapper.readTree(json);
        } catch (IOException e) {
            throw new JSONException(e);
        }
    }
    
    
    public static JsonNode getJSONObject(File json) 
    throws JSONException
    {
        try {
            return defaultMapper.readTree(json);
        } catch (IOException e) {
            throw new JSONException(e);
        }
    }
    
    
    public static JsonNode getJSONObject(Object obj) 
    throws JSONException
    {
    	try {
    	    // Round-trips through text: the object is serialized to a JSON string, then parsed
    	    // back into a tree by the String overload.
    	    return getJSONObject(defaultMapper.writeValueAsString(obj));
    	} catch (IOException e) {
    	    throw new JSONException(e);
    	}
    }
    
    public static Object getJSONObject(JsonNode json, Class clazz) 
    throws JSONException
    {
        try {
            return defaultMapper.readValue(json, clazz);
        } catch (IOException e) {
            throw new JSONException(e);
        }
    }
    
    public static Object getJSONObject(String json, Class clazz) 
    throws JSONException
    {
        try {
            return defaultMapper.readValue(json, clazz);
        } catch (IOException e) {
            throw new JSONException(e);
        }
    }

    /**
     * A TypeReference keeps generic type arguments, such as the element type of a List, that a
     * plain Class cannot carry.
     */
    public static Object getJSONObject(String json, TypeReference<?> clazzRef) 
    throws JSONException
    {
        try {
            return defaultMapper.readValue(json, clazzRef);
        } catch (IOException e) {
            throw new JSONException(e);
        }
    }
    
    public static Object getJSONObject(File json, Class clazz) 
    throws JSONException
    {
        try {
            return defaultMapper.readValue(json, clazz);
        } catch (IOException e) {
            throw new JSONException(e);
        }
    }

}
