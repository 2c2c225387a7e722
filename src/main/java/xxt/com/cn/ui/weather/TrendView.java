/*
 * Draws a seven-column temperature trend: a line of daily highs and a line of daily lows, with
 * dots at the points and labels carrying a degree sign. setLayout fixes the column centres and the
 * baseline, and setData stores both lists, turns each value into its rise above the given minimum
 * and requests a redraw. onDraw then scales those rises by a per-degree step chosen from the
 * max-min range. Until setData runs the lists are empty and nothing is drawn, and until setLayout
 * runs every point sits at x 0 on a baseline of 0.
 */
package xxt.com.cn.ui.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.util.display.DensityUtil;

public class TrendView extends View
{
  private Paint highPointPaint;
  private Paint highLinePaint;
  private Paint highTextPaint;
  private Paint lowPointPaint;
  private Paint lowLinePaint;
  private Paint lowTextPaint;
  private List highTemps;
  private List lowTemps;
  private List highOffsets;
  private List lowOffsets;
  private int maxTemp;
  private int minTemp;
  /**
   * Fixed at seven entries, so each line can draw at most seven values; only setLayout fills it.
   */
  private int[] xPositions = new int[7];
  private int baselineY;
  /**
   * Replaced in initPaints by 4 dip converted to pixels.
   */
  private float pointRadius = 8.0F;
  /**
   * Kept because initPaints and onDraw use it to convert dip through DensityUtil and to read
   * colours from resources.
   */
  private Context context;

  public TrendView(Context context)
  {
    super(context);
    this.context = context;
    initPaints();
  }

  public TrendView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initPaints();
  }

  private void initPaints()
  {
    // Both sets of paints are built the same way: anti-aliased, 3-pixel lines, and centred text so
    // each label sits over its point; only the resource colours differ.
    this.pointRadius = DensityUtil.dipToPx(this.context, 4.0F);
    this.highTemps = new ArrayList();
    this.lowTemps = new ArrayList();
    this.highOffsets = new ArrayList();
    this.lowOffsets = new ArrayList();
    this.highPointPaint = new Paint();
    this.highPointPaint.setAntiAlias(true);
    int highPointColor = this.context.getResources().getColor(2131165379);
    this.highPointPaint.setColor(highPointColor);
    this.highLinePaint = new Paint();
    int highLineColor = this.context.getResources().getColor(2131165377);
    this.highLinePaint.setColor(highLineColor);
    this.highLinePaint.setAntiAlias(true);
    this.highLinePaint.setStrokeWidth(3.0F);
    this.highLinePaint.setStyle(Paint.Style.FILL);
    this.highTextPaint = new Paint();
    this.highTextPaint.setAntiAlias(true);
    int highTextColor = this.context.getResources().getColor(2131165378);
    this.highTextPaint.setColor(highTextColor);
    float highTextSize = DensityUtil.getTextSize(this.context);
    this.highTextPaint.setTextSize(highTextSize);
    this.highTextPaint.setTextAlign(Paint.Align.CENTER);
    this.lowPointPaint = new Paint();
    this.lowPointPaint.setAntiAlias(true);
    int lowPointColor = this.context.getResources().getColor(2131165382);
    this.lowPointPaint.setColor(lowPointColor);
    this.lowLinePaint = new Paint();
    int lowLineColor = this.context.getResources().getColor(2131165380);
    this.lowLinePaint.setColor(lowLineColor);
    this.lowLinePaint.setAntiAlias(true);
    this.lowLinePaint.setStrokeWidth(3.0F);
    this.lowLinePaint.setStyle(Paint.Style.FILL);
    this.lowTextPaint = new Paint();
    this.lowTextPaint.setAntiAlias(true);
    int lowTextColor = this.context.getResources().getColor(2131165381);
    this.lowTextPaint.setColor(lowTextColor);
    float lowTextSize = DensityUtil.getTextSize(this.context);
    this.lowTextPaint.setTextSize(lowTextSize);
    this.lowTextPaint.setTextAlign(Paint.Align.CENTER);
  }

  // Places the seven points at the centres of seven equal columns of the given width.
  public final void setLayout(int width, int baseline)
  {
    // Integer column centres at odd fourteenths of the width; width 700 gives 50, 150, 250, 350,
    // 450, 550 and 650.
    this.xPositions[0] = width / 14;
    this.xPositions[1] = width * 3 / 14;
    this.xPositions[2] = width * 5 / 14;
    this.xPositions[3] = width * 7 / 14;
    this.xPositions[4] = width * 9 / 14;
    this.xPositions[5] = width * 11 / 14;
    this.xPositions[6] = width * 13 / 14;
    this.baselineY = baseline;
  }

  public final void setData(List highs, List lows, int max, int min)
  {
    // Both lists are kept by reference; lows need at least as many entries as highs, because the
    // loop reads lowTemps.get(i) for every high index.
    this.highTemps = highs;
    this.lowTemps = lows;
    this.maxTemp = max;
    this.minTemp = min;
    this.highOffsets.clear();
    this.lowOffsets.clear();
    for (int i = 0; ; i++)
    {
      if (i >= this.highTemps.size())
      {
        // postInvalidate schedules onDraw and may be called from outside the UI thread.
        postInvalidate();
        return;
      }
      // Offsets are rises above min: with min 18, a high of 25 stores 7, and a value equal to min
      // stores 0 and sits on the baseline.
      this.highOffsets.add(Integer.valueOf(((Integer)this.highTemps.get(i)).intValue() - this.minTemp));
      this.lowOffsets.add(Integer.valueOf(((Integer)this.lowTemps.get(i)).intValue() - this.minTemp));
    }
  }

  protected void onDraw(Canvas canvas)
  {
    int lowIndex = 0;
    super.onDraw(canvas);
    int range = this.maxTemp - this.minTemp;
    // the narrower the temperature range, the larger the vertical step per degree
    float stepDip = range > 0 && range <= 5 ? 14.0F
        : range > 5 && range <= 10 ? 8.0F
        : range > 10 && range <= 15 ? 6.0F
        : range > 15 && range <= 20 ? 4.0F
        : range > 20 && range <= 25 ? 3.0F
        : range > 25 && range <= 30 ? 2.5F : 1.0F;
    // A range of 0, or above 30, gets 1 dip per degree, and exactly 5 still gets 14. For max 30
    // and min 22 the range is 8, giving 8 dip per degree, so a high of 30 (offset 8) is drawn 64
    // dip above the baseline.
    float step = DensityUtil.dipToPx(this.context, stepDip);
    Paint.FontMetrics fontMetrics = this.highTextPaint.getFontMetrics();
    float textHeight = fontMetrics.bottom - fontMetrics.top;
    int baseline = this.baselineY;
    // High labels sit half a text height above their point and low labels a full text height below
    // it, both measured to the text baseline that drawText uses.
    int highTextY = (int)(baseline - textHeight / 2.0F);
    int lowTextY = (int)(textHeight + baseline);
    for (int highIndex = 0; highIndex < this.highTemps.size(); highIndex++)
    {
      // Negated because canvas y grows downward, so larger rises are drawn higher.
      float offsetY = -((Integer)this.highOffsets.get(highIndex)).intValue() * step;
      // points whose offset is exactly 100 are skipped
      if (((Integer)this.highOffsets.get(highIndex)).intValue() != 100)
      {
        // Each point except the last draws the segment to the next point; its dot is drawn
        // afterwards, so it covers the segment's end.
        if (highIndex != this.highOffsets.size() - 1)
        {
          float nextOffsetY = -((Integer)this.highOffsets.get(highIndex + 1)).intValue() * step;
          canvas.drawLine(this.xPositions[highIndex], baseline + offsetY, this.xPositions[highIndex + 1], baseline + nextOffsetY, this.highLinePaint);
        }
        canvas.drawText(this.highTemps.get(highIndex) + "°", this.xPositions[highIndex], highTextY + offsetY, this.highTextPaint);
        canvas.drawCircle(this.xPositions[highIndex], baseline + offsetY, this.pointRadius, this.highPointPaint);
      }
    }
    // Lows go through the same steps with no value skipped, and they are drawn after the highs, so
    // they lie on top wherever the two lines cross.
    for (; lowIndex < this.lowOffsets.size(); lowIndex++)
    {
      float offsetY = -((Integer)this.lowOffsets.get(lowIndex)).intValue() * step;
      if (lowIndex != this.lowOffsets.size() - 1)
      {
        float nextOffsetY = -((Integer)this.lowOffsets.get(lowIndex + 1)).intValue() * step;
        canvas.drawLine(this.xPositions[lowIndex], baseline + offsetY, this.xPositions[lowIndex + 1], baseline + nextOffsetY, this.lowLinePaint);
      }
      canvas.drawText(this.lowTemps.get(lowIndex) + "°", this.xPositions[lowIndex], lowTextY + offsetY, this.lowTextPaint);
      canvas.drawCircle(this.xPositions[lowIndex], baseline + offsetY, this.pointRadius, this.lowPointPaint);
    }
  }
}
