/*
 * Generic greenDAO wrapper: init opens the database named by Db_Name through the shared DaoManager
 * and stores its session in a static field that every other method uses, so init must run first.
 * The synchronous methods pick a DAO from the entity's runtime class and work on the caller's
 * thread. Most *Call methods queue work on a fresh AsyncSession and report on the main thread
 * through the onXxxInterface listener fields when those are set.
 */
package com.valvitec.red.database;

import android.database.Cursor;

import com.valvitec.red.view.base.DDApplication;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 通用数据库操作工具类
 */
public class DaoUtils<T> extends DaoInterface implements Interface {
    /**
     * Read only when init opens the database; because DaoManager caches its master, changing this
     * after the first open has no effect.
     */
    public static String Db_Name = "weizhi_user.db";
    private static DaoManager daoManager;
    public static DaoUtils instance;
    /**
     * Static, so every instance, including the one from getInstance, shares the session set by
     * init.
     */
    public static DaoSession daoSession;

    public static DaoUtils getInstance() {
        if (instance == null) {
            instance = new DaoUtils();
        }
        return instance;
    }

    /**
     * Errors are printed rather than rethrown, so a caller cannot tell from this method whether
     * daoSession was set.
     */
    public void init(){
        try {
            daoManager = DaoManager.getInstance();
            daoManager.getDaoManager(DDApplication.getInstance(),Db_Name);
            daoSession = daoManager.getDaoSession();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * T is chosen by the caller's target type through an unchecked cast; an entity class not
     * registered in DaoMaster has no DAO in the session.
     */
    public <T> T getDao(Class<?> entityClass){
            return (T)daoSession.getDao(entityClass);
    }

    public DaoSession getDaoSession() {
        return this.daoSession;
    }

    /**
     * 插入单个和列表
     * @param object
     * @throws IllegalArgumentException
     */
    public void insert(Object object) {
        if (object instanceof List) {
            List list = (List) object;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            } else {
                AbstractDao<Object, ?> dao = getDao(list.get(0).getClass());
                dao.insertInTx(list);
            }
        } else {
            AbstractDao<Object, ?> dao = getDao(object.getClass());
            dao.insert(object);
        }
    }

    /**
     * insertOrReplace overwrites a row that has the same primary key and inserts otherwise; lists
     * follow the same first-element rule as insert.
     */
    public void insertOrUpdate(Object object) {
        if (object instanceof List) {
            List list = (List) object;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            } else {
                AbstractDao<Object, ?> dao = getDao(list.get(0).getClass());
                dao.insertOrReplaceInTx(list);
            }
        } else {
            AbstractDao<Object, ?> dao = getDao(object.getClass());
            dao.insertOrReplace(object);
        }
    }

    /**
     * Rows are matched by each entity's primary key; lists run in one transaction via the first
     * element's DAO.
     */
    public void update(Object object) {
        if (object instanceof List) {
            List list = (List) object;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            } else {
                AbstractDao<Object, ?> dao = getDao(list.get(0).getClass());
                dao.updateInTx(list);
            }
        } else {
            AbstractDao<Object, ?> dao = getDao(object.getClass());
            dao.update(object);
        }
    }

    /**
     * Deletion goes by the entities' primary keys; an empty list throws before touching the
     * database.
     */
    public void delete(Object object) {
        if (object instanceof List) {
            List list = (List) object;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            } else {
                AbstractDao<Object, ?> dao = getDao(list.get(0).getClass());
                dao.deleteInTx(list);
            }
        } else {
            AbstractDao<Object, ?> dao = getDao(object.getClass());
            dao.delete(object);
        }
    }

    /**
     * The key is passed as a String, so it must suit the entity's key type.
     */
    public void deleteByKey(Class<?> entityClass, String key) {
        AbstractDao dao = getDao(entityClass);
        dao.deleteByKey(key);
    }

    public void deleteAll(Class<?> entityClass) {
        AbstractDao<Object, ?> dao = getDao(entityClass);
        dao.deleteAll();
    }

    /**
     * load returns null when no row has this key, and may return an object already cached by the
     * session.
     */
    public <T> T quaryByKey(Class<T> entityClass, String key) {
        AbstractDao dao = getDao(entityClass);
        return (T) dao.load(key);

    }

    /**
     * queryRaw puts sql after the DAO's own SELECT, so sql is a WHERE clause, for example "WHERE
     * USER_ID = ?" with one argument.
     */
    public <T> List<T> quary(Class<T> entityClass, String sql, String... selectionArg) {
        AbstractDao<T, ?> dao = getDao(entityClass);
        return dao.queryRaw(sql, selectionArg);
    }

    public <T> List<T> quaryAll(Class<T> entityClass) {
        AbstractDao<T, ?> dao = getDao(entityClass);

        return dao.loadAll();
    }

    public Database getDb(Class<T> entityClass) {
        AbstractDao<T, ?> dao = getDao(entityClass);

        return dao.getDatabase();
    }

    /**
     * Unlike quary, sql here is a full statement run directly on the database; the caller owns the
     * returned cursor and must close it.
     */
    public <T> Cursor getcursor(Class<T> entityClass, String sql, String... selectionArg) {
        AbstractDao<T, ?> dao = getDao(entityClass);
        return dao.getDatabase().rawQuery(sql, selectionArg);
    }


    /**
     * 异步查询
     * @param entityClass
     * @param condition
     * @param <T>
     */
    public <T> void queryCall(Class entityClass, final WhereCondition condition){
        AsyncSession asyncSession =null;
        try {
            asyncSession  = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()&&onQuerySingleInterface!=null){
                        onQuerySingleInterface.onQuerySingleInterface((T)operation.getResult());
                    }else if (onQuerySingleInterface!=null){
                        onQuerySingleInterface.onQuerySingleInterface(null);
                    }
                }
            });

            Query<T> build = daoSession.queryBuilder(entityClass).where(condition).build();
            asyncSession.queryUnique(build);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null query loads every row of entityClass; otherwise the given query's list is loaded, and
     * the listener gets null on failure.
     */
    public void queryAllCall(Class entityClass, Query<T> query){

        try {
            AsyncSession asyncSession  = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()&&onQueryAllInterface!=null){
                        List<T> resList = (List<T>)operation.getResult();
                        onQueryAllInterface.onQueryAllBatchInterface(resList);
                    }else if (onQueryAllInterface!=null){
                        onQueryAllInterface.onQueryAllBatchInterface(null);
                    }
                }
            });
            if(query==null){
                asyncSession.loadAll(entityClass);
            }else {
                asyncSession.queryList(query);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * getResult waits until the queued operation completes, so this returns synchronously and
     * blocks the calling thread; on any exception it returns null.
     */
    public List<T> queryListCall(Class entityClass, Query<T> query){
        List<T> list = null;
        try {
            AsyncSession asyncSession  = daoSession.startAsyncSession();
            AsyncOperation asyncOperation = null;
            if(query==null){
                asyncOperation = asyncSession.loadAll(entityClass);
            }else {
                asyncOperation = asyncSession.queryList(query);
            }
            list = (List<T>) asyncOperation.getResult();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The listener gets true only when the delete completed without error.
     */
    public void deleteSingleCall(T object){
        try {
            AsyncSession asyncSession  = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()&&onDeleteInterface!=null){
                        onDeleteInterface.onDeleteInterface(true);
                    }else if (onDeleteInterface!=null){
                        onDeleteInterface.onDeleteInterface(false);
                    }
                }
            });
            asyncSession.delete(object);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * deleteInTx removes the whole list in one transaction, so one failure reports false and no
     * row is deleted.
     */
    public void deleteBatchCall(Class clazz,List<T> list){
        try {
            AsyncSession asyncSession  = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()&&onDeleteInterface!=null){
                        onDeleteInterface.onDeleteInterface(true);
                    }else if (onDeleteInterface!=null){
                        onDeleteInterface.onDeleteInterface(false);
                    }
                }
            });
            asyncSession.deleteInTx(clazz,list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs synchronously on the caller's thread and calls no listener; errors are only printed.
     */
    public void deleteByIdSingleCall(Class clazz,long id){
        try {
            AbstractDao dao = daoSession.getDao(clazz);
            dao.deleteByKey(id);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * All ids are deleted in one transaction on the caller's thread; no listener is told.
     */
    public void deleteByIdBatchCall(Class clazz,List<Long> ids){
        try {
            AbstractDao dao = daoSession.getDao(clazz);
            dao.deleteByKeyInTx(ids);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes every row of clazz on the async session's thread and reports the outcome to the
     * delete listener.
     */
    public void deleteAllCall(Class clazz){
        try {
            AsyncSession asyncSession  = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()&&onDeleteInterface!=null){
                        onDeleteInterface.onDeleteInterface(true);
                    }else if (onDeleteInterface!=null){
                        onDeleteInterface.onDeleteInterface(false);
                    }
                }
            });
            asyncSession.deleteAll(clazz);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * runInTx wraps the insertOrReplace in a transaction, so the insert listener gets true only
     * when the runnable finished without throwing.
     */
    public void insertCall(final T entity) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()&&onIsertInterface!=null){
                        onIsertInterface.onIsertInterface(true);
                    }else if (onIsertInterface!=null){
                        onIsertInterface.onIsertInterface(false);
                    }
                }
            });
            asyncSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    daoSession.insertOrReplace(entity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every element is inserted or replaced inside one transaction, so one failing element rolls
     * back the batch and the listener receives false.
     */
    public <T> void insertBatchCall(Class clazz,final List<T> userList){
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()&&onIsertInterface!=null){
                        onIsertInterface.onIsertInterface(true);
                    }else if (onIsertInterface!=null){
                        onIsertInterface.onIsertInterface(false);
                    }
                }
            });
            asyncSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T t:userList){
                        daoSession.insertOrReplace(t);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The update matches the stored row by object's primary key, so object must carry its id.
     */
    public <T> void updateSingleCall(Class clazz,T object){
        try {
            AsyncSession asyncSession  = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()&&onUpdateInterface!=null){
                        onUpdateInterface.onUpdateInterface(true);
                    }else if (onUpdateInterface!=null){
                        onUpdateInterface.onUpdateInterface(false);
                    }
                }
            });
            asyncSession.update(object);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * updateInTx writes the whole list in one transaction and reports a single success or failure.
     */
    public <T> void updateBatchCall(Class clazz ,List<T> list){
        try {
            AsyncSession asyncSession  = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()&&onUpdateInterface!=null){
                        onUpdateInterface.onUpdateInterface(true);
                    }else if (onUpdateInterface!=null){
                        onUpdateInterface.onUpdateInterface(false);
                    }
                }
            });
            asyncSession.updateInTx(clazz,list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Behaves like queryListCall: it waits for the queued load and returns null if anything
     * throws.
     */
    public List<T> queryList(Class entityClass, Query<T> query){
        List<T> list = null;
        try {
            AsyncSession asyncSession  = daoSession.startAsyncSession();
            AsyncOperation asyncOperation = null;
            if(query==null){
                asyncOperation = asyncSession.loadAll(entityClass);
            }else {
                asyncOperation = asyncSession.queryList(query);
            }
            list =  (List<T>) asyncOperation.getResult();

        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

}
