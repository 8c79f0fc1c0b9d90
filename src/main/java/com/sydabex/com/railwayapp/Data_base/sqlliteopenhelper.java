package com.sydabex.com.railwayapp.Data_base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the schema. The column constants are also used as SQL identifiers in RegistrationAdapter,
 * so renaming one changes the SQL there.
 */
public class sqlliteopenhelper  extends SQLiteOpenHelper{
	
	/*Database name and version*/
	public static final String TAG_DATABASENAME="Rally Railway";
	/**
	 * Raising this on an installed app runs onUpgrade, which drops every table and its rows.
	 */
	public static final int VERSION=3;
	/*Table Train Details*/
	
	/*name of a table*/
	public static final String Tag_Train_details="Train_number";
	/*Table column*/
	public static final String Table_id="_id";//train number id
	/**
	 * "name" is also the column name in train_searching, which makes the text shared.
	 */
	public static final String Train_Name="name";//column name
	public static final String Train_Number="number";//train number
	/*Creating a table through SQL*/
	private static final String train_table="CREATE TABLE "+Tag_Train_details+" ("+Table_id+" INTEGER PRIMARY KEY AUTOINCREMENT"+
			", "+Train_Name+" TEXT"+", "+Train_Number+" TEXT"+");";
	
	
	/*Table Searching details*/
	
	/*name of a table*/
	public static final String Tag_Train_searching="train_searching";
	/*Table column*/
	public static final String Search_table_id="_id";//train number id
	public static final String Search_Train_Number_and_Name="name";//column name
	/**
	 * Shares the text "station_name" with station_Search_Train_station_name. The raw DISTINCT
	 * queries spell it literally.
	 */
	public static final String Search_Train_station_name="station_name";//station name
	/*Creating a table through SQL*/
	private static final String searching_table="CREATE TABLE "+Tag_Train_searching+" ("+Search_table_id+" INTEGER PRIMARY KEY AUTOINCREMENT"+
			", "+Search_Train_Number_and_Name+" TEXT"+", "+Search_Train_station_name+" TEXT"+");";
	
	
	/*Table Station searching details*/
	
	/*name of a table*/
	public static final String Tag_Train_station_searching="station_searching";
	/*Table column*/
	public static final String station_Search_table_id="_id";//station id
	public static final String station_Search_Train_station_name="station_name";//station name
	/*Creating a table through SQL*/
	private static final String station_table="CREATE TABLE "+Tag_Train_station_searching+" ("+station_Search_table_id+" INTEGER PRIMARY KEY AUTOINCREMENT"+
			", "+ station_Search_Train_station_name+" TEXT"+");";
	
	
	
	
	
	/*--------------------->Constructor to create a Database*/
	public sqlliteopenhelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);	
	}

	/**
	 * Runs only when the database file does not exist yet. All three tables are created empty.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		/*Create the tables*/
		//execute SQLCommand
		db.execSQL(train_table);
		
		db.execSQL(searching_table);
		
		db.execSQL(station_table);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		/*drop all tables*/
		db.execSQL("drop table "+Tag_Train_details);
		db.execSQL("drop table "+Tag_Train_searching);
		db.execSQL("drop table "+Tag_Train_station_searching);
		/*call onCreate*/
		onCreate(db);
	}
	
	

}
