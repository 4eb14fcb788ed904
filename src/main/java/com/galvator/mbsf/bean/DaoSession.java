package com.galvator.mbsf.bean;

import java.util.Map;

import k.a.a.c_2;
import k.a.a.i.a;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per entity, and each DAO is built from its config after the session's identity
 * scope is set on that config.
 */
public class DaoSession extends c_2 {

	private final a browseHistoryDaoConfig;
	private final a loginRecordDaoConfig;
	private final a zilibBeanDaoConfig;
	private final a zitieBeanDaoConfig;

	private final BrowseHistoryDao browseHistoryDao;
	private final LoginRecordDao loginRecordDao;
	private final ZilibBeanDao zilibBeanDao;
	private final ZitieBeanDao zitieBeanDao;

	public DaoSession(k.a.a.g.a db, IdentityScopeType type,
					Map<Class<? extends k.a.a.a<?, ?>>, a> daoConfigs) {
		super(db);

		// If a DAO class was never registered in DaoMaster, daoConfigs.get returns null here.
		browseHistoryDaoConfig = new a(daoConfigs.get(BrowseHistoryDao.class));
		browseHistoryDaoConfig.b(type);

		loginRecordDaoConfig = new a(daoConfigs.get(LoginRecordDao.class));
		loginRecordDaoConfig.b(type);

		zilibBeanDaoConfig = new a(daoConfigs.get(ZilibBeanDao.class));
		zilibBeanDaoConfig.b(type);

		zitieBeanDaoConfig = new a(daoConfigs.get(ZitieBeanDao.class));
		zitieBeanDaoConfig.b(type);

		browseHistoryDao = new BrowseHistoryDao(browseHistoryDaoConfig, this);
		loginRecordDao = new LoginRecordDao(loginRecordDaoConfig, this);
		zilibBeanDao = new ZilibBeanDao(zilibBeanDaoConfig, this);
		zitieBeanDao = new ZitieBeanDao(zitieBeanDaoConfig, this);

		// Maps each entity class to its DAO, in the same order as the config blocks above.
		registerDao(BrowseHistory.class, browseHistoryDao);
		registerDao(LoginRecord.class, loginRecordDao);
		registerDao(ZilibBean.class, zilibBeanDao);
		registerDao(ZitieBean.class, zitieBeanDao);
	}
    
    /**
     * Lists every config created in the constructor, so a new entity needs a line here too.
     */
    public void clear() {
		browseHistoryDaoConfig.a();
		loginRecordDaoConfig.a();
		zilibBeanDaoConfig.a();
		zitieBeanDaoConfig.a();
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
