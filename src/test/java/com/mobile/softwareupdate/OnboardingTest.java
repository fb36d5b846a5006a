/*
 * Drives the onboarding screens under Robolectric, from the splash through the language choice,
 * the intro slides and the privacy policy to home, checking which screen each step starts and
 * which flags it stores. The tests share the named preferences file through prefs and read the
 * next started activity through nextClass. Flags written before a screen is built decide where
 * that screen leads. Choosing a language changes the JVM default locale, so resetLocale puts it
 * back after every test.
 */
package com.mobile.softwareupdate;

import static com.mobile.softwareupdate.TestSupport.app;
import static com.mobile.softwareupdate.TestSupport.click;
import static com.mobile.softwareupdate.TestSupport.idle;
import static com.mobile.softwareupdate.TestSupport.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.mobile.softwareupdate.Activity.IntroSlidesActivity;
import com.mobile.softwareupdate.Activity.LanguageActivity;
import com.mobile.softwareupdate.Activity.MainActivity;
import com.mobile.softwareupdate.Activity.PrivacyPolicyActivity;
import com.mobile.softwareupdate.Activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import d.d.b.b.LocaleHelper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The app's named preferences, which hold the onboarding flags. Robolectric gives each test a
     * fresh application, so every test begins with none of these flags set.
     */
    final SharedPreferences prefs =
            app().getSharedPreferences("com.mobile.softwareupdate", Context.MODE_PRIVATE);

    @After
    public void resetLocale() {
        // Choosing French sets the default locale. Without this reset it would carry into later
        // tests and change resource text they check, such as the "Next" and "Start" labels.
        Locale.setDefault(Locale.US);
    }

    /**
     * Builds the splash and checks that the start button appears between 2.9 s and 3 s of looper
     * time. It then presses the button and returns the finishing splash, so the caller can read
     * which screen it started.
     */
    SplashActivity pressStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2900);
        assertEquals(View.INVISIBLE, splash.startButton.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        splash.startButton.performClick();
        idle(2000); // the loading dialog, then the ad, whose dismissal leads on
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstStartLeadsFromTheSplashToTheLanguageChoice() {
        // With no flags stored, the first screen after the splash is the language choice.
        assertEquals(LanguageActivity.class.getName(), nextClass(pressStart()));
    }

    @Test
    public void laterStartWithAllDoneGoesStraightHome() {
        // All three onboarding flags are set, so the splash passes over the language, intro and
        // policy screens.
        prefs.edit().putBoolean("KEY_PREF_LANGUAGE_SELECTED", true).putBoolean("IsFirstTimeLaunch", false)
                .putBoolean("KEY_PREF_PRIVACEY_POLICY_ACCEPTANCE", true).commit();
        assertEquals(MainActivity.class.getName(), nextClass(pressStart()));
    }

    @Test
    public void choosingALanguageStoresAndAppliesItThenOpensTheIntro() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        click(language, R.id.acLanguage_btnFrance);
        // Runs posted work, so the stored choice and the started intent are in place before they
        // are read.
        idle(0);
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(app()).getString("language_key", ""));
        assertTrue(prefs.getBoolean("KEY_PREF_LANGUAGE_SELECTED", false));
        assertEquals(IntroSlidesActivity.class.getName(), nextClass(language));
        // A screen built after the choice picks up French both from its own configuration and from
        // the default locale.
        IntroSlidesActivity intro = Robolectric.buildActivity(IntroSlidesActivity.class).setup().get();
        assertEquals("fr", intro.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", Locale.getDefault().getLanguage());
    }

    @Test
    public void localeHelperLeavesTheContextWithNoLanguageChosen() {
        // An empty language returns the very same context, not a wrapped one. A real language code
        // yields a context whose first locale is that language.
        assertSame(app(), LocaleHelper.setLocale(app(), ""));
        Context german = LocaleHelper.setLocale(app(), "de");
        assertEquals("de", german.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * The dots are TextViews in dotsLayout, one per page, and are told apart only by their text
     * colour.
     */
    int dotColor(IntroSlidesActivity intro, int dot) {
        return ((TextView) intro.dotsLayout.getChildAt(dot)).getCurrentTextColor();
    }

    @Test
    public void introDotsFollowThePagesAndNextEndsOnThePolicyScreen() {
        IntroSlidesActivity intro = Robolectric.buildActivity(IntroSlidesActivity.class).setup().get();
        // Colours are indexed by page: on page p the current dot takes active[p] and the others
        // take inactive[p]. For example, after one Next, dot 1 has active[1] and dot 0 has
        // inactive[1].
        int[] active = intro.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = intro.getResources().getIntArray(R.array.array_dot_inactive);
        assertEquals(3, intro.dotsLayout.getChildCount());
        assertEquals(active[0], dotColor(intro, 0));
        assertEquals(inactive[0], dotColor(intro, 2));
        click(intro, R.id.acIntroSlides_btnNext);
        assertEquals(1, intro.viewPager.getCurrentItem());
        assertEquals(active[1], dotColor(intro, 1));
        assertEquals(inactive[1], dotColor(intro, 0));
        assertEquals("Next", intro.nextButton.getText().toString());
        click(intro, R.id.acIntroSlides_btnNext);
        // On the last of the three pages the button reads Start and the skip button is hidden.
        assertEquals("Start", intro.nextButton.getText().toString());
        assertEquals(View.INVISIBLE, intro.skipButton.getVisibility());
        // Start on the last page clears IsFirstTimeLaunch. Because the policy is not yet accepted,
        // it leads to the policy screen and finishes the intro.
        click(intro, R.id.acIntroSlides_btnNext);
        idle(0);
        assertFalse(prefs.getBoolean("IsFirstTimeLaunch", true));
        assertEquals(PrivacyPolicyActivity.class.getName(), nextClass(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void skipOpensHomeOnceThePolicyIsAccepted() {
        // Only the policy flag is set, and with it skip jumps past the remaining pages straight to
        // home.
        prefs.edit().putBoolean("KEY_PREF_PRIVACEY_POLICY_ACCEPTANCE", true).commit();
        IntroSlidesActivity intro = Robolectric.buildActivity(IntroSlidesActivity.class).setup().get();
        click(intro, R.id.acIntroSlides_btnSkip);
        idle(0);
        assertFalse(prefs.getBoolean("IsFirstTimeLaunch", true));
        assertEquals(MainActivity.class.getName(), nextClass(intro));
    }

    @Test
    public void policyConsentShowsOnceAndAcceptNeedsAllFourBoxes() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The consent dialog is shown while the screen is created; its continue button closes it.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.consert_continue).performClick();
        assertFalse(consent.isShowing());
        assertFalse(policy.acceptButton.isEnabled());
        // Accept follows all four boxes: three checked keep it disabled, the fourth enables it,
        // and unchecking any one disables it again.
        policy.checkBox1.setChecked(true);
        policy.checkBox2.setChecked(true);
        policy.checkBox3.setChecked(true);
        assertFalse(policy.acceptButton.isEnabled());
        policy.checkBox4.setChecked(true);
        assertTrue(policy.acceptButton.isEnabled());
        policy.checkBox2.setChecked(false);
        assertFalse(policy.acceptButton.isEnabled());
        policy.checkBox2.setChecked(true);
        policy.acceptButton.performClick();
        idle(0);
        assertTrue(prefs.getBoolean("KEY_PREF_PRIVACEY_POLICY_ACCEPTANCE", false));
        assertEquals(MainActivity.class.getName(), nextClass(policy));

        // Clears the recorded dialogs, so the null below can only mean the second launch showed no
        // consent dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void declineOrTheConsentExitClosesThePolicyScreen() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The exit button in the consent dialog finishes the policy screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.consert_exit).performClick();
        assertTrue(policy.isFinishing());

        PrivacyPolicyActivity again = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        click(again, R.id.acPP_btnDecline);
        assertTrue(again.isFinishing());
        // Decline finishes the screen without starting any other screen.
        assertNull(nextClass(again));
    }
}
