/*
 * Instance methods, unlike the static helpers of the other DAOs, that read and write the notepad
 * table through MyLocalApp.dbHelper.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mimezo.wnllhl.myviews.MyLocalApp;

import java.util.ArrayList;
import java.util.List;

public class NoteDao {

	/**
	 * The id is not written, so SQLite assigns it; the insert result is discarded.
	 */
	public void insertNote(Note n) {
		ContentValues cv=new ContentValues();
		cv.put("content", n.getContent());
		cv.put("date", n.getDate());
		cv.put("bgflag", n.getBgflag());
		SQLiteDatabase db = MyLocalApp.dbHelper.getWritableDatabase();
		db.insert("notepad", null, cv);
	}
	
	/**
	 * Matches on getId. A Note built with the three-argument constructor has id 0, which matches
	 * no autoincrement row, since those start at 1.
	 */
	public void updateNote(Note n){
		ContentValues cv=new ContentValues();
		cv.put("content", n.getContent());
		cv.put("date", n.getDate());
		cv.put("bgflag", n.getBgflag());
		SQLiteDatabase db = MyLocalApp.dbHelper.getWritableDatabase();
		db.update("notepad", cv, "id=?", new String[]{n.getId()+""});
	}
	
	/**
	 * Returns notes newest first by id. Any exception while reading is swallowed, and the rows
	 * read so far are returned.
	 */
	public List<Note> listNotes() {
		List<Note> list=new ArrayList<Note>();
		SQLiteDatabase db = MyLocalApp.dbHelper.getReadableDatabase();
		Cursor cursor = db.query("notepad", null, null, null, null, null, "id desc",null);
		try{
			while(cursor.moveToNext()){
				int id=cursor.getInt(cursor.getColumnIndex("id"));
				int bgflag=cursor.getInt(cursor.getColumnIndex("bgflag"));
				String content=cursor.getString(cursor.getColumnIndex("content"));
				String date=cursor.getString(cursor.getColumnIndex("date"));
				list.add(new Note(id, content, date, bgflag));
			}
			cursor.close();
		}catch (Exception e) {}
		return list;
	}
	
	/**
	 * The id is bound as a parameter; a missing id deletes nothing.
	 */
	public void deleteNote(Integer id){
		SQLiteDatabase db = MyLocalApp.dbHelper.getWritableDatabase();
		db.execSQL("delete from notepad where id=?", new Object[]{id});
	}
}
