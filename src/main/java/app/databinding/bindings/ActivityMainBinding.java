// Binding for res/layout/activity_main.xml (main screen with drawer): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.vidstar.videoeffects.R;

public class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    /**
     * appBar and content are the same AppBarMainBinding object, so a view reached through either
     * name is the same view.
     */
    public final AppBarMainBinding appBar, content;
    public final NavigationView navigationView;
    public final TextView versionText;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(root);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        // The nested binding searches only within the appBar view. That id must exist, because a
        // null view passed in fails in the nested constructor on its first lookup.
        appBar = new AppBarMainBinding(component, root.findViewById(R.id.appBar));
        content = appBar;
        navigationView = root.findViewById(R.id.navigationView);
        versionText = root.findViewById(R.id.versionText);
    }
}
