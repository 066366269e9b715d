package vrts.common.utilities;

public class DefaultLabelValidator extends CharValidator {
    private static final String VALID_LABEL_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "abcdefghijklmnopqrstuvwxyz" +
            "0123456789." + "-+_" ;
    private static final String VALID_FIRST_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "abcdefghijklmnopqrstuvwxyz" +
            "0123456789." + "+_" ;

    public DefaultLabelValidator() {
        super( VALID_LABEL_CHARS, VALID_FIRST_CHARS );
    }    
}
