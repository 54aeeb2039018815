/*
 * Exercises the copybook flow under Robolectric. ManualInputZiActivity starts CreatZiTieActivity,
 * whose grid fills asynchronously and is awaited through the grid helper, which polls the adapter
 * count with waitFor. Other tests cover the handwriting popup opened from a cell, and save, share
 * and print with and without gallery permission. They also cover SettingActivity and
 * SelectFontActivity, whose stored choices, read through GlobalInfo and Tools, shape the next
 * grid. Every test works on the shared application object, where use count, member status and
 * settings are stored.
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
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bralera.app.zitie.Activity.CreatZiTieActivity;
import com.bralera.app.zitie.Activity.ManualInputZiActivity;
import com.bralera.app.zitie.Activity.SelectFontActivity;
import com.bralera.app.zitie.Activity.SettingActivity;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.Module.ZiModel;
import com.bralera.app.zitie.Tools.Tools;
import com.bralera.app.zitie.View.MapSurfaceView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowToast;

/** Manual input, the copybook grid, its popup, save/share/print, settings and fonts. */
@RunWith(RobolectricTestRunner.class)
public class CopybookTest {

    /**
     * GlobalInfo and Tools read and write stored values through this application context, so count
     * and setting assertions go through it.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    // Typed text opens a grid of getAllNum cells cycling through it, in the stored columns
    @Test
    public void manualInputOpensGridCyclingTheText() {
        ManualInputZiActivity input = Robolectric.buildActivity(ManualInputZiActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.hanzi_EditText)).setText("永和九年");
        input.findViewById(R.id.create_btn).performClick();
        Intent next = nextStarted(input);
        assertEquals(CreatZiTieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", ((EditText) input.findViewById(R.id.hanzi_EditText)).getText().toString());

        GridView grid = grid(launch(next), 180);
        // With default settings a grid has 180 cells in 12 columns, which is 15 rows.
        assertEquals(180, Tools.getAllNum(mApp));
        assertEquals(12, grid.getNumColumns());
        // Cell i holds character i % 4 of the text. For example, cell 5 holds index 1 (和) and cell
        // 179 holds index 3 (年).
        for (int i = 0; i < 180; i++) {
            assertEquals("永和九年".substring(i % 4, i % 4 + 1), zi(grid, i));
        }
    }

    @Test
    public void emptyInputToastsAndOpensNothing() {
        ManualInputZiActivity input = Robolectric.buildActivity(ManualInputZiActivity.class).setup().get();
        input.findViewById(R.id.create_btn).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        // An empty field starts no activity, so the next started activity stays null.
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    // A text longer than the grid is cut at the cell count, not wrapped
    @Test
    public void longTextIsCutAtCellCount() {
        StringBuilder text = new StringBuilder();
        // This builds 200 consecutive characters starting at 一, which is 20 more than the 180
        // cells.
        for (int i = 0; i < 200; i++) {
            text.append((char) ('一' + i));
        }
        GridView grid = grid(copybook(text.toString()), 180);
        // Cells 0 and 179 hold text characters 0 and 179. Characters 180 to 199 are dropped
        // instead of wrapping back to the start.
        assertEquals(text.substring(0, 1), zi(grid, 0));
        assertEquals(text.substring(179, 180), zi(grid, 179));
    }

    @Test
    public void nonMemberUsesOneCountPerCopybookMemberNone() {
        // A fresh non-member starts with 3 uses. Two copybooks bring the count down to 1, which is
        // one use each.
        assertEquals(3, GlobalInfo.getUseCount(mApp));
        grid(copybook("永"), 180);
        grid(copybook("永"), 180);
        assertEquals(1, GlobalInfo.getUseCount(mApp));

        // With member status 1, the third copybook leaves the count at 1.
        GlobalInfo.setMemberStatus(mApp, 1);
        grid(copybook("永"), 180);
        assertEquals(1, GlobalInfo.getUseCount(mApp));
    }

    // A cell opens the handwriting popup with its character; again wipes the strokes, close closes
    @Test
    public void cellOpensHandwritingPopupAgainClearsCloseCloses() throws Exception {
        GridView grid = grid(copybook("永和九年"), 180);
        // Position 5 maps to 5 % 4 = 1 in 永和九年, so the popup shows 和.
        grid.performItemClick(null, 5, 5);
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("和", ((TextView) content.findViewById(R.id.shouxie_tv)).getText().toString());

        MapSurfaceView surface = content.findViewById(R.id.xiezi_msv);
        long now = SystemClock.uptimeMillis();
        // A down at (10,10) followed by a move to (40,60) leaves points recorded in the surface's
        // path.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 40, 60, 0));
        // mPath is private and is read by reflection, so the field name here must match
        // MapSurfaceView.
        java.lang.reflect.Field pathField = MapSurfaceView.class.getDeclaredField("mPath");
        pathField.setAccessible(true);
        // Robolectric's legacy Path.isEmpty() stays false after reset(); its recorded points do not
        List<ShadowPath.Point> strokes = shadowOf((Path) pathField.get(surface)).getPoints();
        // The same list object is checked again after the again click. The assertion therefore
        // depends on the reset emptying this list in place.
        assertFalse(strokes.isEmpty());
        content.findViewById(R.id.again_btn).performClick();
        assertTrue(strokes.isEmpty());
        // Again clears the strokes but keeps the popup open. Only close dismisses it.
        assertTrue(popup.isShowing());

        content.findViewById(R.id.close_btn).performClick();
        assertFalse(popup.isShowing());
    }

    // Save and share with the gallery permission granted put one picture each into MediaStore; share says so.
    // On SDK 33+ that is READ_MEDIA_IMAGES alone: the storage permissions are never granted there.
    @Test
    public void saveAndShareWithPermissionPutPictureIntoGallery() {
        // Only READ_MEDIA_IMAGES is granted. No storage permission is granted.
        shadowOf(mApp).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        CreatZiTieActivity activity = visibleCopybook("永和九年");
        // The shadow resolver records every insert, which lets the test count the pictures
        // written.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());

        activity.findViewById(R.id.save_tv).performClick();
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        // Saving inserts exactly one JPEG row into the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("image/jpeg", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The title layout is visible after saving. The print test makes the same check.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_layout).getVisibility());

        activity.findViewById(R.id.share_tv).performClick();
        // Sharing writes a second picture rather than reusing the saved one, giving two inserts in
        // total.
        assertEquals(2, resolver.getInsertStatements().size());
        assertEquals("图片已保存，可以到相册里分享啦！", ShadowToast.getTextOfLatestToast());
    }

    // Without permission: explanation -> sure -> request; denial shows the settings hint, whose sure opens settings
    @Test
    public void deniedPermissionShowsSettingsHint() {
        CreatZiTieActivity activity = visibleCopybook("永");
        activity.findViewById(R.id.save_tv).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Without the permission, save first shows the explanation dialog and inserts nothing.
        assertTrue(message(ask).startsWith("权限申请"));
        ask.findViewById(R.id.dialog_pwd_ok).performClick();
        assertFalse(ask.isShowing());

        // The permission request runs in a Fragment tagged AppPermissionUtil. The test passes a
        // denial for request code 1001 straight to it.
        Fragment request = activity.getFragmentManager().findFragmentByTag("AppPermissionUtil");
        String[] asked = {"android.permission.READ_MEDIA_IMAGES"};
        request.onRequestPermissionsResult(1001, asked, new int[] {PackageManager.PERMISSION_DENIED});
        // Idling the main looper runs the work posted by the result before the hint dialog is
        // read.
        shadowOf(activity.getMainLooper()).idle();

        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(message(hint).contains("请到应用信息-权限，开启对应权限"));
        // After a denial nothing has been inserted.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        hint.findViewById(R.id.dialog_pwd_ok).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own package through a package: URI.
        assertEquals("package:com.bralera.app.zitie", settings.getData().toString());
    }

    // Print hands the picture to PrintManager (Robolectric has no print service, so it logs and returns)
    @Test
    public void printHandsPictureToPrintSystem() {
        CreatZiTieActivity activity = visibleCopybook("永");
        activity.findViewById(R.id.print_tv).performClick();
        // The log entry is the only sign here that printing reached PrintManager.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").stream()
                .anyMatch(log -> log.msg.contains("android.software.print")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_layout).getVisibility());
    }

    // Settings and font are stored, shown again, and used by the next grid
    @Test
    public void settingsAreStoredShownAgainAndUsedByNextGrid() {
        // The activity is made visible because the spinners and seek bars are driven on a laid-out
        // screen.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        ((Spinner) setting.findViewById(R.id.gezi_type_spinner)).setSelection(5);
        ((Spinner) setting.findViewById(R.id.num_columns_spinner)).setSelection(1);
        slide(setting, R.id.zi_size_SeekBar, 30);
        slide(setting, R.id.zi_alpha_SeekBar, 7);
        slide(setting, R.id.zi_gezi_alpha_SeekBar, 3);
        // Idling applies label updates posted by the listeners before they are read.
        shadowOf(setting.getMainLooper()).idle();
        assertEquals("30", text(setting, R.id.size_tv));
        // Alpha progress 7 is shown as 70%, which is ten times the progress. Gezi alpha progress 3
        // likewise shows 30% at the later check.
        assertEquals("70%", text(setting, R.id.alpha_tv));

        setting.findViewById(R.id.current_font_tv).performClick();
        SelectFontActivity font = launch(nextStarted(setting));
        // Each pick uses a fresh SelectFontActivity because a pick finishes the screen, as
        // asserted for xingkai.
        font.findViewById(R.id.font_kaiti).performClick();
        String kaiti = GlobalInfo.getZiFontPath(mApp);
        font = Robolectric.buildActivity(SelectFontActivity.class).setup().get();
        font.findViewById(R.id.font_xiaozhuan).performClick();
        // Kaiti and xiaozhuan must store different paths, otherwise the later font check could not
        // tell them apart.
        assertFalse("楷体 and 小篆 are two fonts", kaiti.equals(GlobalInfo.getZiFontPath(mApp)));
        font = Robolectric.buildActivity(SelectFontActivity.class).setup().get();
        font.findViewById(R.id.font_xingkai).performClick();
        assertTrue(font.isFinishing());

        // A new SettingActivity must show every stored choice again, with xingkai, the last pick,
        // shown as xk.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(5, ((Spinner) again.findViewById(R.id.gezi_type_spinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.num_columns_spinner)).getSelectedItemPosition());
        assertEquals(30, ((SeekBar) again.findViewById(R.id.zi_size_SeekBar)).getProgress());
        assertEquals("30", text(again, R.id.size_tv));
        assertEquals("70%", text(again, R.id.alpha_tv));
        assertEquals("30%", text(again, R.id.gezi_alpha_tv));
        assertEquals("当前字体：xk", text(again, R.id.current_font_tv));

        // Column spinner position 1 gives 15 columns and 270 cells, and 270 = 15 × 18.
        GridView grid = grid(copybook("永"), 270);
        assertEquals(270, Tools.getAllNum(mApp));
        assertEquals(15, grid.getNumColumns());
        View cell = grid.getAdapter().getView(0, null, grid);
        TextView zi = cell.findViewById(R.id.zi_text_tv);
        // The stored size 30 is applied as sp, so the expected pixel size goes through the display
        // metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                mApp.getResources().getDisplayMetrics()), zi.getTextSize(), 0.01f);
        // The stored 70% and 30% become view alphas of 0.7 on the character and 0.3 on the cell
        // box.
        assertEquals(0.7f, zi.getAlpha(), 0.001f);
        assertEquals("fonts/xk.ttf", shadowOf(zi.getTypeface()).getFontDescription().getFamilyName());
        ImageView box = cell.findViewById(R.id.zi_bg_iv);
        // Gezi type position 5 selects the zitie_icon_jiugongge drawable as the cell background.
        assertEquals(R.drawable.zitie_icon_jiugongge, shadowOf(box.getDrawable()).getCreatedFromResId());
        assertEquals(0.3f, box.getAlpha(), 0.001f);
    }

    private static CreatZiTieActivity copybook(String text) {
        // The copybook is launched through TestSupport.launch, without making it visible.
        return launch(copybookIntent(text));
    }

    // The screenshot path needs a laid-out window
    private static CreatZiTieActivity visibleCopybook(String text) {
        CreatZiTieActivity activity = Robolectric.buildActivity(CreatZiTieActivity.class, copybookIntent(text))
                .setup().visible().get();
        // Waiting for all 180 cells to be filled before returning means save and print act on a
        // full grid under default settings.
        grid(activity, 180);
        return activity;
    }

    private static Intent copybookIntent(String text) {
        // CreatZiTieActivity reads the text from PREFERENCES_GLOBAL_ZI and receives false for
        // PREFERENCES_GLOBAL_FANTIZI.
        return new Intent(RuntimeEnvironment.getApplication(), CreatZiTieActivity.class)
                .putExtra("PREFERENCES_GLOBAL_ZI", text).putExtra("PREFERENCES_GLOBAL_FANTIZI", false);
    }

    // Waits for the grid task to fill the given number of cells
    private static GridView grid(Activity activity, int cells) {
        GridView grid = activity.findViewById(R.id.zi_gridview);
        // The count must equal cells exactly, so callers pass 270 after the settings change and
        // 180 otherwise.
        waitFor(() -> grid.getAdapter().getCount() == cells);
        return grid;
    }

    private static String zi(GridView grid, int position) {
        // Adapter items are ZiModel objects, and each one holds its cell's character.
        return ((ZiModel) grid.getAdapter().getItem(position)).getZi();
    }

    private static void slide(SettingActivity setting, int id, int progress) {
        SeekBar bar = setting.findViewById(id);
        bar.setProgress(progress);
        // SeekBar.setProgress does not fire onStopTrackingTouch, so the activity's listener is
        // called directly, as a finished drag would.
        setting.onStopTrackingTouch(bar);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String message(Dialog dialog) {
        // Both permission dialogs put their text in R.id.message.
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }
}
