package jmdb.database;

public class SQLWorkerPostgres83x extends SQLWorkerPostgres71x
{
    @Override
    protected String getSQLCreateIndexFullText(String tableName, String fieldName, String indexType, String language)
    {
        if (indexType == null)
        {
            indexType = "gin";
        }
        else
        {
            indexType = indexType.toLowerCase().trim();
            // Only gin and gist are taken as given; any other value falls back to gin.
            indexType = indexType.equals("gist") ? indexType : "gin";
        }
        
        if (language == null)
        {
            language = "simple";
        }
        else
        {
            language = language.toLowerCase().trim();
            // Any value but "english" falls back to the simple configuration.
            language = language.equals("english") ? language : "simple";
        }
        
        // With null type and language, table docs and field body give "CREATE INDEX docs_body_gin
        // ON docs USING gin(to_tsvector('simple', body));".
        return "CREATE INDEX " + tableName + "_" + fieldName + "_" + indexType + " ON " + tableName + " USING " + indexType + "(to_tsvector('" + language + "', " + fieldName + "));";
    }

    @Override
    protected String getSQLQueryWordLookupFullTextSearch(String partialSearchWord, String tableName, String columnName, Integer limit)
    {
        // Each row is a distinct word starting with the search word, plus how many rows contain
        // it. The most frequent words come first, and a null or non-positive limit adds no LIMIT.
        // The search word is not written into the SQL: the caller binds it to both ?. In the
        // regular expression each character but a letter, digit or underscore is escaped, so the
        // word matches as written.
        return "SELECT (REGEXP_MATCHES(CAST(STRIP(TO_TSVECTOR('simple', " + columnName + ")) AS text), '(\\y' || REGEXP_REPLACE(?, '([^[:alnum:]_])', '\\\\\\1', 'g') || '.*?\\y)'))[1] AS searchword_result, "
            + "COUNT(1) AS searchword_result_count "
            + "FROM " + tableName + " "
            + "WHERE " + getSQLMetaTextSearch(columnName, true, true) + " "
            + "GROUP BY searchword_result "
            + "ORDER BY COUNT(1) DESC "
            + ((limit == null || limit <= 0) ? "" : "LIMIT " + limit)
            + ";";
    }

    @Override
    public String getSQLMetaTextSearch(String columnName)
    {
        return this.getSQLMetaTextSearch(columnName, false, false);
    }

    public String getSQLMetaTextSearch(String columnName, boolean wildcardSearch, boolean endsWithWildcard)
    {
        // The search term is a bind parameter that the caller must set.
        return getSQLMetaTextSearchReduce(columnName)
            + " @@ to_tsquery('simple', ?"
            + (wildcardSearch ? (endsWithWildcard ? " || ':*'" : "") : "")
            + ")";
    }

    @Override
    protected String getSQLMetaTextSearchReduce(String columnName)
    {
        return "to_tsvector('simple', " + columnName + ")";
    }

    @Override
    public char getSQLMetaTextSearchDefaultOperationChar()
    {
        return '|';
    }

    @Override
    public char[] getSQLMetaTextSearchOperationChars()
    {
        // These are the to_tsquery operators for not, and, and or.
        return new char[] { '!', '&', '|' };
    }

    @Override
    public boolean isSQLMetaFullTextSearchSupported()
    {
        return true;
    }
}
