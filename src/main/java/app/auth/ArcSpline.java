/*
 * Evaluates a 2D path through timed points, where each span between consecutive times is either a
 * straight line or a quarter ellipse joining the two points. The constructor turns the mode array
 * into one ArcSegment per span. Every query clamps the time into the covered range, picks the
 * first segment whose end time reaches it, and asks that segment for position or velocity. Arc
 * segments remap the angle by precomputed arc length so the point moves at steady speed. They keep
 * the last evaluated angle in mutable fields, so setPoint must run before getX, getY, getDX and
 * getDY.
 */
package app.auth;

import java.util.Arrays;

public class ArcSpline
  extends CurveFunction
{
  public ArcSegment[] mArcs;
  public final double[] mTime;
  
  public ArcSpline(int[] arcModes, double[] time, double[][] points)
  {
    mTime = time;
    // There is one segment per gap between times, so time needs at least two entries and points
    // needs as many rows as time, with x at index 0 and y at index 1.
    mArcs = new ArcSegment[time.length - 1];
    // 0: straight segment, 1 and 2: fixed arc orientation, 3: flip the previous orientation
    int mode = 1;
    // mode keeps the last arc orientation across straight spans, so arcModes {1, 0, 3} give
    // segment modes 1, 3 and 2; an arcMode outside 0 to 3 keeps segmentMode unchanged, including 3
    // after a straight span.
    int segmentMode = 1;
    for (int i = 0; i < mArcs.length; i++)
    {
      int arcMode = arcModes[i];
      if (arcMode != 0)
      {
        if (arcMode != 1)
        {
          if (arcMode != 2)
          {
            if (arcMode == 3)
            {
              if (mode == 1) {
                mode = 2;
              } else {
                mode = 1;
              }
              segmentMode = mode;
            }
          }
          else
          {
            mode = 2;
            segmentMode = 2;
          }
        }
        else
        {
          mode = 1;
          segmentMode = 1;
        }
      }
      else {
        segmentMode = 3;
      }
      mArcs[i] = new ArcSegment(segmentMode, time[i], time[(i + 1)], points[i][0], points[i][1], points[(i + 1)][0], points[(i + 1)][1]);
    }
  }
  
  @Override
  public double getPos(double time, int axis)
  {
    // Times outside the spline stick to the first or last endpoint instead of extrapolating.
    if (time < mArcs[0].startX) {
      time = mArcs[0].startX;
    } else if (time > mArcs[(mArcs.length - 1)].endX) {
      time = mArcs[(mArcs.length - 1)].endX;
    }
    // Linear scan where the first segment whose end reaches time wins, so a time on a shared
    // boundary belongs to the earlier segment.
    for (int i = 0; i < mArcs.length; i++)
    {
      if (time <= mArcs[i].endX)
      {
        if (mArcs[i].mLinear)
        {
          if (axis == 0) {
            return mArcs[i].getLineX(time);
          }
          return mArcs[i].getLineY(time);
        }
        mArcs[i].setPoint(time);
        if (axis == 0) {
          return mArcs[i].getX();
        }
        return mArcs[i].getY();
      }
    }
    // Returned when no segment end reaches time, as for a NaN time that slips past the clamp.
    return Double.NaN;
  }
  
  /**
   * Writes x into values[0] and y into values[1]; if no segment matches, values is left as it was.
   */
  @Override
  public void getPos(double time, double[] values)
  {
    if (time < mArcs[0].startX) {
      time = mArcs[0].startX;
    }
    if (time > mArcs[(mArcs.length - 1)].endX) {
      time = mArcs[(mArcs.length - 1)].endX;
    }
    int i = 0;
    while (i < mArcs.length)
    {
      if (time <= mArcs[i].endX)
      {
        if (mArcs[i].mLinear)
        {
          values[0] = mArcs[i].getLineX(time);
          values[1] = mArcs[i].getLineY(time);
          return;
        }
        mArcs[i].setPoint(time);
        values[0] = mArcs[i].getX();
        values[1] = mArcs[i].getY();
        return;
      }
      i++;
    }
  }
  
  @Override
  public void getPos(double time, float[] values)
  {
    if (time < mArcs[0].startX) {
      time = mArcs[0].startX;
    } else if (time > mArcs[(mArcs.length - 1)].endX) {
      time = mArcs[(mArcs.length - 1)].endX;
    }
    int i = 0;
    while (i < mArcs.length)
    {
      if (time <= mArcs[i].endX)
      {
        if (mArcs[i].mLinear)
        {
          values[0] = ((float)mArcs[i].getLineX(time));
          values[1] = ((float)mArcs[i].getLineY(time));
          return;
        }
        mArcs[i].setPoint(time);
        values[0] = ((float)mArcs[i].getX());
        values[1] = ((float)mArcs[i].getY());
        return;
      }
      i++;
    }
  }
  
  /**
   * Straight segments give their constant per-axis rates; arc segments give the tangent scaled to
   * the segment's average speed.
   */
  @Override
  public void getSlope(double time, double[] values)
  {
    if (time < mArcs[0].startX) {
      time = mArcs[0].startX;
    } else if (time > mArcs[(mArcs.length - 1)].endX) {
      time = mArcs[(mArcs.length - 1)].endX;
    }
    int i = 0;
    while (i < mArcs.length)
    {
      if (time <= mArcs[i].endX)
      {
        if (mArcs[i].mLinear)
        {
          values[0] = mArcs[i].getLineDX(time);
          values[1] = mArcs[i].getLineDY(time);
          return;
        }
        mArcs[i].setPoint(time);
        values[0] = mArcs[i].getDX();
        values[1] = mArcs[i].getDY();
        return;
      }
      i++;
    }
  }
  
  @Override
  public double[] getTimePoints()
  {
    return mTime;
  }
  
  public static class ArcSegment
  {
    // normalized cumulative arc length over a quarter ellipse, shared by all segments
    public static double[] mTime = new double[91];
    // sine and cosine of the current arc angle
    public double mValueWhenComplete;
    /**
     * Holds the cosine, with the sine in mValueWhenComplete; both are written only by setPoint.
     */
    public double mValueAtLastPause;
    public boolean mLinear = false;
    public boolean mVertical;
    public double startX;
    public double endX;
    public double mOneOverDeltaTime;
    /**
     * Maps normalized arc length in 101 even steps to a normalized angle; it is filled by
     * buildTable and stays null for straight segments.
     */
    public double[] mLookup;
    public double centerX;
    public double centerY;
    public double originX;
    public double originY;
    /**
     * Path length divided by duration, the speed that getDX and getDY scale the tangent to.
     */
    public double mArcDistance;
    public double linearX1;
    public double linearX2;
    public double linearY1;
    public double linearY2;
    public double mArcVelocity;
    
    public ArcSegment(int mode, double startTime, double endTime, double x1, double y1, double x2, double y2)
    {
      // Mode 1 runs the angle backward in time; every mode other than 1 and 3 uses the other
      // orientation.
      mVertical = mode == 1;
      startX = startTime;
      endX = endTime;
      // Equal start and end times make this infinite.
      mOneOverDeltaTime = (1.0D / (endTime - startTime));
      if (3 == mode) {
        mLinear = true;
      }
      double dx = x2 - x1;
      double dy = y2 - y1;
      // An arc with almost no horizontal or vertical extent becomes a straight line, which also
      // keeps buildTable from dividing by a zero length.
      if (!mLinear && !(Math.abs(dx) < 0.001D) && !(Math.abs(dy) < 0.001D))
      {
        mLookup = new double[101];
        centerX = dx * (mVertical ? -1 : 1);
        centerY = dy * (mVertical ? 1 : -1);
        // For a non-vertical arc the point is (x1, y2) plus (dx sin, -dy cos), giving (x1, y1) at
        // angle 0 and (x2, y2) at a right angle; the vertical case starts from (x2, y1) and
        // reaches the same endpoints with the angle reversed.
        originX = mVertical ? x2 : x1;
        originY = mVertical ? y1 : y2;
        buildTable(x1, y1, x2, y2);
        mArcDistance = (mArcVelocity * mOneOverDeltaTime);
        return;
      }
      mLinear = true;
      linearX1 = x1;
      linearX2 = x2;
      linearY1 = y1;
      linearY2 = y2;
      mArcVelocity = Math.hypot(dy, dx);
      mArcDistance = (mArcVelocity * mOneOverDeltaTime);
      // Straight segments reuse originX and originY as the constant velocity returned by getLineDX
      // and getLineDY; a rise of 10 over 2 time units gives originY 5.
      originX = dx / (endX - startX);
      originY = dy / (endX - startX);
    }
    
    /**
     * Samples the quarter ellipse at 91 one-degree steps, sums chord lengths into the shared
     * mTime, scales them to 0..1, then inverts that table into this segment's mLookup, which is
     * finished before any other segment rebuilds mTime.
     */
    public final void buildTable(double x1, double y1, double x2, double y2)
    {
      double dx = x2 - x1;
      // Only distances between samples are used, so the sign of dy does not change the table.
      double dy = y1 - y2;
      double total = 0.0D;
      double lastX = 0.0D;
      double lastY = 0.0D;
      for (int i = 0; i < mTime.length; i++)
      {
        double angle = Math.toRadians(i * 90.0D / (mTime.length - 1));
        double px = Math.sin(angle) * dx;
        double py = Math.cos(angle) * dy;
        if (i > 0)
        {
          total += Math.hypot(px - lastX, py - lastY);
          // mTime[0] is never written and stays 0, so the scaled table runs from 0 to 1.
          mTime[i] = total;
        }
        lastX = px;
        lastY = py;
      }
      mArcVelocity = total;
      for (int j = 0; j < mTime.length; j++) {
        mTime[j] /= total;
      }
      for (int i = 0; i < mLookup.length; i++)
      {
        double pos = (double) i / (mLookup.length - 1);
        // Cumulative lengths never decrease, so binarySearch applies; a miss returns minus the
        // insertion point minus one.
        int index = Arrays.binarySearch(mTime, pos);
        if (index >= 0)
        {
          mLookup[i] = (double) index / (mTime.length - 1);
        }
        else if (index == -1)
        {
          mLookup[i] = 0.0D;
        }
        else
        {
          // If pos lies between mTime[10] and mTime[11], the search returns -12, so insertion is
          // 12, lower is 10, and the result is (10 + fraction) / 90.
          int insertion = -index;
          int lower = insertion - 2;
          double fraction = (pos - mTime[lower]) / (mTime[(insertion - 1)] - mTime[lower]);
          mLookup[i] = ((lower + fraction) / (mTime.length - 1));
        }
      }
    }
    
    /**
     * The angle derivative (centerX cos, -centerY sin) is scaled to length mArcDistance; vertical
     * arcs flip its sign because their angle falls as time advances.
     */
    public double getDX()
    {
      double dx = centerX * mValueAtLastPause;
      double dy = -centerY * mValueWhenComplete;
      double scale = mArcDistance / Math.hypot(dx, dy);
      return (mVertical ? -dx : dx) * scale;
    }
    
    public double getDY()
    {
      double dx = centerX * mValueAtLastPause;
      double dy = -centerY * mValueWhenComplete;
      double scale = mArcDistance / Math.hypot(dx, dy);
      return mVertical ? -dy * scale : dy * scale;
    }
    
    public double getLineDX(double time)
    {
      return originX;
    }
    
    public double getLineDY(double time)
    {
      return originY;
    }
    
    public double getLineX(double time)
    {
      double t = (time - startX) * mOneOverDeltaTime;
      return linearX1 + t * (linearX2 - linearX1);
    }
    
    public double getLineY(double time)
    {
      double t = (time - startX) * mOneOverDeltaTime;
      return linearY1 + t * (linearY2 - linearY1);
    }
    
    public double getX()
    {
      return originX + centerX * mValueWhenComplete;
    }
    
    public double getY()
    {
      return originY + centerY * mValueAtLastPause;
    }
    
    /**
     * Interpolates mLookup linearly, so 0.255 gives d1 25.5 and a value halfway between
     * mLookup[25] and mLookup[26]; the clamps keep i + 1 inside the table.
     */
    public double lookup(double value)
    {
      if (value <= 0.0D) {
        return 0.0D;
      }
      if (value >= 1.0D) {
        return 1.0D;
      }
      double d1 = value * (mLookup.length - 1);
      int i = (int)d1;
      double d3 = i;
      return mLookup[i] + (d1 - d3) * (mLookup[(i + 1)] - mLookup[i]);
    }
    
    public void setPoint(double time)
    {
      // Vertical arcs count the elapsed fraction back from endX, so their angle falls from a right
      // angle to zero.
      double angle = lookup((mVertical ? endX - time : time - startX) * mOneOverDeltaTime) * 1.5707963267948966D;
      mValueWhenComplete = Math.sin(angle);
      mValueAtLastPause = Math.cos(angle);
    }
  }
}
