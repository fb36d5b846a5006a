package app.ui.actions;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mobile.softwareupdate.Activity.IntroSlidesActivity;

/**
 * Page transformer for the intro slides: a page fades as it moves away from the centre.
 */
public class IntroPageListener implements ViewPager.PageTransformer {
    public IntroPageListener(IntroSlidesActivity context)
    {
    }

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
