package app.ui.actions;

import androidx.viewpager.widget.ViewPager;

import com.mobile.softwareupdate.Activity.IntroSlidesActivity;

/**
 * Page-change listener for the intro slides.
 */
public class IntroPageListener implements ViewPager.i {
    public IntroPageListener(IntroSlidesActivity context)
    {
    }


}
