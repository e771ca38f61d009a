/*
 * Adapts the MySQL worker it extends with larger length caps, START TRANSACTION/COMMIT statements,
 * a boolean-mode full-text fragment and subselect support. The caps live in this class's own
 * private fields, so the overridden getters decide them.
 */
package jmdb.database;

public class SQLWorkerMySQL410 extends SQLWorkerMySQL323xx {
    private int maxAdditionLength             = 255;
    private int maxTitleLength                = 255;
    private int maxNameLength                 = 250;
    
    public SQLWorkerMySQL410 () {
        super();
    }

    
    protected int getMaxAdditionLength () {
        return maxAdditionLength;
    }
    
    public int getMaxNameLength () {
        return maxNameLength;
    }
    
    public int getMaxTitleLength () {
        return maxTitleLength;
    }
    
    protected String getSQLBeginTransaction () {
        return "START TRANSACTION;";
    }
        
    protected String getSQLEndTransaction () {
        return "COMMIT;";
    }

    public String getSQLMetaTextSearch (String columnName) {
        return "MATCH "+columnName+" AGAINST (? IN BOOLEAN MODE)";
    }
    
    /**
     * Still false at this level; SQLWorkerMySQL500 switches it on.
     */
    public boolean isSQLMetaLimitSupported () {
        return false;
    }
    
    public boolean isSQLMetaSubselectSupported () {
        return true;
    }
    
    public boolean isSQLMetaTransactionSupported () {
        return true;    
    }
        
}
