/*
 * Declares the callbacks that the asynchronous DaoUtils methods report through, and the
 * synchronous operations DaoUtils implements. The boolean callbacks get true only when the queued
 * operation completed without error; the query callbacks get null on failure.
 */
package com.valvitec.red.database;

import android.database.Cursor;

import java.util.List;

public interface Interface {
    public interface OnUpdateInterface<T> {
        void onUpdateInterface(boolean state
        );
    }
    public interface OnDeleteInterface<T> {
        void onDeleteInterface(boolean state);
    }

    /**
     * Receives the single match, or null when none, several, or an error occurred.
     */
    public interface OnQuerySingleInterface<T> {
        void onQuerySingleInterface(T object);
    }

    public interface OnQueryAllInterface<T> {
        void onQueryAllBatchInterface(List<T> resList);
    }

    /**
     * Receives true after the insert transaction committed and false when it threw.
     */
    public interface OnIsertInterface<T> {
        void onIsertInterface(boolean state);
    }

    /*******************************************************************
     * 数据库操作的进一步封装(同步版)
     ********************************************************************/
    public void insert(Object object);

    public void insertOrUpdate(Object object);

    public void update(Object object);

    public void delete(Object object);

    public void deleteByKey(Class<? extends Object> entityClass, String key);

    public void deleteAll(Class<? extends Object> entityClass);

    public <T> T quaryByKey(Class<T> entityClass, String key);

    /**
     * selectionArg fills the ? placeholders in sql in order.
     */
    public <T> List<T> quary(Class<T> entityClass, String sql, String... selectionArg);

    public <T> List<T> quaryAll(Class<T> entityClass);

    public <T> Cursor getcursor(Class<T> entityClass, String sql, String... selectionArg);

}
