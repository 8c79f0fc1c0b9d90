package com.sydabex.com.railwayapp.Data_base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens a new helper and connection on every call. Cursors returned by the query methods stay
 * open, and closing them is the caller's job.
 */
public class RegistrationAdapter {
	//variables
	sqlliteopenhelper openHelper_ob;
	//Create database object
	SQLiteDatabase database_ob;
	//context object
	Context context;
	int count;
	/*Constructor*/
	public RegistrationAdapter(Context context) {
		this.context=context;
	}
	
	/*--------------------->Open database object for reading data*/
	public RegistrationAdapter opnToRead() {
		// The name and VERSION passed here pick the database file and decide whether onUpgrade
		// runs when it opens.
		openHelper_ob=new sqlliteopenhelper(context, sqlliteopenhelper.TAG_DATABASENAME,null,sqlliteopenhelper.VERSION);
		database_ob=openHelper_ob.getReadableDatabase();
		return this;
	}
	
	/*--------------------->Open database object for writing data*/
	public RegistrationAdapter opnToWrite() {
		// TAG_DATABASENAME and VERSION are static, so reading them through openHelper_ob works
		// even before openHelper_ob has been assigned.
		this.openHelper_ob=new sqlliteopenhelper(context, this.openHelper_ob.TAG_DATABASENAME,null,this.openHelper_ob.VERSION);
		database_ob=openHelper_ob.getWritableDatabase();
		return this;
	}
	/*---------->to close the database oparation*/
	public void Close() {
		database_ob.close();
	}
	
	/*--------->adding a train into database*/
	public long insert_Train_data(String name,String number) {
		//create object of ContentValues
		ContentValues cv=new ContentValues();
		// The column constants are static, so this works before any open call. The values go in as
		// given, null included.
		cv.put(openHelper_ob.Train_Name, name);
		cv.put(openHelper_ob.Train_Number, number);
		//opening a database connection
		opnToWrite();
		//save value into database
		long data=database_ob.insert(openHelper_ob.Tag_Train_details,null, cv);
		//close
		database_ob.close();
		// SQLiteDatabase.insert gives the new row id, or -1 when the row could not be inserted.
		return data;
	}
	
	
	/*--------->adding a train search into the history*/
	public long insert_Train_Searching_history(String Add_train_number,String text) {
		ContentValues cv=new ContentValues();
		cv.put(openHelper_ob.Search_Train_Number_and_Name, Add_train_number);
		cv.put(openHelper_ob.Search_Train_station_name, text);
		// Every search adds a row, even a repeat. Repeats are only collapsed when read back by
		// getSearching_data.
		opnToWrite();
		long data=database_ob.insert(openHelper_ob.Tag_Train_searching,null, cv);
		database_ob.close();
		return data;	
	}
	
	/*--------->adding a station search into the history*/
	public long insert_Station_history(String text) {
		ContentValues cv=new ContentValues();
		cv.put(openHelper_ob.station_Search_Train_station_name, text);
		opnToWrite();
		long data=database_ob.insert(openHelper_ob.Tag_Train_station_searching,null, cv);
		database_ob.close();
		return data;	
	}
	
	/*---------------------------------------->to fetch all data from the table*/
	
	public Cursor getSearching_data()
	{
		this.opnToRead();
		// These literal column names must match Search_Train_Number_and_Name and
		// Search_Train_station_name. DISTINCT collapses repeated searches into one row.
		Cursor cr=database_ob.rawQuery("Select distinct name,station_name from "+openHelper_ob.Tag_Train_searching, null);
		return cr;
	}
	
	
	public Cursor getStation_name()
	{
		this.opnToRead();
		Cursor cr=database_ob.rawQuery("Select distinct station_name from "+openHelper_ob.Tag_Train_station_searching, null);
		return cr;
	}
	
	/*--------------------> Get Record Based on train Number*/
	/*SQL statement to get data*/
	public Cursor getTrainDetails_ByTrainno(String Train_number)
	{
		// The input is bound as an argument, so it is never read as SQL. Wrapping it in % matches
		// anywhere in the number: "12" matches "12951" and "01234".
		String SQL_Statement="Select * from "+openHelper_ob.Tag_Train_details+" where "+openHelper_ob.Train_Number+" LIKE ?";
		this.opnToRead();
		/*execute the query*/
		Cursor cursor=database_ob.rawQuery(SQL_Statement, new String[]{"%"+Train_number+"%"});
		return cursor;
	}
	
	/*--------------------> Get Record Based on train name*/
	/*SQL statement to get data*/
	public Cursor getTrainDetails_ByTrain_name(String Train_name)
	{
		// Same substring match on the name column. % or _ typed by the user still act as LIKE
		// wildcards.
		String SQL_Statement="Select * from "+openHelper_ob.Tag_Train_details+" where "+openHelper_ob.Train_Name+" LIKE ?";
		this.opnToRead();
		/*execute the query*/
		Cursor cursor=database_ob.rawQuery(SQL_Statement, new String[]{"%"+Train_name+"%"});
		return cursor;
	}
	
	
	/**
	 * Counts rows with the same substring match as getTrainDetails_ByTrainno and gives 0 when none
	 * match. This method closes both the cursor and the database.
	 */
	public int get_table_record(String Train_number)
	{
		String SQL_Statement="Select * from "+openHelper_ob.Tag_Train_details+" where "+openHelper_ob.Train_Number+" LIKE ?";
		this.opnToRead();
		/*execute the query*/
		Cursor cursor=database_ob.rawQuery(SQL_Statement, new String[]{"%"+Train_number+"%"});
		int cout=cursor.getCount();
		cursor.close();
		database_ob.close();
		return cout;
	}
	
	
	
	
	
	
}
