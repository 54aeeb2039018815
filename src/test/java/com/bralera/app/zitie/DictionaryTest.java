/*
 * Tests the character lookup. InputZiActivity checks privacy consent and the field, then starts
 * XinhuazidianActivity with the character in PREFERENCES_GLOBAL_ZI. That screen fills seven labels
 * from the dictionary entry served by AppServer and opens the handwriting popup from 练字. AppServer
 * is started once for the class, and its recordedWords list persists across tests, so counts are
 * compared against a value taken first. Tests that do not exercise the privacy dialog store
 * consent through GlobalInfo up front.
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
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralera.app.zitie.Activity.InputZiActivity;
import com.bralera.app.zitie.Activity.XinhuazidianActivity;
import com.bralera.app.zitie.Constants.GlobalInfo;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

/** InputZiActivity -> XinhuazidianActivity, the dictionary lookup and its handwriting popup. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    @BeforeClass
    public static void server() {
        // The server runs once for the whole class and keeps the words it recorded in earlier
        // tests.
        AppServer.start();
    }

    // Without consent the search shows the privacy dialog; agreeing lets the next search through
    @Test
    public void searchWithoutConsentShowsPrivacyDialogAgreeLetsNextSearchThrough() {
        InputZiActivity input = Robolectric.buildActivity(InputZiActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.zi_editText)).setText("永");
        input.findViewById(R.id.search_button).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(((TextView) privacy.findViewById(R.id.message)).getText().toString().contains("隐私政策"));
        // Before consent, the search starts no activity.
        assertNull(shadowOf(input).getNextStartedActivity());

        privacy.findViewById(R.id.dialog_pwd_ok).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(GlobalInfo.getAgreePrivacyPolicy(input));
        // Agreeing stores consent but does not start the search. A second click on search is
        // needed.
        assertNull(shadowOf(input).getNextStartedActivity());

        input.findViewById(R.id.search_button).performClick();
        Intent next = nextStarted(input);
        assertEquals(XinhuazidianActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("永", next.getStringExtra("PREFERENCES_GLOBAL_ZI"));
    }

    @Test
    public void emptyFieldToasts() {
        // Consent is stored first so the click reaches the empty-field check instead of the
        // privacy dialog.
        GlobalInfo.setAgreePrivacyPolicy(RuntimeEnvironment.getApplication(), true);
        InputZiActivity input = Robolectric.buildActivity(InputZiActivity.class).setup().get();
        input.findViewById(R.id.search_button).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    // 永 shows its entry from the dictionary stand-in, <br> as line breaks, and the server records the word
    @Test
    public void characterShowsDictionaryEntryAndIsRecorded() {
        GlobalInfo.setAgreePrivacyPolicy(RuntimeEnvironment.getApplication(), true);
        // Occurrences from earlier tests are counted first, so the final check expects exactly one
        // more.
        int recorded = Collections.frequency(AppServer.recordedWords(), "永");
        InputZiActivity input = Robolectric.buildActivity(InputZiActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.zi_editText)).setText("永");
        input.findViewById(R.id.search_button).performClick();
        XinhuazidianActivity zi = launch(nextStarted(input));
        // The entry arrives asynchronously, so the test waits until the character label has text.
        waitFor(() -> text(zi, R.id.hanzi_tv).length() > 0);

        assertEquals("汉字：永", text(zi, R.id.hanzi_tv));
        assertEquals("拼音音标：yǒng", text(zi, R.id.pyyb_tv));
        assertEquals("五笔：YNII", text(zi, R.id.wubi_tv));
        assertEquals("部首：丶", text(zi, R.id.bushou_tv));
        assertEquals("笔画：5", text(zi, R.id.bihua_tv));
        // The <br> in the entry becomes a newline, which splits the two numbered senses.
        assertEquals("内容：1. 长，久远：永久。永远。永恒。永生。\n2. 姓。", text(zi, R.id.content_tv));
        assertTrue(text(zi, R.id.explain_tv).startsWith("解释：成语：永垂不朽。永无止境。\n书法："));
        assertFalse(text(zi, R.id.explain_tv).contains("<br>"));
        assertEquals(recorded + 1, Collections.frequency(AppServer.recordedWords(), "永"));
    }

    // A character the dictionary lacks leaves the fields empty; the progress closes and no thread dies
    @Test
    public void unknownCharacterLeavesFieldsEmpty() throws InterruptedException {
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on background threads would not fail the test by themselves. This
        // handler captures them so the final null check can see them.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            XinhuazidianActivity zi = launch(lookup("龘"));
            Dialog progress = ShadowDialog.getLatestDialog();
            // The progress dialog shows this loading text while the lookup runs.
            assertEquals("努力查询中...", ((TextView) progress.findViewById(R.id.loading_msg)).getText().toString());
            waitFor(() -> !progress.isShowing());
            // The sleep gives background work time to finish after the progress closes. Idling
            // then runs anything it posted to the main thread.
            Thread.sleep(200);
            shadowOf(zi.getMainLooper()).idle();
            for (int id : new int[] {R.id.hanzi_tv, R.id.pyyb_tv, R.id.wubi_tv, R.id.bushou_tv, R.id.bihua_tv,
                    R.id.content_tv, R.id.explain_tv}) {
                assertEquals("", text(zi, id));
            }
            assertNull(crash[0]);
        } finally {
            // The previous handler is restored even if an assertion fails, so later tests keep
            // normal crash handling.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    // 练字 opens the handwriting popup with the character; close shuts it
    @Test
    public void lianziOpensHandwritingPopupCloseShutsIt() {
        XinhuazidianActivity zi = launch(lookup("山"));
        waitFor(() -> text(zi, R.id.hanzi_tv).length() > 0);
        // The click comes only after the entry is shown.
        zi.findViewById(R.id.lianzi_tv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's label shows the character that was looked up.
        assertEquals("山", ((TextView) popup.getContentView().findViewById(R.id.shouxie_tv)).getText().toString());

        popup.getContentView().findViewById(R.id.close_btn).performClick();
        assertFalse(popup.isShowing());
    }

    private static Intent lookup(String zi) {
        return new Intent(RuntimeEnvironment.getApplication(), XinhuazidianActivity.class)
                .putExtra("PREFERENCES_GLOBAL_ZI", zi);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
