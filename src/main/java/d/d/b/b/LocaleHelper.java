package d.d.b.b;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's locale helper.
 */
public class LocaleHelper {

    /**
     * Returns a context whose configuration uses the given language code and makes that language
     * the default; an empty code leaves the context as it is.
     */
    public static Context setLocale(Context context, String language) {
        // A null language throws here, because only the empty string is treated as "no change".
        if (language.isEmpty()) {
            return context;
        }
        Locale locale = new Locale(language);
        // This sets the process-wide default, which affects formatting everywhere in the process,
        // not only the returned context.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
