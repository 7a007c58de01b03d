/*
 * Edits one note: if MyLocalApp holds a current note, that note is taken and edited; otherwise a
 * new one is written. The background choice lives in MyLocalApp's index, so a pick made in
 * NoteBgActivity shows up when onResume runs again. Back, the back image and save all call
 * saveNote, which inserts a new note or updates the existing one, but only when the text is
 * non-empty. The delete dialog removes the stored note, if there is one, and closes the page.
 */
package com.mimezo.wnllhl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mimezo.wnllhl.myviews.MyLocalApp;
import com.umeng.analytics.MobclickAgent;

import app.common.ads.util.StatusBarHelper;
import app.db.Note;
import app.db.NoteDao;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 记事本页面
 */
public class NotepadActivity extends Activity implements View.OnClickListener {

    public EditText contentEdit;
    public ImageView flagImage;
    public Dialog deleteDialog;
    /**
     * One Intent reused for launching NoteBgActivity.
     */
    public Intent intent;

    // 背景图片数据
    public int[] bgResIds = {R.mipmap.pat_0_bg, R.mipmap.pat_1_bg, R.mipmap.pat_2_bg,
            R.mipmap.pat_3_bg, R.mipmap.pat_4_bg, R.mipmap.pat_5_bg, R.mipmap.pat_6_bg,
            R.mipmap.pat_7_bg, R.mipmap.pat_8_bg, R.mipmap.pat_9_bg, R.mipmap.pat_10_bg,
            R.mipmap.pat_11_bg, R.mipmap.pat_12_bg, R.mipmap.pat_13_bg};
    /**
     * Same order as bgResIds and NoteBgActivity's arrays; the background index must be 0 to 13, or
     * the lookups in onResume throw ArrayIndexOutOfBoundsException.
     */
    public int[] patternResIds = {R.mipmap.pat_0, R.mipmap.pat_1, R.mipmap.pat_2, R.mipmap.pat_3,
            R.mipmap.pat_4, R.mipmap.pat_5, R.mipmap.pat_6, R.mipmap.pat_7, R.mipmap.pat_8,
            R.mipmap.pat_9, R.mipmap.pat_10, R.mipmap.pat_11, R.mipmap.pat_12, R.mipmap.pat_13};
    // 背景图片
    public View bgLayout;
    public MyLocalApp app;
    // 便签
    public Note currentNote;
    public NoteDao noteStore;
    // 时间装换
    public SimpleDateFormat dateFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_notepad);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        intent = new Intent();
        // Timestamps are kept to the minute, in the default time zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        app = (MyLocalApp) this.getApplication();
        noteStore = new NoteDao();
        contentEdit = (EditText) findViewById(R.id.edit_content);
        flagImage = (ImageView) findViewById(R.id.image_flag);
        bgLayout = findViewById(R.id.layout_bg);
        // The delete dialog is built once here; its buttons call back into onClick.
        deleteDialog = new Dialog(this, R.style.mydialog);
        View dialogView = getLayoutInflater().inflate(R.layout.notepad_dialog, null);
        deleteDialog.setContentView(dialogView);
        dialogView.findViewById(R.id.txt_cancle).setOnClickListener(this);
        dialogView.findViewById(R.id.txt_del_now).setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.image_copy).setOnClickListener(this);
        findViewById(R.id.image_del).setOnClickListener(this);
        findViewById(R.id.image_selectbg).setOnClickListener(this);
        findViewById(R.id.image_edit).setOnClickListener(this);
        findViewById(R.id.txt_save).setOnClickListener(this);
        // 编辑已有便签时加载其内容和背景
        if (app.getCurrentNote() != null) {
            currentNote = app.getCurrentNote();
            // The note is cleared right after it is taken, so a later launch from the add button
            // opens blank.
            app.setCurrentNote(null);
            contentEdit.setText(currentNote.getContent());
            // The note's stored pattern becomes the shared index, so onResume draws its
            // background.
            app.setBgIndex(currentNote.getBgflag());
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_copy:
                // Copies only when there is text; otherwise it shows a toast saying the content is
                // empty.
                if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(contentEdit.getText().toString());
                    Toast.makeText(this, "内容已经复制到剪贴板上了", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(this, "内容为空", Toast.LENGTH_LONG).show();
                break;
            case R.id.image_back:
                // Saves before closing, as the back key in onKeyDown does.
                saveNote();
                finish();
                break;
            case R.id.image_selectbg:
                // NoteBgActivity returns its choice through the app's background index, which
                // onResume reads.
                intent.setClass(this, NoteBgActivity.class);
                startActivity(intent);
                break;
            case R.id.image_del:
                deleteDialog.show();
                break;
            case R.id.txt_cancle:
                deleteDialog.cancel();
                break;
            case R.id.txt_del_now:
                deleteDialog.cancel();
                // For a note that was never saved, nothing is deleted and the typed text is
                // discarded on finish.
                if (currentNote != null) {
                    noteStore.deleteNote(currentNote.getId());
                }
                NotepadActivity.this.finish();
                break;
            case R.id.txt_save:
                saveNote();
                finish();
                break;
            case R.id.image_edit:
                // editable状态
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
                // 显示软键盘
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
                break;
        }
    }

    /**
     * Empty text saves nothing in either case. A new note stores its content, the current time and
     * the background index; an existing note is updated in place with the same three values.
     */
    public void saveNote() {
        if (currentNote == null && !TextUtils.isEmpty(contentEdit.getText().toString())) {
            Log.i("wo", dateFormat.format(new Date()));
            Note note = new Note(contentEdit.getText().toString(),
                    dateFormat.format(new Date()), app.getBgIndex());
            noteStore.insertNote(note);
        } else if (currentNote != null && !TextUtils.isEmpty(contentEdit.getText().toString())) {
            currentNote.setBgflag(app.getBgIndex());
            currentNote.setContent(contentEdit.getText().toString());
            currentNote.setDate(dateFormat.format(new Date()));
            noteStore.updateNote(currentNote);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from NoteBgActivity, so a newly picked
        // pattern appears at once.
        bgLayout.setBackgroundResource(bgResIds[app.getBgIndex()]);
        flagImage.setImageResource(patternResIds[app.getBgIndex()]);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Behaves like the back image: save first, then close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveNote();
            finish();
        }
        // Back is consumed; other keys, such as volume, go on to the system.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
