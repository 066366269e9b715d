/*
 * Splits a string on spaces one token at a time, treating a run of spaces as one separator;
 * getRemainder returns everything from the next token onward and ends parsing. start marks the
 * next token's first character and tokenIndex the space or string end closing it; once done is
 * set, any further call throws IllegalArgumentException.
 */
package vrts.common.utilities;

public class InputStringParser {
  private int start = 0;
  private int tokenIndex = 0;
  private String data = null;
  private String token = null;
  private boolean hasMoreTokens = true;
  private boolean done = false;
  private boolean notDone = false;

  public InputStringParser(String input) {
    data = input;
    start = 0;
    hasMoreTokens = true;
    done = false;
    // No space means the whole input is one token; a null input throws here.
    tokenIndex = data.indexOf(' ');
    if (tokenIndex < 0) {
      tokenIndex = data.length();
    }
  }

  public String nextToken() {
    if (done) {
      throw new IllegalArgumentException("Index out of range");
    }

    token = data.substring(start, tokenIndex);
    start = tokenIndex + 1;

    // scan over inter-token spaces
    notDone = true;
    // Advances start past each extra space, so "a   b" yields "a" then "b".
    while (notDone) {
      tokenIndex = data.indexOf(' ', start);
      if (start != tokenIndex) {
        notDone = false;
      } else {
        start++;
      }
    }

    if (tokenIndex < 0) {
      tokenIndex = data.length();
      // start reaches or passes the length only once the final token is taken: for "a b" the second
      // call sets start to 4 against length 3. An empty input still yields one empty token.
      if (start >= data.length()) {
        done = true;
        hasMoreTokens = false;
      }
    }
    return (token);
  }

  public String getRemainder() {
    if (done) {
      throw new IllegalArgumentException("Index out of range");
    }

    token = data.substring(start);
    done = true;
    hasMoreTokens = false;
    return (token);
  }

  /**
   * Returns whether more tokens remain, as in java.util.StringTokenizer.
   */
  public final boolean hasMoreTokens() {
    return (hasMoreTokens);
  }

  public static void main(String[] args) {
    InputStringParser t = new InputStringParser("this is a test of the emergency broadcasting system");
    int i = 0;
    while (t.hasMoreTokens()) {
      if (i > 2) {
        System.out.println(t.getRemainder());
      } else {
        System.out.println(t.nextToken());
      }
      i++;
    }
    System.out.println("\n\n");
    t = new InputStringParser("VOLUME3.2 POPO   - QCART - - - NONE - - - POPO NetBackup 1 - 0 0 - 1032897034 0 0 0 0 0 - 0 0 - - 41 ------");
    while (t.hasMoreTokens()) {
      System.out.println("'" + t.nextToken() + "'");
    }
  }
}
