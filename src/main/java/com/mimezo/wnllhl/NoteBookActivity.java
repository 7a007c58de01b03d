/*
 * Lists saved notes from NoteDao and reloads them on every onResume, so edits made in
 * NotepadActivity show on return. When there are no notes, layout_empty is shown. The add button
 * opens a blank editor. Tapping a row hands that note to NotepadActivity through MyLocalApp's
 * current note, which the editor takes and then clears.
 */
package com.mimezo.wnllhl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mimezo.wnllhl.myviews.MyLocalApp;
import com.umeng.analytics.MobclickAgent;

import app.common.ads.util.StatusBarHelper;
import app.db.Note;
import app.db.NoteDao;
import app.weather.adapter.NoteAdapter;

import java.util.List;

/**
 * 便签列表
 */
public class NoteBookActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public View emptyView;
    public ListView listView;

    // 便签
    public List<Note> notes;
    public NoteDao dao;
    public MyLocalApp app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_book);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        app = (MyLocalApp) this.getApplication();
        dao = new NoteDao();
        listView = (ListView) findViewById(R.id.listview);
        findViewById(R.id.image_add).setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);
        emptyView = findViewById(R.id.layout_empty);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.image_add:
                // Resets the shared background index so a new note starts with pattern 0 rather
                // than the last note's.
                app.setBgIndex(0);
                intent = new Intent();
                intent.setClass(this, NotepadActivity.class);
                startActivity(intent);
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        // 先从数据库加载数据
        notes = dao.listNotes();
        listView.setAdapter(new NoteAdapter(this, notes));
        // An empty list shows the layout_empty placeholder instead of an empty ListView.
        if (notes.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        super.onResume();
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The position indexes notes directly because the adapter was built from this same list.
        app.setCurrentNote(notes.get(arg2));
        Intent intent = new Intent();
        intent.setClass(this, NotepadActivity.class);
        startActivity(intent);
    }

}
