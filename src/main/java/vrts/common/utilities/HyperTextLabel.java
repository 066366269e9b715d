/*
 * Shows HTML text in a non-editable, transparent editor pane whose body font follows the
 * component's font. The HTMLEditorKit and its StyleSheet are static, so all instances share them.
 * The constructor gives the kit a new sheet with a body rule over the default styles. setFont replaces the shared sheet with
 * a fresh one holding the anchor rule and a body rule built from the new font, which also changes
 * the kit seen by other instances. After any sheet change, a new document is created from the kit
 * and the stored text is set again.
 */
package vrts.common.utilities;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * 
 * HyperTextLabel is a class to display HTML text. The look and feel of a HTML
 * text can be changed using StyleSheets as per requirements.
 * 
 * 
 */
public class HyperTextLabel extends JEditorPane {
  private static final String DEFAULT_FORMAT = "text/html";

  // Stylesheet rule for anchor
  private static final String ANCHOR_RULE = "a {text-decoration: none; color:blue}";

  // Stylesheet rule for body
  private static final String BODY_RULE = "body{font-size:10px; font-family:times;}";

  // Kit for Html
  private static HTMLEditorKit kit = new HTMLEditorKit();

  // Style sheet to be used.
  private static StyleSheet styleSheet = kit.getStyleSheet();

  // Default styles of the kit, linked into each new body sheet.
  private static final StyleSheet DEFAULT_STYLES = styleSheet;

  // String to display
  private String str2Display = "";

  /**
   * Default constructor that displays empty string
   */
  public HyperTextLabel() {
    this("");
  }

  /**
   * 
   * @param strText
   *          text to display in this label
   */
  public HyperTextLabel(String strText) {
    super(DEFAULT_FORMAT, "");

    // Add the body rule to the stylesheet attached to the editor pane
    styleSheet = new StyleSheet();
    styleSheet.addStyleSheet(DEFAULT_STYLES);
    styleSheet.addRule(BODY_RULE);
    kit.setStyleSheet(styleSheet);
    setEditorKit(kit);

    // Un selectable text
    setOpaque(false);
    setEditable(false);
    // The text is kept so changeStyleSheet can set it again on a new document.
    str2Display = strText;
    setDocument(kit.createDefaultDocument());
    setText(strText);

    // Add the hyper link listener that listens to events fired on URL.
    addHyperlinkListener(new HyperLinkTextListener());
  }

  /**
   * Method to change a stylesheet. This method resets complete stylesheet and
   * then applies the new one.
   * 
   * @param eles
   *          List containing all rules to be added to stylesheet
   */
  private void changeStyleSheet(List<String> eles) {
    // Create a new stylesheet as we need to reapply already added rules
    styleSheet = new StyleSheet();

    for (String rule : eles)
      styleSheet.addRule(rule);

    // Reset the stylesheet for kit
    kit.setStyleSheet(styleSheet);

    // Reapply the HTML text
    // Reset the document before that, this is the way it works.
    setDocument(kit.createDefaultDocument());

    setText(str2Display);
  }

  /**
   * This is overridden so that appropriate stylesheet rule is added for font
   * change.
   */
  @Override
  public void setFont(Font font) {
    super.setFont(font);

    List<String> eles = new ArrayList<String>();
    // Add the anchor rule
    eles.add(ANCHOR_RULE);

    // Change the body as per new font
    eles.add("body{font-size:" + font.getSize() + "px; font-family:"
        + font.getFamily() + ";}");

    changeStyleSheet(eles);
  }
}
