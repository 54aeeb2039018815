/*
 * Binds a list of character models to rows, each showing one character in a given typeface over a
 * background cell image. getView reuses recycled rows through a holder kept in the view's tag. On
 * every bind it reads size, opacity and cell style from GlobalInfo, so changes to those settings
 * appear as rows are next redrawn.
 */
package com.bralera.app.zitie.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.Module.ZiModel;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.View.WHImageView;

import java.util.ArrayList;

public class ZiListAdapter extends BaseAdapter {
    private String TAG = "ZiListAdapter";

    /**
     * Held by reference, not copied. getCount and getView read it live, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    private ArrayList<ZiModel> mLists;
    private Context mContext;
    private Typeface mTypeface;

    public ZiListAdapter(Context context, ArrayList<ZiModel> lists, Typeface typeface){
        this.mContext = context;
        this.mLists = lists;
        this.mTypeface = typeface;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // An empty list or a position at or past the end skips binding and hands convertView back
        // unchanged.
        if(mLists.isEmpty() || mLists.size() <= position) {
            view = convertView;
        }else{
            final ZiModel item = mLists.get(position);
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.view_zi_list, null);

                viewHolder = new ViewHolder();

                viewHolder.zi_tv = view.findViewById(R.id.zi_text_tv);

                viewHolder.zi_bg_iv = view.findViewById(R.id.zi_bg_iv);

                // Keeping the holder as the tag lets the else branch below skip findViewById on
                // recycled rows.
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }


            //设置字体样式
            viewHolder.zi_tv.setText(item.getZi());
            viewHolder.zi_tv.setTypeface(mTypeface);
            // TextView.setTextSize(float) treats the value as sp.
            viewHolder.zi_tv.setTextSize(GlobalInfo.getZiSize(mContext));

            int alpha_temp = GlobalInfo.getZiAlpha(mContext);
            float zi_alpha = (float) alpha_temp;
            // Stored opacity is in tenths, so a stored 7 gives 7/10 = 0.7f. The float cast keeps
            // the division from truncating to 0.
            viewHolder.zi_tv.setAlpha(zi_alpha/10);


            //底部格子样式
            int type_temp = GlobalInfo.getGeziType(mContext);
            // Types 0 to 5 each pick a cell drawable. Any other value sets nothing, so a recycled
            // row keeps the image from its earlier binding.
            switch (type_temp){
                case 0:
                    viewHolder.zi_bg_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zitie_icon_tianzige)); //田字格
                    break;
                case 1:
                    viewHolder.zi_bg_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zitie_icon_mizige)); //米字格
                    break;
                case 2:
                    viewHolder.zi_bg_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zitie_icon_fangge)); //方格
                    break;
                case 3:
                    viewHolder.zi_bg_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zitie_icon_huitiange)); //回田格
                    break;
                case 4:
                    viewHolder.zi_bg_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zitie_icon_huigongge)); //回宫格
                    break;
                case 5:
                    viewHolder.zi_bg_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zitie_icon_jiugongge)); //九宫格
                    break;
            }

            //底部格子透明度
            int alpha_geizi = GlobalInfo.getZiKuangAlpha(mContext);
            float bg_alpha = (float) alpha_geizi;
            // Same tenths scale as the text, but read from a separate setting, so the cell and the
            // character fade independently.
            viewHolder.zi_bg_iv.setAlpha(bg_alpha/10);

        }
        return view;
    }

    /**
     * Caches the two child views of each inflated row.
     */
    private class ViewHolder {
        WHImageView zi_bg_iv;
        TextView zi_tv;
    }

}
