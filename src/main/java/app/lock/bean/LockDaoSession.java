/*
 * Builds one DAO per entity for a session. Each DAO config from the master's map is cloned and
 * given the requested identity scope, and the DAOs are created on those clones. Each DAO is then
 * registered under its entity class, so the session's generic calls reach the right DAO.
 */
package app.lock.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class LockDaoSession extends AbstractDaoSession {
    private final DaoConfig fileInfoConfig;
    private final DaoConfig commLockInfoConfig;
    private final DaoConfig fileDirectoryConfig;
    private final DaoConfig faviterInfoConfig;

    public final FileInfoDao fileInfoDao;
    public final CommLockInfoDao commLockInfoDao;
    public final FileDirectoryDao fileDirectoryDao;
    public final FaviterInfoDao faviterInfoDao;


    public LockDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity cache separate; setting up the master's shared
        // config instead would let sessions share cached entities.
        this.fileInfoConfig = daoConfigMap.get(FileInfoDao.class).clone();
        this.fileInfoConfig.initIdentityScope(type);

        this.commLockInfoConfig = daoConfigMap.get(CommLockInfoDao.class).clone();
        this.commLockInfoConfig.initIdentityScope(type);

        this.fileDirectoryConfig = daoConfigMap.get(FileDirectoryDao.class).clone();
        this.fileDirectoryConfig.initIdentityScope(type);

        this.faviterInfoConfig = daoConfigMap.get(FaviterInfoDao.class).clone();
        this.faviterInfoConfig.initIdentityScope(type);

        // The configs are set up before the DAOs are built because each DAO takes its config,
        // identity scope included, in its constructor.
        this.fileInfoDao = new FileInfoDao(this.fileInfoConfig, this);
        this.commLockInfoDao = new CommLockInfoDao(this.commLockInfoConfig, this);
        this.fileDirectoryDao = new FileDirectoryDao(this.fileDirectoryConfig, this);
        this.faviterInfoDao = new FaviterInfoDao(this.faviterInfoConfig, this);

        registerDao(FileInfo.class, this.fileInfoDao);
        registerDao(CommLockInfo.class, this.commLockInfoDao);
        registerDao(FileDirectory.class, this.fileDirectoryDao);
        registerDao(FaviterInfo.class, this.faviterInfoDao);
    }
}
