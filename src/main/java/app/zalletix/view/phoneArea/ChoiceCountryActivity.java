/*
 * Shows the country list from resources and returns the tapped country to the caller. onCreate
 * splits each resource row once. It keeps the parts for the click handler and builds a display
 * string for the list, so a row's position is the same index in both lists.
 */
package app.zalletix.view.phoneArea;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家和地区: lists the countries the app knows (R.array.countries, "name|code|ISO code") and
 * answers with the one picked: extras "CountryName" and "AreaCode" (its dialling code, no "+").
 */
public class ChoiceCountryActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.lv_country)
    ListView mLvCountry;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_choice_country;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar(mToolbar, "选择国家和地区");
        final List<String[]> countries = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (String country : getResources().getStringArray(R.array.countries)) {
            // The pipe is escaped because split takes a regex; each row needs at least a name and
            // a code, or reading parts[1] throws.
            String[] parts = country.split("\\|");
            countries.add(parts);
            // The display text is the name, two spaces, then "+" and the code, so parts "China"
            // and "86" show as "China  +86".
            rows.add(parts[0] + "  +" + parts[1]);
        }
        mLvCountry.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        mLvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the name and the code are returned; the third part, the ISO code, is not.
                setResult(RESULT_OK, new Intent()
                        .putExtra("CountryName", countries.get(position)[0])
                        .putExtra("AreaCode", countries.get(position)[1]));
                finish();
            }
        });
    }
}
