// Stand-in for the app's REST backend (not the real server): sign-in with e-mail and password, token
// refresh, sign-out.
package stubs.backend;

import com.google.gson.JsonObject;
import java.io.IOException;

final class SessionHandler {

    static void register(Router router) {
        router.add("POST", "/api/v1/sessions", SessionHandler::signIn)
                .add("POST", "/api/v1/sessions/refresh", SessionHandler::refresh)
                .add("DELETE", "/api/v1/sessions", SessionHandler::signOut);
    }

    /** {email, password} -> {"authentication": token}; wrong e-mail or password: 403 (LoginError). */
    private static Reply signIn(Call call) throws IOException {
        String email = call.field("email");
        String password = call.field("password");
        if (email == null || email.isBlank()) return Reply.error(422, "email", "blank");
        if (password == null || password.isEmpty()) return Reply.error(422, "password", "blank");
        JsonObject account = call.state.accountByEmail(email);
        if (account == null || !account.get("password").getAsString().equals(password)) {
            return Reply.error(403, "credentials", "invalid");
        }
        String status = account.has("status") ? account.get("status").getAsString() : "active";
        if (status.equals("locked") || status.equals("disabled")) return Reply.error(403, "user", status);
        State.Session session = call.state.issue(account.get("id").getAsString(), null);
        return Reply.ok("authentication", State.tokenJson(session));
    }

    /** {accessToken, refreshToken, clientId} (JSON or form) -> {"session": token}; refused: 403. */
    private static Reply refresh(Call call) throws IOException {
        State.Session session = call.state.refresh(
                call.field("accessToken"), call.field("refreshToken"), call.field("clientId"));
        return Reply.ok("session", State.tokenJson(session));
    }

    /** Ends the session of the bearer token (query registrationId: the device's installation id). */
    private static Reply signOut(Call call) {
        JsonObject account = call.account();
        String installation = call.query("registrationId");
        synchronized (call.state) {
            // The device stops getting pushes for the account.
            if (installation != null && account.has("pushRegistrations")) account.getAsJsonObject("pushRegistrations").remove(installation);
        }
        call.state.revoke(call.session());
        return Reply.noContent();
    }
}
