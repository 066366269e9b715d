/*
 * Carries a user name as a principal inside a Subject and reads it back from the first
 * UsernamePrincipal the Subject holds.
 */
package vrts.common.server;

import java.security.Principal;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * Encapsulates the username.
 */
public class UsernamePrincipal
        implements Principal {
    private String name;

    public UsernamePrincipal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static String getUsernameFromSubject(Subject subject) {
        Set principals = subject.getPrincipals(UsernamePrincipal.class);
        String username = null;
        try {
            // With no such principal, next() throws NoSuchElementException, which is printed, and
            // null is returned; with several, the set's iteration order decides.
            username = ((UsernamePrincipal) principals.iterator().next()).getName();
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        }
        return username;
    }
}
