/*
 * Event carrying the cells, as Points, that a drill-down refers to; the single-Point constructor
 * wraps its point in a one-element array.
 */
package vrts.common.utilities;

import java.awt.Point;
import java.util.EventObject;

public class DrillDownEvent extends EventObject {
	Point cells[];

	DrillDownEvent(Object obj) {
		super(obj);
		source = obj;
	}

	public DrillDownEvent(Object obj, Point apoint[]) {
		this(obj);
		cells = apoint;
	}

	public DrillDownEvent(Object obj, Point point) {
		this(obj);
		Point apoint[] = {
			point
		};
		cells = apoint;
	}

	public Point[] getCells() {
		return cells;
	}
}
