/*
 * Animation that grows a PieView's angle from zero to the angle captured at construction, asking
 * the view for a new layout on every frame.
 */
package app.pie.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import az.plainpie.PieView;

public class PieAnimation extends Animation {
    public PieView pieView;
    public float startAngle = 0;

    public PieAnimation(PieView pieView)
    {
        this.startAngle = pieView.getPieAngle();
        this.pieView = pieView;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Example: a captured 270 at interpolated time 0.5 gives 135.
        float angle = startAngle * interpolatedTime;
        pieView.setPieAngle(angle);
        pieView.requestLayout();
    }
}
