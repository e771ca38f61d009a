/*
 * Builds the two sortable table models directly, sorts them with sortByColumn and reads the cells
 * back with getValueAt. A third test renders one cell of a plain JTable and reads the renderer's
 * line count.
 */
package jmdb.sortabletable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Sorting of the result table model, whose cells may be null, and the switch that keeps a table
 * unsorted while it is filled.
 */
public class SortableTableModelTest {

	@Test
	public void sortsNullCellsFirstOnlyWhenEnabled() {
		SortableTableModel model = new SortableTableModel();
		model.setDataVector(new String[][] {}, new String[] {"Title", "Rating"});
		model.addRow(new String[] {"B", "7.5 (1234)"});
		// A row given one value leaves its Rating cell null, as checked after the sort.
		model.addRow(new String[] {"C"});
		model.addRow(new String[] {"A", "6.1 (99)"});
		// Sorting is not enabled yet, so this call leaves the insertion order unchanged.
		model.sortByColumn(1, true);
		assertEquals("B", model.getValueAt(0, 0));
		model.setSortEnabled(true);
		model.sortByColumn(1, true);
		// Ascending puts the null cell first, then "6.1 (99)" before "7.5 (1234)", giving C, A, B.
		assertEquals("C", model.getValueAt(0, 0));
		assertNull(model.getValueAt(0, 1));
		assertEquals("A", model.getValueAt(1, 0));
		assertEquals("B", model.getValueAt(2, 0));
		// Descending reverses this to B, A, C.
		model.sortByColumn(1, false);
		assertEquals("B", model.getValueAt(0, 0));
		assertEquals("C", model.getValueAt(2, 0));
	}

	@Test
	public void model2StartsUnsortedAndMapsColumnClasses() {
		SortableTableModel2 model = new SortableTableModel2();
		model.setDataVector(new Object[][] {}, new Object[] {"Id", "Name", "Import"});
		// Column classes are given by type name and come back as the wrapper classes checked
		// below.
		model.setColumnClass(0, "int");
		model.setColumnClass(1, "String");
		model.setColumnClass(2, "boolean");
		assertEquals(Integer.class, model.getColumnClass(0));
		assertEquals(String.class, model.getColumnClass(1));
		assertEquals(Boolean.class, model.getColumnClass(2));
		model.addRow(new Object[] {Integer.valueOf(2), "b", Boolean.TRUE});
		model.addRow(new Object[] {Integer.valueOf(1), "a", Boolean.FALSE});
		// Sorting was never enabled, so the row with id 2 stays first.
		model.sortByColumn(0, true);
		assertEquals(Integer.valueOf(2), model.getValueAt(0, 0));
	}

	@Test
	public void multiLineRendererCountsTheLinesOfItsWholeColumn() {
		javax.swing.JTable table = new javax.swing.JTable(new Object[][] {{"one line"}, {"Crime\nDrama\nMystery"}}, new Object[] {"Genres"});
		MultiLineColorColumnRenderer renderer = new MultiLineColorColumnRenderer(true, true, true, java.awt.Color.white, java.awt.Color.black);
		// Only the one-line cell is rendered, yet the count is 3, the line count of
		// "Crime\nDrama\nMystery" elsewhere in the same column.
		renderer.getTableCellRendererComponent(table, "one line", false, false, 0, 0);
		assertEquals(3, renderer.getLineCount());
	}
}
