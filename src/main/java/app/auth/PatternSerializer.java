package app.auth;

import by.st.mbank_ui.views.PatternView;

import java.util.List;

/** A drawn pattern as text: the dots' numbers 1-9 from the top left, in drawing order. */
public final class PatternSerializer {

    private PatternSerializer() {
    }

    public static String serialize(List<PatternView.Cell> cells) {
        StringBuilder text = new StringBuilder();
        for (PatternView.Cell cell : cells) {
            text.append(cell.row * 3 + cell.column + 1);
        }
        return text.toString();
    }
}
