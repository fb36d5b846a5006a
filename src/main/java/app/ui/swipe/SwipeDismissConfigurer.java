package app.ui.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Lets the view be swiped away in the start-to-end direction only, fading it out over part of the
 * swipe distance.
 */
public class SwipeDismissConfigurer {
    /**
     * Configura la transparencia durante el deslizamiento y la direccion en la que se puede descartar.
     *
     * @param behavior El comportamiento de deslizamiento a configurar.
     */
    public SwipeDismissConfigurer(SwipeDismissBehavior<?> behavior) {
        // Fading starts once the swipe passes 10% of the distance and ends at 60%.
        behavior.setStartAlphaSwipeDistance(0.1f);
        behavior.setEndAlphaSwipeDistance(0.6f);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }
}
