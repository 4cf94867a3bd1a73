// Stand-in for the widget library's ListView adapter: an android.widget.BaseAdapter over a list, with rows made by BaseViewHolder.
package com.github.widget.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Holds a copy of the list given to {@link #refresh}. A row view is made by the holder from
 * {@link #createViewHolder(int)} and reused (ListView's convertView) with the same holder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final List<T> items = new ArrayList<>();
    private final WeakHashMap<View, BaseViewHolder<T>> holders = new WeakHashMap<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /** Makes the holder for a new row. */
    public abstract BaseViewHolder<T> createViewHolder(int position);

    /** Replaces the items (null clears them) and redraws. */
    public void refresh(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder = convertView != null ? holders.get(convertView) : null;
        View view = convertView;
        if (holder == null) {
            holder = createViewHolder(position);
            view = holder.createView();
            holders.put(view, holder);
        }
        holder.onBind(items.get(position), position);
        return view;
    }
}
