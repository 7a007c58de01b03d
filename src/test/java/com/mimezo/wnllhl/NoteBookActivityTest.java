/*
 * Tests the notebook list and the note editor reached through 更多 → 记事本. openNoteBook relaunches
 * the app and inserts notes through NoteDao before opening the list, so the list loads them. write
 * sets the current NotepadActivity's text. close taps an editor button and resumes the list
 * activity so it reloads. resId reads which resource a drawable was built from, so backgrounds and
 * flags can be compared with R.mipmap ids.
 */
package com.mimezo.wnllhl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.db.Note;
import app.db.NoteDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoteBookActivityTest {
    private AppDriver driver;

    /** A later start with these notes saved before, then 更多 → 记事本. */
    private AppDriver openNoteBook(String... notes) throws Exception {
        driver = AppDriver.relaunch();
        // The notes are saved before the list opens, each with the same fixed time text.
        for (String note : notes) new NoteDao().insertNote(new Note(note, "2020-01-01 08:00", 0));
        driver.tap("更多");
        driver.tap("记事本");
        return driver;
    }

    private NotepadActivity write(String text) {
        NotepadActivity pad = (NotepadActivity) driver.current;
        pad.contentEdit.setText(text);
        return pad;
    }

    private void close(String key) {
        driver.tap(key);
        // Without resuming the activity below, the list would not reload and the assertions would
        // read stale rows.
        driver.resumeTop();
    }

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void menuAddsNotesListedNewestFirstWithDate() throws Exception {
        driver = AppDriver.launchToMain();
        driver.tap("更多");
        driver.tap("记事本");
        assertTrue(AppDriver.texts().contains("还没有便签，点击“新建”写一条吧"));
        driver.tap("新建");
        write("first");
        close("保存");
        driver.tap("新建");
        write("second");
        close("返回");
        List<String> texts = AppDriver.texts();
        int at = texts.indexOf("second");
        // The rows list the newest note first, and each note text is followed by its time, so
        // "first" sits two texts after "second".
        assertEquals("first", texts.get(at + 2));
        // A new note's time has the form yyyy-MM-dd HH:mm.
        assertTrue(texts.get(at + 1), texts.get(at + 1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertFalse(texts.contains("还没有便签，点击“新建”写一条吧"));
    }

    @Test
    public void tappedNoteIsEditedAndSavedInPlace() throws Exception {
        openNoteBook("old").tapItem("old");
        write("changed");
        close("保存");
        List<Note> notes = new NoteDao().listNotes();
        assertEquals(1, notes.size());
        assertEquals("changed", notes.get(0).getContent());
        assertTrue(AppDriver.texts().contains("changed"));
        // Saving an edit replaces the fixed time text of the inserted note.
        assertFalse(AppDriver.texts().contains("2020-01-01 08:00"));
    }

    @Test
    public void backKeySavesTheTypedNote() throws Exception {
        openNoteBook().tap("新建");
        // The back key in the editor saves the typed text as a new note.
        write("kept").onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        driver.resumeTop();
        assertEquals("kept", new NoteDao().listNotes().get(0).getContent());
        assertTrue(AppDriver.texts().contains("kept"));
    }

    @Test
    public void deleteAsksThenRemovesTheNote() throws Exception {
        openNoteBook("gone").tapItem("gone");
        driver.tap("删除");
        assertTrue(AppDriver.texts().contains("确定删除这条便签吗？"));
        driver.tap("取消");
        assertFalse(AppDriver.texts().contains("确定删除这条便签吗？"));
        driver.tap("删除");
        // The second 删除 is the confirm button of the dialog.
        close("删除");
        assertEquals(0, new NoteDao().listNotes().size());
        assertTrue(AppDriver.texts().contains("还没有便签，点击“新建”写一条吧"));
    }

    @Test
    public void emptyTextIsNeitherCopiedNorSaved() throws Exception {
        openNoteBook().tap("新建");
        write("");
        // Copying empty text only toasts, and saving it stores no note.
        driver.tap("复制");
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        close("保存");
        assertEquals(0, new NoteDao().listNotes().size());
        driver.tap("新建");
        write("copied");
        driver.tap("复制");
        assertEquals("内容已经复制到剪贴板上了", ShadowToast.getTextOfLatestToast());
        assertEquals("copied", ((ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void pickedBackgroundIsShownAndSavedWithTheNote() throws Exception {
        openNoteBook().tap("新建");
        write("bg");
        driver.tap("背景");
        ListView patterns = driver.current.findViewById(R.id.listview);
        // Row index 3 of the pattern list shows the pat_3 flag.
        View row = patterns.getChildAt(3);
        assertEquals(R.mipmap.pat_3, resId(((ImageView) row.findViewById(R.id.image_flag)).getDrawable()));
        // Picking row 3 returns to the editor, which then shows the pat_3 flag on the pat_3_bg
        // background.
        patterns.performItemClick(row, 3, 3);
        NotepadActivity pad = (NotepadActivity) driver.resumeTop();
        assertEquals(R.mipmap.pat_3, resId(pad.flagImage.getDrawable()));
        assertEquals(R.mipmap.pat_3_bg, resId(pad.bgLayout.getBackground()));
        close("保存");
        // The picked row index, 3, is saved with the note.
        assertEquals(3, new NoteDao().listNotes().get(0).getBgflag());
        // The list row draws the saved note on the same pat_3_bg background.
        assertEquals(R.mipmap.pat_3_bg, resId(((ListView) driver.current.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.layout_note).getBackground()));
        driver.tapItem("bg");
        // Reopening the note shows the saved flag again.
        assertEquals(R.mipmap.pat_3, resId(((NotepadActivity) driver.current).flagImage.getDrawable()));
    }
}
