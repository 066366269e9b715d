/*
 * Extends the standard choice callback so a handler can tell prompts apart by a caller-given id,
 * which is stored as passed and returned by getId.
 */
package vrts.common.server;

import javax.security.auth.callback.ChoiceCallback;

/**
 * Underlies a choice callback but with an id for identifying choices.
 */
public class OptionalChoiceCallback
        extends ChoiceCallback {
    private String id_ = null;

    public OptionalChoiceCallback(
            String                     prompt,
            String[]                   choices,
            int                        defaultChoice,
            String                     id,
            boolean                    multipleSelectionsID) {
        // The final flag becomes the ChoiceCallback multiple-selections setting; it is unrelated
        // to the id.
        super(
            prompt,
            choices,
            defaultChoice,
            multipleSelectionsID);
        id_ = id;
    }


    public String getId() {
        return id_;
    }
}
