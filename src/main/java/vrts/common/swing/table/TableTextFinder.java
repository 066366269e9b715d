/*
 * Finds rows whose cells satisfy the search client's comparators, stepping one row at a time in
 * either direction with optional wrap-around. findNextMatchingModelRow does the core work: it maps
 * each row through a TableMap to the underlying data, tests the comparators in any-match or
 * all-must-match mode, and maps a hit back to view order. The view and all-rows methods delegate
 * to it. The filter variant tests only the given row and stores the comparator count in the shared
 * static filterAppl.
 */
package vrts.common.swing.table;

import java.util.ArrayList;

import javax.swing.table.TableModel;
import javax.swing.text.Position;

import vrts.common.swing.JVTable;

public class TableTextFinder
{
	public static int filterAppl = 0;
	public static int findNextMatchingViewRow(TableSearchClient client,
					int row,
					Position.Bias direction,
					boolean wrap)
	{
		return findNextMatchingModelRow(client,
						client.getTable().getModel(),
						row,
						direction,
						wrap);
	}

	public static int findNextMatchingModelRow(TableSearchClient client,
		    TableModel model,
		    int row,
		    Position.Bias direction,
		    boolean wrap)
	{
		int rowCount = model.getRowCount();
		if (rowCount == 0)
			return -1;

		TableSearchOptions opts = client.getSearchOptions();

		// An empty model has already returned -1, so from here on an out-of-range start row or
		// missing options is a caller error.
		if (row < 0 || row >= rowCount || opts == null)
			throw new IllegalArgumentException();

		int numComps = opts.getComparatorCount();
		if (numComps <= 0)
			return -1;

		// Only Position.Bias.Forward steps down the table; any other bias steps upward.
		int delta = direction == Position.Bias.Forward ? 1 : -1;

		int startingRow = row;

		boolean allMustMatch = opts.allMustMatch();
		TableMap tmap = model instanceof TableMap ? (TableMap) model : null;

		JVTable table = client.getTable();
		TableModel tmodel = table.getDataModel();

		for (;;)
		{
			// Comparators read the underlying data, so a sorted row position must first be
			// converted to its real model row.
			int realModelRow = tmap != null
							? tmap.convertRowIndexToModel(row)
							: row;

			boolean matches = true;
			for (int i = 0; i < numComps; ++ i)
			{
				TableSearchComparator comp = opts.getComparator(i);
				int matchCell = comp.getColumnModelIndex();
				// A comparator with no column index tests the column at its own position, so the
				// third comparator checks column 2.
				if (matchCell == -1)
					matchCell = i;
				if (comp.cellMatches(table,realModelRow,matchCell))
				{
					// In any-match mode the first passing comparator wins; in all-must-match mode
					// the first failure ends the row's checks.
					if (!allMustMatch)
					{
						return translateRow(realModelRow,tmap, tmodel);
					}
				}
				else
				{
					matches = false;
					if (allMustMatch)
						break;
				}
			}

			if (matches)
				return translateRow(realModelRow,tmap, tmodel);

			row += delta;

			// With 5 rows, forward from row 4 gives 5, which wraps to 0, and backward from row 0
			// gives -1, which wraps to 4.
			if (wrap)
				row =(row + rowCount) % rowCount;

			// Coming back to the start row stops a wrapped search, so each row is tested at most
			// once; without wrap the search stops past either end.
			if (row == startingRow || row >= rowCount || row < 0)
				return -1;
		}
	}

	public static int findNextMatchingModelRowForFilter(TableSearchClient client,
		    TableModel model,
		    int row,
		    Position.Bias direction,
		    boolean wrap)
	{
		int rowCount = model.getRowCount();
		if (rowCount == 0)
			return -1;

		TableSearchOptions opts = client.getSearchOptions();

		if (row < 0 || row >= rowCount || opts == null)
			throw new IllegalArgumentException();

		int numComps = opts.getComparatorCount();
		// Recorded before the zero check, so a call with no comparators leaves 0 here.
		filterAppl = numComps;
		if (numComps <= 0)
			return -1;

		int realModelRow = row;
		boolean allMustMatch = opts.allMustMatch();
		boolean matches = true;
		for (int i = 0; i < numComps; ++ i) {
			TableSearchComparator comp = opts.getComparator(i);
			int matchCell = comp.getColumnModelIndex();
			if (matchCell == -1) matchCell = i;
			if (comp.cellMatches(client.getTable(),realModelRow,matchCell)) {
				if (!allMustMatch) {
					return realModelRow;
				}
			} else {
				matches = false;
				if (allMustMatch) break;
			}
		}

		if (matches)
			return realModelRow;
		else 
			return -1;
	}

	private static int translateRow(int row,
			    TableMap tmap,
			    TableModel model)
	{
		if (tmap != null)
		{
			// Maps the underlying row back to the TableMap's view position; with no TableMap the
			// row is returned unchanged.
			row = tmap.convertRowIndexToView(row);
		}
		return row;
	}

	public static int[] findAllMatchingViewRows(TableSearchClient client)
	{
		return findAllMatchingModelRows(client,
						client.getTable().getModel());
	}

	public static int[] findAllMatchingModelRows(TableSearchClient client,
		    TableModel model)
	{
		TableSearchOptions opts = client.getSearchOptions();

		if (opts.getComparatorCount() <= 0)
			return new int[0];

		ArrayList res = new ArrayList();
		int row = 0;
		int rowCount = model.getRowCount();
		for (;;)
		{
			// Each search starts one past the previous hit and does not wrap, so every match is
			// listed once, in ascending order.
			row = findNextMatchingModelRow(client,model,row,
						 Position.Bias.Forward,
						false);

			if (row < 0)
				break;

			res.add(new Integer(row));
			++row;

			if (row >= rowCount)
				break;
		}
		row = res.size();
		int[] ret = new int[row];
		for (int i = 0; i < row ; ++ i)
			ret[i] = ((Integer) res.get(i)).intValue();

		return ret;
	}
}
