// Stand-in for the widget library's list row holder used by BaseListAdapter.
package com.github.widget.listview;

import android.view.View;

/** One row of a {@link BaseListAdapter}: makes its view once, then binds items to it. */
public interface BaseViewHolder<T> {
    View createView();

    void onBind(T item, int position);
}
