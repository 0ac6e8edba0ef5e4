/*
 * Stores a single activity message at a time and tracks whether it was read. save ignores a
 * message whose recordId is already stored and otherwise replaces every stored message with the
 * new one, carrying over the new entity's own read flag. markAsRead looks the stored message up by
 * recordId, and getLatestActiMess returns the first row loaded, or null.
 */
package com.zalvaro.tbk.db.repository;

import com.zalvaro.tbk.db.DbManager;
import com.zalvaro.tbk.db.dao.ActiMessDao;
import com.zalvaro.tbk.model.response.ActiMess;

import java.util.List;

public class ActiMessRepository {
    private DbManager dbManager;

    public ActiMessRepository() {
        dbManager = DbManager.getInstance();

    }

    public void save(ActiMess actiMess) {
        // greenDAO's unique throws when more than one row matches, so this depends on at most one
        // row per recordId, which is kept because save empties the table before each insert.
        ActiMess unique = dbManager.getDaoSession().getActiMessDao().queryBuilder().where(ActiMessDao.Properties.recordId
                .eq(actiMess.getRecordId())).unique();
        if (unique != null)
            return;
        // Clearing every row before the insert leaves the new message as the only one, which lets
        // getLatestActiMess just take the first row.
        dbManager.getDaoSession().deleteAll(ActiMess.class);
        dbManager.getDaoSession().insert(actiMess);
    }
    public void markAsRead(ActiMess actiMess) {
        ActiMess unique = dbManager.getDaoSession().getActiMessDao().queryBuilder().where(ActiMessDao.Properties.recordId
                .eq(actiMess.getRecordId())).unique();
        if (unique==null)
            return;
        // Writes only when the flag actually changes, so a message that is already read causes no
        // update.
        if(!unique.isRead()){
            unique.setRead(true);
            dbManager.getDaoSession().update(unique);
        }
    }

    public ActiMess getLatestActiMess() {
        List<ActiMess> actiMesses = dbManager.getDaoSession().loadAll(ActiMess.class);
        if(actiMesses.size()>0)
            return actiMesses.get(0);
        return null;
    }
}
