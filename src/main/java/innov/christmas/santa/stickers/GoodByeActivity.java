/*
 * Shows the good-bye layout, then posts a FinishActivityRunnable holding this activity to the
 * main-thread Handler, to run 2000 ms after creation.
 */
package innov.christmas.santa.stickers;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class GoodByeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_bye);

        Handler handler = new Handler();
        FinishActivityRunnable finishActivityRunnable = new FinishActivityRunnable(GoodByeActivity.this);
        handler.postDelayed(finishActivityRunnable, 2000L);
    }
}
