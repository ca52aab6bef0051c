/*
 * UserInfo operations built on DaoUtils, which must be initialised first. updateUser and
 * deleteuser look up rows by User_id asynchronously and, in the main-thread callback, act on the
 * first match's primary key, so a UserInfo without its id can still be updated or deleted.
 */
package com.valvitec.red.database;

import com.valvitec.red.bean.UserInfo;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;

/**
 * 用户表所有的操作结合
 */
public class UserDaoUtils  {
public static UserDaoUtils instance;

public static UserDaoUtils getInstance(){
    if (instance==null){
        instance = new UserDaoUtils();
    }
    return instance;
}

public void insertUser(UserInfo user){
    DaoUtils.getInstance().insert(user);
}

/**
 * Nothing is returned; the result reaches DaoUtils' single-query listener, and several rows with
 * this User_id give null.
 */
public void queryWhereUser(long num){
    DaoUtils.getInstance().queryCall(UserInfo.class,UserInfoDao.Properties.User_id.eq(num));
}

/**
 * Blocks the calling thread until every row is loaded; returns null on error.
 */
public List queryAllUser(){
    return DaoUtils.getInstance().queryList(UserInfo.class,null);
}

public void updateUser(final UserInfo user){
    Query<UserInfo> query= DaoUtils.getInstance().getDaoSession().queryBuilder(UserInfo.class).where(UserInfoDao.Properties.User_id.eq(user.getUser_id())).build();
    AsyncSession asyncSession  = DaoUtils.getInstance().getDaoSession().startAsyncSession();
    asyncSession.setListenerMainThread(new AsyncOperationListener() {
        @Override
        public void onAsyncOperationCompleted(AsyncOperation operation) {
            // Example: user has User_id 42 and no id; the query finds a row with id 7, so the id
            // becomes 7 and every column of user is written to row 7. With no match, nothing is
            // updated and no listener is told.
            if (operation.isCompletedSucessfully()&&((List<UserInfo>)operation.getResult()).size()>0){
                user.setId(((List<UserInfo>)operation.getResult()).get(0).getId());
                DaoUtils.getInstance().updateSingleCall(UserInfo.class,user);
            }
        }
    });
    asyncSession.queryList(query);
}

public void deleteByIdSingleUser(long id){
    DaoUtils.getInstance().deleteByIdSingleCall(UserInfo.class,id);
}
//根据普通字段删除
public void deleteuser(UserInfo user){
    Query<UserInfo> query=DaoUtils.getInstance().getDaoSession().queryBuilder(UserInfo.class).where(UserInfoDao.Properties.User_id.eq(user.getUser_id())).build();
    AsyncSession asyncSession  = DaoUtils.getInstance().getDaoSession().startAsyncSession();
    asyncSession.setListenerMainThread(new AsyncOperationListener() {
        @Override
        public void onAsyncOperationCompleted(AsyncOperation operation) {
            if (operation.isCompletedSucessfully()){
                List<UserInfo> userlist = (List<UserInfo>)operation.getResult();

                if (!userlist.isEmpty()) {
                    // Only the first match is deleted; other rows with the same User_id stay.
                    DaoUtils.getInstance().deleteByIdSingleCall(UserInfo.class,userlist.get(0).getId());
                }

            }
        }
    });
    asyncSession.queryList(query);
}

}
