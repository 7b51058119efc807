/*
 * Shows a one-time overlay over a target view. Builder fills the view's fields, and show() checks
 * a SharedPreferences flag for the usage id, then waits the delay on the main looper, sets the
 * flag and adds the view to the decor view. onDraw dims all but a circle around the target and
 * puts the text above or below it. An ACTION_UP touch may remove the overlay and click the target.
 */
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

/**
 * Stand-in for the walkthrough library's overlay (the library is not served). After the delay it
 * lays a dim overlay over the activity's window, leaves a circle clear around the target, writes
 * the info text beside it, and is shown once per usage id (remembered in SharedPreferences).
 * A touch dismisses it when dismissOnTouch is set, and then clicks the target when performClick is
 * set. Dot and fade animations are not drawn.
 */
public class MaterialIntroView extends View {

    private static final String PREFERENCES = "material_intro_preferences";

    private Activity activity;
    private View target;
    private String infoText = "";
    private String usageId;
    private long delayMillis;
    private boolean dismissOnTouch;
    private boolean performClick;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public MaterialIntroView(Context context) {
        super(context);
        dimPaint.setColor(Color.argb(190, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Whether the overlay for this usage id was already shown once.
     */
    private static boolean isShown(Context context, String usageId) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(usageId, false);
    }

    private void show() {
        if (target == null || isShown(activity, usageId)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again here, so calls within the delay show one overlay.
                if (activity.isFinishing() || getParent() != null || isShown(activity, usageId)) {
                    return;
                }
                SharedPreferences.Editor editor = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
                editor.putBoolean(usageId, true).apply();
                ((ViewGroup) activity.getWindow().getDecorView()).addView(MaterialIntroView.this,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, delayMillis);
    }

    private void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (performClick) {
            target.performClick();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(at);
        float cx = at[0] - own[0] + target.getWidth() / 2f;
        float cy = at[1] - own[1] + target.getHeight() / 2f;
        float radius = Math.min(target.getWidth(), target.getHeight()) / 2f + 16 * getResources().getDisplayMetrics().density;

        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dim.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(dim, dimPaint);

        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        StaticLayout text = new StaticLayout(infoText, textPaint, Math.max(getWidth() - 2 * margin, 1),
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        float top = cy < getHeight() / 2f ? cy + radius + margin : cy - radius - margin - text.getHeight();
        canvas.save();
        canvas.translate(margin, top);
        text.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouch) {
            dismiss();
        }
        return true;
    }

    /**
     * Collects the overlay's settings; show() starts it.
     */
    public static class Builder {

        private final MaterialIntroView view;

        public Builder(Activity activity) {
            view = new MaterialIntroView(activity);
            view.activity = activity;
        }

        /**
         * This and the fade, gravity, focus and shape setters ignore their argument in this stub,
         * so each overlay is a still circle, unlike the library, where they set the animations and
         * the focus's shape, size and place.
         */
        public Builder enableDotAnimation(boolean enable) {
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder setFocusGravity(FocusGravity focusGravity) {
            return this;
        }

        public Builder setFocusType(Focus focus) {
            return this;
        }

        public Builder setShape(ShapeType shapeType) {
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            view.delayMillis = delayMillis;
            return this;
        }

        public Builder setInfoText(String infoText) {
            view.infoText = infoText;
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public MaterialIntroView show() {
            view.show();
            return view;
        }
    }
}
