/*
 * Draws one line to (startX, 0) through the writer; isEmpty always returns false.
 */
package app.auth;

public class CurveSegment{
    public void drawCurve(float startX, float startY, float endX, PathWriter writer){
        writer.lineTo(startX, 0.0F);
    }

    public boolean isEmpty(){
        return false;
    }
}
