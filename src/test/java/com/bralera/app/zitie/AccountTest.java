/*
 * Drives the account and information screens under Robolectric against AppServer over HTTPS. It
 * checks toasts, the values GlobalInfo stores and, through helpers that post to the server
 * directly, what the server keeps. Each test starts the server, builds its activity with
 * Robolectric and clicks views by id. Names made unique with nanoTime keep the server records of
 * different tests apart. withServerUnreachable swaps the default TLS trust for one with no anchors
 * to simulate a silent server, and restores the old trust afterwards.
 */
package com.bralera.app.zitie;

import static com.bralera.app.zitie.TestSupport.launch;
import static com.bralera.app.zitie.TestSupport.nextStarted;
import static com.bralera.app.zitie.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralera.app.zitie.Activity.AboutAppActivity;
import com.bralera.app.zitie.Activity.AdSettingActivity;
import com.bralera.app.zitie.Activity.CommonHtmlActivity;
import com.bralera.app.zitie.Activity.FirstPolicyTipsActivity;
import com.bralera.app.zitie.Activity.LoginActivity;
import com.bralera.app.zitie.Activity.PersonalCenterActivity;
import com.bralera.app.zitie.Activity.PrivacyPolicyActivity;
import com.bralera.app.zitie.Activity.RegisterActivity;
import com.bralera.app.zitie.Activity.SuggestActivity;
import com.bralera.app.zitie.Activity.ToBeMemberActivity;
import com.bralera.app.zitie.Activity.UserConcealActivity;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

/** Register, login, the personal center and the information screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    // MD5 of "12345678" and of "87654321", worked out independently of the app
    private static final String DIGEST_12345678 = "25d55ad283aa400af464c76d713c07ad";
    /**
     * The second digest seeds the name that is already taken, so the refusal test can see that the
     * stored password was left alone.
     */
    private static final String DIGEST_87654321 = "5e8667a439c68f5145dd2fcbecf02209";

    // Started per test, not in @BeforeClass: the server's TLS set-up needs Robolectric's providers in place
    @Before
    public void startServer() {
        AppServer.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String uniqueName(String prefix) {
        // The nanoTime suffix keeps names from different tests and runs apart, so server records
        // left by one test do not affect another.
        return prefix + System.nanoTime();
    }

    private static String post(String path, String params) throws Exception {
        // Every helper request goes through HttpUtil.postGeneralUrl with a form content type and
        // UTF-8; the params string is sent as given.
        return HttpUtil.postGeneralUrl("https://app-server.example/" + path,
                "application/x-www-form-urlencoded", params, "UTF-8");
    }

    private static void registerOnServer(String name, String digest, int isMember) throws Exception {
        // Seeds a user straight on the server, bypassing RegisterActivity, so login and member
        // tests start from a known record; isMember 1 marks a member.
        JSONObject answer = new JSONObject(post("inertGblztUserInfo",
                "username=" + name + "&password=" + digest + "&isMember=" + isMember + "&key=k"));
        // A code other than 200 fails the test here, before any screen is driven.
        assertEquals(200, answer.getInt("code"));
    }

    /** The server's record of the user, or null when it has none. */
    private static JSONObject serverUser(String name) throws Exception {
        JSONArray data = new JSONObject(post("queryGblztUserInfo", "username=" + name + "&key=k")).getJSONArray("data");
        // The query answers with a data array; an empty one means the name is unknown, which lets
        // tests assert that a refused registration left nothing behind.
        return data.length() == 0 ? null : data.getJSONObject(0);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Only the latest toast is read, so a check right after a click sees that click's message;
        // an older identical message cannot be told apart from a new one, which is why one test
        // counts toasts.
        return ShadowToast.getTextOfLatestToast();
    }

    // Runs the steps while the app gets no answer from its server: its certificate is trusted no more
    private static void withServerUnreachable(Runnable steps) throws Exception {
        // The current default factory is kept so the finally block can put it back; without that
        // restore every later request in the run would fail its TLS handshake.
        SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        KeyStore noAnchors = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty key store, so the trust manager built from it trusts
        // no certificate and every handshake to the server fails.
        noAnchors.load(null, null);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(noAnchors);
        SSLContext trustsNothing = SSLContext.getInstance("TLS");
        trustsNothing.init(null, trust.getTrustManagers(), null);
        // Only the process-wide default for HttpsURLConnection changes; connections made with it
        // during the steps fail the handshake, which the app reports as no answer.
        HttpsURLConnection.setDefaultSSLSocketFactory(trustsNothing.getSocketFactory());
        try {
            steps.run();
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        }
    }

    // ---- RegisterActivity

    @Test
    public void registerStoresUserOnServerAndInGlobalInfo() throws Exception {
        String name = uniqueName("reg");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The consent box must be ticked first; without it, registration stops at the
        // privacy-policy toast, as the next test shows.
        activity.findViewById(R.id.agree_cb).performClick();
        type(activity, R.id.nickname_editText, name);
        type(activity, R.id.password_editText, "12345678");
        type(activity, R.id.confirm_password_editText, "12345678");
        activity.findViewById(R.id.register_button).performClick();

        // The server answer arrives asynchronously, so the test waits until the activity finishes
        // before reading the toast and the stored values.
        waitFor(activity::isFinishing);
        assertEquals("注册成功！", toast());
        assertEquals(name, GlobalInfo.getUserName(app()));
        // GlobalInfo keeps the MD5 digest, not the typed password, and the server record holds the
        // same digest.
        assertEquals(DIGEST_12345678, GlobalInfo.getUserPsw(app()));
        assertEquals(0, GlobalInfo.getMemberStatus(app()));
        JSONObject user = serverUser(name);
        assertEquals(DIGEST_12345678, user.getString("password"));
        assertEquals(0, user.getInt("isMember"));
    }

    @Test
    public void registerRefusalsToastAndStoreNothing() throws Exception {
        String name = uniqueName("refused");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.nickname_editText, name);
        type(activity, R.id.password_editText, "12345678");
        type(activity, R.id.confirm_password_editText, "12345678");
        View register = activity.findViewById(R.id.register_button);

        // Each refusal is provoked with one field wrong at a time, so the sequence also fixes the
        // order of checks: consent, empty name, empty password, mismatch, then length.
        register.performClick();
        assertEquals("请先阅读并同意隐私政策！", toast());

        activity.findViewById(R.id.agree_cb).performClick();
        type(activity, R.id.nickname_editText, "");
        register.performClick();
        assertEquals("用户名不能为空", toast());

        type(activity, R.id.nickname_editText, name);
        type(activity, R.id.password_editText, "");
        register.performClick();
        assertEquals("用户密码不能为空", toast());

        type(activity, R.id.password_editText, "12345678");
        type(activity, R.id.confirm_password_editText, "12345679");
        register.performClick();
        assertEquals("两次输入密码不一致，请重新输入", toast());

        // Seven digits pass the mismatch check, since both fields agree, and reach the length
        // check, which wants eight.
        type(activity, R.id.password_editText, "1234567");
        type(activity, R.id.confirm_password_editText, "1234567");
        register.performClick();
        assertEquals("请输入8位密码", toast());

        // A name the server already has
        String taken = uniqueName("taken");
        registerOnServer(taken, DIGEST_87654321, 0);
        type(activity, R.id.nickname_editText, taken);
        type(activity, R.id.password_editText, "12345678");
        type(activity, R.id.confirm_password_editText, "12345678");
        register.performClick();
        // The answer is asynchronous, so the test first waits for any failure toast and only then
        // checks its exact text.
        waitFor(() -> toast().startsWith("注册失败"));
        assertEquals("注册失败：用户名已存在", toast());

        // No answer from the server: no account, so nothing is stored
        withServerUnreachable(() -> {
            type(activity, R.id.nickname_editText, name);
            type(activity, R.id.password_editText, "12345678");
            type(activity, R.id.confirm_password_editText, "12345678");
            // The name here is the fresh one, so a failure can only come from the broken
            // connection, not from a taken name.
            register.performClick();
            waitFor(() -> "注册失败：服务器无应答".equals(toast()));
        });

        // Neither the refusals nor the failed request close the screen or write a user into
        // GlobalInfo.
        assertFalse(activity.isFinishing());
        assertEquals("", GlobalInfo.getUserName(app()));
        // The server has no record of the name tried while unreachable, and the taken name still
        // has its original password digest.
        assertNull(serverUser(name));
        assertEquals(DIGEST_87654321, serverUser(taken).getString("password"));
    }

    // ---- LoginActivity

    @Test
    public void loginWithRightPasswordStoresUserAndCloses() throws Exception {
        String name = uniqueName("login");
        // Seeded as a member so the test can see the member flag copied from the server into
        // GlobalInfo.
        registerOnServer(name, DIGEST_12345678, 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.username_editText, name);
        type(activity, R.id.password_editText, "12345678");
        activity.findViewById(R.id.login_button).performClick();

        waitFor(activity::isFinishing);
        assertEquals(name, GlobalInfo.getUserName(app()));
        assertEquals(DIGEST_12345678, GlobalInfo.getUserPsw(app()));
        assertEquals(1, GlobalInfo.getMemberStatus(app()));
    }

    @Test
    public void loginRefusalsToastAndStoreNothing() throws Exception {
        String name = uniqueName("wrong");
        registerOnServer(name, DIGEST_12345678, 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View login = activity.findViewById(R.id.login_button);

        // Both fields are empty here, and the name is checked before the password.
        login.performClick();
        assertEquals("用户名不能为空", toast());
        type(activity, R.id.username_editText, name);
        login.performClick();
        assertEquals("用户密码不能为空", toast());

        // Wrong password, then a user the server does not know
        type(activity, R.id.password_editText, "87654321");
        login.performClick();
        waitFor(() -> "用户名或密码错误".equals(toast()));
        // The count is taken because the next refusal repeats the same text; waiting for a higher
        // count proves a new toast appeared rather than reading the old one.
        int shown = ShadowToast.shownToastCount();
        // A name never registered gets the same message as a wrong password.
        type(activity, R.id.username_editText, uniqueName("nobody"));
        type(activity, R.id.password_editText, "12345678");
        login.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("用户名或密码错误", toast());

        assertFalse(activity.isFinishing());
        // The empty defaults hold because Robolectric gives each test a fresh application and
        // fresh preferences.
        assertEquals("", GlobalInfo.getUserName(app()));
        assertEquals("", GlobalInfo.getUserPsw(app()));
        assertEquals(0, GlobalInfo.getMemberStatus(app()));
    }

    @Test
    public void loginAndRegisterLinkToEachOther() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.goto_register_button).performClick();
        // nextStarted returns the intent the login screen started and launch builds that activity,
        // so the register screen under test is the one the button really opened.
        RegisterActivity register = launch(nextStarted(login));
        register.findViewById(R.id.backto_login_button).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(register).getComponent().getClassName());
    }

    // ---- PersonalCenterActivity

    private static PersonalCenterActivity personalCenterOf(String name, int member) {
        // Writes the login state straight into GlobalInfo before the activity is built, since the
        // screen shows it as soon as it is set up.
        GlobalInfo.setUserName(app(), name);
        GlobalInfo.setUserPsw(app(), DIGEST_12345678);
        GlobalInfo.setMemberStatus(app(), member);
        return Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
    }

    @Test
    public void personalCenterShowsUserAndLogoutClearsIt() {
        PersonalCenterActivity activity = personalCenterOf("张三", 1);
        assertEquals("张三", text(activity, R.id.name_textView));
        assertEquals("会员", text(activity, R.id.is_member_textView));

        // Logout acts at once, with no confirm dialog, and the screen updates in place: name,
        // member text and the two account rows.
        activity.findViewById(R.id.quit_layout).performClick();
        assertEquals("", GlobalInfo.getUserName(app()));
        assertEquals("", GlobalInfo.getUserPsw(app()));
        assertEquals("未登陆", text(activity, R.id.name_textView));
        assertEquals(0, GlobalInfo.getMemberStatus(app()));
        assertEquals("非会员，点击成为会员", text(activity, R.id.is_member_textView));
        assertEquals(View.GONE, activity.findViewById(R.id.quit_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.written_off_layout).getVisibility());
    }

    @Test
    public void writeOffClearsUserOnlyAfterConfirm() {
        PersonalCenterActivity activity = personalCenterOf("李四", 0);
        assertEquals("非会员，点击成为会员", text(activity, R.id.is_member_textView));

        activity.findViewById(R.id.written_off_layout).performClick();
        // Cancelling the confirm dialog leaves the user logged in; only the OK button clears the
        // stored values.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pwd_cancel).performClick();
        assertEquals("李四", GlobalInfo.getUserName(app()));

        activity.findViewById(R.id.written_off_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_pwd_ok).performClick();
        // The dialog closes itself after OK, and the screen shows the logged-out name straight
        // away.
        assertFalse(confirm.isShowing());
        assertEquals("注销成功！", toast());
        assertEquals("", GlobalInfo.getUserName(app()));
        assertEquals("", GlobalInfo.getUserPsw(app()));
        assertEquals("未登陆", text(activity, R.id.name_textView));
    }

    /** The view holding the text, found by walking the layout. */
    private static View viewWithText(View view, String text) {
        // Searches depth first through the view tree; the first TextView whose whole text equals
        // the string wins, in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gotoUpdateReadsMemberStatusFromServer() throws Exception {
        String name = uniqueName("member");
        registerOnServer(name, DIGEST_12345678, 1);
        PersonalCenterActivity activity = personalCenterOf(name, 0);
        assertEquals("非会员，点击成为会员", text(activity, R.id.is_member_textView));

        // The row whose layout onClick is gotoUpdate
        View row = (View) viewWithText(activity.getWindow().getDecorView(), "检查会员状态").getParent();
        row.performClick();
        // The local status starts at 0 while the server says 1, so the member text can only change
        // by reading the server.
        waitFor(() -> "会员".equals(text(activity, R.id.is_member_textView)));
        assertEquals(1, GlobalInfo.getMemberStatus(app()));
    }

    @Test
    public void gotoBeMemberAsksLoginFirst() {
        PersonalCenterActivity activity = personalCenterOf("", 0);
        View member = activity.findViewById(R.id.is_member_textView);
        // With an empty name the member text sends the user to login; once a name is stored, the
        // same view opens the membership screen, so the name is read at click time.
        member.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        GlobalInfo.setUserName(app(), "王五");
        member.performClick();
        assertEquals(ToBeMemberActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void loginAndSuggestionAskForPrivacyConsentFirst() {
        PersonalCenterActivity activity = personalCenterOf("", 0);
        View login = activity.findViewById(R.id.name_textView);
        View suggest = activity.findViewById(R.id.suggest_layout);

        suggest.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel leaves consent unset, so the next gated click asks again.
        dialog.findViewById(R.id.dialog_pwd_cancel).performClick();
        assertFalse(GlobalInfo.getAgreePrivacyPolicy(app()));

        login.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains("《字帖》隐私政策"));
        // Agreeing stores the consent but opens nothing; the user has to click again, as the null
        // check below shows.
        dialog.findViewById(R.id.dialog_pwd_ok).performClick();
        assertTrue(GlobalInfo.getAgreePrivacyPolicy(app()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With consent stored, both login and suggestions go straight to their screens with no
        // dialog.
        login.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        suggest.performClick();
        assertEquals(SuggestActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    // ---- SuggestActivity

    @Test
    public void suggestionReachesServerAndScreenCloses() throws Exception {
        // The text holds spaces and an ampersand, so matching the server's record shows the
        // suggestion arrived whole through a form post.
        String suggestion = uniqueName("字帖很好 & 谢谢 ");
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        type(activity, R.id.suggest_EditText, suggestion);
        type(activity, R.id.qq_EditText, "10001");
        // Without an answer it says so and stays open, to send again
        withServerUnreachable(() -> {
            activity.findViewById(R.id.suggest_Button).performClick();
            waitFor(() -> "提交失败，请稍后再试".equals(toast()));
        });
        assertFalse(activity.isFinishing());
        // This second click runs after the default trust is back, so the same screen can resend
        // and now succeeds.
        activity.findViewById(R.id.suggest_Button).performClick();

        waitFor(activity::isFinishing);
        assertEquals("提交，感谢您的建议", toast());
        boolean found = false;
        // recordedSuggestions gives pairs of suggestion and contact number; any matching pair
        // passes, since other tests may have sent suggestions too.
        for (String[] record : AppServer.recordedSuggestions()) {
            found |= suggestion.equals(record[0]) && "10001".equals(record[1]);
        }
        assertTrue(found);
    }

    @Test
    public void suggestionNeedsBothFields() {
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        View submit = activity.findViewById(R.id.suggest_Button);
        type(activity, R.id.qq_EditText, "10001");
        // Only the contact field is filled, so the empty-suggestion check is seen first; then the
        // fields are reversed.
        submit.performClick();
        assertEquals("建议内容不能为空", toast());

        type(activity, R.id.suggest_EditText, "建议");
        type(activity, R.id.qq_EditText, "");
        submit.performClick();
        assertEquals("QQ不能为空，否则我们联系不到您哦", toast());
        assertFalse(activity.isFinishing());
    }

    // ---- Information screens

    @Test
    public void aboutShowsVersionName() {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // This ties the test to the app's current version string, so changing the version means
        // changing this line.
        assertEquals("V1.0.0", text(activity, R.id.current_version_textView));
    }

    @Test
    public void userConcealStoresAgreeAndConfirmedDecline() {
        UserConcealActivity agree = Robolectric.buildActivity(UserConcealActivity.class).setup().get();
        agree.findViewById(R.id.agree_btn).performClick();
        assertTrue(GlobalInfo.getAgreeUserConceal(app()));
        assertTrue(agree.isFinishing());

        UserConcealActivity decline = Robolectric.buildActivity(UserConcealActivity.class).setup().get();
        decline.findViewById(R.id.no_agree_btn).performClick();
        // Tapping decline alone changes nothing: the agreement stored by the first screen stays
        // true until the dialog's OK is pressed.
        assertTrue(GlobalInfo.getAgreeUserConceal(app()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pwd_ok).performClick();
        assertFalse(GlobalInfo.getAgreeUserConceal(app()));
        assertTrue(decline.isFinishing());
    }

    @Test
    public void firstTipsAgreeOpensPrivacyPolicyWithItsText() throws Exception {
        FirstPolicyTipsActivity tips = Robolectric.buildActivity(FirstPolicyTipsActivity.class).setup().get();
        tips.findViewById(R.id.btnAgree).performClick();
        PrivacyPolicyActivity policy = launch(nextStarted(tips));

        String expected;
        // The expected text is read from the same asset the screen shows, so edits to the policy
        // wording do not break the test.
        try (InputStream in = app().getAssets().open("gblzt_yszc.txt")) {
            expected = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(expected.startsWith("《字帖》隐私政策"));
        // Both sides are trimmed, so leading or trailing whitespace differences between the file
        // and the TextView do not matter.
        assertEquals(expected.trim(), text(policy, R.id.app_yszc_tv).trim());
    }

    @Test
    public void commonHtmlLoadsTheGivenUrl() {
        // The extra key must match the one CommonHtmlActivity reads, letter for letter.
        Intent intent = new Intent(app(), CommonHtmlActivity.class)
                .putExtra("PREFERENCES_GLOBAL_HTML_URl", "https://server.example/help.html");
        CommonHtmlActivity activity = launch(intent);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://server.example/help.html", shadowOf(webView).getLastLoadedUrl());

        // Only back, with no page to go back to, closes the screen; other keys act as usual
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    // ---- AdSettingActivity

    private static int iconOf(Activity activity) {
        // The switch shows its state only through its background, so the test reads the resource
        // id the drawable was created from.
        return shadowOf(activity.findViewById(R.id.switch_ib).getBackground()).getCreatedFromResId();
    }

    @Test
    public void adSwitchFlipsStoredSettingAndIcon() {
        AdSettingActivity activity = Robolectric.buildActivity(AdSettingActivity.class).setup().get();
        View button = activity.findViewById(R.id.switch_ib);
        // The ad setting starts off in a fresh application, so the first click turns it on.
        assertEquals(R.drawable.icon_close, iconOf(activity));

        button.performClick();
        assertTrue(GlobalInfo.getAdSetting(app()));
        assertEquals(R.drawable.icon_open, iconOf(activity));
        assertEquals("已开启", toast());

        button.performClick();
        assertFalse(GlobalInfo.getAdSetting(app()));
        assertEquals(R.drawable.icon_close, iconOf(activity));
        assertEquals("已关闭", toast());
    }
}
