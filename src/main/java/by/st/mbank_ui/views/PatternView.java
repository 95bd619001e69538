package by.st.mbank_ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.andrognito.patternlockview.PatternLockView;

/** The 3x3 graphic-key view of the legacy lock screens, drawn by PatternLockView. */
public class PatternView extends PatternLockView {

    /** How the drawn pattern is shown. */
    public enum DisplayMode {
        Correct, Wrong
    }

    /** One dot of the grid. */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * 3 + column;
        }
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(DisplayMode mode) {
        setViewMode(mode == DisplayMode.Wrong ? PatternViewMode.WRONG : PatternViewMode.CORRECT);
    }
}
