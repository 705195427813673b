/*
 * onCreate injects the screen, lets AppCompatActivity restore its state, then calls bindView(),
 * which subclasses extend to find their views once the content is set. Subclasses pick the layout
 * and the toolbar title by overriding the two getters.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.accenture.myrenault.R;

import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Base of the app's screens: injects its fields, then lays the screen out in bindView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    public Map<String, String> wording;

    @Inject
    public RemoteConfig firebaseRemoteConfigManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so wording and the remote config are already set
        // when restored fragments and bindView() use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        bindView();
    }

    /**
     * The layout that bindView shows; 0 when the screen sets its content itself.
     */
    protected int getContentLayout() {
        return 0;
    }

    protected String getToolbarTitle() {
        return null;
    }

    /**
     * Shows getContentLayout(); with a toolbar title, its toolbar becomes the action bar.
     */
    protected void bindView() {
        if (getContentLayout() != 0) {
            setContentView(getContentLayout());
            Toolbar toolbar = findViewById(R.id.toolbar);
            // With no toolbar view in the layout or no title, the action bar is left as it is.
            if (toolbar != null && getToolbarTitle() != null) {
                ToolbarHelper.setupToolbar(this, toolbar, getToolbarTitle());
            }
        }
    }

    /**
     * Back to the main screen, closing this one.
     */
    protected void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP returns to a running MainActivity and closes the screens above it instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
