/*
 * Stores user profile records keyed by mobile number. saveUserInfo deletes any record with the
 * same number and then inserts the given one, keeping one row per number. findByPhone looks that
 * row up and returns null when no row has the number.
 */
package com.zalvaro.tbk.db.repository;

import com.zalvaro.tbk.db.DbManager;
import com.zalvaro.tbk.db.dao.BaseInfoDao;
import com.zalvaro.tbk.model.response.BaseInfo;

public class BaseInfoRepository {
    private DbManager dbManager;
    public BaseInfoRepository(){
        dbManager=DbManager.getInstance();
    }
    /**
     * The given object is inserted as a new row rather than updating the old one, so any fields
     * missing from it are not taken from the deleted record.
     */
    public void saveUserInfo(BaseInfo baseInfo){
       BaseInfo info= dbManager.getDaoSession().getBaseInfoDao().queryBuilder().where(BaseInfoDao.Properties.mobile
                .eq(baseInfo.getMobile())).unique();
        if (info!=null)
            dbManager.getDaoSession().delete(info);
        dbManager.getDaoSession().insert(baseInfo);
    }
    public BaseInfo findByPhone(String mobile){
      return  dbManager.getDaoSession().getBaseInfoDao().queryBuilder().where(BaseInfoDao.Properties.mobile
                .eq(mobile)).unique();


    }
}
