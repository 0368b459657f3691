// Stand-in for kotterknife (Kotlin view binding, not served); ButterKnifeKt is the class its ButterKnife.kt compiles to. bindView finds the view on first read and keeps it.
package kotterknife;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ButterKnifeKt {

    public static <V extends View> ReadOnlyProperty<Activity, V> bindView(Activity activity, int id) {
        return new Lazy<>(id);
    }

    public static <V extends View> ReadOnlyProperty<RecyclerView.ViewHolder, V> bindView(RecyclerView.ViewHolder holder, int id) {
        return new Lazy<>(id);
    }

    private static final class Lazy<T, V extends View> implements ReadOnlyProperty<T, V> {
        private final int id;
        private V value;

        Lazy(int id) {
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public V getValue(T thisRef, KProperty<?> property) {
            if (value == null) {
                View view = thisRef instanceof Activity ? ((Activity) thisRef).findViewById(id)
                        : ((RecyclerView.ViewHolder) thisRef).itemView.findViewById(id);
                if (view == null) {
                    throw new IllegalStateException("View ID " + id + " for '" + property.getName() + "' not found.");
                }
                value = (V) view;
            }
            return value;
        }
    }
}
