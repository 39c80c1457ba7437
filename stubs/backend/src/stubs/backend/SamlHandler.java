// Stand-in for a SAML identity provider (not a real one), served by the backend stand-in: the embed
// page signs the member in and sends the browser back to the app's own server with the web app's
// session stored under localStorage "pwa_token" (what the app's SAML web view reads).
package stubs.backend;

import com.google.gson.JsonObject;
import java.io.IOException;

final class SamlHandler {

    static void register(Router router) {
        router.add("GET", "/saml/embed", SamlHandler::embed)
                .add("POST", "/saml/assert", SamlHandler::assertion);
    }

    /** The identity provider's sign-in form. */
    private static Reply embed(Call call) {
        return Reply.html("<html><body><form method='post' action='/saml/assert'>"
                + "<input name='email'/><input name='password' type='password'/><button>Sign in</button>"
                + "</form></body></html>");
    }

    /**
     * Checks e-mail and password like the sign-in endpoint; a member gets a session, stored as the
     * web app stores it, and the page moves on to the server's root. Refused: 403 and no session.
     */
    private static Reply assertion(Call call) throws IOException {
        JsonObject account = call.state.accountByEmail(String.valueOf(call.field("email")));
        String password = call.field("password");
        if (account == null || password == null || !account.get("password").getAsString().equals(password)) {
            return Reply.error(403, "credentials", "invalid");
        }
        State.Session session = call.state.issue(account.get("id").getAsString(), null);
        JsonObject pwa = new JsonObject();
        pwa.add("credentials", State.tokenJson(session));
        String json = pwa.toString().replace("\\", "\\\\").replace("'", "\\'");
        return Reply.html("<html><body><script>localStorage.setItem('pwa_token', '" + json + "');"
                + "location.replace('/');</script></body></html>");
    }
}
