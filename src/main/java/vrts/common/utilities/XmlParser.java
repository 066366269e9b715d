/*
 * Wraps a JDOM document and keeps two other things with it: a current element and a cached
 * serialized copy in m_Output. The document is either built from a root tag name or parsed from
 * UTF-8 bytes. Callers add children with the append methods, then call write to refresh the byte
 * copy that getBuffer and getBufferLen return; appends alone never change those bytes. The
 * copyNodeValueTo methods read an element's or attribute's text back and convert it to a string,
 * number or boolean. Parsing always resets the current element to the document root.
 */
package vrts.common.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Class that abstracts the underlying methods used for parsing XML
 *
 */
public class XmlParser  {
    private Document        m_Doc       = null;
    /**
     * Always the root of m_Doc after construction or parse; nothing in this class points it
     * anywhere else.
     */
    private Element         m_Element   = null;
    // Serialized form of the current document
    private ByteArrayOutputStream m_Output   = null;

    /**
     * Constructor to create the XmlParser for the specified tag
     */
    public
    XmlParser(String rootTag) {
        m_Doc = new Document(new Element(rootTag));
        m_Element = m_Doc.getRootElement();
        m_Output = new ByteArrayOutputStream();
        // Writing right away means getBuffer returns the serialized empty root before any content
        // is added.
        this.write();  // fill m_Output
    }

    /**
     * Constructor to create the parser from the specified buffer
     */
    public
    XmlParser(byte[] buf, int bufLen) throws UnsupportedEncodingException,JDOMException,IOException {
        // buf must be non-null here, because parse reads m_Output for a null buffer and m_Output
        // is created only after this call.
        this.parse(buf, bufLen);
        m_Output = new ByteArrayOutputStream();
        this.write();  // fill m_Output
    }

    /**
     * Gets the current element
     */
    public Element getElement() {
        return m_Element;
    }

    /**
     * Gets the current document
     */
    public Document getDocument() {
        return m_Doc;
    }

    /**
     * Gets the current buffer
     */
    public byte[] getBuffer() {
        // Returns the bytes from the last write as a new array, so changes made since then are not
        // included.
        return m_Output.toByteArray();
    }

    /**
     * Returns the buffer length
     */
    public int getBufferLen() {
       return m_Output.size();
    }

    /**
     * Parse the passed buffer
     */
    public void parse(byte[] buf, int len)
                                throws UnsupportedEncodingException,JDOMException,IOException {
        // A null buffer re-parses the bytes from the last write, replacing m_Doc with a fresh tree
        // of that content.
        if (null == buf) {
            buf = m_Output.toByteArray();
            len = m_Output.size();
        }
        String myXmlParserStr =  Util.getDefaultSAXParserClassName();
        SAXBuilder b = new SAXBuilder(myXmlParserStr);
        // Resolve external entities to empty content instead of loading them
        b.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        // The first len bytes of the array are decoded as UTF-8 and read as characters.
        m_Doc = b.build(new StringReader(
                            new String(buf, 0, len, "UTF-8")));
        // Any element obtained before this call belongs to the replaced document, not to m_Doc.
        m_Element = m_Doc.getRootElement();
    }

    /**
     * Write the current document
     */
    public int write() {
        XMLOutputter d = new XMLOutputter();
        // The reset comes first so the stream holds only this serialization and not earlier output
        // followed by it.
        m_Output.reset();

        try {
            d.output(m_Doc, m_Output);
        } catch (Exception ex) {
            // On failure the method returns -1 and m_Output may hold a partial or empty
            // serialization; 0 means success.
            return -1;
        }
        return 0;
    }

    /**
     * Create the specified element and append to passed element
     */
    public Element appendElement(Element e, String tag) {
        // Null arguments are reported on standard error and give null instead of an exception.
        if (null == e) {
            System.err.println("document must be initialized to append a node");
            return null;
        }

        if (null == tag) {
            System.err.println("unexpected null value in AppendElement");
            return null;
        }
        Element tmp = new Element(tag);
        e.addContent(tmp);
        return tmp;
    }

    /**
     * Create the specified element, and the CData section with passed value
     * and append to passed root element.
     */
    public
    Element appendCDATA(Element root, String tag, String str_value) {
        // Only checks that a document exists; the value goes into a CDATA section, so characters
        // such as < and & are kept as literal text.
        if (null == m_Doc) {
            System.err.println("document must be initialized to append a node");
            return null;
        }
        if (null == tag || null == str_value) {
            System.err.println("Unexpected null value in appendValue");
            System.err.println("tag is " + tag);
            return null;
        }
        Element tmp = new Element(tag);
        CDATA data = new CDATA(str_value);
        tmp.addContent(data);
        root.addContent(tmp);
        return tmp;
    }

    /**
     * Create the specified tag with passed value and append to passed element
     */
    public
    Element appendValue(Element e, String tag, String val) {
        if (null == m_Doc) {
            System.err.println("document must be initialized to append a node");
            return null;
        }
        if (null == tag || null == val) {
            System.err.println("Unexpected null value in appendValue");
            System.err.println("tag is " + tag);
            return null;
        }
        Element tmp = new Element(tag);
        e.addContent(tmp);
        // Plain text content is escaped by the outputter when the document is written.
        tmp.addContent(val);
        return tmp;
    }

    /**
     * Create the specified tag with passed character as value and
     * append to passed element
     */
    public Element appendValue(Element e, String tag, char ud) {
        // These overloads turn the primitive into its string form and delegate to the String
        // version, so they share its null checks; for example the int 42 is stored as the text 42,
        // and true as the text true.
        Character str_val = new Character(ud);
        return this.appendValue(e, tag, str_val.toString());
    }

    /**
     * Create the specified tag with passed short as value and
     * append to passed element
     */
    public Element appendValue(Element e, String tag, short ud) {
        Short str_val = new Short(ud);
        return this.appendValue(e, tag, str_val.toString());
    }

    /**
     * Create the specified tag with passed integer as value and
     * append to passed element
     */
    public Element appendValue(Element e, String tag, int ud) {
        Integer str_val = new Integer(ud);
        return this.appendValue(e, tag, str_val.toString());
    }

    /**
     * Create the specified tag with passed long as value and
     * append to passed element
     */
    public Element appendValue(Element e, String tag, long ud) {
        Long str_val = new Long(ud);
        return this.appendValue(e, tag, str_val.toString());
    }

    /**
     * Create the specified tag with passed boolean as value and
     * append to passed element
     */
    public Element appendValue(Element e, String tag, boolean b) {
        Boolean str_val = new Boolean(b);
        return this.appendValue(e, tag, str_val.toString());
    }

    /**
     * Copy the value of the specified element as a String
     */
    public String copyNodeValueToString(Element e) {
        // getText returns only the element's own text, not text inside its child elements.
        if ( null == e )
            return null;
        Object obj = e.getText();
        if (null == obj) {
            return null;
        }
        return (obj.toString());
    }

    /**
     * Copy the int value of the specified element as a short
     */
    public short copyNodeValueToshort(Element e) {
        if ( null == e )
            return 0;
        Object obj = e.getText();
        if (null == obj) {
            return 0;
        }
        // Parses the text as a decimal short; text that is not a number, carries surrounding
        // whitespace, or lies outside -32768 to 32767 throws NumberFormatException.
        short ret_val  = new Short(obj.toString());
        return (ret_val);
    }

    /**
     * Copy the int value of the specified element as an Integer
     */
    public int copyNodeValueToint(Element e) {
        if ( null == e )
            return 0;
        Object obj = e.getText();
        if (null == obj) {
            return 0;
        }
        // Same rule for int; a null element gives 0, which cannot be told apart from a stored 0.
        int ret_val  = new Integer(obj.toString());
        return (ret_val);
    }

    /**
     * Copy the long value of the specified element as a Long
     */
    public long copyNodeValueTolong(Element e) {
        if ( null == e )
            return (long)0;
        Object obj = e.getText();
        if (null == obj) {
            return 0;
        }
        long ret_val  = new Long(obj.toString()).longValue();
        return (ret_val);
    }

    /**
     * Copy the long value of the specified attribute element as a Long
     */
    public long copyNodeValueTolong(Attribute e) {
        if ( null == e )
            return (long)0;
        // Reads the attribute value instead of element text and parses it the same way as the
        // element version.
        Object obj = e.getValue();
        if (null == obj) {
            return 0;
        }
        long ret_val  = new Long(obj.toString()).longValue();
        return (ret_val);
    }

    /**
     * Copy the value of the specified element as a boolean
     */
    public boolean copyNodeValueToboolean(Element e) {
        if ( null == e )
            return false;
        Object obj = e.getText();
        if (null == obj) {
            return false;
        }

        int int_val;

        String str = obj.toString();
        if ("true".equals(str) || "false".equals(str))
            return Boolean.valueOf(str).booleanValue();
        // Empty text gives false; the words true and false are read as such; otherwise the text
        // must be an integer, where 0 is false and any other number, such as 2 or -1, is true.
        if (null != str && obj.toString().length() > 0)
            int_val = new Integer(obj.toString()).intValue();
        else
            return (false);
        switch(int_val) {
            case 0:  return false;

            default: return true;
        }
    }
}
