// Stands in for androidx.databinding.DataBindingUtil (short name e): sets or inflates a layout and
// returns the binding that app.databinding.AppDataBinderMapper (or one of its dependencies) maps
// for the layout's root view.
package g.l;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public class e {
    private static final b MAPPER = new app.databinding.AppDataBinderMapper();

    /** setContentView. */
    public static <T extends ViewDataBinding> T d(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** inflate. */
    public static <T extends ViewDataBinding> T c(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding binding = MAPPER.b(null, root, layoutId);
        for (b dependency : MAPPER.a()) {
            if (binding != null) {
                break;
            }
            binding = dependency.b(null, root, layoutId);
        }
        return (T) binding;
    }
}
