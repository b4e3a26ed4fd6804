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
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.groupOn.GroupOnListActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.member.giftmoney.MyGiftMoneyActivity;
import app.zalletix.view.sharemoney.MyShareMoneyActivity;
import app.zalletix.view.sharemoney.homepage.ShareHomePageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: one row for each top-level screen that nothing else opens; a row opens its screen.
 */
public class MainActivity extends AppCompatActivity {

  private final List<String> titles = new ArrayList<>();
  private final List<Class<? extends Activity>> screens = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // wallet and frozen funds
    addScreen("My wallet", MyWalletActivity.class);

    // share money and gift money
    addScreen("My share money", MyShareMoneyActivity.class);
    // its only opener, ToShareMoneyDialog, is shown by nothing in this code
    addScreen("Share cashback", ShareHomePageActivity.class);
    addScreen("My gift money", MyGiftMoneyActivity.class);

    // points and share tickets
    addScreen("Points", IntegralParadiseActivity.class);

    // group buys
    addScreen("Group buys", GroupOnActivity.class);
    addScreen("My group-buy orders", GroupOnListActivity.class);

    // messages
    addScreen("Messages", app.zalletix.view.message.MyConversationActivity.class);

    // profile and settings
    addScreen("个人资料", app.zalletix.view.customer.MyInfoActivity.class);
    addScreen("修改登录账号", app.zalletix.view.settings.ModifyAccountActivity.class);
    addScreen("账号注销", app.zalletix.view.settings.MyAccountDisableActivity.class);
    addScreen("意见反馈", app.zalletix.view.settings.OpinionActivity.class);

    // other dialogs and classes

    ListView listView = (ListView) findViewById(R.id.lv_main_screens);
    listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(MainActivity.this, screens.get(position)));
      }
    });
  }

  private void addScreen(String title, Class<? extends Activity> screen) {
    titles.add(title);
    screens.add(screen);
  }
}
