/*
 * Draws a weekly temperature chart: a line of high temperatures and a line of low temperatures,
 * each point marked by a circle and labelled with its value and a degree sign. Every point sits at
 * an x from xPositions and at baseY moved up by its height from highPoints or lowPoints times a
 * per-degree spacing. The label text comes from highTemps or lowTemps at the same index.
 * getTempSpace picks that spacing from the range between maxTemp and minTemp, so a narrow range
 * spreads points further apart, while init only sets up the six paints, the empty lists and the
 * point radius.
 */
package com.alnevex.xxtuincom.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.tool.AppTool;

import java.util.ArrayList;
import java.util.List;

public class TrendView extends View
{
	// 点的半径，单位px
	private float pointRadius = 8;
	
	private Context mContext;
	private Paint topPointPaint;
	private Paint topLinePaint;
	private Paint topTextPaint;
	private Paint lowPointPaint;
	private Paint lowLinePaint;
	private Paint lowTextPaint;
	
	// 从左到右的x点的位置
	private int[] xPositions = new int[7];
	// 温度点的基准Y坐标
	private int baseY;
	// 当前周的最高气温
	private int maxTemp;
	// 当前周的最低气温
	private int minTemp;
	// 当前周最高气温的数组集合
	private List<Integer> highTemps;
	// 当前周最低气温的数组集合
	private List<Integer> lowTemps;
	// 最高气温点的高度集合
	private List<Integer> highPoints;
	// 最低气温点的高度集合
	private List<Integer> lowPoints;
	
	public TrendView(Context context)
	{
		super(context);
		mContext = context;
		init();
	}
	
	public TrendView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init()
	{
		// Replaces the 8 px default with 4 dp converted to pixels for the screen density.
		pointRadius = AppTool.dp2px(mContext, 4);
		
		highTemps = new ArrayList<Integer>();
		lowTemps = new ArrayList<Integer>();
		highPoints = new ArrayList<Integer>();
		lowPoints = new ArrayList<Integer>();
		
		// 初始化画笔
		// 最高气温点画笔
		topPointPaint = new Paint();
		topPointPaint.setAntiAlias(true);
		int colorTopPoint = mContext.getResources().getColor(R.color.toppoint);
		topPointPaint.setColor(colorTopPoint);
		// 最高气温线图画笔
		topLinePaint = new Paint();
		int colorTopLine = mContext.getResources().getColor(R.color.topline);
		topLinePaint.setColor(colorTopLine);
		topLinePaint.setAntiAlias(true);
		topLinePaint.setStrokeWidth(3);
		topLinePaint.setStyle(Paint.Style.FILL);
		// 最高气温画笔
		topTextPaint = new Paint();
		topTextPaint.setAntiAlias(true);
		int colorTopText = mContext.getResources().getColor(R.color.toptext);
		topTextPaint.setColor(colorTopText);
		topTextPaint.setTextSize(AppTool.sp2px(mContext, 14));
		topTextPaint.setTextAlign(Paint.Align.CENTER);
		
		
		// 最低气温点画笔
		lowPointPaint = new Paint();
		lowPointPaint.setAntiAlias(true);
		int colorLowPoint = mContext.getResources().getColor(R.color.lowpoint);
		lowPointPaint.setColor(colorLowPoint);
		// 最低气温线图画笔
		lowLinePaint = new Paint();
		int colorLowLine = mContext.getResources().getColor(R.color.lowline);
		lowLinePaint.setColor(colorLowLine);
		lowLinePaint.setAntiAlias(true);
		lowLinePaint.setStrokeWidth(3);
		lowLinePaint.setStyle(Paint.Style.FILL);
		// 最低气温画笔
		lowTextPaint = new Paint();
		lowTextPaint.setAntiAlias(true);
		int colorLowText = mContext.getResources().getColor(R.color.lowtext);
		lowTextPaint.setColor(colorLowText);
		lowTextPaint.setTextSize(AppTool.sp2px(mContext, 14));
		lowTextPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		// 每一度对应的垂直距离
		float perDegree = getTempSpace();
		
		// 文本字体尺寸
		Paint.FontMetrics fmTops = topTextPaint.getFontMetrics();
		// 计算文本高度
		float topHeight = fmTops.bottom - fmTops.top;
		// 最高气温文本的基准Y坐标，位于点的上方
		int topTextY = (int) (baseY - topHeight / 2);
		
		// 最低气温文本的基准Y坐标，位于点的下方
		int lowerTextY = (int) (topHeight + baseY);
		
		// High labels sit half a text height above their point and low labels a full text height
		// below it, both measured with topTextPaint, which has the same 14 sp size as
		// lowTextPaint. Index i + 1 is read for each segment, so the point lists must be at least
		// as long as the value lists. xPositions holds seven slots, so no list may exceed seven
		// entries.
		for (int i = 0; i < highTemps.size(); i++)
		{
			// 取负值，使数值越大点越靠上
			float topPoint = -highPoints.get(i) * perDegree;
			
			// 值为100的点不绘制
			if (highPoints.get(i) == 100)
			{
				// Skipping drops only this point's own circle, label and outgoing segment; the
				// segment from the previous point still ends here.
				continue;
			}
			
			// The last point has no neighbour to its right, so it gets only its label and circle.
			if (i != highPoints.size() - 1)
			{
				float tempPoint = -highPoints.get(i + 1) * perDegree;
				canvas.drawLine(xPositions[i], baseY + topPoint, xPositions[i + 1], baseY + tempPoint, topLinePaint);
			}
			canvas.drawText(String.valueOf(highTemps.get(i)) + "°", xPositions[i], topTextY + topPoint, topTextPaint);
			// The circle is drawn after the line so it covers the segment ends.
			canvas.drawCircle(xPositions[i], baseY + topPoint, pointRadius, topPointPaint);
		}
		
		for (int i = 0; i < lowPoints.size(); i++)
		{
			float lowPoint = -lowPoints.get(i) * perDegree;
			if (i != lowPoints.size() - 1)
			{
				float tempPoint = -lowPoints.get(i + 1) * perDegree;
				canvas.drawLine(xPositions[i], baseY + lowPoint, xPositions[i + 1], baseY + tempPoint, lowLinePaint);
			}
			canvas.drawText(String.valueOf(lowTemps.get(i)) + "°", xPositions[i], lowerTextY + lowPoint, lowTextPaint);
			canvas.drawCircle(xPositions[i], baseY + lowPoint, pointRadius, lowPointPaint);
		}
	}
	
	/**
	 * 根据最高与最低气温的差值计算每一度对应的垂直距离
	 * @return perDegree 距离px
	 */
	private float getTempSpace()
	{
		// A range of zero, a negative range or one above 30 degrees falls through every branch and
		// keeps 1 dp per degree. Example: max 30 and min 18 give a range of 12, so each degree is
		// 6 dp, and a point with height 10 is drawn 60 dp above baseY.
		float perDegree = 1;
		int temp = maxTemp - minTemp;
		
		if (temp > 0 && temp <= 5)
		{
			perDegree = 14;
		}
		else if (temp > 5 && temp <= 10)
		{
			perDegree = 8;
		}
		else if (temp > 10 && temp <= 15)
		{
			perDegree = 6;
		}
		else if (temp > 15 && temp <= 20)
		{
			perDegree = 4;
		}
		else if (temp > 20 && temp <= 25)
		{
			perDegree = 3;
		}
		else if (temp > 25 && temp <= 30)
		{
			perDegree = 2.5f;
		}
		
		// 转化单位为px
		return AppTool.dp2px(mContext, perDegree);
	}
}
