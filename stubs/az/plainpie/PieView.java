package az.plainpie;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for plainpie's PieView (not served): a view that holds the pie angle.
 */
public class PieView extends View {
    public float pieAngle;

    public PieView(Context context) {
        super(context);
    }

    public float getPieAngle() {
        return pieAngle;
    }

    public void setPieAngle(float angle) {
        pieAngle = angle;
    }
}
