/*
 * Draws a horizontal bar gauge for MainActivity.level, which it reads as a percentage on every
 * draw. It paints a white frame, then a black inner area, then a bar that is green at 60 or more,
 * yellow at 30 or more and red below 30.
 */
package com.cytelin.dvbtmeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class paski extends View{

	private Paint p = new Paint();
	int liczba=0;
	public paski(Context context, AttributeSet ats){
		super(context, ats);
		}
	public synchronized void onDraw(Canvas c){
		p.setStyle(Paint.Style.FILL);
		String level=MainActivity.level;
		// Pixels per percentage point; for example, a width of 211 gives 2.0, so a level of 50
		// fills to x=100.
		double szerokosc=(getWidth()-11)/100.0;
		liczba++;
		p.setColor(Color.WHITE);
		c.drawRect(10, 10,getWidth()-10, getHeight()-10, p);
		p.setColor(Color.BLACK);
		c.drawRect(11, 11,getWidth()-11, getHeight()-11, p);
		// Integer.parseInt throws NumberFormatException if level is not an integer string.
		if (Integer.parseInt(level)>=60){p.setColor(Color.GREEN);}
			else if (Integer.parseInt(level)>=30){p.setColor(Color.YELLOW);}
			else{p.setColor(Color.RED);}
		c.drawRect(11,11,(int)(Integer.parseInt(level)*szerokosc),getHeight()-11, p);
	}
	
	
	
}
