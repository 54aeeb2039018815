/*
 * Robolectric tests that drive the app's first screens end to end: StartingActivity with its
 * privacy dialog, the splash and ad screens that follow, MainTabActivity's four tabs, the copybook
 * home's entries and the rule that decides whether ads show. Each test starts the local AppServer
 * first, then builds activities, clicks their views and follows each started intent with
 * TestSupport.nextStarted and launch. Those helpers wait for the app's worker threads and build
 * the next activity as the system would. The flags stored through GlobalInfo carry the privacy
 * choice and the store checks from one launch to the next within a test.
 */
package com.bralera.app.zitie;

import static com.bralera.app.zitie.TestSupport.launch;
import static com.bralera.app.zitie.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TabHost;
import android.widget.TextView;

import com.bralera.app.zitie.Activity.InputZiActivity;
import com.bralera.app.zitie.Activity.KSFullScreenActivity;
import com.bralera.app.zitie.Activity.MainTabActivity;
import com.bralera.app.zitie.Activity.ManualInputZiActivity;
import com.bralera.app.zitie.Activity.PersonalCenterActivity;
import com.bralera.app.zitie.Activity.SettingActivity;
import com.bralera.app.zitie.Activity.ShiCiListsActivity;
import com.bralera.app.zitie.Activity.SplashActivity;
import com.bralera.app.zitie.Activity.SplashHWActivity;
import com.bralera.app.zitie.Activity.SplashHonorActivity;
import com.bralera.app.zitie.Activity.StartingActivity;
import com.bralera.app.zitie.Activity.ZiTieMainActivity;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.Tools.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.AppServer;

/** The start, the main tabs, the copybook home and the ad screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // In @Before, not @BeforeClass: the server's TLS must be set up once Robolectric's providers are in place
    @Before
    public void startServer() {
        AppServer.start();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity start() {
        // setup() runs create, start and resume, so the privacy dialog is already showing when
        // this returns on a first launch.
        return Robolectric.buildActivity(StartingActivity.class).setup().get();
    }

    // The shown dialog with the policy text of assets/gblzt_yszc.txt
    private static Dialog privacyDialog() throws IOException {
        // The latest dialog must be the privacy dialog, so callers use this right after a launch
        // and before any other dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String policy;
        try (InputStream in = context().getAssets().open("gblzt_yszc.txt")) {
            policy = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Both sides are trimmed, so only leading and trailing whitespace may differ between the
        // asset file and the shown message.
        assertEquals(policy.trim(), ((TextView) dialog.findViewById(R.id.message)).getText().toString().trim());
        return dialog;
    }

    private static void assertClass(Class<?> expected, Intent intent) {
        // Intents are compared by the component's class name, so the target activity itself is
        // never created here.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void agreeStoresChoiceAndFlagsThenSplashesLeadToMainTabs() throws IOException {
        Activity starting = start();
        assertEquals("版本 V.1.0.0", ((TextView) starting.findViewById(R.id.current_version_textView)).getText().toString());
        // The OK button stores the choice and starts the store check, whose answer comes from a
        // worker thread.
        privacyDialog().findViewById(R.id.dialog_pwd_ok).performClick();

        // nextStarted waits, because the splash starts only once that worker's answer reaches the
        // main looper.
        Intent next = nextStarted(starting);
        assertClass(SplashHWActivity.class, next);
        assertTrue(starting.isFinishing());
        Context c = context();
        assertTrue(GlobalInfo.getAgreePrivacyPolicy(c));
        // The stand-in lists version 1 for every store, the manifest's versionCode
        assertFalse(GlobalInfo.getIsHuaWeiUp(c));
        assertFalse(GlobalInfo.getIsViVoUp(c));
        assertFalse(GlobalInfo.getIsOPPOUp(c));
        assertFalse(GlobalInfo.getIsXIAOMIUp(c));

        // Each launch builds the started activity, and each nextStarted waits for what it starts:
        // SplashHWActivity, then SplashActivity, then MainTabActivity.
        Activity splashHw = launch(next);
        next = nextStarted(splashHw);
        assertClass(SplashActivity.class, next);
        assertClass(MainTabActivity.class, nextStarted(launch(next)));
    }

    @Test
    public void notAgreeGoesStraightToMainTabsWithoutTheCheck() throws IOException {
        Activity starting = start();
        privacyDialog().findViewById(R.id.dialog_pwd_cancel).performClick();

        // No waiting is needed: declining starts the main tabs at once, without the server check.
        assertClass(MainTabActivity.class, shadowOf(starting).getNextStartedActivity());
        assertTrue(starting.isFinishing());
        assertFalse(GlobalInfo.getAgreePrivacyPolicy(context()));
        // Without consent the check never runs; the Huawei flag reads true while the permission
        // flag stays false.
        assertTrue(GlobalInfo.getIsHuaWeiUp(context()));
        assertFalse(GlobalInfo.getQuanxianDeal(context()));
    }

    @Test
    public void laterLaunchesFollowTheStoredChoiceWithoutTheDialog() throws IOException {
        Activity first = start();
        privacyDialog().findViewById(R.id.dialog_pwd_ok).performClick();
        nextStarted(first);
        // Dialogs shown from here on belong to the later launches; only those are checked at the
        // end.
        int shown = ShadowDialog.getShownDialogs().size();

        // Agreed before: the check is done, so the splash follows at once
        Activity second = start();
        // Read without waiting: a stored agreement starts the splash straight away.
        assertClass(SplashHWActivity.class, shadowOf(second).getNextStartedActivity());

        GlobalInfo.setAgreePrivacyPolicy(context(), false);
        Activity third = start();
        assertClass(MainTabActivity.class, shadowOf(third).getNextStartedActivity());

        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // None of the later dialogs may hold the privacy OK button, whichever choice was stored.
        for (Dialog dialog : dialogs.subList(shown, dialogs.size())) {
            assertNull(dialog.findViewById(R.id.dialog_pwd_ok));
        }
    }

    // Unanswered, the dialog stays over a pause and comes back at the next launch
    @Test
    public void anUnansweredPrivacyDialogStaysAndComesBack() throws IOException {
        // The controller is kept so the same activity can be paused and resumed.
        ActivityController<StartingActivity> first = Robolectric.buildActivity(StartingActivity.class).setup();
        Dialog dialog = privacyDialog();
        first.pause().resume();
        assertTrue(dialog.isShowing());
        // Resuming shows no second dialog; the first one stays the latest.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(first.get()).getNextStartedActivity());

        // A fresh launch with no stored answer builds a new privacy dialog, which privacyDialog
        // checks again.
        start();
        assertNotSame(dialog, privacyDialog());
        // The first-use flag stays set because neither button was pressed.
        assertTrue(GlobalInfo.getFirstUse(context()));
    }

    @Test
    public void fourTabsOpenAndTheSelectedIndicatorIsHighlighted() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabHost tabHost = main.findViewById(R.id.tabHost);
        Class<?>[] tabs = {ZiTieMainActivity.class, InputZiActivity.class, SettingActivity.class,
                PersonalCenterActivity.class};
        int select = main.getResources().getColor(R.color.color_tab_select);
        int noSelect = main.getResources().getColor(R.color.color_tab_no_select);

        // The walk ends on tab 0 again, so selecting a tab that was left before is also checked.
        for (int tab : new int[]{0, 1, 2, 3, 0}) {
            tabHost.setCurrentTab(tab);
            // Each tab hosts its own activity through the LocalActivityManager; the array order
            // matches the tab indexes.
            assertEquals(tabs[tab], main.getLocalActivityManager().getCurrentActivity().getClass());
            for (int i = 0; i < tabs.length; i++) {
                ColorDrawable indicator = (ColorDrawable) tabHost.getTabWidget().getChildTabViewAt(i).getBackground();
                // Only the selected tab's indicator has the select color; the other three have the
                // no-select color.
                assertEquals("tab " + i + " while " + tab + " is selected", i == tab ? select : noSelect,
                        indicator.getColor());
            }
        }
    }

    @Test
    public void copybookHomeEntriesOpenTheTextListsAndManualInput() {
        Activity home = Robolectric.buildActivity(ZiTieMainActivity.class).setup().get();
        // The array index is the type the entry must send, from 0 for the first entry to 4 for the
        // last.
        int[] entries = {R.id.tangshi_layout, R.id.songci_layout, R.id.yuanqu_layout, R.id.suijizi_layout,
                R.id.meiwen_layout};
        for (int type = 0; type < entries.length; type++) {
            home.findViewById(entries[type]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertClass(ShiCiListsActivity.class, intent);
            // assertEquals(Object, Object) boxes type to an Integer, so the extra must be stored
            // as an int to match.
            assertEquals(type, intent.getExtras().get("PREFERENCES_GLOBAL_SHIGE_TYPE"));
        }
        home.findViewById(R.id.manual_input_layout).performClick();
        assertClass(ManualInputZiActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void honorAndKsAdScreensEndOnMainTabs() {
        // The Honor ad load fails on the main looper, and the screen then moves on to
        // SplashActivity.
        Activity honor = Robolectric.buildActivity(SplashHonorActivity.class).setup().get();
        Intent next = nextStarted(honor);
        assertClass(SplashActivity.class, next);
        assertClass(MainTabActivity.class, nextStarted(launch(next)));

        Activity ks = Robolectric.buildActivity(KSFullScreenActivity.class).setup().get();
        next = nextStarted(ks);
        assertClass(SplashActivity.class, next);
        // The answer came, so the 5 s timeout starts nothing more
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(ks).getNextStartedActivity());
        assertClass(MainTabActivity.class, nextStarted(launch(next)));
    }

    @Test
    public void adsShowUnlessTheMakersStoreFlagIsSet() {
        // stores holds the flag index for each maker, in setUpFlags' order: HUAWEI and HONOR both
        // use the Huawei flag 0.
        String[] makers = {"HUAWEI", "HONOR", "vivo", "OPPO", "Xiaomi"};
        int[] stores = {0, 0, 1, 2, 3};
        for (int m = 0; m < makers.length; m++) {
            ShadowBuild.setManufacturer(makers[m]);
            // With every flag set, no maker in the list gets ads.
            setUpFlags(-1);
            assertFalse(makers[m], Tools.isShowAd());
            // Clearing just that maker's flag turns ads on; for example m = 2, "OPPO", clears flag
            // 2, the OPPO flag.
            setUpFlags(stores[m]);
            assertTrue(makers[m], Tools.isShowAd());
        }
        // A maker outside the list ignores the flags, so ads show even with all four set.
        ShadowBuild.setManufacturer("samsung");
        setUpFlags(-1);
        assertTrue(Tools.isShowAd());
    }

    // Every *Up flag true except the one of the given store (0 Huawei, 1 vivo, 2 OPPO, 3 Xiaomi)
    private static void setUpFlags(int clear) {
        Context c = context();
        // clear = -1, as the tests pass it, matches no store and sets all four flags true.
        GlobalInfo.setIsHuaWeiUp(c, clear != 0);
        GlobalInfo.setIsViVoUp(c, clear != 1);
        GlobalInfo.setIsOPPOUp(c, clear != 2);
        GlobalInfo.setIsXIAOMIUp(c, clear != 3);
    }
}
