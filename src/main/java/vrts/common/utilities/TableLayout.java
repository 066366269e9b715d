package vrts.common.utilities;

import java.awt.Component;
import java.util.StringTokenizer;

/**
 * The clearthought TableLayout (info.clearthought.layout), also taking the three-part
 * "col,row,hAlign" constraint, whose vertical alignment is full.
 */
public class TableLayout extends info.clearthought.layout.TableLayout {

    public TableLayout(double[][] size) {
        super(size);
    }

    public void addLayoutComponent(Component component, Object constraint) {
        if (constraint instanceof String && new StringTokenizer((String) constraint, ",").countTokens() == 3) {
            constraint = constraint + ",f";
        }
        super.addLayoutComponent(component, constraint);
    }
}
