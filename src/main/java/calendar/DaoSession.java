/*
 * Builds one set of DAOs over a shared database. Each DAO gets its own copy of the master's
 * DaoConfig, so this session's identity scope (the cache of loaded entities) is not shared with
 * other sessions. clear empties those caches, and the getters return the same DAO instances for
 * the whole life of the session.
 */
package calendar;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The DAOs of one session, sharing its identity scope, in greenDAO 2's generated form.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dayRecordDaoConfig;
    private final DaoConfig calMenstDBDaoConfig;
    private final DaoConfig dayUseDBDaoConfig;

    private final DayRecordDao dayRecordDao;
    private final CalMenstDBDao calMenstDBDao;
    private final DayUseDBDao dayUseDBDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's config untouched; the map must hold
        // an entry for each DAO class, as DaoMaster's constructor registers them.
        dayRecordDaoConfig = daoConfigMap.get(DayRecordDao.class).clone();
        dayRecordDaoConfig.initIdentityScope(type);

        calMenstDBDaoConfig = daoConfigMap.get(CalMenstDBDao.class).clone();
        calMenstDBDaoConfig.initIdentityScope(type);

        dayUseDBDaoConfig = daoConfigMap.get(DayUseDBDao.class).clone();
        dayUseDBDaoConfig.initIdentityScope(type);

        dayRecordDao = new DayRecordDao(dayRecordDaoConfig, this);
        calMenstDBDao = new CalMenstDBDao(calMenstDBDaoConfig, this);
        dayUseDBDao = new DayUseDBDao(dayUseDBDaoConfig, this);

        registerDao(DayRecord.class, dayRecordDao);
        registerDao(CalMenstDB.class, calMenstDBDao);
        registerDao(DayUseDB.class, dayUseDBDao);
    }

    public void clear() {
        // Drops only the cached objects; rows in the tables are left as they are.
        dayRecordDaoConfig.getIdentityScope().clear();
        calMenstDBDaoConfig.getIdentityScope().clear();
        dayUseDBDaoConfig.getIdentityScope().clear();
    }

    public DayRecordDao getDayRecordDao() {
        return dayRecordDao;
    }

    public CalMenstDBDao getCalMenstDBDao() {
        return calMenstDBDao;
    }

    public DayUseDBDao getDayUseDBDao() {
        return dayUseDBDao;
    }

}
