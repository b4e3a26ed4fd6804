package app.zalletix.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.zalletix.R;

/**
 * The phone's own details, from its SIM card.
 */
public class TelephonyUtils {

    /**
     * The SIM's country as {dialling code, country name}, from the countries the app lists
     * (R.array.countries, "name|code|ISO code"). A SIM from none of them gives the first country
     * when withDefault is set, else empty values.
     */
    public static String[] getLocation(Context context, boolean withDefault) {
        String iso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        String[] countries = context.getResources().getStringArray(R.array.countries);
        for (String country : countries) {
            String[] parts = country.split("\\|");
            if (parts[2].equalsIgnoreCase(iso)) {
                return new String[]{parts[1], parts[0]};
            }
        }
        if (withDefault) {
            String[] first = countries[0].split("\\|");
            return new String[]{first[1], first[0]};
        }
        return new String[]{"", ""};
    }
}
