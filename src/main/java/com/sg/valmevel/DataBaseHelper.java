/*
 * Opens a SQLite achievements database shipped as an asset, copying it into the app's database
 * folder the first time and then opening it read-write. Calls must go createDataBase,
 * openDataBase, then the queries, which all use the handle openDataBase stores. checkAch records a
 * matched throw by raising its count and date, getMission looks up a mission name, and
 * getAchievements reads every row.
 */
package com.sg.valmevel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class DataBaseHelper extends SQLiteOpenHelper { 

	private static String DB_PATH = "/data/data/sample.android.ValmeVel/databases/";
	 
	private static String DB_NAME = "achievements";	 
	private static String tableName = "achievements";
	 
	private SQLiteDatabase myDataBase; 

	 
	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// The static path is replaced with the real folder of this context's database file.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}	
	 
 	public void createDataBase() throws IOException
 	{
 			boolean dbExist = checkDataBase();
 		 
 			if(!dbExist){
 				// Opening through the helper creates an empty database file, which the copy then
 				// overwrites.
 				this.getReadableDatabase();
 				try {
 					copyDataBase();
 					} 
 				catch (IOException e) 
 					{throw new Error("Error copying database");}
 				}
 	}
 	
 	/**
 	 * Check if the database already exist to avoid re-copying the file each time you open the application.
 	 * @return true if it exists, false if it doesn't
 	 */
 	private boolean checkDataBase(){
		SQLiteDatabase checkDB = null;
		try{
			String myPath = DB_PATH + DB_NAME;
			// Any open failure, such as a missing file, is caught and read as not present.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}catch(SQLiteException e){
		}
		if(checkDB != null){
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}
 	/**
 	 * Copies your database from your local assets-folder to the just created empty database in the
 	 * system folder, from where it can be accessed and handled.
 	 * This is done by transfering bytestream.
 	 * */
 	private void copyDataBase() throws IOException
 	{
 		InputStream myInput = myContext.getAssets().open(DB_NAME);
 		String outFileName = DB_PATH + DB_NAME;
 		OutputStream myOutput = new FileOutputStream(outFileName);
 		byte[] buffer = new byte[1024];
 		int length;
 		while ((length = myInput.read(buffer))>0) myOutput.write(buffer, 0, length);
 		myOutput.flush();
 		myOutput.close();
 		myInput.close();
 	}
 	public void openDataBase() throws SQLException
 	{
 		String myPath = DB_PATH + DB_NAME;
 		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
 		 
 	}
 	@Override
 	public synchronized void close() {
 		if(myDataBase != null)
 		myDataBase.close();
 		super.close(); 
 	}
 	/**
 	 * Both hooks are empty because the schema and rows come from the copied asset file.
 	 */
 	@Override
 	public void onCreate(SQLiteDatabase db) {} 

 	@Override
 	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	}
 	
 	public Throw checkAch (int level ,int bar,int lamp,int glass)
 	{
 		// Matches this level and the exact bar, lamp and glass bounce counts; level 2 with one bar
 		// bounce and no others gives the arguments "2", "1", "0", "0".
 		Cursor c = myDataBase.query(tableName, new String[]{"name","times","hard", "level","mission"}, "level = ? and bar_bounce= ? and lamp_bounce = ? and glass_bounce= ?", new String[]{""+level,bar+"",lamp+"",glass+""}, null, null, null);
 		if (c.moveToFirst())
 		{
 			ContentValues values = new ContentValues();
 			// Only the first matching row counts: its times rises by one and last_date becomes
 			// today as day/month/year, with the update keyed by level and name.
 			values.put("times", (c.getInt(1)+1)+"");
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			values.put("last_date", sdf.format(d));
 			myDataBase.update(tableName, values, "level=? and name=?", new String[]{""+c.getInt(3), c.getString(0)});
 			// The returned object carries the times value read before the increment; null means no
 			// row matched.
 			Throw t = new Throw(c.getInt(3),c.getInt(2),c.getString(0),c.getInt(1),c.getInt(4));
 			c.close();
 			return t;
 		}
 		c.close();
 		return null;
 						
 	}
 	
 	public Throw getMission (int level ,int mission)
 	{
 		Cursor c = myDataBase.query(tableName, new String[]{"name"}, "level = ? and mission= ?", new String[]{""+level,""+mission}, null, null, null);
 		Throw t = null;
 		if (c.moveToFirst())
 			t = new Throw(level, 0, c.getString(0), 0, mission); 
 		c.close();
 		return t;
 	}
 	public Vector<Achievement> getAchievements (){
 		Vector<Achievement> ach = new Vector<Achievement>();
 		Cursor c = myDataBase.query(tableName, new String[]{"level", "name", "times", "last_date"}, null, null, null,null,null);
 		while (c.moveToNext())
 		{
 			// Columns arrive as level, name, times, last_date, so the indexes are reordered to fit
 			// the constructor's name, date, level, times order.
 			ach.add(new Achievement(c.getString(1), c.getString(3), c.getInt(0), c.getInt(2)));
 		}
 		c.close();
 		return ach;
 			
 	}
}
