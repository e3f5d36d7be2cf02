// Stand-in for AndroidX Data Binding's DataBindingUtil: inflates a data-binding layout and builds
// its generated binding through the app's DataBinderMapperImpl.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {}

    /** This app never sets a default component, so it is always null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /** With attachToParent the layout's root is the view just added to parent. */
    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last added child is bound, while AndroidX binds every view a merge layout adds.
        View root = parent != null && attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(component, root, layoutId);
    }

    /** The binding already made for root, else a new one from the mapper (null if no mapper knows the layout). */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        return (T) (existing != null ? existing : MAPPER.getDataBinder(component, root, layoutId));
    }
}
