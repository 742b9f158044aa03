/*
 * Custom view that draws a horizontal scale across its middle, ticks every 10 units and a marker
 * bar at kedu. setKedu stores the value and redraws, and onDraw maps 0..100 onto the view's width.
 */
package temprature.hldmnz.outdoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 0-100 scale with a tick every 10 and a marker at the value set by setKedu.
 */
public class KeduView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int kedu;

    public KeduView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All lines are drawn 3 px thick.
        paint.setStrokeWidth(3);
    }

    public int getKedu() {
        return kedu;
    }

    public void setKedu(int kedu) {
        this.kedu = kedu;
        // Schedules onDraw so the marker moves to the new value.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float middle = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, middle, width, middle, paint);
        for (int i = 0; i <= 100; i += 10) {
            float x = width * i / 100;
            // Ticks at 0, 50 and 100 run from the middle line to the top edge; the others reach
            // only a quarter of the height.
            canvas.drawLine(x, middle, x, i % 50 == 0 ? 0 : middle / 2, paint);
        }
        paint.setColor(Color.rgb(30, 136, 229));
        // kedu is clamped to 0..100; with width 200, kedu 25 gives x 50, and 130 gives x 200 with
        // half the 8 px bar past the edge.
        float x = width * Math.max(0, Math.min(100, kedu)) / 100;
        canvas.drawRect(x - 4, 0, x + 4, getHeight(), paint);
    }
}
