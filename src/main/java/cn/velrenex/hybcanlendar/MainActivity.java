/*
 * Main screen with a drawer. onCreate inflates the layout and binds the annotated fields. A click
 * on the calendar text starts AlvoLixActivity, and the home action toggles the drawer.
 */
package cn.velrenex.hybcanlendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;

public class MainActivity extends AppCompatActivity {
    @Bind(R.id.drawer)
    DrawerLayout drawer;
    @Bind(R.id.menuLL)
    LinearLayout menuLL;
    @Bind(R.id.contentFL)
    FrameLayout contentFL;
    @Bind(R.id.tv_calendar)
    TextView tvCalendar;
    @Bind(R.id.tv_group)
    TextView tvGroup;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. Before this call every @Bind field is null.
        ButterKnife.bind(this);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
    }

    /**
     * Clicks on both ids arrive here through the binder's debounced listeners, and the view id
     * chooses the action.
     */
    @OnClick({R.id.tv_calendar, R.id.tv_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_calendar:
                startActivity(new Intent(MainActivity.this, AlvoLixActivity.class));
                break;
            case R.id.tv_group:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // The home button toggles the start-edge drawer. When the drawer is open, all drawers
        // close; when it is closed, it opens.
        if (item.getItemId() == android.R.id.home) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawers();
            } else {
                drawer.openDrawer(Gravity.START);
            }
            // Returning true tells the framework the item was consumed. Any other item goes to the
            // superclass default.
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
