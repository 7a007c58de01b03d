/*
 * Static helpers that store and read weather rows as WeatheBean beans. Every insert and update
 * stamps updateTime with the current System.currentTimeMillis, so a reader can tell how old a
 * stored row is.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mimezo.wnllhl.bean.WeatheBean;
import com.mimezo.wnllhl.myviews.MyLocalApp;

public class WeatherDao {

	/**
	 * The id is assigned by SQLite and returned, or -1 if the insert fails.
	 */
	public static long insertWeather(WeatheBean bean){
		SQLiteDatabase db = MyLocalApp.dbHelper.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("condition", bean.condition);
		cv.put("alert", bean.alert);
		cv.put("liveIndex", bean.liveIndex);
		cv.put("updateTime", System.currentTimeMillis());
		cv.put("day15", bean.day15);
		cv.put("city", bean.city);
		cv.put("hour24", bean.hour24);
		return db.insert("weather", null, cv);
	}
	
	/**
	 * Matches on bean.id, overwrites every stored field and refreshes updateTime; returns the
	 * number of rows changed.
	 */
	public static int updateWeather(WeatheBean bean){
		SQLiteDatabase db = MyLocalApp.dbHelper.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("condition", bean.condition);
		cv.put("alert", bean.alert);
		cv.put("city", bean.city);
		cv.put("liveIndex", bean.liveIndex);
		cv.put("updateTime", System.currentTimeMillis());
		cv.put("day15", bean.day15);
		cv.put("hour24", bean.hour24);
		return db.update("weather", cv, "id=?", new String[]{bean.id+""});
	}
	
	/**
	 * selection is a raw WHERE clause with no bound arguments. Only the first match is read, with
	 * updateTime as a long; null is returned when nothing matches.
	 */
	public static WeatheBean findWeather(String selection){
		SQLiteDatabase db = MyLocalApp.dbHelper.getReadableDatabase();
		Cursor cursor = db.query("weather", null, selection, null, null, null, null);
		WeatheBean bean = null;
		if(cursor.moveToNext()){
			bean=new WeatheBean();
			bean.id=cursor.getInt(cursor.getColumnIndex("id"));
			bean.condition=cursor.getString(cursor.getColumnIndex("condition"));
			bean.liveIndex=cursor.getString(cursor.getColumnIndex("liveIndex"));
			bean.alert=cursor.getString(cursor.getColumnIndex("alert"));
			bean.day15=cursor.getString(cursor.getColumnIndex("day15"));
			bean.hour24=cursor.getString(cursor.getColumnIndex("hour24"));
			bean.city=cursor.getString(cursor.getColumnIndex("city"));
			bean.updateTime=cursor.getLong(cursor.getColumnIndex("updateTime"));
		}
		cursor.close();
		return bean;
	}
}
