/*
 * Drives the account activities under Robolectric against the class's ApiServer: email log-in,
 * sign-up, Facebook and Google sign-up through FbGpSignUpHelperActivity, email validation and the
 * forgotten-password form. Each test builds real activities, types into their fields and clicks
 * their buttons. It then waits with waitFor or waitForNext while the main looper runs, and checks
 * the shown texts, the next started activity and the stored session preferences. The Facebook and
 * Google profiles come from the bumped.signin system properties as JSON. answerSignIn runs the
 * sign-in screen that a sign-up opens.
 */
package com.telvara.bumped.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.User;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** Log in, sign up by email or Facebook / Google, email validation and forgotten password. */
public class AccountJobsTest extends AppTestCase
{
    @After
    public void clearSignInSettings()
    {
        // The Facebook and Google tests set these properties; clearing them after every test keeps
        // a later test from signing in with an earlier profile.
        System.clearProperty("bumped.signin.facebook");
        System.clearProperty("bumped.signin.google");
    }

    private static boolean shows(Activity activity, String text)
    {
        // Idling first lets texts that replies posted to the main looper appear before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(Activity activity, int text)
    {
        return shows(activity, activity.getString(text));
    }

    private static boolean contains(View view, String text)
    {
        // Unlike AppTestCase.shows, this also matches a hidden text view.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
        {
            return true;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                if (contains(((ViewGroup) view).getChildAt(i), text))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next activity that the given one opened, once the reply has come. */
    private static Intent waitForNext(Activity activity)
    {
        // A one-element array lets the lambda keep the intent once it has been found.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // idleFor moves the looper clock on by 50 ms each round, so messages posted with a
            // delay also come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity removes the intent it returns, so the intent is kept in
            // next[0]. Once next[0] is set, the short-circuit stops any further polling.
            return next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    private static void type(Activity activity, int id, String text)
    {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the sign-in screen (a stand-in) that the activity opened for a result and hands the result back. */
    private static void answerSignIn(Activity activity) throws Exception
    {
        // The sign-in screen was started for a result, so its intent is taken from the for-result
        // list.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The same start is also recorded as a plain started activity. Popping it keeps
        // waitForNext from returning the sign-in screen instead of the activity opened after it.
        shadowOf(activity).getNextStartedActivity();
        // The screen is built from its class name with the started intent and set up; the result
        // it holds after setup is handed back.
        Activity screen = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                started.intent).setup().get();
        // receiveResult delivers the code and data to the waiting activity's onActivityResult, as
        // if the screen had finished.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private BLoginActivity logInAs(String email, String password)
    {
        // Each call builds a fresh activity, so messages from an earlier attempt cannot satisfy a
        // later check.
        BLoginActivity login = Robolectric.buildActivity(BLoginActivity.class).setup().get();
        type(login, R.id.eact_user_name, email);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_log_in).performClick();
        return login;
    }

    @Test
    public void logInWithTheRightPasswordGoesHomeWithTheSessionStored()
    {
        User user = server.addUser("Lou Inn", mail("lou"), "secret1", true);
        BLoginActivity login = logInAs(user.email, "secret1");

        Intent home = waitForNext(login);
        assertEquals(BHomeActivity.class.getName(), home.getComponent().getClassName());
        // The stored id is the server's numeric id as text, and the token is the one the server
        // issued for this user.
        assertEquals(String.valueOf(user.id), prefs.getString("logged_in_user_id", null));
        assertEquals(server.tokenOf(user), prefs.getString("logged_in_user_sec_token", null));
        assertEquals(user.email, prefs.getString("logged_in_user_email", null));
        assertTrue(prefs.getBoolean("logged_in_user_validated", false));
    }

    @Test
    public void aWrongPasswordSaysSoAndOffersTheForgottenPasswordLink()
    {
        User user = server.addUser("Wes Rong", mail("wes"), "secret1", true);
        BLoginActivity login = logInAs(user.email, "secret2");

        waitFor(() -> shows(login, "Wrong username or password"));
        assertEquals(View.VISIBLE, login.forgotPasswordText.getVisibility());
        // A failed log-in stores an empty token rather than leaving the key unset, which would
        // give the null default here.
        assertEquals("", prefs.getString("logged_in_user_sec_token", null));
        Spanned link = (Spanned) login.forgotPasswordText.getText();
        // Clicking the first clickable span of the link text acts as a tap on the link.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(login.forgotPasswordText);
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), forget.getComponent().getClassName());
        // The link passes on the address that was typed.
        assertEquals(user.email, forget.getStringExtra("email"));
    }

    @Test
    public void anUnvalidatedLogInOpensEmailValidation()
    {
        User user = server.addUser("Una Valid", mail("una"), "secret1", false);
        BLoginActivity login = logInAs(user.email, "secret1");

        assertEquals(EmailValidationActivity.class.getName(), waitForNext(login).getComponent().getClassName());
        assertEquals(String.valueOf(user.id), prefs.getString("logged_in_user_id", null));
        // Because the default is true, this assert proves that false was written.
        assertFalse(prefs.getBoolean("logged_in_user_validated", true));
    }

    @Test
    public void logInChecksItsFieldsAndTheConnectionBeforeSending()
    {
        // The typed address outlives a rotation.
        ActivityController<BLoginActivity> rotated = Robolectric.buildActivity(BLoginActivity.class).setup();
        type(rotated.get(), R.id.eact_user_name, "a@mail.example");
        rotated.recreate();
        assertEquals("a@mail.example", ((TextView) rotated.get().findViewById(R.id.eact_user_name)).getText().toString());

        // Each check uses a new activity and no waitFor, so every form error must appear without a
        // server reply. The cases are an empty address, a malformed address, an empty password,
        // and then a 5-character password.
        BLoginActivity login = logInAs("", "secret1");
        assertTrue(shows(login, R.string.user_id_valid));
        login = logInAs("not-an-address", "secret1");
        assertTrue(shows(login, R.string.sign_up_email_err_wrong));
        login = logInAs("a@mail.example", "");
        assertTrue(shows(login, R.string.pwd_valid));
        login = logInAs("a@mail.example", "short");
        assertTrue(shows(login, R.string.sign_up_pwd_err_wrong));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network info and every network makes the connection check fail, and
        // the dialog must then show at once without a request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).clearAllNetworks();
        login = logInAs("a@mail.example", "secret1");
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No connection.", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, login.formLayout.getVisibility());
    }

    @Test
    public void malformedLogInAndSignUpRepliesShowTheFormAgainAndSaySo() throws Exception
    {
        BLoginActivity login = Robolectric.buildActivity(BLoginActivity.class).setup().get();
        // Setting up the look of a pending request first proves that the listener itself brings
        // the form back and hides the indicator.
        login.loadingIndicator.setVisibility(View.VISIBLE);
        login.formLayout.setVisibility(View.INVISIBLE);
        // A reply with a status but none of the other fields counts as malformed.
        new LoginResponseListener(login).onResponse(new JSONObject().put("login_status", "1"));
        assertTrue(shows(login, "Something went wrong. Try again later."));
        assertEquals(View.VISIBLE, login.formLayout.getVisibility());
        assertEquals(View.INVISIBLE, login.loadingIndicator.getVisibility());

        BSignUpActivity signUp = Robolectric.buildActivity(BSignUpActivity.class).setup().get();
        // A success status with nothing else is also treated as malformed.
        new SignUpResponseListener(signUp).onResponse(new JSONObject().put("status", "success"));
        assertTrue(shows(signUp, R.string.some_wrong_later));
        assertEquals(View.GONE, signUp.loadingLayout.getVisibility());
    }

    @Test
    public void emailSignUpStoresTheSessionAndOpensEmailValidation()
    {
        String email = mail("sig");
        BSignUpActivity signUp = Robolectric.buildActivity(BSignUpActivity.class).setup().get();
        type(signUp, R.id.et_sign_up_name, "Sig Nup");
        type(signUp, R.id.eact_sign_up_email, email);
        type(signUp, R.id.et_sign_up_password, "secret1");
        signUp.findViewById(R.id.btn_sign_up_email).performClick();

        assertEquals(EmailValidationActivity.class.getName(), waitForNext(signUp).getComponent().getClassName());
        assertEquals("Sig Nup", prefs.getString("logged_in_user_name", null));
        assertEquals(email, prefs.getString("logged_in_user_email", null));
        // The token comes from the server, so only its presence is checked.
        assertNotNull(prefs.getString("logged_in_user_sec_token", null));

        // The same address again: the server's error shows and nothing opens.
        signUp = Robolectric.buildActivity(BSignUpActivity.class).setup().get();
        type(signUp, R.id.et_sign_up_name, "Sig Again");
        type(signUp, R.id.eact_sign_up_email, email);
        type(signUp, R.id.et_sign_up_password, "secret1");
        signUp.findViewById(R.id.btn_sign_up_email).performClick();
        // A final copy for the lambda, since signUp is reassigned.
        BSignUpActivity again = signUp;
        // The server's error key is shown exactly as it arrives.
        waitFor(() -> shows(again, "existing_user"));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void facebookSignUpFinishesInTheHelperAndGoesHome() throws Exception
    {
        String email = mail("fay");
        // The profile a Facebook sign-in returns in this test: id, name, address, gender, a
        // birthday in month/day/year order and a location.
        System.setProperty("bumped.signin.facebook", "{\"id\":\"77\",\"name\":\"Fay Book\",\"email\":\"" + email
                + "\",\"gender\":\"female\",\"birthday\":\"01/31/1990\",\"location\":{\"name\":\"Paris, France\"}}");
        BSignUpActivity signUp = Robolectric.buildActivity(BSignUpActivity.class).setup().get();
        signUp.findViewById(R.id.btn_sign_up_fb).performClick();
        // answerSignIn runs the sign-in screen that the button opened and returns its result to
        // signUp.
        answerSignIn(signUp);

        Intent helperIntent = waitForNext(signUp);
        assertEquals(FbGpSignUpHelperActivity.class.getName(), helperIntent.getComponent().getClassName());
        // fbgp_type names the provider: fb here, gp in the Google test.
        assertEquals("fb", helperIntent.getStringExtra("fbgp_type"));
        FbGpSignUpHelperActivity helper = Robolectric.buildActivity(FbGpSignUpHelperActivity.class, helperIntent).setup().get();
        assertEquals("Fay Book", helper.nameEditText.getText().toString());
        // Only the year of 01/31/1990 is kept.
        assertEquals("1990", helper.birthYear);
        type(helper, R.id.et_fbgp_sign_up_password, "secret1");
        helper.findViewById(R.id.btn_sign_up_email).performClick();

        assertEquals(BHomeActivity.class.getName(), waitForNext(helper).getComponent().getClassName());
        assertEquals(email, prefs.getString("logged_in_user_email", null));
        // A Facebook sign-up is stored as validated, so it skips email validation and goes
        // straight home.
        assertTrue(prefs.getBoolean("logged_in_user_validated", false));
    }

    @Test
    public void googleSignUpOfAKnownAddressOffersLogInAndCancelledSignInsSaySo() throws Exception
    {
        User user = server.addUser("Gus Plus", mail("gus"), "secret1", true);
        // A Google profile for an address the server already has.
        System.setProperty("bumped.signin.google", "{\"email\":\"" + user.email + "\",\"displayName\":\"Gus Plus\"}");
        // The click below goes to the first child of btn_sign_up_g, not to the group itself.
        BSignUpActivity signUp = Robolectric.buildActivity(BSignUpActivity.class).setup().get();
        ((ViewGroup) signUp.findViewById(R.id.btn_sign_up_g)).getChildAt(0).performClick();
        answerSignIn(signUp);

        Intent helperIntent = waitForNext(signUp);
        assertEquals("gp", helperIntent.getStringExtra("fbgp_type"));
        assertEquals(user.email, helperIntent.getStringExtra("fbgp_email"));
        FbGpSignUpHelperActivity helper = Robolectric.buildActivity(FbGpSignUpHelperActivity.class, helperIntent).setup().get();
        type(helper, R.id.et_fbgp_sign_up_password, "secret1");
        helper.findViewById(R.id.btn_sign_up_email).performClick();
        // The helper reports the known address with existing_user_msg.
        waitFor(() -> shows(helper, R.string.existing_user_msg));

        // Without the sign-in settings both sign-ins end as cancelled.
        System.clearProperty("bumped.signin.google");
        signUp = Robolectric.buildActivity(BSignUpActivity.class).setup().get();
        ((ViewGroup) signUp.findViewById(R.id.btn_sign_up_g)).getChildAt(0).performClick();
        answerSignIn(signUp);
        // A cancelled Google sign-in shows some_wrong_later and hides the loading layout.
        assertTrue(shows(signUp, R.string.some_wrong_later));
        assertEquals(View.GONE, signUp.loadingLayout.getVisibility());
        signUp.findViewById(R.id.btn_sign_up_fb).performClick();
        answerSignIn(signUp);
        // The cancelled Facebook sign-in shows no checked message; idling lets its handling finish
        // before the layout and the started activities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, signUp.loadingLayout.getVisibility());
        assertEquals(null, shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void theMailedCodeValidatesAndAWrongOneSaysSo()
    {
        User user = server.addUser("Val Idate", mail("val"), "secret1", false);
        logIn(user);
        // logIn stores the session as validated, so the flag is turned back off to reach the
        // unvalidated case of the validation screen.
        prefs.edit().putBoolean("logged_in_user_validated", false).commit();
        EmailValidationActivity validation = Robolectric.buildActivity(EmailValidationActivity.class).setup().get();
        assertTrue(((TextView) validation.findViewById(R.id.tv_top_msg)).getText().toString().contains(user.email));
        // The button is disabled before any code is typed.
        assertFalse(validation.validateButton.isEnabled());

        type(validation, R.id.et_validate_email, "x" + user.validationCode);
        validation.validateButton.performClick();
        waitFor(() -> shows(validation, "Wrong verification code"));
        // A failed check enables the button again for another try.
        assertTrue(validation.validateButton.isEnabled());

        // The right code still passes with spaces around it.
        type(validation, R.id.et_validate_email, " " + user.validationCode + " ");
        validation.validateButton.performClick();
        assertEquals(BHomeActivity.class.getName(), waitForNext(validation).getComponent().getClassName());
        assertTrue(prefs.getBoolean("logged_in_user_validated", false));
    }

    @Test
    public void aForgottenPasswordCanBeAskedForAgainAfterAFailure()
    {
        User user = server.addUser("For Got", mail("forgot"), "secret1", true);
        // The intent's address is unknown to the server, which answers with its no-account
        // message.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("email", "x" + user.email)).setup().get();
        forget.submitButton.performClick();
        waitFor(() -> shows(forget, "No account uses x" + user.email + "."));
        assertTrue(forget.submitButton.isEnabled());

        forget.emailField.setText(user.email);
        // Offline, the no_connection message appears without waiting, and the button stays enabled
        // for the retry below.
        setOnline(false);
        forget.submitButton.performClick();
        assertTrue(shows(forget, R.string.no_connection));
        assertTrue(forget.submitButton.isEnabled());

        setOnline(true);
        forget.submitButton.performClick();
        // Back online, the same screen sends again and succeeds.
        waitFor(() -> shows(forget, "A new password has been sent to " + user.email + "."));
    }
}
