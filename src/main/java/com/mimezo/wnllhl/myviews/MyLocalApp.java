package com.mimezo.wnllhl.myviews;

import android.app.Application;

import com.mimezo.wnllhl.R;

import app.ads.DisplayUtil;
import app.db.DbHelper;
import app.db.Note;

import java.io.File;

/**
 * Static fields live per process. They return to these defaults when the process restarts, so
 * flags such as needRestart and pendingCity don't survive that.
 */
public class MyLocalApp extends Application {
    public static DbHelper dbHelper;
    /** Fonts fzkt.ttf and zhxsmyk.ttf, unpacked by the splash (FontTextView, FontTextView1, ScView). */
    public static File fzktFont;
    public static File zhxsmykFont;
    /** Set when the city list changes; CityPagerFragment rebuilds its pages. */
    public static boolean cityListChanged;
    /** City to add or show next: "lat@lon@city@local". */
    public static String pendingCity;
    /** Set after the privacy consent is withdrawn; MainActivity goes back to the splash. */
    public static boolean needRestart;
    /** Icons indexed by the weather answer's icon numbers 0..31. */
    public static int[] weatherIcons = {
            R.mipmap.w0, R.mipmap.w1, R.mipmap.w2, R.mipmap.w3, R.mipmap.w4, R.mipmap.w5, R.mipmap.w6, R.mipmap.w7,
            R.mipmap.w8, R.mipmap.w9, R.mipmap.w10, R.mipmap.w11, R.mipmap.w12, R.mipmap.w13, R.mipmap.w14, R.mipmap.w15,
            R.mipmap.w16, R.mipmap.w17, R.mipmap.w18, R.mipmap.w19, R.mipmap.w20, R.mipmap.w21, R.mipmap.w22, R.mipmap.w23,
            R.mipmap.w24, R.mipmap.w25, R.mipmap.w26, R.mipmap.w27, R.mipmap.w28, R.mipmap.w29, R.mipmap.w30, R.mipmap.w31};

    /**
     * Shared between activities through getApplication(). It is not saved, so it is lost with the
     * process.
     */
    private Note currentNote;
    private int bgIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on every process start, before any activity is created.
        DisplayUtil.initUmengPreInit(this);
    }

    public Note getCurrentNote() {
        return currentNote;
    }

    public void setCurrentNote(Note currentNote) {
        this.currentNote = currentNote;
    }

    public int getBgIndex() {
        return bgIndex;
    }

    public void setBgIndex(int bgIndex) {
        this.bgIndex = bgIndex;
    }
}
