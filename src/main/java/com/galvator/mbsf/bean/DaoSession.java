/*
 * Holds one DAO per entity type for a single session. Each DAO gets its own copy of the master's
 * DaoConfig, with an identity scope of the requested type set on that copy. clear empties those
 * per-session caches and leaves the database untouched.
 */
package com.galvator.mbsf.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

	private final DaoConfig browseHistoryDaoConfig;
	private final DaoConfig loginRecordDaoConfig;
	private final DaoConfig zilibBeanDaoConfig;
	private final DaoConfig zitieBeanDaoConfig;

	private final BrowseHistoryDao browseHistoryDao;
	private final LoginRecordDao loginRecordDao;
	private final ZilibBeanDao zilibBeanDao;
	private final ZitieBeanDao zitieBeanDao;

	public DaoSession(Database db, IdentityScopeType type,
					Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigs) {
		super(db);

		// A fresh copy per session, so the identity scope initialised on it below belongs to this
		// session alone.
		browseHistoryDaoConfig = new DaoConfig(daoConfigs.get(BrowseHistoryDao.class));
		browseHistoryDaoConfig.initIdentityScope(type);

		loginRecordDaoConfig = new DaoConfig(daoConfigs.get(LoginRecordDao.class));
		loginRecordDaoConfig.initIdentityScope(type);

		zilibBeanDaoConfig = new DaoConfig(daoConfigs.get(ZilibBeanDao.class));
		zilibBeanDaoConfig.initIdentityScope(type);

		zitieBeanDaoConfig = new DaoConfig(daoConfigs.get(ZitieBeanDao.class));
		zitieBeanDaoConfig.initIdentityScope(type);

		// The DAOs are built only after every config has its scope. Each takes this session so it
		// can reach the other DAOs through it.
		browseHistoryDao = new BrowseHistoryDao(browseHistoryDaoConfig, this);
		loginRecordDao = new LoginRecordDao(loginRecordDaoConfig, this);
		zilibBeanDao = new ZilibBeanDao(zilibBeanDaoConfig, this);
		zitieBeanDao = new ZitieBeanDao(zitieBeanDaoConfig, this);

		// Registering by entity class lets the base session's generic insert and load calls route
		// each entity to its DAO.
		registerDao(BrowseHistory.class, browseHistoryDao);
		registerDao(LoginRecord.class, loginRecordDao);
		registerDao(ZilibBean.class, zilibBeanDao);
		registerDao(ZitieBean.class, zitieBeanDao);
	}
    
    /**
     * Empties only the cached entities, so later loads read fresh rows from the database.
     */
    public void clear() {
		browseHistoryDaoConfig.clearIdentityScope();
		loginRecordDaoConfig.clearIdentityScope();
		zilibBeanDaoConfig.clearIdentityScope();
		zitieBeanDaoConfig.clearIdentityScope();
	}

	public BrowseHistoryDao getBrowseHistoryDao() {
		return browseHistoryDao;
	}

	public LoginRecordDao getLoginRecordDao() {
		return loginRecordDao;
	}

	public ZilibBeanDao getZilibBeanDao() {
		return zilibBeanDao;
	}

	public ZitieBeanDao getZitieBeanDao() {
		return zitieBeanDao;
	}

}
