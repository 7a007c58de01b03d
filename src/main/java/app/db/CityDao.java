/*
 * Static helpers that map rows of the city table in DbHelper's database to CityList beans and
 * back, each reaching the database through MyLocalApp.dbHelper.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mimezo.wnllhl.bean.CityList;
import com.mimezo.wnllhl.myviews.MyLocalApp;

import java.util.ArrayList;
import java.util.List;

public class CityDao {

	/**
	 * No id is written, so SQLite assigns the autoincrement key. Returns the new row id, or -1 if
	 * the insert fails.
	 */
	public static long insertCity(CityList list){
		ContentValues cv=new ContentValues();
		cv.put("lat", list.lat);
		cv.put("lon", list.lon);
		cv.put("city", list.city);
		cv.put("local", list.local);
		SQLiteDatabase db = MyLocalApp.dbHelper.getWritableDatabase();
		return db.insert("city", null, cv);
	}
	
	/**
	 * Matches on list.id and returns the number of rows changed, which is 0 when no row has that
	 * id.
	 */
	public static int updateCity(CityList list){
		ContentValues cv=new ContentValues();
		cv.put("lat", list.lat);
		cv.put("lon", list.lon);
		cv.put("city", list.city);
		cv.put("local", list.local);
		SQLiteDatabase db = MyLocalApp.dbHelper.getWritableDatabase();
		return db.update("city", cv, "id=?", new String[]{list.id+""});
	}
	
	/**
	 * selection is a raw WHERE clause with no bound arguments. Only the first matching row is
	 * read, and null is returned when none matches.
	 */
	public static CityList findCity(String selection){
		SQLiteDatabase db = MyLocalApp.dbHelper.getReadableDatabase();
		Cursor cursor = db.query("city", null, selection, null, null, null, null);
		CityList list = null;
		if(cursor.moveToNext()){
			list=new CityList();
			list.id=cursor.getInt(cursor.getColumnIndex("id"));
			list.lat=cursor.getString(cursor.getColumnIndex("lat"));
			list.lon=cursor.getString(cursor.getColumnIndex("lon"));
			list.city=cursor.getString(cursor.getColumnIndex("city"));
			list.local=cursor.getInt(cursor.getColumnIndex("local"));
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Rows come ordered by local descending, so rows with larger local values come first. Each
	 * bean then gets its position as index and the total row count as count; an empty table
	 * returns an empty list.
	 */
	public static List<CityList> listCities(){
		SQLiteDatabase db = MyLocalApp.dbHelper.getReadableDatabase();
		Cursor cursor = db.query("city", null, null, null, null, null, "local desc");
		List<CityList> list=new ArrayList<CityList>();
		while(cursor.moveToNext()){
			CityList cl=new CityList();
			cl.id=cursor.getInt(cursor.getColumnIndex("id"));
			cl.lat=cursor.getString(cursor.getColumnIndex("lat"));
			cl.lon=cursor.getString(cursor.getColumnIndex("lon"));
			cl.city=cursor.getString(cursor.getColumnIndex("city"));
			cl.local=cursor.getInt(cursor.getColumnIndex("local"));
			list.add(cl);
		}
		for(int i=0;i<list.size();i++){
			list.get(i).index=i;
			list.get(i).count=list.size();
		}
		cursor.close();
		return list;
	}
	
	/**
	 * The id is bound as a parameter; a missing id deletes nothing.
	 */
	public static void deleteCity(Integer id){
		SQLiteDatabase db = MyLocalApp.dbHelper.getWritableDatabase();
		db.execSQL("delete from city where id=?", new Object[]{id});
	}
}
