/*
 * Wires the greenDAO schema at version 3. The constructor registers four DAO classes against one
 * database, and newSession builds a DaoSession from that registered config map. The nested open
 * helpers create all four tables on first open. The dev helper's upgrade path drops every table
 * and recreates it, so stored rows are not carried across schema versions.
 */
package com.galvator.mbsf.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Passed both to the open helper and to AbstractDaoMaster; raising it sends an existing
	 * database through onUpgrade the next time it is opened.
	 */
	public static final int SCHEMA_VERSION = 3;

	/**
	 * With ifNotExists false each statement is a plain CREATE TABLE, which fails if that table
	 * already exists.
	 */
	public static void createAllTables(Database db, boolean ifNotExists) {
		BrowseHistoryDao.createTable(db, ifNotExists);
		LoginRecordDao.createTable(db, ifNotExists);
		ZilibBeanDao.createTable(db, ifNotExists);
		ZitieBeanDao.createTable(db, ifNotExists);
	}

	public static void dropAllTables(Database db, boolean ifExists) {
		BrowseHistoryDao.dropTable(db, ifExists);
		LoginRecordDao.dropTable(db, ifExists);
		ZilibBeanDao.dropTable(db, ifExists);
		ZitieBeanDao.dropTable(db, ifExists);
	}

	/**
	 * Opens the named database through DevOpenHelper, creating or upgrading it as needed, and
	 * returns a session that uses session-scoped identity caching.
	 */
	public static DaoSession newDevSession(Context context, String name) {
		Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
		return new DaoMaster(db).newSession();
	}

	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	/**
	 * Every DAO class must be registered here, because DaoSession looks up each config in
	 * daoConfigMap by class.
	 */
	public DaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(BrowseHistoryDao.class);
		registerDaoClass(LoginRecordDao.class);
		registerDaoClass(ZilibBeanDao.class);
		registerDaoClass(ZitieBeanDao.class);
	}

	@Override
	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	public abstract static class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			createAllTables(db, false);
		}
	}

	public static class DevOpenHelper extends OpenHelper {

		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			// Dropping first lets onCreate's plain CREATE TABLE statements run without colliding
			// with the old tables.
			dropAllTables(db, true);
			onCreate(db);
		}
	}
}
