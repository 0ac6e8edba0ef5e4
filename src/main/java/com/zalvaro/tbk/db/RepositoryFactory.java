/*
 * Lazily creates one shared repository per entity type and returns that same object on later
 * calls. Each repository fetches the DbManager singleton in its constructor, so the first call to
 * a getter is what sets up the database manager for that repository.
 */
package com.zalvaro.tbk.db;

import com.zalvaro.tbk.db.repository.ActiMessRepository;
import com.zalvaro.tbk.db.repository.BaseInfoRepository;
import com.zalvaro.tbk.db.repository.KeyWordsRepository;

public class RepositoryFactory {
    private static KeyWordsRepository keyWordsRepository;
    private static BaseInfoRepository baseInfoRepository;
    private static ActiMessRepository actiMessRepository;


    public static KeyWordsRepository getKeyWordsRepository() {
        if (keyWordsRepository == null)
            keyWordsRepository = new KeyWordsRepository();
        return keyWordsRepository;
    }
    public static BaseInfoRepository getBaseInfoRepository() {
        if (baseInfoRepository == null)
            baseInfoRepository = new BaseInfoRepository();
        return baseInfoRepository;
    }
    public static ActiMessRepository getActiMessRepository() {
        if (actiMessRepository == null)
            actiMessRepository = new ActiMessRepository();
        return actiMessRepository;
    }
}
