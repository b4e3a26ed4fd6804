package app.zalletix.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.groupOn.GroupOnListActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.member.giftmoney.MyGiftMoneyActivity;
import app.zalletix.view.message.MyConversationActivity;
import app.zalletix.view.settings.ModifyAccountActivity;
import app.zalletix.view.settings.MyAccountDisableActivity;
import app.zalletix.view.settings.OpinionActivity;
import app.zalletix.view.sharemoney.MyShareMoneyActivity;
import app.zalletix.view.sharemoney.homepage.ShareHomePageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: one row for each top-level screen that nothing else opens; a row opens its screen.
 */
public class MainActivity extends AppCompatActivity {

  private final List<String> titles = new ArrayList<>();
  private final List<Intent> screens = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    addScreen("My wallet", MyWalletActivity.class);
    addScreen("My share money", MyShareMoneyActivity.class);
    // its only opener, ToShareMoneyDialog, is shown by nothing in this code
    addScreen("Share cashback", ShareHomePageActivity.class);
    addScreen("My gift money", MyGiftMoneyActivity.class);
    addScreen("Points", IntegralParadiseActivity.class);
    addScreen("Group buys", GroupOnActivity.class).putExtra("advertisementType", GroupOnActivity.GROUP_TYPE_NORMAL);
    addScreen("My group-buy orders", GroupOnListActivity.class);
    addScreen("Messages", MyConversationActivity.class);
    addScreen("My info", MyInfoActivity.class);
    addScreen("Change phone number", ModifyAccountActivity.class);
    addScreen("Close account", MyAccountDisableActivity.class);
    addScreen("Feedback", OpinionActivity.class);

    ListView listView = (ListView) findViewById(R.id.lv_main_screens);
    listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(screens.get(position));
      }
    });
  }

  private Intent addScreen(String title, Class<? extends Activity> screen) {
    titles.add(title);
    Intent intent = new Intent(this, screen);
    screens.add(intent);
    return intent;
  }
}
