/*
 * Tests phone sign-in from the app launcher to the online home screen under Robolectric. launch
 * boots the XMPP service and follows the launcher's redirect to the phone entry screen; entry
 * tests fill the country picker and number, accept the policy and answer the confirm dialog.
 * Verification tests read the first code from the Firebase auth log tag and resent codes from the
 * API server's log file, type them into the pin field, then check the logged request, the Hawk
 * entries, the stored user and the XMPP account. The verification field keeps the controller so a
 * test can recreate the screen. Log reads poll, because requests finish on other threads.
 */
package com.belvivan.punkpandaapp.chatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.belvivan.punkpandaapp.AppHost;
import com.belvivan.punkpandaapp.Config;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.SignInGoActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.SignInGoVerificationActivity;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ConversationActivity;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.hbb20.CountryCodePicker;
import com.orhanobut.hawk.Hawk;
import com.tapadoo.alerter.Alerter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sign-in by phone from the launcher, against the stand-in API (its log,
 * target/stand-in-server.log, holds the codes it "sends" on resend) and the Firebase stand-in (its
 * log tag FirebaseAuthStandIn holds the first code it "sends").
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Set by launch or directly by a test, and destroyed in tearDown.
     */
    private XmppConnectionService service;
    /**
     * Kept so a test can recreate the same verification screen, as a rotation would.
     */
    private ActivityController<SignInGoVerificationActivity> verification;

    @After
    public void tearDown() {
        // Some tests fail or end before booting a service, so the field may be null.
        if (service != null) service.onDestroy();
    }

    /** The launcher without a signed-in user opens the phone entry screen. */
    private SignInGoActivity launch() {
        service = AppHost.boot();
        // With no user stored, the launcher must start the phone entry screen; the assertion stops
        // the test early otherwise.
        Activity launcher = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SignInGoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SignInGoActivity.class, next).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text case-insensitively and by containment; the first match is
        // taken, and get(0) throws when nothing matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The Alerter banner's texts, or "" when none shows. */
    private static String banner(Activity activity) {
        // The banner is found by the Alerter tag; every child is read as a TextView and the texts
        // are joined, so a title and a message give "title | message".
        ViewGroup banner = activity.getWindow().getDecorView().findViewWithTag(Alerter.BANNER_TAG);
        List<String> lines = new ArrayList<>();
        for (int i = 0; banner != null && i < banner.getChildCount(); i++) {
            lines.add(((TextView) banner.getChildAt(i)).getText().toString());
        }
        return String.join(" | ", lines);
    }

    private static void enter(SignInGoActivity activity, int countryCode, String number) {
        ((CountryCodePicker) activity.findViewById(R.id.spDialCode)).setCountryForPhoneCode(countryCode);
        ((EditText) activity.findViewById(R.id.etPhone)).setText(number);
    }

    /** First tap on the consent row: the policy dialog; Done checks the box. */
    private static void agree(SignInGoActivity activity) {
        // The first tap on the consent row opens the policy dialog and its positive button checks
        // the box; later taps only toggle it, as the policy dialog test shows.
        activity.findViewById(R.id.llPrivacyPolicy).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void tapContinue(SignInGoActivity activity) {
        // The continue button is found by its label.
        withText(activity, activity.getString(R.string.continue_sign_in)).performClick();
        idle();
    }

    private static String serverLog() throws Exception {
        // Rereads the whole file on each call; the path is relative to the working directory the
        // tests run in.
        return new String(Files.readAllBytes(Paths.get("target/stand-in-server.log")), StandardCharsets.UTF_8);
    }

    /** The last match of the pattern in the stand-in API's log, waiting for it to appear. */
    private static MatchResult fromServerLog(String regex) throws Exception {
        Pattern pattern = Pattern.compile(regex);
        MatchResult[] last = {null};
        AppHost.waitFor(() -> {
            try {
                Matcher m = pattern.matcher(serverLog());
                while (m.find()) last[0] = m.toMatchResult();
                return last[0] != null;
            } catch (Exception e) {
                // The lambda cannot throw a checked exception, so read failures are rethrown
                // unchecked and end the wait.
                throw new IllegalStateException(e);
            }
        });
        return last[0];
    }

    private static String firebaseCode() throws Exception {
        // The log entry appears once the auth call runs, so the helper waits for it and then reads
        // the latest message for a six-digit code.
        AppHost.waitFor(() -> !ShadowLog.getLogsForTag("FirebaseAuthStandIn").isEmpty());
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("FirebaseAuthStandIn");
        Matcher m = Pattern.compile("your verification code is (\\d{6})").matcher(sms.get(sms.size() - 1).msg);
        assertTrue(m.find());
        return m.group(1);
    }

    /** The link the stand-in answered to the number's last register request. */
    private static String registeredLink(String phone) throws Exception {
        // The phone is stripped of its plus to match the request body; the pattern wants that
        // body, a 200 status and a "link" field, capturing the link's word characters.
        return fromServerLog("POST /account/register \\{[^}]*" + phone.substring(1) + "\\} -> 200 .*\"link\":\"(\\w+)\"").group(1);
    }

    /** Phone entry through OK: the verification screen, built from the intent the app started. */
    private SignInGoVerificationActivity verificationScreen(String phone) throws Exception {
        SignInGoActivity signIn = launch();
        enter(signIn, 49, phone.substring(3));
        agree(signIn);
        tapContinue(signIn);
        // The end button of the confirm dialog is OK; the start button would go back to editing.
        ShadowDialog.getLatestDialog().findViewById(R.id.endButton).performClick();
        // peek leaves the intent queued, so the next line can still take it to build the screen.
        AppHost.waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        Intent next = shadowOf(signIn).getNextStartedActivity();
        verification = Robolectric.buildActivity(SignInGoVerificationActivity.class, next);
        return verification.setup().get();
    }

    private static void typeCode(SignInGoVerificationActivity activity, String code) {
        ((PinEntryEditText) activity.findViewById(R.id.pinEntryEditText)).setText(code);
        idle();
    }

    // Phone entry

    @Test
    public void validNumberWithConsentIsConfirmedRegisteredAndOpensVerification() throws Exception {
        SignInGoActivity activity = launch();
        String phone = AppHost.newPhone();
        enter(activity, 49, phone.substring(3));
        agree(activity);

        tapContinue(activity);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_mobile_number), ((TextView) confirm.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) confirm.findViewById(R.id.tvDescription)).getText().toString().contains(phone));
        // Edit must close the dialog with no request: nothing started and no register call for
        // this number in the server log.
        confirm.findViewById(R.id.startButton).performClick(); // Edit
        idle();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(serverLog().contains("phone=" + phone.substring(1) + "}"));

        tapContinue(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.endButton).performClick(); // OK
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SignInGoVerificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The number is stored with its plus, and the link stored must equal the one the server
        // answered.
        assertEquals(phone, Hawk.get("mobileNumber"));
        assertEquals(registeredLink(phone), Hawk.get("userLink"));
        // The server sent no code: the first one comes from Firebase, with no toast from the server.
        assertTrue(Hawk.get("isUseFirebaseAuth"));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(serverLog().contains("SMS to " + phone));
    }

    @Test
    public void emptyNumberSetsTheFieldError() {
        SignInGoActivity activity = launch();
        agree(activity);
        tapContinue(activity);
        // An empty number sets the field's error; no banner and no confirm dialog appear, so the
        // latest dialog is still the policy.
        assertEquals(activity.getString(R.string.enter_mobile_number), ((EditText) activity.findViewById(R.id.etPhone)).getError().toString());
        assertEquals("", banner(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog); // the policy, no confirm dialog
    }

    @Test
    public void invalidNumberShowsTheFailAlert() {
        SignInGoActivity activity = launch();
        // Country 1 with "12345" is not a valid number; the banner joins the title and the reason,
        // and no confirm dialog opens after the policy.
        enter(activity, 1, "12345");
        agree(activity);
        Dialog policy = ShadowDialog.getLatestDialog();
        tapContinue(activity);
        assertEquals(activity.getString(R.string.please_correct_the_required_data) + " | " + activity.getString(R.string.invalid_phone_number), banner(activity));
        assertEquals(policy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void uncheckedConsentShowsTheFailAlert() {
        SignInGoActivity activity = launch();
        enter(activity, 49, AppHost.newPhone().substring(3));
        tapContinue(activity);
        // Without consent the banner asks for it; the policy dialog never opened, so no dialog
        // exists at all.
        assertTrue(banner(activity).contains(activity.getString(R.string.you_have_to_agree_with_privacy_policy_and_rules)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Privacy policy dialog

    @Test
    public void policyDialogDoneChecksCancelUnchecksLaterTapsToggle() {
        SignInGoActivity activity = launch();
        CheckBox box = activity.findViewById(R.id.cbPrivacyPolicy);
        activity.findViewById(R.id.llPrivacyPolicy).performClick();
        idle();
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(box.isChecked());

        // After the first dialog, taps on the row toggle the box without reopening the policy, so
        // the latest dialog stays the same.
        activity.findViewById(R.id.llPrivacyPolicy).performClick();
        assertFalse(box.isChecked());
        activity.findViewById(R.id.llPrivacyPolicy).performClick();
        assertTrue(box.isChecked());
        assertEquals(policy, ShadowDialog.getLatestDialog());

        // The read-policy link reopens the dialog even when the box is checked, and its negative
        // button unchecks it.
        withText(activity, activity.getString(R.string.read_privacy_policy)).performClick();
        idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(box.isChecked());
    }

    // Code verification

    @Test
    public void wrongCodeShowsTheFailureAndStays() throws Exception {
        SignInGoVerificationActivity activity = verificationScreen(AppHost.newPhone());
        String code = firebaseCode();
        // Picks a code that differs from the real one: "111111" when the real code is "000000",
        // otherwise "000000".
        typeCode(activity, code.equals("000000") ? "111111" : "000000");
        assertTrue(banner(activity).startsWith(activity.getString(R.string.failure)));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firebaseCodeSignsInStoresUserAndHostAndOpensTheHomeOnline() throws Exception {
        // The host starts at the default, so the checks below show that sign-in itself sets HOST,
        // A_HOST and the Hawk entry to localhost.
        Config.HOST = Config.DEFAULT_HOST;
        Utils.redefiningHost();
        String phone = AppHost.newPhone();
        SignInGoVerificationActivity activity = verificationScreen(phone);
        assertTrue(((TextView) activity.findViewById(R.id.tvCheckYourSmsMessages)).getText().toString().contains(phone));
        String code = firebaseCode();
        // Once the first code is sent, the banner reports success.
        assertEquals(activity.getString(R.string.successful_operation), banner(activity));

        typeCode(activity, code);
        // The backslash before the phone escapes its leading plus for the regex; the go request
        // must carry a Firebase token and be answered with status 1 and this phone.
        fromServerLog("POST /account/go \\{[^}]*fbtoken=standin\\.[^}]*\\} -> 200 \\{\"status\":1.*\"phone\":\"\\" + phone + "\"");
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(ConversationsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        User user = Utils.getUser();
        // The phone number and the XMPP username are both the number without its plus, and the
        // account's bare JID is that number at localhost.
        assertEquals(phone.substring(1), user.getPhoneNumber());
        assertEquals(phone.substring(1), user.getUsernameXmpp());
        assertEquals("localhost", Config.HOST);
        assertEquals("@localhost", Config.A_HOST);
        assertEquals("localhost", Hawk.get(Config.HOST_KEY));
        Account account = service.getAccounts().get(0);
        AppHost.waitFor(account::isOnlineAndConnected);
        assertEquals(phone.substring(1) + "@localhost", account.getJid().asBareJid().toString());
    }

    @Test
    public void aRecreatedScreenKeepsTheNumberAndTheLink() throws Exception {
        String phone = AppHost.newPhone();
        verificationScreen(phone);
        String link = registeredLink(phone);
        // After recreation the number must still show and the go request must carry the link
        // registered before.
        SignInGoVerificationActivity activity = verification.recreate().get(); // e.g. rotated
        assertTrue(((TextView) activity.findViewById(R.id.tvCheckYourSmsMessages)).getText().toString().contains(phone));
        typeCode(activity, firebaseCode());
        fromServerLog("POST /account/go \\{(?=[^}]*link=" + link + ")[^}]*\\} -> 200 \\{\"status\":1");
    }

    @Test
    public void aNumberFirebaseRefusesShowsWhyAndFreesTheResend() {
        service = AppHost.boot();
        // No entry flow runs here: the number is stored directly and is too short, so Firebase
        // refuses it when the screen starts.
        Hawk.put("mobileNumber", "+4912");
        SignInGoVerificationActivity activity = Robolectric.buildActivity(SignInGoVerificationActivity.class).setup().get();
        idle();
        assertEquals(activity.getString(R.string.failure) + " | The phone number +4912 is not valid", banner(activity));
        // After the refusal the resend label shows its ready text at once instead of a countdown.
        assertEquals(activity.getString(R.string.resend_code), ((TextView) activity.findViewById(R.id.codeMessage)).getText().toString());
    }

    // Resend through the API

    @Test
    public void resendAfterTheLockSwitchesToTheApiCode() throws Exception {
        String phone = AppHost.newPhone();
        SignInGoVerificationActivity activity = verificationScreen(phone);
        String link = registeredLink(phone);
        TextView resend = activity.findViewById(R.id.codeMessage);
        // The countdown starts with a minute or more left.
        assertTrue(resend.getText().toString().startsWith(activity.getString(R.string.resend_code_after, "01:")));

        // After sixty seconds the lock still runs, so the tap sends nothing; after thirty-one more
        // seconds the label is ready and still no resend was logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        resend.performClick();
        idle();
        assertTrue(resend.getText().toString().startsWith(activity.getString(R.string.resend_code_after, "00:")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(serverLog().contains("/account/resend {link=" + link + "}"));
        assertEquals(activity.getString(R.string.resend_code), resend.getText().toString());

        resend.performClick();
        // A resend after the lock makes the server send a new code under a new link, which the
        // negative lookahead requires to differ from the first.
        MatchResult sms = fromServerLog("SMS to \\" + phone + ": your verification code is (\\d+) \\(link (?!" + link + ")(\\w+)\\)");
        fromServerLog("POST /account/resend \\{link=" + link + "\\} -> 200");
        AppHost.waitFor(() -> banner(activity).contains("A new verification code was sent"));

        typeCode(activity, sms.group(1));
        // The go request must carry the resent code and the new link with no Firebase token, so
        // the screen switched to the API code.
        fromServerLog("POST /account/go \\{(?=[^}]*code=" + sms.group(1) + ")(?=[^}]*link=" + sms.group(2)
                + ")(?![^}]*fbtoken)[^}]*\\} -> 200 \\{\"status\":1");
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ConversationsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored user keeps the link from the resend.
        assertEquals(sms.group(2), Utils.getUser().getLink());
        AppHost.waitFor(service.getAccounts().get(0)::isOnlineAndConnected);
    }
}
