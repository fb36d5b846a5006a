/*
 * Offers eleven language buttons that all route to one onClick. A click first saves the
 * language-selected flag and queues a LanguageNavigationTask on the main executor. It then stores
 * the chosen code under "language_key" in the default shared preferences and applies it through
 * LocaleHelper. Because clicks arrive on the main thread, the queued task runs only after onClick
 * returns, by which time the language has been stored and applied.
 */
package com.mobile.softwareupdate.Activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mobile.softwareupdate.R;

import app.ui.HomeActivity;
import app.ui.PrefsManager;
import app.ui.actions.LanguageNavigationTask;

import d.d.b.b.LocaleHelper;

public class LanguageActivity extends HomeActivity  implements  View.OnClickListener{

    public Context context;
    public PrefsManager prefs;
    /**
     * Each button maps to exactly one language code in onClick.
     */
    public TextView btnEnglish,
            btnArabic,
            btnFrance,
            btnChina,
            btnGerman,
            btnIndonesian,
            btnItalian,
            btnPolish,
            btnPortuguese,
            btnRussian,
            btnTurkey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen();
        HomeActivity.setBarColors(this, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        setContentView(R.layout.activity_language);

        context = LanguageActivity.this;
        prefs = new PrefsManager(this);

        btnEnglish = (TextView) findViewById(R.id.acLanguage_btnEnglish);
        btnArabic = (TextView) findViewById(R.id.acLanguage_btnArabic);
        btnChina = (TextView) findViewById(R.id.acLanguage_btnChina);
        btnFrance = (TextView) findViewById(R.id.acLanguage_btnFrance);
        btnGerman = (TextView) findViewById(R.id.acLanguage_btnGerman);
        btnIndonesian = (TextView) findViewById(R.id.acLanguage_btnIndonesian);
        btnItalian = (TextView) findViewById(R.id.acLanguage_btnItalian);
        btnPolish = (TextView)  findViewById(R.id.acLanguage_btnPolish);
        btnPortuguese = (TextView) findViewById(R.id.acLanguage_btnPortuguese);
        btnRussian = (TextView) findViewById(R.id.acLanguage_btnRussian);
        btnTurkey = (TextView) findViewById(R.id.acLanguage_btnTurkey);

        // This activity is the single listener; onClick tells the buttons apart by view ID.
        btnEnglish.setOnClickListener(this);
        btnArabic.setOnClickListener(this);
        btnFrance.setOnClickListener(this);
        btnChina.setOnClickListener(this);
        btnGerman.setOnClickListener(this);
        btnIndonesian.setOnClickListener(this);
        btnItalian.setOnClickListener(this);
        btnPolish.setOnClickListener(this);
        btnPortuguese.setOnClickListener(this);
        btnRussian.setOnClickListener(this);
        btnTurkey.setOnClickListener(this);
    }

    /**
     * method to set language
     * The final language chosen will be stored in shared preferences
     * */
    public final void applyLanguage(String language) {

        // commit writes synchronously, so the stored code is in place before setLocale runs and
        // before the queued task executes.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString("language_key", language)
                .commit();

        LocaleHelper.setLocale(LanguageActivity.this, language);
    }

    /**
     * Every caller passes true; the value is stored under KEY_PREF_LANGUAGE_SELECTED through
     * PrefsManager's shared editor.
     */
    public final void saveLanguageSelected(boolean isSelected){
        //save preferences
        prefs.editor.putBoolean("KEY_PREF_LANGUAGE_SELECTED", isSelected);
        // commit makes the flag durable before the navigation task is queued.
        prefs.editor.commit();

        //hand the follow-up task to the executor
        ContextCompat.getMainExecutor(context).execute(new LanguageNavigationTask(this));
    }

    @Override
    public void onClick(View v) {

        // Every language case follows the same order, flag first and then code; for example the
        // Chinese button stores "zh".
        switch (v.getId()){
            case R.id.acLanguage_btnEnglish:
                saveLanguageSelected(true);
                applyLanguage("en");
                break;
            case R.id.acLanguage_btnArabic:
                saveLanguageSelected(true);
                applyLanguage("ar");
                break;
            case R.id.acLanguage_btnFrance:
                saveLanguageSelected(true);
                applyLanguage("fr");
                break;
            case R.id.acLanguage_btnChina:
                saveLanguageSelected(true);
                applyLanguage("zh");
                break;
            case R.id.acLanguage_btnGerman:
                saveLanguageSelected(true);
                applyLanguage("de");
                break;
            case R.id.acLanguage_btnIndonesian:
                saveLanguageSelected(true);
                // Indonesian is stored as "in", not "id"; any code reading language_key must
                // expect that value.
                applyLanguage("in");
                break;
            case R.id.acLanguage_btnItalian:
                saveLanguageSelected(true);
                applyLanguage("it");
                break;
            case R.id.acLanguage_btnPolish:
                saveLanguageSelected(true);
                applyLanguage("pl");
                break;
            case R.id.acLanguage_btnPortuguese:
                saveLanguageSelected(true);
                applyLanguage("pt");
                break;
            case R.id.acLanguage_btnRussian:
                saveLanguageSelected(true);
                applyLanguage("ru");
                break;
            case R.id.acLanguage_btnTurkey:
                saveLanguageSelected(true);
                applyLanguage("tr");
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
