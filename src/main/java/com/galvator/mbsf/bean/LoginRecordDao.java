/*
 * Maps LoginRecord entities to the LOGIN_RECORD table through greenDAO, keyed by the string userId
 * rather than a row id. The Properties ordinals, the CREATE TABLE column order, the 1-based bind
 * positions and the cursor offsets must all line up, so adding or moving a column means changing
 * all four. Dates are stored as epoch milliseconds in an INTEGER column. Null fields are left
 * unbound and are written as NULL.
 */
package com.galvator.mbsf.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class LoginRecordDao extends AbstractDao<LoginRecord, String> {

	public static final String TABLENAME = "LOGIN_RECORD";

	public static class Properties {
		/**
		 * Ordinals 0 to 7 are the column positions read back as offset + n; only UserId is flagged
		 * as the primary key.
		 */
		public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
		public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
		public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
		public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
		public final static Property LoginMethod = new Property(4, String.class, "loginMethod", false, "LOGIN_METHOD");
		public final static Property LoginTime = new Property(5, Date.class, "loginTime", false, "LOGIN_TIME");
		public final static Property AvatarUrl = new Property(6, String.class, "avatarUrl", false, "AVATAR_URL");
		public final static Property Other = new Property(7, String.class, "other", false, "OTHER");
	}

	public LoginRecordDao(org.greenrobot.greendao.internal.DaoConfig config) {
		super(config);
	}

	public LoginRecordDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_RECORD\" (" +
				"\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
				"\"USERNAME\" TEXT," + // 1: username
				"\"NICKNAME\" TEXT," + // 2: nickname
				"\"PHONE\" TEXT," + // 3: phone
				"\"LOGIN_METHOD\" TEXT," + // 4: loginMethod
				"\"LOGIN_TIME\" INTEGER," + // 5: loginTime
				"\"AVATAR_URL\" TEXT," + // 6: avatarUrl
				"\"OTHER\" TEXT);"); // 7: other
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_RECORD\"";
		db.execSQL(sql);
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, LoginRecord entity) {
		// Clearing first matters because the statement is reused: a null field skips its bind, and
		// without clearing it would keep the previous entity's value instead of NULL.
		stmt.clearBindings();

		String userId = entity.getUserId();
		if (userId != null) {
			// Bind positions are 1-based, one more than the Property ordinal.
			stmt.bindString(1, userId);
		}

		String username = entity.getUsername();
		if (username != null) {
			stmt.bindString(2, username);
		}

		String nickname = entity.getNickname();
		if (nickname != null) {
			stmt.bindString(3, nickname);
		}

		String phone = entity.getPhone();
		if (phone != null) {
			stmt.bindString(4, phone);
		}

		String loginMethod = entity.getLoginMethod();
		if (loginMethod != null) {
			stmt.bindString(5, loginMethod);
		}

		Date loginTime = entity.getLoginTime();
		if (loginTime != null) {
			// Stored as milliseconds since the epoch, so a Date of 1000 ms binds 1000; readEntity
			// rebuilds it with new Date(long).
			stmt.bindLong(6, loginTime.getTime());
		}

		String avatarUrl = entity.getAvatarUrl();
		if (avatarUrl != null) {
			stmt.bindString(7, avatarUrl);
		}

		String other = entity.getOther();
		if (other != null) {
			stmt.bindString(8, other);
		}
	}

	@Override
	public final void bindValues(SQLiteStatement stmt, LoginRecord entity) {
		// Same bindings as the DatabaseStatement overload, but for the platform statement type;
		// keep both in step.
		stmt.clearBindings();

		String userId = entity.getUserId();
		if (userId != null) {
			stmt.bindString(1, userId);
		}

		String username = entity.getUsername();
		if (username != null) {
			stmt.bindString(2, username);
		}

		String nickname = entity.getNickname();
		if (nickname != null) {
			stmt.bindString(3, nickname);
		}

		String phone = entity.getPhone();
		if (phone != null) {
			stmt.bindString(4, phone);
		}

		String loginMethod = entity.getLoginMethod();
		if (loginMethod != null) {
			stmt.bindString(5, loginMethod);
		}

		Date loginTime = entity.getLoginTime();
		if (loginTime != null) {
			stmt.bindLong(6, loginTime.getTime());
		}

		String avatarUrl = entity.getAvatarUrl();
		if (avatarUrl != null) {
			stmt.bindString(7, avatarUrl);
		}

		String other = entity.getOther();
		if (other != null) {
			stmt.bindString(8, other);
		}
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key is column 0 of this entity's slice of the cursor; offset lets the slice start
		// after other columns.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	@Override
	public LoginRecord readEntity(Cursor cursor, int offset) {
		LoginRecord entity = new LoginRecord(); // newInstance
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, LoginRecord entity, int offset) {
		// Each column is checked with isNull first, so a NULL LOGIN_TIME becomes a null Date
		// rather than one built from 0.
		entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setLoginMethod(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setLoginTime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
		entity.setAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setOther(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
	}

	@Override
	public final String updateKeyAfterInsert(LoginRecord entity, long rowId) {
		// Unsupported or missing PK type
		return entity.getUserId();
	}

	@Override
	public String getKey(LoginRecord entity) {
		if (entity != null) {
			return entity.getUserId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(LoginRecord entity) {
		// A record counts as keyed whenever userId is non-null, even if it has never been
		// inserted.
		return entity.getUserId() != null;
	}

	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}

}
