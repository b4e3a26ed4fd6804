package app.zalletix.view.message;

import android.app.Activity;

/**
 * The chat with one IM user (extra targetId): the IM kit's screen, not part of this code; it only
 * opens.
 */
public class ChatActivity extends Activity {
    public static final String TARGET_ID = "targetId";
}
