// Part of the API stand-in (see ApiServer): sign-up, log-in, email validation, passwords and the
// push registration id.
package apiserver;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountApi
{
    private AccountApi()
    {
    }

    static JSONObject status(String status) throws JSONException
    {
        return new JSONObject().put("status", status);
    }

    static void register(ApiServer server)
    {
        // type "em" signs up unvalidated; Facebook ("fb") and Google ("gp") addresses count as checked.
        server.on("doSignUp.php", call -> {
            // The look-up ignores case and surrounding spaces, and addUser lowercases the address,
            // so a second sign-up that differs only in case is refused.
            if (server.userByEmail(call.get("email")) != null)
            {
                return status("error").put("error_msg", "existing_user");
            }
            if (call.get("password").isEmpty() || !call.get("password").equals(call.get("password_confirm")))
            {
                return status("error").put("error_msg", "The passwords do not match.");
            }
            User user = server.addUser(call.get("fullname"), call.get("email"), call.get("password"), !"em".equals(call.get("type")));
            user.gender = call.get("gender");
            user.country = call.get("country");
            // The birth date is stored only when the year is four digits other than 0000; month
            // and day are joined as sent, without a check.
            if (call.get("year").matches("\\d{4}") && !call.get("year").equals("0000"))
            {
                user.dob = call.get("year") + "-" + call.get("month") + "-" + call.get("day");
            }
            return status("success").put("user_id", String.valueOf(user.id)).put("full_name", user.fullname)
                    .put("email_id", user.email).put("sec_token", user.secToken);
        });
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
                return status("error");
            }
            user.validationCode = server.digits(6);
            return status("success");
        });
        server.on("doEmailValidation.php", call -> {
            User user = call.user();
            if (user == null || !user.validationCode.equals(call.get("submitted_validation_number")))
            {
                return status("error");
            }
            user.validated = true;
            return status("success");
        });
        // A known address gets a new password ("mailed" to it).
        server.on("doResetPwd.php", call -> {
            User user = server.userByEmail(call.get("sent_email"));
            if (user == null)
            {
                return status("error").put("msg", "No account uses " + call.get("sent_email") + ".");
            }
            user.password = server.digits(8);
            return status("success").put("msg", "A new password has been sent to " + user.email + ".");
        });
        // A changed password ends the sessions: the user gets a new token.
        server.on("doChangePwd.php", call -> {
            User user = call.user();
            if (user == null || !user.password.equals(call.get("entered_current_password"))
                    || !call.get("new_password").equals(call.get("confirn_new_password")))
            {
                return status("error");
            }
            user.password = call.get("new_password");
            user.secToken = server.token();
            return status("Your password has been changed.");
        });
        server.on("doSaveGcmId.php", call -> {
            User user = call.user();
            if (user == null)
            {
                return status("error");
            }
            user.gcmRegId = call.get("gcm_reg_id");
            return status("success");
        });
    }
}
