package app.zalletix.view.bargain;

import android.app.Activity;

/**
 * A bargain's detail: a screen of the larger app that is not part of this code. Its type of the
 * answer to saving a poster is the one every poster of the app reports to.
 */
public class BargainDetailActivity extends Activity {

    /**
     * Hears how saving a poster to the album ended, and how a share from the poster ended (the
     * codes of the share SDK: 0 shared, 2 cancelled).
     */
    public interface Save2AlbumCallback {
        void saveSuccess(String imagePath);

        void saveFail();

        void shareCompleted(int ret);
    }
}
