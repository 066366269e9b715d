package vrts.common.utilities;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Splits a raw command line into tokens and rebuilds it with the
 * command and option values quoted, rejecting shell metacharacters.
 */
public class CommandLine {

    /**
     * the Raw version of this command line.
     */
    private final String rawCommand;

    /**
     * This Array contains invalid characters that you cannot pass to the command
     * line argument. if they are found, an exception is thrown.
     */
    private static final char []INVALID_CHARACTERS=new char[] { ';','|','<','>' ,'`','&','$'};

    /**
     * This Array contains ordinary character that are required to construct a single (non space or quoted) arguments for the splitter.
     * IF the arguments are not listed here, the splitter may separate these arguments.
     */
    private static final char []ORDINARY_CHARACTERS=new char[]{'-','.','0','1','2','3','4','5','6','7','8','9'};

    private static final String RESERVED="__RESERVED__";
    /**
     * Constructor
     * @param command
     */
    public CommandLine( String command) {
        this.rawCommand=command;
    }

    /**
     * toString
     * @return very raw version of the command.
     */
    public String toString() {
        return this.rawCommand;        
    }

    public String getCommand() throws MalformedCommandException {
        String command=  this.rawCommand.replaceAll("\\\\", "\\\\\\\\").replaceAll("\\\"\\\"",RESERVED).replaceAll("\\'\\'",RESERVED);
        StreamTokenizer st = new StreamTokenizer(new BufferedReader(new InputStreamReader(new ByteArrayInputStream(command.getBytes()))));
        List tokens = parseStream(st);
        if (tokens.isEmpty()) {
            throw new MalformedCommandException("Empty command");
        }
        /* by definition the first argument should be quoted. */
        tokens.set(0, "\""+tokens.get(0)+"\"");
        String result = "";
        Iterator i = tokens.iterator();
        boolean doQuote =false;
        while (i.hasNext()) {
            String token = (String )i.next();
        
            if (token.startsWith("-")) {
                // Do not quote this argument, but quote the one after it
                result+=token;
                doQuote=true;
            }
            else if ("".equals(token.toString().trim())) {
                // Whitespace is kept as is
                result+=token;
            }
            else if (doQuote) {
                result +=quote(token);
                doQuote =false;
            }
            else {
                result+=print(token);
            }
        }        
        return result.replaceAll(this.RESERVED,"");
    }

    private void checkCharacter(char c) {
        if ( !CommandLine.isValid(c) ) { // for invalid character, exception
            throw new MalformedCommandException("Invalid character '"+c+"' detected");
        }

    }

    private void checkString(String s) {
        if (s!=null){
            s=s.trim();
            char[] chars=s.toCharArray();
            for (int i=0;i<chars.length;i++) {
                if (s.length()>0) {
                    if ( !CommandLine.isValid(chars[i]) ) { // for invalid character, exception
                        throw new MalformedCommandException("Invalid character '"+s+"' detected");
                    }
                }
            }
            // special case for back tic
            if (s.indexOf('`') != -1) {
                throw new MalformedCommandException("Invalid character '`' detected");
            }        
        }
    }

    public class MalformedCommandException extends RuntimeException {
        public MalformedCommandException(String msg) {
            super(msg);
        }                
    }

    private static boolean isValid(char c) {

        for (int i=0; i<INVALID_CHARACTERS.length; i++ ) {
            if (c==INVALID_CHARACTERS[i])  return false;
        }
        return true;
    }

    private static boolean isOrdinary(char c) {
        for (int i=0;i<ORDINARY_CHARACTERS.length;i++) {
            if (c==ORDINARY_CHARACTERS[i]) return true;
        }
        return false;
    }

    private static boolean isWhiteSpace(String s) {
        if ( s!=null && s.trim().length()==0 ) return true;
        return false;
    }

    private static String quote(String s) {
        if (s != null && !isWhiteSpace(s)) {

            if ((s.indexOf("\"")!=-1) && (s.indexOf("\\\"")==-1)) {
                String escapedArgument= s.replaceAll("\\\"","\\\\\"");
                return "\""+escapedArgument+"\"";
            }
            else {
                return "\""+s+"\"";
            }
        }
        return "";
    }

    private String print(String s) {
        if (toString().indexOf("\""+s+"\"")!=-1) {
            return "\""+s+"\"";
        }
        if (toString().indexOf("'"+s+"'")!=-1) {
            return "'"+s+"'";
        }
        return s; //returns same string
    }

    private List parseStream(StreamTokenizer st) {
        List tokens = new LinkedList();
        int token = 0;
        try {
            // Specify that underscores are words characters
            // Simple Hack - but more efficient than coding a tokenizer anew. 
            st.wordChars('_', '_');
            st.wordChars('%', '%');

            // Specify that end of lines must be returned (otherwise they
            // are treated as whitespace)

            st.eolIsSignificant(true);

            st.ordinaryChar('/');
            st.ordinaryChar(' ');
            for (int i=0;i<ORDINARY_CHARACTERS.length;i++) {
                st.ordinaryChar(ORDINARY_CHARACTERS[i]);
            }
        

            // Parse the stream
            st.slashSlashComments(false);
            st.slashStarComments(false);
        

            do {
                token = st.nextToken();
                switch (token) {
                case StreamTokenizer.TT_EOL : {
                    addCharacterToken(tokens,' ');
                    break;
                }
                case StreamTokenizer.TT_NUMBER : {
                    Double d = new Double(st.nval);
                    if (d.longValue()==d.doubleValue()) {
                        addStringToken(tokens,d.longValue()+"");
                    }
                    else{
                        addStringToken(tokens,d+"");
                    }
                    break;
                }
                case StreamTokenizer.TT_WORD : {
                    checkString(st.sval);
                    addStringToken(tokens,st.sval);
                    break;
                }
                case '\'' :   
                case '"' : {
                    checkString(st.sval);
                    addStringToken(tokens,st.sval);
                    break;
                }
                case -1 : {
                    break;
                }
                default: {
                    char chars[]=Character.toChars(st.ttype);
                    checkCharacter(((char)st.ttype));
                    addCharacterToken(tokens,chars[0]);
                    break;
                }
                }
            } while (token != StreamTokenizer.TT_EOF);
        }catch(IOException ioe) {
            ioe.printStackTrace();
        }    
        return tokens;
    }

    private void addCharacterToken( List list,char c) {
        if (isOrdinary(c) && list.size()>0) {
            Object last = list.get(list.size()-1);
            if (last instanceof String && ( !isWhiteSpace((String)last))) {
                list.set(list.size()-1,((String)last)+c); // add to the last String token
            }
            else{
                list.add(c+""); // add each character as a new token... string
            }
        }
        else {
            list.add(c+""); // add each character as a new token... string
        }        
    } 

    private void addStringToken(List list,String s)  {
        if (list.size()>0 ) {
            Object last = list.get(list.size()-1);
            if( last!=null && last instanceof String) {
                String lastString=(String) last;
                if ( lastString.length()>0 && isOrdinary(lastString.charAt(lastString.length()-1))) {
                    list.set(list.size()-1,((String)last)+s); // add to the last String token
                }
                else{
                    list.add(s); // add as a new token
                }
            }
            else {
                list.add(s); // add as a new token
            }
        }
        else {
            list.add(s);
        }
        
    }


    private static void test(CommandLine cl) {
        try {
            System.out.print(cl.toString()+" -> ");
            System.out.print(cl.getCommand());
        }
        catch(MalformedCommandException ex){
            System.out.print("<error>"+ex.getMessage()+"</error>");
            return;
        }
        finally {
            System.out.println();
        }
    }
    /* Useful for testing */                                                                    
    public static void main(String[] args) {
        test(new CommandLine("\"/usr/openv/netbackup/bin/admincmd//bpverify\" -client client1.example ^ format"));
    }
}
