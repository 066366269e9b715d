/*
 * Renders table cells as word-wrapped text. For each cell a new CellArea is built with the value's
 * string and, when selected, the table's selection colors. It is then given a top alignment and a
 * background that follows selection and, on a JVTable, row enablement and alternating row colors.
 * When painted, CellArea breaks the text at word boundaries to the column width, draws it line by
 * line and sets that table row's height to fit the lines drawn.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.BreakIterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.swing.table.VTableRowEnabledModel;

public class MultilineTableCell extends DefaultVTableCellRenderer
{
   /**
    * Holds one cell's text and position; its line measurer is built on the first paint and reused
    * by later paints of the same instance.
    */
   class CellArea extends DefaultVTableCellRenderer
   {
      private String text;
      protected int rowIndex, columnIndex;
      protected JTable table;
      protected Font font;
      private int paragraphStart, paragraphEnd;
      private LineBreakMeasurer lineMeasurer;

      public CellArea(String text, JTable table, int rowIndex, int columnIndex, boolean isSelected)
      {
         this.text = text;
         this.rowIndex = rowIndex;
         this.columnIndex = columnIndex;
         this.table = table;
         font = this.table.getFont();
         // Unselected cells keep the default colors until the outer renderer assigns a background.
         if (isSelected)
         {
            setForeground(this.table.getSelectionForeground());
            setBackground(this.table.getSelectionBackground());
         }
      }

      @Override
      public void paintComponent(Graphics g)
      {
         super.paintComponent(g);
         if (text != null)
         {
            if (!text.isEmpty())
            {
               Graphics2D g2d = (Graphics2D) g;
               // The measurer is built once from the graphics context's render context, and the
               // paragraph bounds span the whole string.
               if (lineMeasurer == null)
               {
                  AttributedCharacterIterator aci = (new AttributedString(text)).getIterator();
                  paragraphStart = aci.getBeginIndex();
                  paragraphEnd = aci.getEndIndex();
                  FontRenderContext frc = g2d.getFontRenderContext();
                  lineMeasurer = new LineBreakMeasurer(aci, BreakIterator.getWordInstance(), frc);
               }
               // Lines wrap at the column's current width, so widening or narrowing the column
               // rewraps the text on the next paint.
               float breakWidth = table.getColumnModel().getColumn(columnIndex).getWidth();
               float tableHeight = 0;
               lineMeasurer.setPosition(paragraphStart);
               while (lineMeasurer.getPosition() < paragraphEnd)
               {
                  TextLayout layout = lineMeasurer.nextLayout(breakWidth);
                  // Left-to-right lines start at x 0, and right-to-left lines are right-aligned by
                  // their advance.
                  float drawPosX = layout.isLeftToRight() ? 0 : breakWidth - layout.getAdvance();
                  float drawPosY = tableHeight + layout.getAscent();
                  layout.draw(g2d, drawPosX, drawPosY);
                  // Each line's baseline is the running height plus its ascent, and the running
                  // height then adds the descent and leading. Example: three lines with ascent 12,
                  // descent 3 and leading 1 end at 48, so the row becomes 58 pixels high.
                  tableHeight = drawPosY + layout.getDescent() + layout.getLeading();
               }
               // grow the row so that all wrapped lines are visible
               table.setRowHeight(rowIndex, ((int) tableHeight) + 10);
            }
         }
      }
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
   {
      JVTable jt = null;
      boolean bRowEnabledRendering = false;
      boolean bAlternatingColors = false;
      // Only a JVTable supplies row enablement and alternating colors; other tables skip these
      // steps.
      if (table instanceof JVTable)
      {
         jt = (JVTable) table;

         bRowEnabledRendering = jt.isRowEnabledRendering();
         // Set foreground to null so that we don't obliterate the
         // disabled color set in the earlier method call.
         if (bRowEnabledRendering)
         {
            setForeground(null);
         }

         bAlternatingColors = jt.isBackgroundAlternatingByRow();

         // If row is not enabled, suppress selection.
         if (!jt.isRowEnabled(row))
            isSelected = false;
      }

      // A new component is built on every call, so nothing carries over from one cell to the next.
      CellArea rendererComponent = new CellArea(value == null ? null : value.toString(), table, row, column, isSelected);
      rendererComponent.setAlignmentY((float) 0);
      Icon icon = null;
      // Icons are looked up only in the icon column, using the model row so that sorting or
      // filtering does not mix up rows.
      if (column == getIconColumnIndex())
      {
         if (value instanceof vrts.common.swing.IconProvider)
         {
            vrts.common.swing.IconProvider iconValue = (vrts.common.swing.IconProvider) value;
            icon = iconValue.getSmallIcon();
         }
         else if (jt != null)
         {
            TableModel model = jt.getDataModel();
            int modelRow = jt.convertRowIndexToTableModel(row);
            Icon disabledIcon = null;
            if (model instanceof VMultiViewIconModel)
            {
               VMultiViewIconModel iconPainter = (VMultiViewIconModel) model;
               icon = iconPainter.getSmallIcon(modelRow);
            }
            else if (model instanceof VTableIconModel)
            {
               VTableIconModel iconPainter = (VTableIconModel) model;
               icon = iconPainter.getIcon(modelRow);
            }
            if (bRowEnabledRendering)
            {
               VTableRowEnabledModel rowEnabledModel = (VTableRowEnabledModel) model;
               if (!rowEnabledModel.isEnabled(modelRow))
               {
                  disabledIcon = rowEnabledModel.getDisabledIcon(modelRow);
                  // When the model gives no disabled icon, an ImageIcon is dissolved into one; any
                  // other icon type leaves the disabled icon null.
                  if (disabledIcon == null && icon instanceof ImageIcon)
                  {
                     Image image = ((ImageIcon) icon).getImage();
                     disabledIcon = new ImageIcon(DissolveFilter.createDisabledImage(image));
                  }
                  icon = disabledIcon;
               }
            }
         }
      }

      rendererComponent.setIcon(icon);

      if (bRowEnabledRendering)
      {
         VTableRowEnabledModel rowEnabledModel = (VTableRowEnabledModel) jt.getDataModel();
         int modelRow = jt.convertRowIndexToTableModel(row);
         // Disabled rows use the look-and-feel's disabled label color.
         if (!rowEnabledModel.isEnabled(modelRow))
         {
            rendererComponent.setForeground(UIManager.getColor("Label.disabledForeground"));
         }
      }

      if (!isSelected && bAlternatingColors)
      {
         // row is the view index, so the alternation follows on-screen order: even rows get
         // DEFAULT_BACKGROUND1 and odd rows DEFAULT_BACKGROUND2.
         if (row % 2 == 0)
         {
            rendererComponent.setBackground(DEFAULT_BACKGROUND1);
         }
         else
         {
            rendererComponent.setBackground(DEFAULT_BACKGROUND2);
         }
      }
      else if (!isSelected)
      {
         // Selected cells keep the selection background set in CellArea's constructor.
         rendererComponent.setBackground(DEFAULT_BACKGROUND1);
      }

      if (table instanceof JVTable)
      {
         if (!((JVTable) table).isRowEnabled(row))
            setForeground(DISABLED_FOREGROUND);
         else
            setForeground(ENABLED_FOREGROUND);
      }

      return rendererComponent;
   }
}
