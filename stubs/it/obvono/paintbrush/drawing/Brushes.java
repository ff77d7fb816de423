// Stand-in for the paint engine it.obvono.paintbrush.drawing: the built-in brush set.
package it.obvono.paintbrush.drawing;

import android.content.Context;
import android.graphics.Paint;

/** The built-in brushes, made in code. */
public final class Brushes {
    private static Brush[] sBrushes;

    private Brushes() {
    }

    /** Returns the 16 brushes; the same cached array on every call, so changes to them stick. */
    public static synchronized Brush[] get(Context context) {
        if (sBrushes == null) {
            float d = context.getResources().getDisplayMetrics().density;
            Paint.Cap r = Paint.Cap.ROUND, s = Paint.Cap.SQUARE, b = Paint.Cap.BUTT;
            sBrushes = new Brush[] {
                new Brush(6 * d, 0f, 1f, null, r),                       // 0 pen
                new Brush(3 * d, 0f, 1f, null, r),                       // 1 fine liner
                new Brush(12 * d, 0f, 1f, null, r),                      // 2 marker
                new Brush(10 * d, 0.5f, 1f, null, r),                    // 3 soft brush
                new Brush(20 * d, 1f, 0.6f, null, r),                    // 4 airbrush
                new Brush(16 * d, 0f, 0.4f, null, s),                    // 5 highlighter
                new Brush(8 * d, 0f, 1f, new float[] {2f, 1.5f}, b),     // 6 dashed
                new Brush(6 * d, 0f, 1f, new float[] {0.01f, 2f}, r),    // 7 dotted
                new Brush(14 * d, 0f, 1f, null, s),                      // 8 flat square
                new Brush(10 * d, 0.25f, 0.8f, null, r),                 // 9 felt tip
                new Brush(24 * d, 0.8f, 0.35f, null, r),                 // 10 glow
                new Brush(5 * d, 0f, 0.7f, null, b),                     // 11 pencil
                new Brush(10 * d, 0f, 1f, new float[] {4f, 1f, 1f, 1f}, r), // 12 dash-dot
                new Brush(30 * d, 0f, 1f, null, r),                      // 13 thick round
                new Brush(12 * d, 0.3f, 1f, new float[] {0.01f, 1.5f}, r), // 14 soft dots
                new Brush(18 * d, 0f, 0.6f, new float[] {3f, 2f}, s),    // 15 translucent blocks
            };
        }
        return sBrushes;
    }
}
