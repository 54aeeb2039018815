/*
 * Robolectric tests of the text screens fed by the local AppServer: ShiCiListsActivity for each of
 * the five types with paging through its SwipeRefreshView, ShiCiDetailActivity for one text,
 * IntroActivity for its annotation and CreatZiTieActivity for the copybook grid. Server answers
 * arrive on the app's worker threads, so the tests wait with TestSupport.waitFor or on the
 * screens' log entries, then idle the main looper so the ListView lays out its rows. Paging state
 * is read from the private mCurrentPage field, and some loading methods are called directly or by
 * reflection to check how results reach the UI thread.
 */
package com.bralera.app.zitie;

import static com.bralera.app.zitie.TestSupport.launch;
import static com.bralera.app.zitie.TestSupport.nextStarted;
import static com.bralera.app.zitie.TestSupport.texts;
import static com.bralera.app.zitie.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralera.app.zitie.Activity.CreatZiTieActivity;
import com.bralera.app.zitie.Activity.IntroActivity;
import com.bralera.app.zitie.Activity.ShiCiDetailActivity;
import com.bralera.app.zitie.Activity.ShiCiListsActivity;
import com.bralera.app.zitie.Tools.Tools;
import com.bralera.app.zitie.View.SwipeRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import standin.AppServer;

/** Text lists with paging, the text detail, its annotation and its copybook. */
@RunWith(RobolectricTestRunner.class)
public class TextsTest {

    /**
     * The text of t0-01, used in the annotation check and as the source of the copybook cells; it
     * is 24 characters long, punctuation included.
     */
    private static final String JINGYESI = "床前明月光，疑是地上霜。举头望明月，低头思故乡。";

    // In @Before, not @BeforeClass: the server's TLS must be set up once Robolectric's providers are in place
    @Before
    public void startServer() {
        AppServer.start();
    }

    private static ShiCiListsActivity list(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShiCiListsActivity.class);
        intent.putExtra("PREFERENCES_GLOBAL_SHIGE_TYPE", type);
        return launch(intent);
    }

    private static ListView listView(Activity activity) {
        return activity.findViewById(R.id.listView);
    }

    // Waits until the list holds that many rows and lays them out
    private static void waitForRows(Activity activity, int rows) {
        ListView listView = listView(activity);
        waitFor(() -> listView.getAdapter().getCount() == rows);
        // The adapter may already hold the rows while the ListView has not laid them out; this
        // idle lets it do so.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The title shown in each row the list has laid out
    private static String rowTitle(ListView listView, int position) {
        // Selecting the row scrolls it into view, so it has a child view to read.
        listView.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Children are indexed from the first visible row, so position 20 with row 17 first
        // visible is child 3.
        TextView title = listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.title_tv);
        return title.getText().toString();
    }

    // What the user does at the end of the list: scroll to the last row and let go
    private static void scrollToEnd(ListView listView) {
        listView.setSelection(listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The scroll listener is called directly with IDLE because selecting a row fires no
        // scroll-state change in Robolectric.
        shadowOf(listView).getOnScrollListener().onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static int page(ShiCiListsActivity activity) {
        // Read by reflection; it counts from 1 for the first page.
        return ReflectionHelpers.getField(activity, "mCurrentPage");
    }

    @Test
    public void eachTypeListsItsTextsUnderItsTitle() {
        String[] titles = {"唐诗精选", "最美宋词", "元曲精选", "常用文字", "美文练字"};
        String[] first = {"静夜思 李白", "水调歌头·明月几时有 苏轼", "天净沙·秋思 马致远", "千字文（一） 周兴嗣", "陋室铭 刘禹锡"};
        // Only type 0 fills a whole page of 20 rows; the other types have 4 texts each.
        int[] rows = {20, 4, 4, 4, 4};
        for (int type = 0; type < titles.length; type++) {
            ShiCiListsActivity activity = list(type);
            assertEquals(titles[type], ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
            waitForRows(activity, rows[type]);
            assertEquals(first[type], rowTitle(listView(activity), 0));
        }
    }

    @Test
    public void loadMoreAppendsPageTwoAndAnEmptyPageChangesNothing() throws InterruptedException {
        ShiCiListsActivity activity = list(0);
        ListView listView = listView(activity);
        waitForRows(activity, 20);

        scrollToEnd(listView);
        // Page two adds 4 rows, so 20 becomes 24.
        waitForRows(activity, 24);
        // Row 19 still ends page one and row 20 starts page two, so the new rows are appended
        // after the old ones.
        assertEquals("送元二使安西 王维", rowTitle(listView, 19));
        assertEquals("枫桥夜泊 张继", rowTitle(listView, 20));
        assertEquals("山行 杜牧", rowTitle(listView, 23));
        assertEquals(2, page(activity));

        // Page three is empty: wait for its answer, then the list and the page are as they were
        int answers = ShadowLog.getLogsForTag("ShiCiListsActivity").size();
        scrollToEnd(listView);
        waitFor(() -> ShadowLog.getLogsForTag("ShiCiListsActivity").size() > answers);
        Thread.sleep(300); // the worker reads the empty page after logging its code
        shadowOf(Looper.getMainLooper()).idle();
        // The empty page leaves the count at 24 and the page number at 2.
        assertEquals(24, listView.getAdapter().getCount());
        assertEquals("山行 杜牧", rowTitle(listView, 23));
        assertEquals(2, page(activity));
    }

    // The worker's rows reach the list only on the UI thread, together with the notice the ListView needs
    @Test
    public void loadedRowsChangeTheListOnlyOnTheUiThread() throws InterruptedException {
        ShiCiListsActivity activity = list(0);
        waitForRows(activity, 20);
        int answers = ShadowLog.getLogsForTag("ShiCiListsActivity").size();
        // getInitData with true loads the next page here: the test ends with 24 rows.
        ReflectionHelpers.callInstanceMethod(activity, "getInitData", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Polling with plain sleeps never idles the main looper, so anything the worker posts
        // stays queued.
        while (ShadowLog.getLogsForTag("ShiCiListsActivity").size() == answers) {
            Thread.sleep(20);
        }
        Thread.sleep(300); // the worker reads the page after logging its code; the UI thread waits meanwhile
        // Still 20 rows: the new rows wait on the main looper, so the adapter has not changed off
        // the UI thread.
        assertEquals(20, listView(activity).getAdapter().getCount());
        // Idling the looper inside waitFor delivers the rows, bringing the list to 24.
        waitForRows(activity, 24);
    }

    @Test
    public void refreshReloadsPageOne() {
        ShiCiListsActivity activity = list(0);
        waitForRows(activity, 20);
        activity.onLoadMore();
        waitForRows(activity, 24);

        // Refresh replaces the 24 rows with page one again, 20 rows, and resets the page to 1.
        activity.onRefresh();
        waitForRows(activity, 20);
        assertEquals("静夜思 李白", rowTitle(listView(activity), 0));
        assertEquals(1, page(activity));
        // Paging counts from page one again
        activity.onLoadMore();
        // After the refresh the next page is page two again, so the list grows to 24 once more.
        waitForRows(activity, 24);
    }

    @Test
    public void loadMoreOnlyAtTheLastRowOfAFullPageAndNotWhileLoading() {
        int[] calls = {0};
        ShiCiListsActivity activity = list(0);
        ListView listView = listView(activity);
        waitForRows(activity, 20);
        SwipeRefreshView swipe = activity.findViewById(R.id.swipeRefreshView);
        // The counting listener replaces the real loading, so a load that starts never finishes
        // and the loading state stays on.
        swipe.setOnLoadMoreListener(() -> calls[0]++);

        listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 19 is out of view, so the list is not at its last row when the scroll ends.
        assertTrue(listView.getLastVisiblePosition() < 19);
        shadowOf(listView).getOnScrollListener().onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("not at the last row", 0, calls[0]);

        scrollToEnd(listView);
        assertEquals(1, calls[0]);
        assertEquals("footer shows while loading", 1, listView.getFooterViewsCount());
        scrollToEnd(listView);
        // The second scroll to the end adds no call because the first load is still in progress.
        assertEquals("already loading", 1, calls[0]);

        // Fewer rows than a page: everything is shown, nothing more to load
        ShiCiListsActivity songci = list(1);
        waitForRows(songci, 4);
        ((SwipeRefreshView) songci.findViewById(R.id.swipeRefreshView)).setOnLoadMoreListener(() -> calls[0]++);
        scrollToEnd(listView(songci));
        // All four rows are visible, the last at index 3.
        assertEquals(3, listView(songci).getLastVisiblePosition());
        // The count stays at 1: reaching the end of a short list asks for no more.
        assertEquals("less than a page", 1, calls[0]);
    }

    @Test
    public void aRowOpensItsTextInTheDetail() {
        ShiCiListsActivity activity = list(0);
        ListView listView = listView(activity);
        waitForRows(activity, 20);
        // Scrolls row 2 into view so the item click has a child to act on.
        rowTitle(listView, 2);
        shadowOf(listView).performItemClick(2);

        Intent intent = nextStarted(activity);
        assertEquals(ShiCiDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Position 2 is the third row, whose text id is t0-03.
        assertEquals("t0-03", intent.getStringExtra("PREFERENCES_GLOBAL_ZI_ID"));
        Activity detail = launch(intent);
        TextView title = detail.findViewById(R.id.title_tv);
        // The detail fetches its text from the server, so the title fills in later.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("登鹳雀楼 王之涣", title.getText().toString());
        assertEquals("白日依山尽，黄河入海流。欲穷千里目，更上一层楼。",
                ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void theDetailOpensTheAnnotationAndTheCopybookOfItsText() {
        Activity detail = detail("t0-01");

        detail.findViewById(R.id.intro_btn).performClick();
        Intent intent = nextStarted(detail);
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
        Activity intro = launch(intent);
        TextView introText = intro.findViewById(R.id.intro_tv);
        waitFor(() -> introText.getText().length() > 0);
        // The annotation joins the title, the text and the note, each under a bracketed heading,
        // with a blank line between parts.
        assertEquals("【标题】静夜思 李白\n\n【原文】" + JINGYESI + "\n\n【注解】诗人客居他乡，夜里看见床前的月光，像是地上的霜，"
                + "抬头望月，低头便想起了故乡。全诗语言浅白，写出了游子的思乡之情。", introText.getText().toString());

        detail.findViewById(R.id.create_btn).performClick();
        intent = nextStarted(detail);
        assertEquals(CreatZiTieActivity.class.getName(), intent.getComponent().getClassName());
        Activity create = launch(intent);
        GridView grid = create.findViewById(R.id.zi_gridview);
        // Tools.getAllNum gives the number of cells the grid must fill; the adapter reaches it
        // only once the text has loaded.
        int cells = Tools.getAllNum(create);
        waitFor(() -> grid.getAdapter().getCount() == cells);
        shadowOf(Looper.getMainLooper()).idle();
        // The cells run through the text and start it again
        int n = JINGYESI.length();
        // Cell c shows character c mod 24: cell 23 shows the closing full stop, and cell 24 starts
        // the text again with its first character.
        for (int cell : new int[]{0, 1, n - 1, n, cells - 1}) {
            assertEquals("cell " + cell, String.valueOf(JINGYESI.charAt(cell % n)), texts(grid.getAdapter().getView(cell, null, grid)).get(0));
        }
    }

    @Test
    public void anUnknownIdLeavesDetailAndAnnotationEmpty() {
        Activity detail = detail("no-such-id");
        // The detail logs the server's refusal; after that the fields are known to stay empty.
        waitFor(() -> answered("ShiCiDetailActivity"));
        assertEquals("", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());

        detail.findViewById(R.id.intro_btn).performClick();
        Activity intro = launch(nextStarted(detail));
        waitFor(() -> answered("IntroActivity"));
        assertEquals("", ((TextView) intro.findViewById(R.id.intro_tv)).getText().toString());
    }

    private static Activity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShiCiDetailActivity.class);
        intent.putExtra("PREFERENCES_GLOBAL_ZI_ID", id);
        // Built directly, unlike list, since the detail is the first screen of these tests.
        return Robolectric.buildActivity(ShiCiDetailActivity.class, intent).setup().get();
    }

    // The screen logged the server's refusal
    private static boolean answered(String tag) {
        // Any log entry of the screen that contains "desc is" counts as the refusal having come.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains("desc is")) {
                return true;
            }
        }
        return false;
    }
}
