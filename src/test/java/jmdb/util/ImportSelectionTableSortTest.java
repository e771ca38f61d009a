/*
 * Runs ImportSelectionTableThread directly on the test thread so it installs its model and header
 * listener on a plain JTable. The tests then add rows, send clicks straight to that listener, and
 * read values and editability through the view's column order.
 */
package jmdb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/**
 * Header clicks on the import selection table sort its rows, numbers as numbers; only the Import
 * cells of files not required can be edited, wherever the columns are moved.
 */
public class ImportSelectionTableSortTest {

	@Test
	public void headerClicksSortAscendingThenDescending() {
		JTable table = new JTable();
		ImportSelectionTableThread thread = new ImportSelectionTableThread(null, table, new JTextField("import"), null);
		thread.run();
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		// Row values are id, name, status, then the Boolean that decides editability and the
		// Import flag.
		model.addRow(new Object[] {Integer.valueOf(10), "movies", "OK", Boolean.TRUE, Boolean.TRUE});
		model.addRow(new Object[] {Integer.valueOf(9), "actors", "NOT FOUND", Boolean.FALSE, Boolean.TRUE});
		model.addRow(new Object[] {Integer.valueOf(100), "ratings", "NOT FOUND", Boolean.FALSE, Boolean.FALSE});
		JTableHeader header = table.getTableHeader();
		// Five pixels inside the first header cell, so the click lands on the id column.
		int x = header.getHeaderRect(0).x + 5;

		click(header, x);
		// Ids compare as numbers: 9, 10, 100, where a text sort would give 10, 100, 9.
		assertIds(table, 9, 10, 100);
		click(header, x);
		assertIds(table, 100, 10, 9);
		// another column sorts ascending first; equal values keep their order
		click(header, header.getHeaderRect(2).x + 5);
		// Both NOT FOUND rows sort before OK and keep their previous order, 100 then 9.
		assertIds(table, 100, 9, 10);
		click(header, x);
		// A column clicked after another column starts ascending again.
		assertIds(table, 9, 10, 100);
	}

	@Test
	public void onlyTheImportCellOfAFileNotRequiredIsEditableAfterColumnsAreMoved() {
		JTable table = new JTable();
		new ImportSelectionTableThread(null, table, new JTextField("import"), null).run();
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.addRow(new Object[] {Integer.valueOf(1), "movies", "OK", Boolean.TRUE, Boolean.TRUE});
		model.addRow(new Object[] {Integer.valueOf(9), "actors", "OK", Boolean.FALSE, Boolean.TRUE});
		// the Import column dragged to the front
		table.moveColumn(4, 0);
		// Row 1's fourth value is FALSE, so its Import cell is editable; row 0 has TRUE and is
		// not.
		assertTrue(table.isCellEditable(1, 0));
		assertFalse(table.isCellEditable(0, 0));
		for (int col = 1; col < 5; col++) {
			assertFalse(table.isCellEditable(1, col));
		}
	}

	private void click(JTableHeader header, int x) {
		// A single press at x, 5 with a click count of 1.
		MouseEvent e = new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, false);
		for (MouseListener l : header.getMouseListeners()) {
			// Only the thread's HeaderListener gets the event; any other listener on the header is
			// skipped.
			if (l instanceof ImportSelectionTableThread.HeaderListener) {
				l.mousePressed(e);
				l.mouseReleased(e);
			}
		}
	}

	private void assertIds(JTable table, int... ids) {
		for (int row = 0; row < ids.length; row++) {
			// Compares view column 0 of the first ids.length rows.
			assertEquals(Integer.valueOf(ids[row]), table.getValueAt(row, 0));
		}
	}
}
