/*
 * Creates the database file "abc.db" at version 1 with the weather, city and notepad tables used
 * by the DAOs. onUpgrade does nothing, and onCreate runs only for a new file, so edits to these
 * statements reach only fresh installs unless the version changes.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		super(context, "abc.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE weather(id integer primary key autoincrement,day15 varchar,city varchar,hour24 varchar,alert varchar,condition varchar,liveIndex varchar,updateTime long)");
		db.execSQL("CREATE TABLE city(id integer primary key autoincrement,local integer,city varchar,lat varchar,lon varchar)");
		db.execSQL("CREATE TABLE notepad(id integer primary key autoincrement,bgflag integer, content varchar,date varchar(20))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
