package jmdb.database;

import java.util.HashSet;

/**
 * Names of the tables found in the database. Lookups ignore case, as some databases report
 * table names in upper case while the callers ask in lower case.
 */
public class TableExistenceChecker {

	/**
	 * The table names added so far, in lower case.
	 */
	private HashSet<String> tables = new HashSet<String>();

	public void clearList() {
		tables.clear();
	}

	public void addTable(String tableName) {
		tables.add(tableName.toLowerCase());
	}

	public boolean isTableExistent(String tableName) {
		return tables.contains(tableName.toLowerCase());
	}
}
