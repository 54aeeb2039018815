/*
 * Binds a list of ShiCiModel items to rows of view_shici_list, reusing recycled row views through
 * a ViewHolder stored in each view's tag, so the child views are looked up only once per row view.
 */
package com.bralera.app.zitie.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralera.app.zitie.Module.ShiCiModel;
import com.bralera.app.zitie.R;

import java.util.ArrayList;

/**
 * One row per text, its title and content. The list is kept by reference, so the caller changes
 * it and then calls notifyDataSetChanged.
 */
public class ShiCiListAdapter extends BaseAdapter {

    private ArrayList<ShiCiModel> mLists;
    private Context mContext;

    public ShiCiListAdapter(Context context, ArrayList<ShiCiModel> lists) {
        this.mContext = context;
        this.mLists = lists;
    }

    @Override
    public int getCount() {
        // The count is read from the shared list on every call, so the adapter follows the
        // caller's changes once notifyDataSetChanged is called.
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the row's root layout parameters come from the list when
            // the row is added.
            view = View.inflate(mContext, R.layout.view_shici_list, null);
            viewHolder = new ViewHolder();
            viewHolder.title_tv = view.findViewById(R.id.title_tv);
            viewHolder.content_tv = view.findViewById(R.id.content_tv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // Every recycled view came from this method, so its tag is always a ViewHolder.
            viewHolder = (ViewHolder) view.getTag();
        }

        ShiCiModel item = mLists.get(position);
        viewHolder.title_tv.setText(item.getTitle());
        viewHolder.content_tv.setText(item.getContent());
        return view;
    }

    private class ViewHolder {
        TextView title_tv;
        TextView content_tv;
    }
}
