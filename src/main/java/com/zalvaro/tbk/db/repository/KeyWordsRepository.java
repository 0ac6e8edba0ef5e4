/*
 * Keeps search keywords as a history with no duplicate text. insert deletes any existing row with
 * the same words before adding the given one, so a repeated word becomes a fresh row. getAll
 * returns at most 20 rows, ordered by descending id.
 */
package com.zalvaro.tbk.db.repository;

import com.zalvaro.tbk.db.DbManager;
import com.zalvaro.tbk.db.dao.KeyWordsDao;
import com.zalvaro.tbk.model.entity.KeyWords;

import java.util.List;

public class KeyWordsRepository {
    private DbManager dbManager;

    public KeyWordsRepository() {
        dbManager = DbManager.getInstance();

    }

    public List<KeyWords> getAll() {
        // Highest id comes first, so with rising ids the latest entries lead. Rows beyond the
        // first 20 stay stored but are never returned here.
        return dbManager.getDaoSession().getKeyWordsDao().queryBuilder().orderDesc(KeyWordsDao
                .Properties.id).offset(0).limit(20).list();
    }

    public long insert(KeyWords words) {
        KeyWords unique = dbManager.getDaoSession().getKeyWordsDao().queryBuilder().where(KeyWordsDao.Properties.words
                .eq(words.getWords())).unique();
        if (unique != null)
            dbManager.getDaoSession().delete(unique);
        // Returns the row id that greenDAO reports for the new insert.
        return dbManager.getDaoSession().insert(words);
    }

    public void deleteWord(String str) {
        KeyWords unique = dbManager.getDaoSession().getKeyWordsDao().queryBuilder().where(KeyWordsDao.Properties.words
                .eq(str)).unique();
        // When no row holds this exact text, the call does nothing.
        if (unique != null)
            dbManager.getDaoSession().delete(unique);
    }
}
