/*
 * Round-trips a small XML document through XmlParser, editing it and writing it back, and parses a
 * JSON string with JSONUtil into a Jackson tree.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

/** XmlParser over JDOM and JSONUtil over Jackson. */
public class XmlJsonTest {

    @Test
    public void xmlParserReadsAndWritesADocument() throws Exception {
        byte[] xml = "<keys><key id=\"1\">ABC</key></keys>".getBytes("UTF-8");
        XmlParser parser = new XmlParser(xml, xml.length);
        assertEquals("keys", parser.getElement().getName());
        assertEquals("ABC", parser.getElement().getChildText("key"));
        parser.getElement().getChild("key").setText("DEF");
        // write serialises the edited tree into the parser's buffer, which getBuffer then returns.
        parser.write();
        assertTrue(new String(parser.getBuffer(), "UTF-8").contains("<key id=\"1\">DEF</key>"));
        // appendValue adds a flag child set to true, and reading it back as a boolean gives true.
        assertTrue(parser.copyNodeValueToboolean(parser.appendValue(parser.getElement(), "flag", true)));

        byte[] buffer = java.util.Arrays.copyOf(xml, xml.length + 16);   // only len bytes hold the document
        // The length argument bounds the parse, so the 16 extra bytes after the document are
        // ignored.
        assertEquals("ABC", new XmlParser(buffer, xml.length).getElement().getChildText("key"));
    }

    @Test
    public void jsonUtilParsesADocument() throws Exception {
        JsonNode node = JSONUtil.getJSONObject("{\"name\":\"a\",\"sizes\":[1,2,3]}");
        assertEquals("a", node.get("name").getTextValue());
        // Array elements are reached by index: element 2 of sizes is 3.
        assertEquals(3, node.get("sizes").get(2).getIntValue());
    }
}
