// Part of the API stand-in (see ApiServer): log-in and the account's verification mail.
package apiserver;

import org.json.JSONObject;

final class AccountApi
{
    private AccountApi()
    {
    }

    static void register(ApiServer server)
    {
        // login_status: "1" validated, "2" not validated yet, "0" wrong email or password.
        server.on("doLogin.php", call -> {
            User user = server.userByEmail(call.get("username"));
            JSONObject reply = new JSONObject();
            if (user == null || !user.password.equals(call.get("password")))
            {
                return reply.put("login_status", "0");
            }
            reply.put("login_status", user.validated ? "1" : "2");
            reply.put("user_details", new JSONObject()
                    .put("id", String.valueOf(user.id))
                    .put("fullname", user.fullname)
                    .put("user_sec_token", user.secToken));
            return reply;
        });
        // Makes a new verification code for the signed-in user ("sends" it).
        server.on("doResendVerifyMail.php", call -> {
            User user = call.user();
            if (user == null)
            {
                return new JSONObject().put("status", "error");
            }
            user.validationCode = server.digits(6);
            return new JSONObject().put("status", "success");
        });
    }
}
