/*
 * Raises SQLWorkerMySQL410's caps to 2000 for additions and character names, 1000 for titles and
 * 400 for names, and reports LIMIT support. Transactions, text search and subselects are inherited
 * from it unchanged.
 */
package jmdb.database;

public class SQLWorkerMySQL500 extends SQLWorkerMySQL410 {
    private int maxAdditionLength             = 2000; 
    private int maxTitleLength                = 1000;
    private int maxNameLength                 = 400;
    private int maxCharacterNameLength        = 2000;
    
    public SQLWorkerMySQL500 () {
        super();
    }

    
    protected int getMaxAdditionLength () {
        return maxAdditionLength;
    }
    
    public int getMaxCharacterNameLength () {
        return maxCharacterNameLength;
    }
    
    public int getMaxNameLength () {
        return maxNameLength;
    }
    
    public int getMaxTitleLength () {
        return maxTitleLength;
    }
    
    public boolean isSQLMetaLimitSupported () {
        return true;
    }        
}
