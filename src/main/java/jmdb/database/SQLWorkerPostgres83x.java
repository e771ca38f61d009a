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
        return new StringBuilder()
            .append("CREATE INDEX ").append(tableName).append("_").append(fieldName).append("_").append(indexType).append(" ON ").append(tableName).append(" USING ").append(indexType).append("(to_tsvector('").append(language).append("', ").append(fieldName).append("));")
            .toString();
    }

    @Override
    protected String getSQLQueryWordLookupFullTextSearch(String partialSearchWord, String tableName, String columnName, Integer limit)
    {
        // Each row is a distinct word starting with the search word, plus how many rows contain
        // it. The most frequent words come first, and a null or non-positive limit adds no LIMIT.
        // The search word is not written into the SQL: the caller binds it to both ?. In the
        // regular expression each character but a letter, digit or underscore is escaped, so the
        // word matches as written.
        return new String(new StringBuilder()
            .append("SELECT (REGEXP_MATCHES(CAST(STRIP(TO_TSVECTOR('simple', ").append(columnName).append(")) AS text), '(\\y' || REGEXP_REPLACE(?, '([^[:alnum:]_])', '\\\\\\1', 'g') || '.*?\\y)'))[1] AS searchword_result, ")
            .append("COUNT(1) AS searchword_result_count ")
            .append("FROM ").append(tableName).append(" ")
            .append("WHERE ").append(getSQLMetaTextSearch(columnName, true, true)).append(" ")
            .append("GROUP BY searchword_result ")
            .append("ORDER BY COUNT(1) DESC ")
            .append(((limit == null || limit <= 0) ? "" : new StringBuilder("LIMIT ").append(limit).toString()))
            .append(";")
            .toString());
    }

    @Override
    public String getSQLMetaTextSearch(String columnName)
    {
        return this.getSQLMetaTextSearch(columnName, false, false);
    }

    public String getSQLMetaTextSearch(String columnName, boolean wildcardSearch, boolean endsWithWildcard)
    {
        // The search term is a bind parameter that the caller must set.
        return new StringBuilder()
            .append(getSQLMetaTextSearchReduce(columnName))
            .append(" @@ to_tsquery('simple', ?")
            .append((wildcardSearch ? (endsWithWildcard ? " || ':*'" : "") : ""))
            .append(")")
            .toString();
    }

    @Override
    protected String getSQLMetaTextSearchReduce(String columnName)
    {
        return new String(new StringBuilder().append("to_tsvector('simple', ").append(columnName).append(")").toString());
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
