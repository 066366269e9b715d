/*
 * Public, mutable pair naming a help set and a topic within it.
 */
package vrts.common.utilities;

public class HelpTopicInfo {
  public String helpSet = null;
  public String helpTopic = null;

  public HelpTopicInfo(String id, String topic) {
    helpSet = id;
    helpTopic = topic;
  }
}
