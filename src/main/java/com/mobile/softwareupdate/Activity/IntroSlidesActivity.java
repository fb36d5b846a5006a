/*
 * Runs a three-page intro. A ViewPager shows the layouts array, a row of bullet TextViews marks
 * the current page, and the Next and Skip buttons share one click listener. Next advances one page
 * or, on the last page, completes the intro; Skip completes from any page. Completion stores the
 * IsFirstTimeLaunch flag and posts an IntroFinishTask to the main executor. The page listener
 * keeps the dots and button states in step with the selected page.
 */
package com.mobile.softwareupdate.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.mobile.softwareupdate.R;

import app.adapter.ColorAdapter;
import app.ui.HomeActivity;
import app.ui.PrefsManager;
import app.ui.actions.IntroFinishTask;
import app.ui.actions.IntroPageListener;

public class IntroSlidesActivity extends HomeActivity {

    public Context context;
    public PrefsManager prefs;

    public Button skipButton, nextButton;
    public TextView[] dots;
    public LinearLayout dotsLayout;
    public ColorAdapter pagerAdapter;
    public ViewPager viewPager;

    public int[] layouts;
    /**
     * Page whose dots are drawn at startup; it matches the pager's default first page.
     */
    public static final int START_INDEX = 0;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.acIntroSlides_btnNext:
                    // With three layouts: from page 1 this gives 2, which is below 3, so the pager
                    // moves; from page 2 it gives 3 and the intro completes.
                    int current = viewPager.getCurrentItem() +1;
                    if(current < layouts.length){
                        //move to the next screen
                        viewPager.setCurrentItem(current);
                    }else {
                        // Finishing through Next or Skip stores false for "IsFirstTimeLaunch",
                        // so the intro is not shown again.
                        completeIntro(IntroSlidesActivity.this, false);
                    }

                    break;
                case R.id.acIntroSlides_btnSkip:
                    completeIntro(IntroSlidesActivity.this, false);
                    break;
            }
        }
    };

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);

            // The last index is layouts.length - 1, which is 2 for three slides; there Skip is
            // hidden because Next already completes.
            if(position == layouts.length - 1){
                //check if the page is last
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.INVISIBLE);
            }else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen();
        HomeActivity.setBarColors(this, R.color.colorPrimaryDark,
                R.color.colorPrimaryDark);

        setContentView(R.layout.activity_intro_slides);
        prefs = new PrefsManager(this);
        context = IntroSlidesActivity.this;

        viewPager = (ViewPager) findViewById(R.id.acIntroSlide_viewPager);
        viewPager.setPageTransformer(true, new IntroPageListener(this));
        dotsLayout = (LinearLayout)findViewById(R.id.acIntroSlides_dots);
        skipButton = (Button) findViewById(R.id.acIntroSlides_btnSkip);
        nextButton = (Button) findViewById(R.id.acIntroSlides_btnNext);

        viewPager.setOnPageChangeListener(pageListener);
        nextButton.setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);

        layouts = new int[]{
                R.layout.layout_introslide_one,
                R.layout.layout_introslide_two,
                R.layout.layout_introslide_three};

        pagerAdapter = new ColorAdapter(this, layouts);
        viewPager.setAdapter(pagerAdapter);

        // The page listener only runs on page changes, so the starting dots are drawn explicitly.
        updateDots(START_INDEX);
    }

    /**
     * Rebuilds the dots from scratch on each call. Both color arrays are indexed by the current
     * page, so each needs at least layouts.length entries. On page 1 every dot gets
     * inactiveColors[1], then dot 1 is recolored with activeColor[1].
     */
    public final void updateDots(int currentPage) {
        dots = new TextView[layouts.length];
        int[] activeColor = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        // Clearing first keeps each call from appending another full row of dots.
        dotsLayout.removeAllViews();

       for (int i =0; i<dots.length; i++){
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(40);
            dots[i].setTextColor(inactiveColors[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Skips the highlight when there are no pages, since dots[currentPage] would then be out
        // of bounds.
        if(dots.length >0)
            dots[currentPage].setTextColor(activeColor[currentPage]);
    }

    /**
     * commit writes the flag synchronously before the IntroFinishTask is queued. Posting to the
     * main executor runs that task after the current click handling returns.
     */
    public static void completeIntro(IntroSlidesActivity activity, boolean firstTime) {

        final PrefsManager prefs = activity.prefs;
        prefs.editor.putBoolean("IsFirstTimeLaunch", firstTime);
        prefs.editor.commit();

        ContextCompat.getMainExecutor(activity.context).execute(new IntroFinishTask(activity));

    }


}
